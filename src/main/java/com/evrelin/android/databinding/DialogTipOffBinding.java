/*
 * Binds the dialog_tip_off layout, a LinearLayout holding a RecyclerView and a cancel TextView, to
 * a two-field holder. inflate inflates the layout and calls bind. bind finds both children in
 * order and throws, naming the first missing one, so a holder is never created half filled.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class DialogTipOffBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final TextView tvCancel;

    private DialogTipOffBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvData,
            @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.rvData = rvData;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTipOffBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached and without parent-derived layout params, so the caller
        // adds getRoot() to its container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTipOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching is requested, so inflate returns the layout's
        // own root rather than parent. The manual addView below does the attaching, and bind runs
        // on that root.
        View root = inflater.inflate(R.layout.dialog_tip_off, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTipOffBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.rv_data;
            RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
            if (rvData == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root; an unrelated tree with the same two IDs under
            // another root type fails here.
            return new DialogTipOffBinding((LinearLayout) rootView, rvData, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
