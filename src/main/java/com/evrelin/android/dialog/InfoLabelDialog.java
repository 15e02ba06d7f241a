/*
 * Shows a bottom sheet of text tags in a flow layout and returns one chosen label through
 * OnLabelConfirmListener. The Builder stores title, labels and preset in the arguments. initViews
 * builds an InfoLabelAdapter over the labels, limits selection to one tag and marks the preset.
 * Tag taps update selectedValue, and the confirm button passes it to the listener before
 * dismissing.
 */
package com.evrelin.android.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.adapter.InfoLabelAdapter;
import com.evrelin.android.databinding.InfoLabelDialogBinding;
import com.braletro.slide.baselib.mvpframe.BaseSheetDialogFragment;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.Objects;

public class InfoLabelDialog extends BaseSheetDialogFragment<InfoLabelDialogBinding> {
    private OnLabelConfirmListener confirmListener;
    /**
     * Starts as the preset and is replaced by each tag tap; it is null when there was no preset
     * and no tap, or when a tap left no tag selected.
     */
    private String selectedValue;
    private String[] labels;
    private InfoLabelAdapter adapter;

    public interface OnLabelConfirmListener {
        void onLabelConfirmed(String value);
    }

    private void initViews() {
        String title = getArguments().getString("title");
        selectedValue = getArguments().getString("currentValue");
        labels = getArguments().getStringArray("label");
        if (!TextUtils.isEmpty(title)) {
            binding.title.setText(title);
        }

        binding.close.setOnClickListener(this::onCancelClicked);
        binding.select.setOnClickListener(this::onConfirmClicked);
        binding.flowLayout.setOnTagClickListener(this::onTagClick);
        // labels must be non-null. The adapter and the preselection loop both use it, and build
        // passes on whatever setLabels was given.
        adapter = new InfoLabelAdapter(getContext(), labels);
        binding.flowLayout.setAdapter(adapter);
        binding.flowLayout.setMaxSelectCount(1);
        if (!TextUtils.isEmpty(selectedValue)) {
            // Every index whose label equals the preset is passed to adapter.setSelectedList, with no break
            // after the first match. If nothing matches, no tag is marked, but confirm still
            // reports the preset.
            for (int i = 0; i < labels.length; i++) {
                if (labels[i].equals(selectedValue)) {
                    adapter.setSelectedList(i);
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public void setConfirmListener(OnLabelConfirmListener listener) {
        this.confirmListener = listener;
    }

    private void onCancelClicked(View view) {
        Objects.requireNonNull(getDialog()).dismiss();
    }

    private void onConfirmClicked(View view) {
        if (confirmListener != null) {
            confirmListener.onLabelConfirmed(selectedValue);
        }
        Objects.requireNonNull(getDialog()).dismiss();
    }

    private boolean onTagClick(View view, int position, FlowLayout parent) {
        // Sets selectedValue to the tapped label when the tap turned the tag on, and to null when
        // it turned the tag off.
        selectedValue = binding.flowLayout.getSelectedList().contains(position) ? labels[position] : null;
        return false;
    }

    public static class Builder {
        private String title = "";
        private String[] labels;
        private InfoLabelDialog dialog;
        private String currentValue;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLabels(String[] labels) {
            this.labels = labels;
            return this;
        }

        public Builder setCurrentValue(String value) {
            this.currentValue = value;
            return this;
        }

        public InfoLabelDialog build() {
            // Caches the first dialog, so later setter calls on this Builder have no effect on it.
            if (dialog == null) {
                dialog = createWithArguments(this);
            }
            return dialog;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private static InfoLabelDialog createWithArguments(Builder builder) {
        InfoLabelDialog dialog = new InfoLabelDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", builder.title);
        bundle.putString("currentValue", builder.currentValue);
        // The array goes under the key "label", which initViews reads back with getStringArray.
        bundle.putStringArray("label", builder.labels);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected InfoLabelDialogBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return InfoLabelDialogBinding.inflate(inflater, container, false);
    }
}
