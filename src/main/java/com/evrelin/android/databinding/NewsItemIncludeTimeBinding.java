/*
 * Binds news_item_include_time, a layout made of one TextView that serves as both the root and
 * tvTime. No ids are resolved: bind only checks for null and casts, and both inflate overloads
 * reach that same bind.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrelin.android.R;

public final class NewsItemIncludeTimeBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    /**
     * Identical to rootView; the layout has no child views.
     */
    @NonNull
    public final TextView tvTime;
    private NewsItemIncludeTimeBinding(@NonNull TextView rootView, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsItemIncludeTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsItemIncludeTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the TextView itself rather than parent.
        View root = inflater.inflate(R.layout.news_item_include_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsItemIncludeTimeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view that is not a TextView throws ClassCastException here.
        TextView tvTime = (TextView) rootView;

        return new NewsItemIncludeTimeBinding((TextView) rootView, tvTime);
    }
}
