/*
 * Failure version of the purchase-result dialog. It supplies only its layout's countdown label and
 * two buttons, each of which just closes it. It reports no success, so closing it, by button or
 * when the countdown ends, posts no event.
 */
package com.evrelin.android.ui.buy.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.databinding.DialogPayFailBinding;

public class BuyFailedDialog extends BaseBuyDialog<DialogPayFailBinding> {

    @Override protected DialogPayFailBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogPayFailBinding.inflate(inflater, container, false);
    }

    /**
     * Adds nothing to the base setup; the countdown and button wiring come from super.
     */
    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    boolean isSuccessResult() {
        return false;
    }

    @Override
    View getPrimaryButton() {
        return binding.primaryButton;
    }

    @Override
    View getSecondaryButton() {
        return binding.secondaryButton;
    }

    @Override
    TextView getCountdownTextView() {
        return binding.countdownText;
    }
}
