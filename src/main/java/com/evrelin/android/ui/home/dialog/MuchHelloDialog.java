/*
 * Collects a short message in an input box and hands it to an OnTextConfirmListener when send is
 * tapped. A TextWatcher keeps a character counter next to the input in step with the text. Both
 * send and close dismiss the dialog, and send first calls the listener if one was set.
 */
package com.evrelin.android.ui.home.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.databinding.DialogBatchHiBinding;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;

public class MuchHelloDialog extends BaseDialogFragment<DialogBatchHiBinding> {

    /**
     * Set through setListener before the dialog is shown. It is a plain field, not part of the
     * fragment arguments, and may be null.
     */
    protected OnTextConfirmListener listener;

    @Override
    protected DialogBatchHiBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogBatchHiBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters of the whole current text, not only the edited range, so
                // 12 characters show "12/50". The 50 exists only in this label text.
                binding.wordNum.setText(binding.content.getText().toString().length() +  "/50");
            }
        });
        binding.send.setOnClickListener(this::onConfirmClick);
        binding.close.setOnClickListener(this::onCancelClick);
    }

    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm(binding.content.getText().toString());
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    public void setListener(OnTextConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnTextConfirmListener {
        void onConfirm(String text);
    }
}
