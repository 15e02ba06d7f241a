/*
 * Binds diamond purchase offers and tracks one selected row, index 1 by default. Each row shows
 * the image from gI, an optional price, a name, a label and VIP bonus text. The selected row is
 * marked selected and is handed to the OnSelectListener when it is bound while selectionNotified
 * is false. setSelectedPosition only stores the index, so callers have to refresh the adapter
 * themselves for rows to redraw.
 */
package com.evrelin.android.ui.buy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.VipDiamondResponse;
import com.evrelin.android.databinding.ItemMyDiamondBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

public class DiamondAdapter extends BaseQuickAdapter<VipDiamondResponse, BaseViewHolderEx> {

    /**
     * Starts at 1, so the second offer is preselected. With fewer than two items, no row matches.
     */
    private int selectedPosition = 1;
    private OnSelectListener selectionListener;
    private boolean selectionNotified;

    public interface OnSelectListener {
        void onSelected(View view);
    }

    public DiamondAdapter() {
        super(R.layout.item_my_diamond);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx baseViewHolderEx, VipDiamondResponse bean) {
        ItemMyDiamondBinding vb = ItemMyDiamondBinding.bind(baseViewHolderEx.getView());
        ImageLoader.INSTANCE.loadPlain(getContext(), bean.gI, vb.ivDiamond);


        // An sP of 0 hides the price. The text is still set from cT followed by p.
        vb.tvPrice.setVisibility(bean.sP == 0 ? View.GONE : View.VISIBLE);
        vb.tvPrice.setText(bean.cT + bean.p);

        vb.tvName.setText(bean.n);
        vb.tvLabel.setText(bean.c);

        vb.layoutLabel.setVisibility(!TextUtils.isEmpty(bean.c) ? View.VISIBLE : View.GONE);
        vb.tvGiveVip.setVisibility(bean.giveawayVip > 0 ? View.VISIBLE : View.GONE);
        if (bean.giveawayVip > 0) {
            // For example, giveawayVip 3 with giveawayVipUnit 2 formats give_you_vip_x with "3"
            // and the a_month string. Any other unit uses x_day.
            vb.tvGiveVip.setText(getContext().getString(R.string.give_you_vip_x,
                    String.valueOf(bean.giveawayVip),
                    getContext().getString(bean.giveawayVipUnit == 2 ? R.string.a_month : R.string.x_day)));
        }

        if (selectedPosition == baseViewHolderEx.getItemPosition()) {
            vb.tvName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    vb.tvName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            vb.tvPrice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    vb.tvPrice.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            // Unselected rows drop any shader on the name and price paints and invalidate, so a
            // reused view redraws that text with plain paint.
            vb.tvName.getPaint().setShader(null);
            vb.tvName.invalidate();
            vb.tvPrice.getPaint().setShader(null);
            vb.tvPrice.invalidate();
        }

        baseViewHolderEx.view.setSelected(selectedPosition == baseViewHolderEx.getItemPosition());
        if (!selectionNotified && selectionListener != null && selectedPosition == baseViewHolderEx.getItemPosition()) {
            selectionListener.onSelected(baseViewHolderEx.view);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectionListener(OnSelectListener listener) {
        this.selectionListener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
