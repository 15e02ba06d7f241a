/*
 * Lists countries and marks one row as selected by comparing each row's position with
 * selectedPosition during binding.
 */
package com.evrelin.android.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.CountriesResponse;
import com.evrelin.android.databinding.ItemPopularCountryBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

public class PopularCountryAdapter extends BaseQuickAdapter<CountriesResponse, BaseViewHolderEx> {

    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public PopularCountryAdapter() {
        super(R.layout.item_popular_country);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx holder, CountriesResponse item) {
        ItemPopularCountryBinding binding = ItemPopularCountryBinding.bind(holder.getView());
        binding.countryText.setText(item.l);
        // The image is loaded from item.name, while the text shown comes from item.language.
        ImageLoader.INSTANCE.loadWithPlaceholder(getContext(),
                item.n, binding.countryIcon, R.drawable.ic_country_placeholder, R.drawable.ic_country_placeholder);
        binding.getRoot().setSelected(selectedPosition == holder.getItemPosition());
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinding every row is what clears the old selection, because the selected flag is set
        // only inside convert.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
