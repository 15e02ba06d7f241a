/*
 * Binds the gifts of one page into grid cells and tracks which cell is highlighted. Placeholder
 * beans are hidden with GONE. A real gift shows its image, its name and a price formatted through
 * the gold_param string. The cell whose position equals selectedPosition gets the selected
 * background, and setting background resource 0 clears it from all other cells.
 */
package com.evrelin.android.ui.gift_dialog.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.GiftBean;
import com.evrelin.android.databinding.GiftDialogItemBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class GiftDialogItemAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolderEx> {
    /**
     * A position within this page only, and -1 means no highlight here.
     */
    private int selectedPosition = -1;

    public GiftDialogItemAdapter() {
        super(R.layout.gift_dialog_item);
    }

    @Override
    protected void convert(@NotNull BaseViewHolderEx helper, GiftBean item) {
        GiftDialogItemBinding binding = GiftDialogItemBinding.bind(helper.getView());
        if (item.isPlaceHolder) {
            binding.getRoot().setVisibility(View.GONE);
        } else {
            binding.getRoot().setVisibility(View.VISIBLE);
            binding.contentLayout.setBackgroundResource(selectedPosition == helper.getItemPosition() ? R.drawable.gift_shape_item_bg : 0);
            ImageLoader.INSTANCE.loadPlain(getContext(), item.imageWY9u239jf, binding.image);
            binding.titleText.setText(item.nameWY9jfsd);
            binding.diamondText.setText(getContext().getString(R.string.gold_param, "" + item.priceWY9j9jf));
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Redraws every cell so that both the old highlight and the new one are updated.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
