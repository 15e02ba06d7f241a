/*
 * Text-entry dialog with a send button, optionally prefilled with content passed through
 * newInstance. The inherited callback hears every edit through onInputChanged and the sent text
 * through onInputSubmitted. getInputView hands the edit field to the base class.
 */
package com.evrelin.android.ui.other_info.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.databinding.DialogInputSendBinding;
import com.braletro.slide.baselib.mvpframe.BaseInputDialog;

public class OtherInfoInputDialog extends BaseInputDialog<DialogInputSendBinding>
        implements DialogInterface.OnKeyListener {

    private static final String ARG_CONTENT = "content";
    private String content;

    /**
     * This is the only place here that sets arguments, and onCreate reads them without a null
     * check, so creating the dialog any other way throws a NullPointerException.
     */
    public static OtherInfoInputDialog newInstance(String content) {
        OtherInfoInputDialog dialog = new OtherInfoInputDialog();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        dialog.setArguments(args);
        return dialog;
    }

    private void onSendClick(View v) {
        // With no callback the text is neither sent nor cleared.
        if (callback != null) {
            callback.onInputSubmitted(binding.etContent.getText().toString());
            // Clearing the field also fires afterTextChanged, so the callback next receives
            // onInputChanged with an empty string.
            binding.etContent.setText("");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = getArguments().getString(ARG_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The prefill happens before the watcher is attached, so the initial content never reaches
        // onInputChanged. The cursor is placed after the last character.
        if (!TextUtils.isEmpty(content)) {
            binding.etContent.setText(content);
            binding.etContent.setSelection(content.length());
        }
        binding.tvSend.setOnClickListener(this::onSendClick);
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (callback != null) {
                    callback.onInputChanged(binding.etContent.getText().toString());
                }
            }
        });
    }

    @Override
    protected EditText getInputView() {
        return binding.etContent;
    }

    @Override
    protected DialogInputSendBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogInputSendBinding.inflate(inflater, container, false);
    }

}
