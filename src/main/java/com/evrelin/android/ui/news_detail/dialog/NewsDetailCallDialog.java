/*
 * Confirm/cancel dialog, shown through show3, which attaches the listener before showing. A tap on
 * either button notifies the listener and then dismisses the dialog. A tap on the background only
 * dismisses it, with no callback. onStart widens the window to full width and fits its height to
 * the content.
 */
package com.evrelin.android.ui.news_detail.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evrelin.android.databinding.DialogNewsDetailCallBinding;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;

public class NewsDetailCallDialog extends BaseDialogFragment<DialogNewsDetailCallBinding> {

    /**
     * Can be null, so each callback checks it before use.
     */
    private Listener listener;

    public static void show3(FragmentManager fragmentManager, Listener listener) {
        NewsDetailCallDialog callDialog = new NewsDetailCallDialog();
        callDialog.setListener(listener);
        callDialog.show(fragmentManager, callDialog.toString());
    }

    private void setupListeners() {
        // A background tap closes the dialog silently, and its click sound is turned off.
        binding.getRoot().setOnClickListener(this::onRootClick);
        binding.getRoot().setSoundEffectsEnabled(false);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Vertical offset is the display height; width -1 is MATCH_PARENT and height -2 is
        // WRAP_CONTENT.
        attributes.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        attributes.width = -1;
        attributes.height = -2;
        window.setSoftInputMode(18);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupListeners();
    }

    private void onRootClick(View view) {
        dismiss();
    }

    /**
     * The listener is notified first, and the dialog then closes whether or not a listener is set.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected DialogNewsDetailCallBinding createBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return DialogNewsDetailCallBinding.inflate(layoutInflater, viewGroup, false);
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
