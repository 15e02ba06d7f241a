/*
 * Shows a grid of photos with an add cell after them, counting and typing cells from its own
 * photos list rather than the data given to the base class. getItemCount adds one slot while fewer
 * than maxCount photos are held. getItemViewType marks the slot at index photos.size() as
 * TYPE_ADD, and convert gives that slot the add icon and sends its taps to onAddClick.
 */
package com.evrelin.android.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.databinding.ModifyAlbumAdapterItemBinding;
import com.braletro.slide.baselib.utils.ImageLoader;

import java.util.ArrayList;

public class SelectedPicsAdapter extends BaseQuickAdapter<MixPhoto, BaseViewHolder> {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    public interface OnAddClickListener {
        void onAddClick();
        void onItemClick(View view,int position);
    }
    private OnAddClickListener listener;
    /**
     * Private and final; getItemCount and isAddPosition read its size.
     */
    private final ArrayList<MixPhoto> photos = new ArrayList<>();
    /**
     * Cap on photos; at this count the add slot is no longer counted.
     */
    private int maxCount = 9;

    public SelectedPicsAdapter() {
        super(R.layout.modify_album_adapter_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MixPhoto mixPhoto) {
        ModifyAlbumAdapterItemBinding binding = ModifyAlbumAdapterItemBinding.bind(holder.itemView);
        ImageLoader.INSTANCE.loadRounded(getContext(), mixPhoto.photoUrl, binding.ivImage, 8);
        // The URL load above runs for every cell; for the add slot the icon resource is then set
        // over it.
        if (getItemViewType(holder.getPosition()) == TYPE_ADD) {
            binding.ivImage.setImageResource(R.drawable.iv_add);
            // The listener is read at tap time, so setting it after binding still takes effect,
            // and a null listener makes the tap do nothing.
            binding.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {

        // With maxCount 9, 3 photos give 4 cells, the last being the add slot, while 9 photos give
        // 9 cells and no add slot.
        if (photos.size() < maxCount) {
            return photos.size() + 1;
        } else {
            return photos.size();
        }
    }

    private boolean isAddPosition(int position) {
        // The add slot sits right after the last photo: with 3 photos, position 3 is TYPE_ADD and
        // positions 0 to 2 are TYPE_PHOTO.
        return position == photos.size();
    }

    public void setListener(OnAddClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? TYPE_ADD : TYPE_PHOTO;
    }
}
