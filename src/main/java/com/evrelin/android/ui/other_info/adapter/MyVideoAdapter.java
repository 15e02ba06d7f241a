/*
 * Binds profile videos into the photo cell layout, loading video.mCU. It follows the same
 * clear-or-blurred rule as MyPhotoAdapter.
 */
package com.evrelin.android.ui.other_info.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.OtherInfoVideo;
import com.evrelin.android.databinding.ItemOtherInfoPhotoBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

import java.util.List;

public class MyVideoAdapter extends BaseQuickAdapter<OtherInfoVideo, BaseViewHolderEx> {

    /**
     * True unlocks every item; false unlocks only position 0.
     */
    private boolean firstItemSpecial;

    public MyVideoAdapter(List<OtherInfoVideo> data, boolean firstItemSpecial) {
        super(R.layout.item_other_info_photo, data);
        this.firstItemSpecial = firstItemSpecial;
    }


    @Override
    protected void convert(@NonNull BaseViewHolderEx baseViewHolderEx, OtherInfoVideo video) {
        ItemOtherInfoPhotoBinding binding = ItemOtherInfoPhotoBinding.bind(baseViewHolderEx.getView());

        // Unlocked cells show a clear rounded image with the play icon; locked cells show a
        // blurred image, the lock mask and no play icon.
        if (firstItemSpecial || baseViewHolderEx.getItemPosition() == 0) {
            ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(), video.mCU, binding.photoImage, 15, R.drawable.shape_news_item_picture_placeholder,
                    R.drawable.shape_news_item_picture_placeholder);
            // Both views are set in each branch because recycled cells may still carry the other
            // state.
            binding.lockMask.setVisibility(View.GONE);
            binding.playIcon.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.INSTANCE.loadCroppedRoundedWithPlaceholders(getContext(), video.mCU, binding.photoImage, 15, R.drawable.shape_news_item_picture_placeholder,
                    R.drawable.shape_news_item_picture_placeholder);
            binding.lockMask.setVisibility(View.VISIBLE);
            binding.playIcon.setVisibility(View.GONE);
        }
    }
}
