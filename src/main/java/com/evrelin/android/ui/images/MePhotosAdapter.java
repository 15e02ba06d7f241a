/*
 * Binds each photo entry into an item_me_photo tile. The entry at position 0 always shows the
 * camera drawable whatever it contains, and every other entry loads its tul image through the
 * rounded loader with 10 and the list placeholder drawable.
 */
package com.evrelin.android.ui.images;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.UploadPhotoResponse;
import com.evrelin.android.databinding.ItemMePhotoBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

public class MePhotosAdapter extends BaseQuickAdapter<UploadPhotoResponse, BaseViewHolderEx> {
    public MePhotosAdapter() {
        super(R.layout.item_me_photo);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx viewHolder, UploadPhotoResponse tmpUser) {
        ItemMePhotoBinding binding  = ItemMePhotoBinding.bind(viewHolder.view);
        // The choice is made by position, not by the item, so the camera tile depends on the
        // activity keeping an empty entry at index 0.
        if (viewHolder.getItemPosition() == 0) {
            binding.photoImage.setImageResource(R.drawable.ic_camera_photos);
        } else {
            ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(), tmpUser.tul, binding.photoImage, 10, R.drawable.plaze_img_list_placeholder, R.drawable.plaze_img_list_placeholder);
        }
    }
}
