/*
 * Draws the page indicator dots for PrivilegeInfo items, marking only the row at selectedPosition,
 * which starts at 0.
 */
package com.evrelin.android.ui.buy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

public class BuyMemberPointAdapter extends BaseQuickAdapter<PrivilegeInfo, BaseViewHolderEx> {

    private int selectedPosition;

    public BuyMemberPointAdapter() {
        super(R.layout.item_vip_anim_point);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx baseViewHolderEx, PrivilegeInfo privilegeInfo) {
        // The selected row is marked selected and shows iv_show with iv_hide gone, and every other
        // row shows the reverse. For example, with selectedPosition 2 only the third dot shows
        // iv_show.
        baseViewHolderEx.view.setSelected(baseViewHolderEx.getItemPosition() == selectedPosition);
        baseViewHolderEx.setGone(R.id.iv_show, baseViewHolderEx.getItemPosition() != selectedPosition);
        baseViewHolderEx.setGone(R.id.iv_hide, baseViewHolderEx.getItemPosition() == selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // All rows are rebound, because both the old and the new dot have to change.
        notifyDataSetChanged();
    }
}
