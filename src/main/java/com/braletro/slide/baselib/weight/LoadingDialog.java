/*
 * Modal progress spinner the base screens show while a request runs. The dialog has a transparent
 * window with a centred indeterminate ProgressBar and ignores touches outside it; the back key
 * still closes it. show while it is up does nothing. dismiss only acts on a dialog that show has
 * opened and that has not been closed since, so the base screens can call it at any time; it is
 * allowed after the host has saved its state and does nothing once the host is gone.
 */
package com.braletro.slide.baselib.weight;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class LoadingDialog extends DialogFragment {

    private boolean showing;

    public LoadingDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout content = new FrameLayout(requireContext());
        ProgressBar progressBar = new ProgressBar(requireContext());
        progressBar.setIndeterminate(true);
        content.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(content);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Screens show it again while it is up (a request followed by the IM login); it stays
        // the one dialog.
        if (showing) {
            return;
        }
        showing = true;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        try {
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException e) {
            // The host fragment manager is already gone, and the dialog with it.
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }
}
