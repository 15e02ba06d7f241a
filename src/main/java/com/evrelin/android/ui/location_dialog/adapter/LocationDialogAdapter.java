/*
 * Binds LocationItem rows into a list, showing each item's title and description, and shows the
 * check marker only on the row whose adapter position equals the stored selected position. The
 * selection starts at the first row, or at no row when the adapter is built with noSelected.
 */
package com.evrelin.android.ui.location_dialog.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.databinding.ItemDialogLocationBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

import androidx.annotation.NonNull;
import model.LocationItem;

public class LocationDialogAdapter extends BaseQuickAdapter<LocationItem, BaseViewHolderEx> {
    private int selectedPosition = 0;

    public LocationDialogAdapter(boolean noSelected) {
        super(R.layout.item_dialog_location);

        // -1 matches no adapter position, so no row is marked until setSelectedPosition is called.
        if (noSelected) {
            this.selectedPosition = -1;
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, LocationItem item) {
        ItemDialogLocationBinding binding = ItemDialogLocationBinding.bind(helper.getView());
        binding.title.setText(item.title);
        binding.desc.setText(item.desc);

        binding.select.setVisibility(selectedPosition == helper.getItemPosition() ? View.VISIBLE : View.GONE);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        // Redraws every row so the old row loses its marker and the new row gains it.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
