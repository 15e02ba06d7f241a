/*
 * Sheet dialog version of the report flow. Reasons are shown as a vertical list, and one tap
 * submits the report at once with empty content and no image, so TipOffRepository takes its
 * fields-only path. Success shows a toast, passes a LabelHolder for the uid to EventBus and
 * dismisses the sheet; failure only shows a toast.
 */
package com.evrelin.android.ui.tipoff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.databinding.DialogTipOffBinding;
import com.braletro.slide.baselib.mvpframe.BaseFrameSheetDialogFragment;
import com.braletro.slide.baselib.utils.ToastUtils2;

import app.model.LabelHolder;

import org.greenrobot.eventbus.EventBus;

public class TipOffDialog extends BaseFrameSheetDialogFragment<TipOffPresenterImpl, TipOffRepository, DialogTipOffBinding> implements TipOffContract.TipOffView {

    private TipOffAdapter adapter;

    /**
     * Arguments travel in a Bundle so they survive fragment recreation. The tag "tipOffDialog"
     * identifies the dialog in the FragmentManager.
     */
    public static void showDialog(@NonNull FragmentManager manager, String uid, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putInt("pos", position);

        TipOffDialog dialog = new TipOffDialog();
        dialog.setArguments(bundle);
        dialog.show(manager, "tipOffDialog");
    }

    private String uid;
    private int position;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, uid stays null and position stays 0, and a tap still sends a report
        // with those values.
        if (bundle != null) {
            uid = bundle.getString("uid");
            position = bundle.getInt("pos", 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new TipOffAdapter(getResources().getStringArray(R.array.report_reasons));
        binding.rvData.setAdapter(adapter);
        binding.rvData.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter.setOnItemClickListener(this::onItemClick);
        binding.tvCancel.setOnClickListener(this::onCloseClick);

    }

    @Override
    public void onReportSuccess() {
        ToastUtils2.show(R.string.Report_success);
        EventBus.getDefault().post(new LabelHolder(uid));
        dismiss();
    }

    /**
     * Handed to adapter.setOnItemClickListener. index is 0-based, so tapping the third reason sends type 3, with an
     * empty content string and a null image.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int index) {
        presenter.submitReport(uid, position, index + 1, "", null);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onReportFailed(int type) {
        ToastUtils2.show(R.string.Report_failed);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String t) {

    }

    @Override
    protected DialogTipOffBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogTipOffBinding.inflate(inflater, container, false);
    }
}
