/*
 * Confirmation dialog that shows hint text written in HTML by the caller and offers two choices.
 * Exit closes the dialog and finishes the host activity; cancel only closes the dialog.
 * setShowText stores the text in arguments, onCreate copies it into showText, and onViewCreated
 * renders it, so setShowText must be called before the dialog is shown.
 */
package com.evrelin.android.ui.buy.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.databinding.DialogDiamondHint2Binding;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;

public class ExitDiamondDialog extends BaseDialogFragment<DialogDiamondHint2Binding> {

    private static final String SHOW_TEXT_KEY = "showText";

    private String showText;

    @Override protected DialogDiamondHint2Binding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogDiamondHint2Binding.inflate(inflater, container, false);
    }

    private void onConfirmExit(View view) {
        // 关闭弹窗并直接结束当前页面
        dismiss();
        // Dismiss comes first, then the activity hosting this dialog is finished; requireActivity
        // throws if the fragment is no longer attached.
        requireActivity().finish();
    }

    public void setShowText(String txt) {
        Bundle bundle = new Bundle();
        bundle.putString(SHOW_TEXT_KEY, txt);
        setArguments(bundle);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, showText stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            showText = arguments.getString(SHOW_TEXT_KEY);
        }
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.exitButton.setOnClickListener(this::onConfirmExit);
        // Html.fromHtml turns the stored markup into styled text, so tags in the string are
        // rendered rather than shown as text.
        binding.hintText.setText(Html.fromHtml(showText));
        binding.cancelButton.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View view) {
        // 只关闭弹窗，留在当前页
        dismiss();
    }

    /**
     * Lets a caller check whether setShowText has already stored text on this instance before
     * showing it.
     */
    public boolean hasArguments() {
        return getArguments() != null;
    }
}
