/*
 * Shows an exit prompt built from an ExitDataResponse, using its rT text as the message and the
 * uD.sn image as the avatar. The response is stored as a Gson JSON string in the fragment
 * arguments: putExitData writes it and onCreate reads it back, so it survives recreation of the
 * fragment. The exit button sends the whole task to the background and the detail button opens
 * NewsDetailActivity for uD. Both buttons then dismiss the dialog.
 */
package com.evrelin.android.ui.home.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.evrelin.android.R;
import com.evrelin.android.bean.ExitDataResponse;
import com.evrelin.android.databinding.DialogMainExitBinding;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;
import com.braletro.slide.baselib.utils.ImageLoader;

public class MainExitDialog extends BaseDialogFragment<DialogMainExitBinding> {

    private static final String ARG_DATA = "ket_data";

    ExitDataResponse exitData;

    /**
     * Must run before the dialog is shown, because onViewCreated reads the fields of exitData
     * without a null check.
     */
    public void putExitData(ExitDataResponse exitData) {
        Bundle args = new Bundle();
        Gson gson = new Gson();
        String json = gson.toJson(exitData);
        args.putString(ARG_DATA, json);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String json = arguments.getString(ARG_DATA);
            Gson gson = new Gson();
            exitData = gson.fromJson(json, ExitDataResponse.class);
        }
    }

    @Override
    protected DialogMainExitBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogMainExitBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.exit.setOnClickListener(this::onExitClick);
        binding.detail.setOnClickListener(this::onDetailClick);

        binding.message.setText(exitData.rT);
        // The same drawable is given for both placeholder arguments.
        ImageLoader.INSTANCE.loadStringWithPlaceholders(getContext(), exitData.uD.sn, binding.avatar, R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
    }

    private void onExitClick(View v) {
        // Passing true moves the task back even when this activity is not the root of its task.
        // The activity is kept, not finished.
        requireActivity().moveTaskToBack(true);
        dismiss();
    }

    private void onDetailClick(View v) {
        NewsDetailActivity.start(requireActivity(), exitData.uD);
        dismiss();
    }

}
