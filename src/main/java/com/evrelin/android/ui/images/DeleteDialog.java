/*
 * Asks the user to confirm a deletion in a dialog built on BaseSheetDialogFragment. Tapping delete
 * calls the OnDeleteConfirmListener, if one was set, and then dismisses. Tapping cancel only
 * dismisses, so the listener is never told about a cancel.
 */
package com.evrelin.android.ui.images;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.databinding.DialogDeleteBinding;
import com.braletro.slide.baselib.mvpframe.BaseSheetDialogFragment;

public class DeleteDialog extends BaseSheetDialogFragment<DialogDeleteBinding> {

    /**
     * Optional and held only in this field. The caller sets it before showing the dialog, as
     * MePhotosActivity does with a lambda bound to the pressed photo.
     */
    private OnDeleteConfirmListener listener;

    @Override
    protected DialogDeleteBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogDeleteBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.delete.setOnClickListener(this::onConfirmClick);
        binding.cancel.setOnClickListener(this::onCancelClick);
    }

    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    public void setListener(OnDeleteConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteConfirmListener {
        void onConfirm();
    }
}
