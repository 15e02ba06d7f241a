/*
 * Confirms logout in a dialog. Cancel only dismisses. Confirm dismisses, calls
 * SessionManager.logout, starts EntranceActivity and then LoginActivity, and clears the data held
 * by UserManager.
 */
package com.evrelin.android.ui.info.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.databinding.DialogExitHintBinding;
import com.evrelin.android.ui.entrance.EntranceActivity;
import com.evrelin.android.ui.login.LoginActivity;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;

import session.SessionManager;
import user.UserManager;

public class ExitHintDialog extends BaseDialogFragment<DialogExitHintBinding> {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvConfirm.setOnClickListener(this::onLogoutClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onLogoutClick(View view) {
        this.dismiss();
        SessionManager.getInstance().logout(requireContext());
        Intent intent = new Intent(requireContext(), LoginActivity.class);
        // The flags go only on the LoginActivity intent, and the EntranceActivity intent is
        // started plainly just before it, so LoginActivity is the last activity launched.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(new Intent(requireContext(), EntranceActivity.class));
        startActivity(intent);
        // User data is cleared only after the logout call and both launches have been issued.
        UserManager.getInstance().logout();
    }

    @Override
    protected DialogExitHintBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogExitHintBinding.inflate(inflater, container, false);
    }
}
