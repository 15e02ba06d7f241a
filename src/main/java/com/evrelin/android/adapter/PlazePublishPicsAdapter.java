/*
 * Lists the media picked for a new post as rounded thumbnails, with a play tag on videos and a
 * delete button on each cell. Delete taps go to OnPicClickListener with the row's current position
 * and its media item.
 */
package com.evrelin.android.adapter;

import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.databinding.PlazePublishPicItemBinding;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.braletro.slide.baselib.utils.ImageLoader;

import androidx.annotation.NonNull;

import java.util.List;

public class PlazePublishPicsAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public interface OnPicClickListener {
        void onPicClick(int position, LocalMedia media);
    }
    /**
     * Checked during binding, so rows bound before setPicClickListener get no delete handler until
     * they are rebound.
     */
    private PlazePublishPicsAdapter.OnPicClickListener listener;
    public PlazePublishPicsAdapter(List<LocalMedia> data) {
        super(R.layout.plaze_publish_pic_item, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LocalMedia item) {
        PlazePublishPicItemBinding binding = PlazePublishPicItemBinding.bind(holder.itemView);
        int chooseModel = item.getChooseModel();
        String availablePath = item.getAvailablePath();
        // The play tag follows the mime type alone, so it is set for audio items too.
        binding.playTag.setVisibility(
                PictureMimeType.isHasVideo(item.getMimeType()) ? View.VISIBLE : View.GONE
        );
        // Audio selections skip the thumbnail load.
        if (chooseModel != SelectMimeType.ofAudio()) {
            String path;
            // Content URIs that were neither cropped nor compressed go through Uri.parse and back
            // to a string; any other path is used as it is.
            if (PictureMimeType.isContent(availablePath) && !item.isCut() && !item.isCompressed()) {
                path = String.valueOf(Uri.parse(availablePath));
            } else {
                path = availablePath;
            }

            ImageLoader.INSTANCE.loadRounded(getContext(), path, binding.picture, 5);
        }

        if (listener != null) {
            binding.delete.setOnClickListener(v -> notifyPicClick(holder,item,v));
        }
    }

    private void notifyPicClick(BaseViewHolder holder,LocalMedia item,View v) {

        // The position is read at tap time, so it reflects the row's current place rather than its
        // place at bind time; the add tile heads the list, so it is taken off.
        listener.onPicClick(holder.getLayoutPosition() - getHeaderLayoutCount(), item);

    }

    public void setPicClickListener(OnPicClickListener listener) {
        this.listener = listener;
    }
}
