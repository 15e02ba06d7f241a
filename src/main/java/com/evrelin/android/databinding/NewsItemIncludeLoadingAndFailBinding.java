/*
 * Binds news_item_include_loading_and_fail, a FrameLayout holding a failure ImageView and a
 * loading ProgressBar. bind looks up both children by id and builds the binding only if both
 * exist. The inflate overloads inflate the layout and delegate to bind, so every caller gets the
 * same validation and receives both children as final fields.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class NewsItemIncludeLoadingAndFailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivFail;
    @NonNull
    public final ProgressBar pbLoading;
    private NewsItemIncludeLoadingAndFailBinding(@NonNull FrameLayout rootView,
                                                 @NonNull ImageView ivFail, @NonNull ProgressBar pbLoading) {
        this.rootView = rootView;
        this.ivFail = ivFail;
        this.pbLoading = pbLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsItemIncludeLoadingAndFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsItemIncludeLoadingAndFailBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater apply parent's layout params
        // while still returning the FrameLayout root; attachToParent then adds that root
        // explicitly.
        View root = inflater.inflate(R.layout.news_item_include_loading_and_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsItemIncludeLoadingAndFailBinding bind(@NonNull View rootView) {
        // The first missing child view leaves the block with its id for the error message.
        int id;
        // iv_fail is checked before pb_loading, so a layout lacking both reports iv_fail.
        missingId: {
            id = R.id.iv_fail;
            ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
            if (ivFail == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the root must be a FrameLayout or the cast
            // throws ClassCastException.
            return new NewsItemIncludeLoadingAndFailBinding((FrameLayout) rootView, ivFail, pbLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
