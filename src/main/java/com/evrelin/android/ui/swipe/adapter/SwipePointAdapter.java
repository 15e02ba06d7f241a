/*
 * Draws a row of indicator dots, one per MixPhoto, with one position shown as selected; a change
 * of selection is animated between the old and new dot. setCurrentPosition cancels running
 * animations, stores the new index and rebinds only that item with the "next" payload. The payload
 * bind finds the previously selected dot's holder in holderMap and squirms toward it or away from
 * it, depending on direction. Every bind copies the size fields onto the view, so the setters must
 * run before the list binds.
 */
package com.evrelin.android.ui.swipe.adapter;

import android.animation.AnimatorSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.databinding.ItemSwipePointBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.weight.SquirmView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SwipePointAdapter extends BaseQuickAdapter<MixPhoto, BaseViewHolderEx> {

    /**
     * currentPosition is the dot to show as selected; lastPosition is the dot selected before,
     * updated whenever the selected dot is bound.
     */
    private int currentPosition;
    private int maxHeight, maxWidth, noSelectWidth, lastPosition;
    /**
     * Holders keyed by adapter position, refreshed on every bind so the payload path can reach the
     * previously selected dot's view.
     */
    private final HashMap<Integer, BaseViewHolderEx> holderMap = new HashMap<>();
    /**
     * AnimatorSets started by squirms, all cancelled and cleared on each selection change so a new
     * squirm does not run alongside an old one.
     */
    private final List<AnimatorSet> animators = new ArrayList<>();

    public static final String PAYLOAD_NEXT = "next";

    public SwipePointAdapter(List<MixPhoto> list) {
        super(R.layout.item_swipe_point, list);
    }

    private void cancelAnimators() {
        for (AnimatorSet animator : animators)
            animator.cancel();
        animators.clear();
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, MixPhoto item) {
        ItemSwipePointBinding binding = ItemSwipePointBinding.bind(helper.itemView);
        binding.getRoot().setMaxWidth(maxWidth);
        binding.getRoot().setMaxHeight(maxHeight);
        binding.getRoot().setNoSelectWidth(noSelectWidth);
        binding.getRoot().setNoSelectResource(R.drawable.ic_count_hide);
        binding.getRoot().setSelectedResource(R.drawable.ic_count_show);

        // A full bind sets the state directly, without animation, and records the selected index
        // as lastPosition.
        if (currentPosition == helper.getItemPosition()) {
            // selected
            binding.getRoot().showSelected();
            lastPosition = currentPosition;
        } else {
            // no select
            binding.getRoot().showNoSelect();
        }
        holderMap.put(helper.getItemPosition(), helper);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, MixPhoto item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);
        // Empty payloads mean a full rebind, which the two-argument convert handles.
        if (payloads.isEmpty()) {
            convert(helper, item);
        } else {
            holderMap.put(helper.getItemPosition(), helper);
            ItemSwipePointBinding binding = ItemSwipePointBinding.bind(helper.itemView);
            binding.getRoot().setMaxWidth(maxWidth);
            binding.getRoot().setMaxHeight(maxHeight);
            binding.getRoot().setNoSelectWidth(noSelectWidth);
            if (currentPosition == helper.getItemPosition()) {
                // The first payload is cast to String, so only String payloads may be sent to this
                // adapter.
                if (PAYLOAD_NEXT.equals((String) payloads.get(0))) {
                    BaseViewHolderEx lastHolder = holderMap.get(lastPosition);
                    // Moving forward, say from 2 to 3, squirms to dot 2's view, and moving back
                    // from 3 to 2 squirms from dot 3's view. The same index, or a last holder not
                    // yet cached, falls back to a plain showSelected.
                    if (currentPosition > lastPosition && lastHolder != null) {
                        AnimatorSet animatorSet = binding.getRoot().squirmTo((SquirmView) lastHolder.itemView);
                        animators.add(animatorSet);
                    } else if (currentPosition < lastPosition && lastHolder != null) {
                        AnimatorSet animatorSet = binding.getRoot().squirmFrom((SquirmView) lastHolder.itemView);
                        animators.add(animatorSet);
                    } else {
                        binding.getRoot().showSelected();
                    }
                }
                // Recorded for any payload, so the next move is measured from this dot.
                lastPosition = currentPosition;
            } else {
                // no select
                binding.getRoot().showNoSelect();
            }
        }
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getNoSelectWidth() {
        return noSelectWidth;
    }

    public void setCurrentPosition(int currentPosition) {
        // Cancelling first means no earlier animation keeps running against the new state. Only
        // the new position is then notified.
        cancelAnimators();
        this.currentPosition = currentPosition;
        notifyItemChanged(currentPosition, PAYLOAD_NEXT);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setNoSelectWidth(int noSelectWidth) {
        this.noSelectWidth = noSelectWidth;
    }

}
