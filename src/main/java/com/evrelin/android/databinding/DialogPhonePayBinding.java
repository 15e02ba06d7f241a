/*
 * Binds the dialog_phone_pay layout, whose root is a LinearLayout, to a holder for its close
 * ImageView, a RelativeLayout container and a RecyclerView. inflate builds the tree and passes its
 * root to bind. bind looks up the three children in a fixed order and either returns a complete
 * holder or throws, so callers never see a partly filled one.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class DialogPhonePayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RecyclerView payAppList;

    private DialogPhonePayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull RelativeLayout rlContainer, @NonNull RecyclerView rvData) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rlContainer = rlContainer;
        this.payAppList = rvData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPhonePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPhonePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is never attached during inflation; parent only supplies layout params. The
        // addView below does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_phone_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPhonePayBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this block, skipping the return and falling through to
        // the throw with id set to the view that was missing.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rl_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rv_data;
            RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
            if (rvData == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; a root of another type passes the lookups and then
            // fails this cast.
            return new DialogPhonePayBinding((LinearLayout) rootView, ivClose, rlContainer, rvData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
