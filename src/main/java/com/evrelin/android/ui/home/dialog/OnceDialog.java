/*
 * Shows a title, a body text and a three-column grid of items, all taken from one
 * OnceDataResponse. putData stores the response as Gson JSON in the fragment arguments and
 * onCreate parses it back, so the data outlives recreation of the fragment. onViewCreated then
 * fills in the texts and hands data.u to an OnceAdapter. Only the close button is wired, and it
 * just dismisses.
 */
package com.evrelin.android.ui.home.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.evrelin.android.bean.OnceDataResponse;
import com.evrelin.android.databinding.DialogOnceBinding;
import com.evrelin.android.ui.home.adapter.OnceAdapter;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;
import com.braletro.slide.baselib.weight.SuperItemDecoration;

public class OnceDialog extends BaseDialogFragment<DialogOnceBinding> {

    private static final String ARG_DATA = "ket_data";

    OnceDataResponse data;

    /**
     * Call this before the dialog is shown, because onViewCreated dereferences data directly.
     */
    public void putData(OnceDataResponse data) {
        Bundle args = new Bundle();
        Gson gson = new Gson();
        String json = gson.toJson(data);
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
            data = gson.fromJson(json, OnceDataResponse.class);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.title.setText(data.t);
        binding.content.setText(data.c);
        
        // Each view creation builds a new adapter and a new SuperItemDecoration from the same
        // parsed data.
        OnceAdapter adapter = new OnceAdapter(data.u);
        binding.list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.list.addItemDecoration(new SuperItemDecoration(5, 5));
        binding.list.setAdapter(adapter);
        binding.close.setOnClickListener(this::onCloseClick);
    }

    @Override
    protected DialogOnceBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogOnceBinding.inflate(inflater, container, false);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

}
