/*
 * Shows a grid of photos with an add cell after them, counting and typing cells from the data
 * given to the base class. getItemCount adds one slot while fewer than maxCount photos are held.
 * getItemViewType marks the slot at index getData().size() as TYPE_ADD, and convert gives that
 * slot the add icon and sends its taps to onAddClick.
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
     * Private and final; getItemCount and isAddPosition read the base class data instead.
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
        if (mixPhoto != null) {
            ImageLoader.INSTANCE.loadRounded(getContext(), mixPhoto.photoUrl, binding.ivImage, 8);
        }
        // The URL load above runs for every photo cell; the add slot has no photo and gets the
        // icon resource instead.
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
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (isAddPosition(position)) {
            convert(holder, null);
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {

        // With maxCount 9, 3 photos give 4 cells, the last being the add slot, while 9 photos give
        // 9 cells and no add slot.
        if (getData().size() < maxCount) {
            return getData().size() + 1;
        } else {
            return getData().size();
        }
    }

    private boolean isAddPosition(int position) {
        // The add slot sits right after the last photo: with 3 photos, position 3 is TYPE_ADD and
        // positions 0 to 2 are TYPE_PHOTO.
        return position == getData().size();
    }

    public void setListener(OnAddClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? TYPE_ADD : TYPE_PHOTO;
    }
}
