/*
 * Renders category titles as tabs whose root view is a text view, marking only the row at
 * selectedPosition as selected and bold.
 */
package com.evrelin.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.PlazeCategoryEntity;
import com.evrelin.android.databinding.ItemFeedCategoryBinding;

import androidx.annotation.NonNull;

public class PlazeCategoryAdapter extends BaseQuickAdapter<PlazeCategoryEntity, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row is selected before setSelectedPosition is called.
     */
    private int selectedPosition;

    public PlazeCategoryAdapter() {
        super(R.layout.item_feed_category);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PlazeCategoryEntity item) {
        ItemFeedCategoryBinding binding = ItemFeedCategoryBinding.bind(baseViewHolder.itemView);
        binding.getRoot().setText(item.title);
        binding.getRoot().setSelected(baseViewHolder.getLayoutPosition() == selectedPosition);
        // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL; with selectedPosition 2, only row 2
        // is drawn bold.
        binding.getRoot().setTypeface(null, baseViewHolder.getLayoutPosition() != selectedPosition ? 0 : 1);
    }
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh rebinds both the previously selected row and the new one so that each
        // updates its state.
        notifyDataSetChanged();
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
