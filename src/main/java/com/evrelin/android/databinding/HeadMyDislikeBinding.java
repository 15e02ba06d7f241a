/*
 * Binds the head_my_dislike layout: a ConstraintLayout root with a SuperTextView title and a plain
 * TextView info line. It uses the same two ids as HeadHomeBinding, but here tv_title must be a
 * SuperTextView. bind looks both views up in order and throws if either is missing.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.SuperTextView;

public final class HeadMyDislikeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SuperTextView titleText;

    @NonNull
    public final TextView tvTitleInfo;

    private HeadMyDislikeBinding(@NonNull ConstraintLayout rootView, @NonNull SuperTextView tvTitle,
            @NonNull TextView tvTitleInfo) {
        this.rootView = rootView;
        this.titleText = tvTitle;
        this.tvTitleInfo = tvTitleInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeadMyDislikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeadMyDislikeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns this layout's root for bind. Attaching to
        // parent happens separately through addView.
        View root = inflater.inflate(R.layout.head_my_dislike, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeadMyDislikeBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.tv_title;
            // The generic lookup result is assigned to SuperTextView. A tv_title of another type
            // in this layout raises ClassCastException here rather than a missing-view error.
            SuperTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_info;
            TextView tvTitleInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleInfo == null) {
                break missingId;
            }

            // Reached once both lookups succeed. The cast requires a ConstraintLayout root.
            return new HeadMyDislikeBinding((ConstraintLayout) rootView, tvTitle, tvTitleInfo);
        }
        // Example: if tv_title exists but tv_title_info does not, id holds R.id.tv_title_info and
        // the message ends with :id/tv_title_info.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
