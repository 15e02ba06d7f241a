/*
 * Lists report reasons as plain text rows and keeps a selected index that callers read to build
 * the report type. The index starts at 0, and setSelectedPosition redraws every row after changing
 * it, so that only the selected row is marked selected.
 */
package com.evrelin.android.ui.tipoff;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.databinding.ItemTipOffBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

import java.util.Arrays;

public class TipOffAdapter extends BaseQuickAdapter<String, BaseViewHolderEx> {

    private int selectedPosition;

    public TipOffAdapter(String[] items) {
        super(R.layout.item_tip_off, Arrays.asList(items));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, String item) {
        ItemTipOffBinding binding = ItemTipOffBinding.bind(helper.getView());
        binding.getRoot().setText(item);
        binding.getRoot().setSelected(helper.getLayoutPosition() == selectedPosition);
    }
}
