/*
 * Bottom-sheet menu with block, report and cancel actions. Block and report only forward to the
 * listener set through setListener and leave the sheet open, so the listener decides whether to
 * dismiss it. Cancel just dismisses.
 */
package com.evrelin.android.ui.other_info.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.databinding.PopOtherInfoMoreBinding;
import com.braletro.slide.baselib.mvpframe.BaseSheetDialogFragment;

public class OtherInfoMorePop extends BaseSheetDialogFragment<PopOtherInfoMoreBinding> {

    /**
     * Held only as a field, not in the arguments, so clicks do nothing until a listener is set,
     * and again after the fragment is recreated until one is set anew.
     */
    private MorePopListener listener;

    private void onBlockClick(View v) {
        if (listener != null) {
            listener.onBlock();
        }
    }

    private void onReportClick(View v) {
        if (listener != null) {
            listener.onReport();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.block.setOnClickListener(this::onBlockClick);
        binding.report.setOnClickListener(this::onReportClick);
        binding.cancel.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    public void setListener(MorePopListener listener) {
        this.listener = listener;
    }

    @Override
    protected PopOtherInfoMoreBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return PopOtherInfoMoreBinding.inflate(inflater, container, false);
    }

    public interface MorePopListener {

        void onReport();

        void onBlock();
    }
}
