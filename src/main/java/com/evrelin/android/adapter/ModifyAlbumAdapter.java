/*
 * Shows the photos of an album being edited as reorderable thumbnails and handles the drag
 * callbacks of ItemDragListener. Items with photoType 1 show their coverUrl with a play tag,
 * others show photoUrl. Picking an item scales it up, each move swaps the two entries in the
 * adapter data and notifies both the list and the registered OrderChangedListener, and the scale
 * is reset after a move and on release.
 */
package com.evrelin.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.databinding.ModifyAlbumAdapterItemBinding;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ScreenUtils2;

import java.util.Collections;

public class ModifyAlbumAdapter extends BaseQuickAdapter<MixPhoto, BaseViewHolder> implements com.evrelin.android.util.listener.ItemDragListener {

    private OrderChangedListener orderChangedListener;

    public ModifyAlbumAdapter() {
        super(R.layout.modify_album_adapter_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MixPhoto item) {
        ModifyAlbumAdapterItemBinding bind = ModifyAlbumAdapterItemBinding.bind(holder.itemView);
        // Each item is a third of the screen width minus 54 px at full parent height, e.g. a 1080
        // px screen gives 1080 / 3 - 54 = 306 px.
        bind.getRoot().setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils2.getScreenWidth(getContext()) / 3 - 54, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.INSTANCE.loadRounded(getContext(),item.photoType == 1 ? item.coverUrl : item.photoUrl,bind.ivImage,8);
        bind.ivTagPlay.setVisibility(item.photoType == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder myViewHolder) {
        myViewHolder.itemView.setScaleX(1f);
        myViewHolder.itemView.setScaleY(1f);
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder myViewHolder) {
        myViewHolder.itemView.setScaleX(1.2f);
        myViewHolder.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        int srcPosition = srcViewHolder.getBindingAdapterPosition();
        int targetPosition = targetViewHolder.getBindingAdapterPosition();
        // The swap is made in getData() itself, so the listener sees the new order when it reads
        // the data; setOrderChangedListener must be called before any drag reaches here, since the
        // listener is called without a check.
        if (srcPosition < getData().size() && targetPosition < getData().size()) {
            Collections.swap(getData(), srcPosition, targetPosition);
            notifyItemMoved(srcPosition, targetPosition);
            orderChangedListener.onOrderChanged();
        }
        // The scale is reset after every move attempt, including an ignored one, not only when the
        // item is released.
        onItemClear(srcViewHolder);
    }

    public void setOrderChangedListener(OrderChangedListener orderChangedListener) {
        this.orderChangedListener = orderChangedListener;
    }

    public interface OrderChangedListener {
        void onOrderChanged();
    }
}
