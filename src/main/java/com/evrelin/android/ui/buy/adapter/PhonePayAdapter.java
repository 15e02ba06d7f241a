/*
 * Lists apps given as ResolveInfo entries, each row showing the app's label and icon.
 */
package com.evrelin.android.ui.buy.adapter;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.databinding.ItemPhonePayBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class PhonePayAdapter extends BaseQuickAdapter<ResolveInfo, BaseViewHolderEx> {

    public PhonePayAdapter(ArrayList<ResolveInfo> data) {
        super(R.layout.item_phone_pay, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, ResolveInfo item) {
        ItemPhonePayBinding vb = ItemPhonePayBinding.bind(helper.getView());
        // The label and the icon are both loaded through the PackageManager on every bind. The
        // CharSequence from loadLabel is turned into a String for tvName.
        PackageManager pm = getContext().getPackageManager();
        vb.tvName.setText(item.loadLabel(pm).toString());
        vb.ivIcon.setImageDrawable(item.loadIcon(pm));
    }
}
