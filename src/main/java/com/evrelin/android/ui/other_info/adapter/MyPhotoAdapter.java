/*
 * Binds profile photos into rounded cells. Unlocked cells show a clear image with no mask, and the
 * rest show a blurred image under lockMask.
 */
package com.evrelin.android.ui.other_info.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.OtherInfoImage;
import com.evrelin.android.databinding.ItemOtherInfoPhotoBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

import java.util.List;

public class MyPhotoAdapter extends BaseQuickAdapter<OtherInfoImage, BaseViewHolderEx> {

    /**
     * When true, every item is shown clear; when false, only position 0 is.
     */
    private boolean firstItemSpecial;

    public MyPhotoAdapter(List<OtherInfoImage> data, boolean firstItemSpecial) {
        super(R.layout.item_other_info_photo, data);
        this.firstItemSpecial = firstItemSpecial;
    }


    @Override
    protected void convert(@NonNull BaseViewHolderEx baseViewHolderEx, OtherInfoImage otherInfoImage) {
        ItemOtherInfoPhotoBinding binding = ItemOtherInfoPhotoBinding.bind(baseViewHolderEx.getView());

        // Always hidden, since this layout is shared with MyVideoAdapter, which uses the icon.
        binding.playIcon.setVisibility(View.GONE);

        // Example: with firstItemSpecial false and three items, position 0 loads clear with the
        // mask hidden, while positions 1 and 2 load blurred with the mask shown.
        if (firstItemSpecial || baseViewHolderEx.getItemPosition() == 0) {
            ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(), otherInfoImage.tU, binding.photoImage, 15, R.drawable.shape_news_item_picture_placeholder,
                    R.drawable.shape_news_item_picture_placeholder);
            binding.lockMask.setVisibility(View.GONE);
        } else {
            ImageLoader.INSTANCE.loadCroppedRoundedWithPlaceholders(getContext(), otherInfoImage.tU, binding.photoImage, 15, R.drawable.shape_news_item_picture_placeholder,
                    R.drawable.shape_news_item_picture_placeholder);
            binding.lockMask.setVisibility(View.VISIBLE);
        }
    }
}
