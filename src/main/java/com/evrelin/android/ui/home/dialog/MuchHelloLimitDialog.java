/*
 * Shows a fixed limit notice with two choices: confirm opens BuyMemberInfoActivity and then
 * dismisses, and close only dismisses. The dialog takes no arguments and holds no state, so it can
 * be shown as soon as it is constructed.
 */
package com.evrelin.android.ui.home.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.databinding.DialogBatchHiLimitBinding;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;

public class MuchHelloLimitDialog extends BaseDialogFragment<DialogBatchHiLimitBinding> {

    @Override
    protected DialogBatchHiLimitBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogBatchHiLimitBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.confirm.setOnClickListener(this::onBuyClick);
        binding.close.setOnClickListener(this::onCloseClick);
    }

    private void onBuyClick(View v) {
        // requireContext throws IllegalStateException when the fragment has no context, so this
        // click must happen while the dialog is still attached.
        BuyMemberInfoActivity.start(requireContext());
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

}
