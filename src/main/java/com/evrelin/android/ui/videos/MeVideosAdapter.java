/*
 * Binds each grid cell by its position. The cell at index 0 is drawn as the add-video entry and
 * ignores its item, while every other cell shows a play icon and a rounded thumbnail loaded from
 * the item's mcul field.
 */
package com.evrelin.android.ui.videos;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.UploadVideoResponse;
import com.evrelin.android.databinding.ItemMeVideosBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

public class MeVideosAdapter extends BaseQuickAdapter<UploadVideoResponse, BaseViewHolderEx> {

    public MeVideosAdapter() {
        super(R.layout.item_me_videos);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx baseViewHolderEx, UploadVideoResponse item) {
        ItemMeVideosBinding binding = ItemMeVideosBinding.bind(baseViewHolderEx.itemView);
        // Position 0 is the "add video" cell
        if (baseViewHolderEx.getItemPosition() == 0) {
            binding.photoImage.setImageResource(R.drawable.ic_camera_photos);
            binding.playerIcon.setVisibility(View.GONE);
        } else {
            binding.playerIcon.setVisibility(View.VISIBLE);
            ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(), item.mcul, binding.photoImage, 10, R.drawable.plaze_img_list_placeholder,R.drawable.plaze_img_list_placeholder);
        }
    }
}
