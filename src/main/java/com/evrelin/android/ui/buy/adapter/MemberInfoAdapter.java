/*
 * Shows a fixed list of six member privileges, each row binding an icon drawable and two strings
 * from a PrivilegeItem.
 */
package com.evrelin.android.ui.buy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

import java.util.ArrayList;
import java.util.Arrays;

public class MemberInfoAdapter extends BaseQuickAdapter<PrivilegeItem, BaseViewHolderEx> {

    public MemberInfoAdapter() {
        // The adapter starts with this list, which reuses six of the text and sub-text pairs from
        // BuyMemberAnimatorAdapter.ITEMS. It leaves out privilege_text6, privilege_text10 and
        // privilege_text9 with their sub-texts.
        super(R.layout.item_member_info, new ArrayList<>(Arrays.asList(
                new PrivilegeItem(R.drawable.member_info1, R.string.privilege_text4, R.string.vip_sub1),
                new PrivilegeItem(R.drawable.member_info4, R.string.privilege_text11, R.string.vip_sub4),
                new PrivilegeItem(R.drawable.member_info5, R.string.privilege_text1, R.string.vip_sub5),
                new PrivilegeItem(R.drawable.member_info6, R.string.privilege_text7, R.string.vip_sub6),
                new PrivilegeItem(R.drawable.member_info7, R.string.vip_text4, R.string.vip_sub7),
                new PrivilegeItem(R.drawable.member_info8, R.string.privilege_text8, R.string.vip_sub8)
        )));
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx baseViewHolderEx, PrivilegeItem bean) {
        // icon, text and level feed iv_icon, tv_label and tv_label1, in that order.
        baseViewHolderEx.setImageResource(R.id.iv_icon, bean.icon);
        baseViewHolderEx.setText(R.id.tv_label, bean.text);
        baseViewHolderEx.setText(R.id.tv_label1, bean.level);
    }

}
