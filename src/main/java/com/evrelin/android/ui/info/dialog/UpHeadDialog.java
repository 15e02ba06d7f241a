/*
 * Offers a shortcut to ModifyIconActivity from a dialog: close only dismisses, and the confirm
 * button starts that activity and then dismisses.
 */
package com.evrelin.android.ui.info.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.databinding.DialogUpHeadBinding;
import com.evrelin.android.ui.modify_icon.ModifyIconActivity;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;

public class UpHeadDialog extends BaseDialogFragment<DialogUpHeadBinding> {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.tvOk.setOnClickListener(this::onModifyClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onModifyClick(View view) {
        // The activity starts before dismiss(), while requireContext() still has an attached
        // context to return; requireContext() throws if there is none.
        startActivity(new Intent(requireContext(), ModifyIconActivity.class));
        dismiss();
    }

    @Override
    protected DialogUpHeadBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogUpHeadBinding.inflate(inflater, container, false);
    }
}
