/*
 * Confirmation dialog that blocks the user whose uid is stored in the fragment arguments. The
 * confirm button notifies the optional listener and then asks the presenter to send the block
 * request. The presenter answers through onBlockSuccess or onBlockFailed. On success it posts a
 * LabelHolder carrying the uid on EventBus, shows a toast and closes the dialog. On failure it
 * only shows a toast and leaves the dialog open. setUid must be called before onCreate, which
 * reads the uid only once.
 */
package com.evrelin.android.ui.other_info.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.LabelHolder;

import com.evrelin.android.R;
import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.databinding.DialogBlockBinding;
import com.braletro.slide.baselib.mvpframe.BaseFrameDialogFragment;
import com.braletro.slide.baselib.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

public class BlockDialog extends BaseFrameDialogFragment<OtherInfoPresenterImpl, OtherInfoModelImpl, DialogBlockBinding>
        implements OtherInfoContract.OtherInfoView {

    private static final String ARG_UID = "uid";
    private String uid;
    private BlockConfirmListener confirmListener;

    /**
     * The listener fires before the request is sent, so it runs whether or not the block later
     * succeeds.
     */
    private void onBlockClick(View v) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        presenter.block(new HelloRequest(uid));
    }

    @Override
    public void onBlockSuccess() {
        EventBus.getDefault().post(new LabelHolder(uid));
        ToastUtils2.show(R.string.Block_success);
        dismiss();
    }

    @Override
    public void onBlockFailed(int type) {
        ToastUtils2.show(R.string.Failed_to_block);
    }

    /**
     * Replaces the whole argument bundle rather than merging into it, so only the uid is kept.
     */
    public void setUid(String uid) {
        Bundle arg = new Bundle();
        arg.putString(ARG_UID, uid);
        setArguments(arg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the uid stays null, and the confirm button still builds a request with
        // it.
        Bundle args = getArguments();
        if (args != null) {
            this.uid = args.getString(ARG_UID);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.cancel.setOnClickListener(this::onCancelClick);
        binding.confirm.setOnClickListener(this::onBlockClick);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String errMsg) {

    }

    public void setConfirmListener(BlockConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface BlockConfirmListener {
        void onConfirm();
    }

    @Override
    protected DialogBlockBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogBlockBinding.inflate(inflater, container, false);
    }
}
