/*
 * Shows a fixed list of seven membership privileges, each row with an icon and a caption. The
 * constructor builds the list once from pairs of drawable and string resource ids, and convert
 * binds each row's view to one PrivilegeItem.
 */
package com.evrelin.android.ui.buy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.databinding.ItemMembershipPrivilegeBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

import java.util.ArrayList;
import java.util.Arrays;

public class PrivilegeAdapter extends BaseQuickAdapter<PrivilegeItem, BaseViewHolderEx> {

    public PrivilegeAdapter() {
        // The items are copied into an ArrayList so the adapter holds a resizable list, because
        // the fixed-size list from Arrays.asList would reject add or remove.
        super(R.layout.item_membership_privilege, new ArrayList<PrivilegeItem>(Arrays.asList(
                new PrivilegeItem(R.drawable.vip_icon1, R.string.vip_text1),
                new PrivilegeItem(R.drawable.vip_icon2, R.string.vip_text2),
                new PrivilegeItem(R.drawable.vip_icon3, R.string.vip_text3),
                new PrivilegeItem(R.drawable.vip_icon4, R.string.vip_text4),
                new PrivilegeItem(R.drawable.vip_icon5, R.string.vip_text5),
                new PrivilegeItem(R.drawable.vip_icon6, R.string.vip_text6),
                new PrivilegeItem(R.drawable.vip_icon7, R.string.vip_text7)
        )));
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx holder, PrivilegeItem item) {
        // Binds to the view the holder already has instead of inflating a new one; item.icon and
        // item.text are resource ids, so set them with the resource-id setters.
        ItemMembershipPrivilegeBinding binding = ItemMembershipPrivilegeBinding.bind(holder.getView());
        binding.privilegeIcon.setImageResource(item.icon);
        binding.privilegeText.setText(item.text);
    }

}
