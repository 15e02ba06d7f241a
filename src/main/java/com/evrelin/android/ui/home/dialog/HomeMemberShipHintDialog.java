/*
 * Shows a hint dialog whose message arrives through fragment arguments and which offers either to
 * open BuyMemberInfoActivity or to close. putShowText must be called before the dialog is created,
 * because onCreate reads the text from the arguments once and onViewCreated copies it into
 * tvContent.
 */
package com.evrelin.android.ui.home.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.databinding.DialogHomeMembershipHintBinding;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;

public class HomeMemberShipHintDialog extends BaseDialogFragment<DialogHomeMembershipHintBinding> {

    private static final String ARG_SHOW_TEXT = "showText";

    private String showText;

    /**
     * Replaces the whole arguments Bundle, so a later call drops any earlier value. Keeping the
     * text in arguments rather than in a field lets it come back when the fragment is recreated.
     */
    public void putShowText(String showText) {
        Bundle args = new Bundle();
        args.putString(ARG_SHOW_TEXT, showText);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Stays null when putShowText was never called, and setText(null) then leaves
            // tvContent empty.
            showText = arguments.getString(ARG_SHOW_TEXT);
        }
    }

    @Override
    protected DialogHomeMembershipHintBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogHomeMembershipHintBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvContent.setText(showText);
        binding.tvUnlock.setOnClickListener(this::onBuyClick);
        binding.ivClose.setOnClickListener(this::onCloseClick);
    }

    private void onBuyClick(View v) {
        BuyMemberInfoActivity.start(requireContext());
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

}
