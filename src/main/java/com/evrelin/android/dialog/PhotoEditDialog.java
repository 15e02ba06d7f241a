/*
 * Shows a bottom sheet with two options and a cancel button for photo actions, forwarding the
 * choice to an optional PhotoEditListener. Each option button calls its own listener method and
 * then dismisses the sheet. Cancel only dismisses.
 */
package com.evrelin.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.databinding.PhotoEditBinding;
import com.braletro.slide.baselib.mvpframe.BaseSheetDialogFragment;

import java.util.Objects;

public class PhotoEditDialog extends BaseSheetDialogFragment<PhotoEditBinding> {

    private PhotoEditListener listener;

    public interface PhotoEditListener {
        void onOptionOne();
        void onOptionTwo();
    }

    private void initViews() {
        binding.cancel.setOnClickListener(this::onCancelClicked);
        binding.optionTwo.setOnClickListener(this::onOptionTwoClicked);
        binding.optionOne.setOnClickListener(this::onOptionOneClicked);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public void setListener(PhotoEditListener listener) {
        this.listener = listener;
    }

    private void onCancelClicked(View view) {
        // requireNonNull throws if no dialog is attached to this fragment.
        Objects.requireNonNull(getDialog()).dismiss();
    }

    private void onOptionOneClicked(View view) {
        if(listener != null){
            // The listener is called before dismissing; without a listener the tap only closes the
            // sheet.
            listener.onOptionOne();
        }
        Objects.requireNonNull(getDialog()).dismiss();
    }

    private void onOptionTwoClicked(View view) {
        if(listener != null){
            listener.onOptionTwo();
        }
        Objects.requireNonNull(getDialog()).dismiss();
    }

    @Override
    protected PhotoEditBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return PhotoEditBinding.inflate(inflater, container, false);
    }
}
