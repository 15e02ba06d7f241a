/*
 * Shows a dimmed input dialog with one text field, prefilled from the arguments, and returns the
 * edited text through OnInputConfirmListener. The two static factories store the preset, and
 * optionally a title, in the arguments. initViews copies them into the views and wires the close
 * and confirm buttons. getInputView hands the EditText to BaseInputDialog.
 */
package com.evrelin.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.databinding.DialogInputBinding;
import com.braletro.slide.baselib.mvpframe.BaseInputDialog;

public class InputDialog extends BaseInputDialog<DialogInputBinding> {

    private OnInputConfirmListener confirmListener;

    public interface OnInputConfirmListener {
        void onInputConfirmed(String text);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing or null preset leaves the field empty, since TextView treats null text as
            // empty.
            binding.etContent.setText(bundle.getString("currentValue"));
            // The title view is changed only when a title was supplied; otherwise it keeps the
            // layout's own text.
            if (bundle.getString("title") != null)
                binding.tvTitle.setText(bundle.getString("title"));
        }
        binding.ivClose.setOnClickListener(this::onCancelClicked);
        binding.ivSelect.setOnClickListener(this::onConfirmClicked);
    }

    public void setConfirmListener(OnInputConfirmListener listener) {
        this.confirmListener = listener;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        if (confirmListener != null) {
            // Reports the field's text at the moment of confirming, then dismisses even when no
            // listener is set.
            confirmListener.onInputConfirmed(binding.etContent.getText().toString());
        }
        dismiss();
    }

    @Override
    protected boolean isDimEnabled() {
        return true;
    }

    /**
     * Stores no title, so the layout's title text stays.
     */
    public static InputDialog createWithValue(String value) {
        InputDialog inputDialog = new InputDialog();
        Bundle bundle = new Bundle();
        bundle.putString("currentValue", value);
        inputDialog.setArguments(bundle);
        return inputDialog;
    }

    public static InputDialog createWithValueAndTitle(String value, String title) {
        InputDialog inputDialog = new InputDialog();
        Bundle bundle = new Bundle();
        bundle.putString("currentValue", value);
        bundle.putString("title", title);
        inputDialog.setArguments(bundle);
        return inputDialog;
    }

    @Override
    protected DialogInputBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogInputBinding.inflate(inflater, container, false);
    }

    @Override
    protected EditText getInputView() {
        return binding.etContent;
    }

}
