/*
 * Shows each selected media item as a thumbnail with corner radius 5, bound to the
 * publish_ablum_item layout.
 */
package com.evrelin.android.adapter;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.databinding.PublishAblumItemBinding;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.braletro.slide.baselib.utils.ImageLoader;

public class PublishAlbumAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public PublishAlbumAdapter() {
        super(R.layout.publish_ablum_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, LocalMedia item) {
        PublishAblumItemBinding binding = PublishAblumItemBinding.bind(baseViewHolder.itemView);
        // Starts from getPath; content URIs that are neither cropped nor compressed go through
        // Uri.parse and back to a string, and other paths stay unchanged.
        String path = item.getPath();
        String showPath;
        if (PictureMimeType.isContent(path) && !item.isCut() && !item.isCompressed()) {
            showPath = String.valueOf(Uri.parse(path));
        } else {
            showPath = path;
        }

        // No type check is made, so every item gets a thumbnail load.
        ImageLoader.INSTANCE.loadRounded(getContext(), showPath, binding.picture, 5);
    }
}
