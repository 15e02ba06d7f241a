/*
 * Confirmation dialog in the membership layout. It shows hint text written in HTML by the caller,
 * and either finishes the host activity on exit or just closes on cancel. The text travels through
 * arguments: setShowText stores it, onCreate reads it into showText, and onViewCreated renders it,
 * so setShowText must be called before showing.
 */
package com.evrelin.android.ui.buy.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.databinding.DialogMembershipHint2Binding;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;

public class ExitMembershipDialog extends BaseDialogFragment<DialogMembershipHint2Binding> {

    private static final String SHOW_TEXT_KEY = "showText";

    private String showText;

    @Override protected DialogMembershipHint2Binding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogMembershipHint2Binding.inflate(inflater, container, false);
    }

    private void onConfirmExit(View view) {
        // 关闭弹窗并直接结束当前页面
        dismiss();
        // Closes the dialog before finishing the activity that hosts it; requireActivity throws if
        // the fragment has been detached.
        requireActivity().finish();
    }

    public void setShowText(String txt) {
        Bundle bundle = new Bundle();
        bundle.putString(SHOW_TEXT_KEY, txt);
        setArguments(bundle);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null arguments leave showText null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            showText = arguments.getString(SHOW_TEXT_KEY);
        }
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.exitButton.setOnClickListener(this::onConfirmExit);
        // The stored string is parsed as HTML, so its markup shows as styling.
        binding.hintText.setText(Html.fromHtml(showText));
        binding.cancelButton.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View view) {
        // 只关闭弹窗，留在当前页
        dismiss();
    }

    /**
     * True once setShowText has put text into the arguments, which lets a caller tell whether the
     * dialog is ready to show.
     */
    public boolean hasArguments() {
        return getArguments() != null;
    }
}
