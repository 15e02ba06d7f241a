/*
 * Shows a bottom sheet with a scroll picker of whole numbers from min to max and reports the
 * chosen number through OnValueConfirmListener. The Builder collects title, unit, range and
 * preset, and createWithArguments stores them in the fragment arguments. When the view is created,
 * initViews reads those arguments back, fills the picker and preselects an item. After that,
 * currentValue is the one piece of shared state: picker scrolls update it, and the confirm button
 * passes it to the listener and dismisses the sheet.
 */
package com.evrelin.android.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.databinding.DialogAgeChoiceBinding;
import com.evrelin.android.ui.register.view.ScrollPickerView;
import com.braletro.slide.baselib.mvpframe.BaseSheetDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class BMIDialog extends BaseSheetDialogFragment<DialogAgeChoiceBinding> {
    private OnValueConfirmListener confirmListener;
    /**
     * Holds the number sent on confirm. It is set from the arguments, then by the default
     * preselection, then by every picker change.
     */
    private int currentValue = 0;

    public interface OnValueConfirmListener {
        void onValueConfirmed(int value);
    }

    private void initViews() {
        String title = getArguments().getString("title");
        if (!TextUtils.isEmpty(title)) {
            binding.title.setText(title);
        }
        String unit = getArguments().getString("unit");
        String suffix = !TextUtils.isEmpty(unit) ? unit : "";
        int min = getArguments().getInt("min", 0);
        int max = getArguments().getInt("max", 99);
        currentValue = getArguments().getInt("currentValue", 0);
        // The array size is max - min + 1, so max must not be less than min or the allocation
        // throws NegativeArraySizeException.
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (min + i) + suffix;
        }

        binding.close.setOnClickListener(this::onCancelClicked);
        binding.selectIcon.setOnClickListener(this::onConfirmClicked);
        // Picker items are bare numbers without the unit, so the preselection loop and
        // onValueSelected can parse them back with Integer.parseInt; for example min 40 and max 42
        // give "40", "41", "42".
        String[] items = new String[labels.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = (min + i) + "";
        }
        List<CharSequence> dataList = new ArrayList<>(Arrays.asList(items));
        binding.picker.setData(dataList);
        // A preset of zero counts as no preset, so zero can never be preselected by value. If the
        // preset lies outside min..max, nothing matches and the picker keeps its initial position,
        // but currentValue still holds the preset and confirm reports it until the user scrolls.
        if (currentValue != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (currentValue == Integer.parseInt(dataList.get(i).toString())) {
                    binding.picker.setSelectedPosition(i);
                    break;
                }
            }
        } else {
            // No value given: preselect a default position depending on the unit
            if (unit.equals("cm")) {
                // Index 55 is used for "cm", otherwise 12, so the range must hold at least 56 or
                // 13 items; with min 100 this shows 155. currentValue is read back from that item
                // so confirming without scrolling returns the number on screen.
                binding.picker.setSelectedPosition(55);
                currentValue = Integer.parseInt(dataList.get(55).toString());
            } else {
                binding.picker.setSelectedPosition(12);
                currentValue = Integer.parseInt(dataList.get(12).toString());
            }
        }

        // The listener is registered only after preselection, and the branches above set
        // currentValue themselves.
        binding.picker.setOnSelectedListener(this::onValueSelected);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs after the base class has handled the created view, so it can use the
        // binding fields.
        initViews();
    }

    public void setConfirmListener(OnValueConfirmListener listener) {
        this.confirmListener = listener;
    }

    private void onValueSelected(ScrollPickerView pickerView, int position) {
        // Parsing the selected text works only because the items carry no unit suffix.
        currentValue = Integer.parseInt(pickerView.getSelectedItem().toString());
    }

    private void onCancelClicked(View view) {
        // requireNonNull throws if no dialog is attached to this fragment.
        Objects.requireNonNull(getDialog()).dismiss();
    }

    private void onConfirmClicked(View view) {
        if (confirmListener != null) {
            // The listener is optional; the sheet is dismissed whether or not one was set.
            confirmListener.onValueConfirmed(currentValue);
        }
        Objects.requireNonNull(getDialog()).dismiss();
    }

    public static class Builder {
        private String title = "";
        private String unit = "";
        private int min = 0;
        private int max = 99;
        private int currentValue;
        private BMIDialog dialog;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setMin(int min) {
            this.min = min;
            return this;
        }

        public Builder setMax(int max) {
            this.max = max;
            return this;
        }

        public Builder setCurrentValue(int value) {
            this.currentValue = value;
            return this;
        }

        public BMIDialog build() {
            // The first built dialog is cached, so setter calls made after build() on the same
            // Builder never reach it.
            if (dialog == null) {
                dialog = createWithArguments(this);
            }
            return dialog;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Writes the builder fields under the keys that initViews reads. Fragment arguments are kept
     * when Android recreates the fragment.
     */
    private static BMIDialog createWithArguments(Builder builder) {
        BMIDialog dialog = new BMIDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", builder.title);
        bundle.putString("unit", builder.unit);
        bundle.putInt("min", builder.min);
        bundle.putInt("max", builder.max);
        bundle.putInt("currentValue", builder.currentValue);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected DialogAgeChoiceBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogAgeChoiceBinding.inflate(inflater, container, false);
    }
}
