/*
 * Binds the head_home layout, a ConstraintLayout root with title and title-info TextViews.
 * Inflation and binding follow one route: inflate builds the tree, optionally adds it to parent,
 * and passes the root to bind. bind fetches both text views by id and throws on the first missing
 * one before the constructor runs.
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

public final class HeadHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleInfo;

    private HeadHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
            @NonNull TextView tvTitleInfo) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvTitleInfo = tvTitleInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeadHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeadHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind receives the ConstraintLayout root and not parent.
        // addView attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.head_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeadHomeBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the id that was not found.
        int id;
        // tv_title is checked before tv_title_info, so when both are missing the exception names
        // tv_title.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_info;
            TextView tvTitleInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleInfo == null) {
                break missingId;
            }

            // Both views were found. The root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new HeadHomeBinding((ConstraintLayout) rootView, tvTitle, tvTitleInfo);
        }
        // Builds the message from the resource name of whichever id broke out of the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
