/*
 * Lets the user pick which installed app opens a payment link. The caller passes a list of
 * ResolveInfo entries and the URL, and onCreate reads them back from the arguments. onViewCreated
 * shows the entries in a horizontal list, and tapping one opens the URL in that app's package. Any
 * result comes back to this fragment under request code 1001.
 */
package com.evrelin.android.ui.buy.dialog;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.databinding.DialogPhonePayBinding;
import com.evrelin.android.ui.buy.adapter.PhonePayAdapter;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;

import java.util.ArrayList;

public class PhonePayDialog extends BaseDialogFragment<DialogPhonePayBinding> {

    private static final String DATA_KEY = "data";
    private static final String URL_KEY = "url";

    private ArrayList<ResolveInfo> resolveInfos;
    private String url;

    @Override protected DialogPhonePayBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogPhonePayBinding.inflate(inflater, container, false);
    }

    /**
     * Builds an ACTION_VIEW intent for url that is limited to the tapped entry's package, so only
     * that app can handle it. Any exception from launching, such as when that app cannot open the
     * link, is swallowed and the dialog stays open.
     */
    private void onPayAppClick(PhonePayAdapter adapter, BaseQuickAdapter baseAdapter, View view, int position) {
        // The row's ResolveInfo comes from getItem; if it returns null, nothing is launched.
        ResolveInfo info = adapter.getItem(position);
        if (info != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setData(Uri.parse(url));
                intent.setPackage(info.activityInfo.packageName);
                startActivityForResult(intent, 1001);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * ResolveInfo is Parcelable, so the list fits in the arguments Bundle and is restored if the
     * fragment is recreated.
     */
    public void setPayArguments(ArrayList<ResolveInfo> data, String url) {
        // 支付拉起弹窗只需要保留可选支付应用列表和最终支付链接
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(DATA_KEY, data);
        bundle.putString(URL_KEY, url);
        setArguments(bundle);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both stay null if no arguments were set, and the adapter is then given a null list.
            resolveInfos = bundle.getParcelableArrayList(DATA_KEY);
            url = bundle.getString(URL_KEY);
        }
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.payAppList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        PhonePayAdapter phonePayAdapter = new PhonePayAdapter(resolveInfos);
        binding.payAppList.setAdapter(phonePayAdapter);
        // The click listener is registered through setOnItemClickListener and captures phonePayAdapter, so the handler
        // can look up the tapped entry by position.
        phonePayAdapter.setOnItemClickListener((baseAdapter, itemView, position) -> onPayAppClick(phonePayAdapter, baseAdapter, itemView, position));
    }
}
