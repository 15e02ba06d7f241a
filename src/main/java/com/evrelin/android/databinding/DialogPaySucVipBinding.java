/*
 * Binds the dialog_pay_suc_vip layout to typed references. Both inflate overloads build the view
 * tree from that layout and hand its root to bind. bind finds six required children by ID and
 * packs them, with the ConstraintLayout root, into one holder. Callers use inflate when they have
 * no view yet, or bind when the layout was already inflated elsewhere; the private constructor is
 * reached only from bind. Every field is set once, so a holder either has all its views or is
 * never created.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.SuperTextView;

/**
 * Instances are produced only by bind after every lookup has succeeded, so the public fields are
 * never null while the object exists.
 */
public final class DialogPaySucVipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ImageView secondaryButton;

    @NonNull
    public final TextView primaryButton;

    @NonNull
    public final SuperTextView buyMonthText;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final TextView tvTitle;

    private DialogPaySucVipBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
            @NonNull ImageView ivClose, @NonNull TextView tvOk, @NonNull SuperTextView tvPayMonth,
            @NonNull TextView tvSecond, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.secondaryButton = ivClose;
        this.primaryButton = tvOk;
        this.buyMonthText = tvPayMonth;
        this.countdownText = tvSecond;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPaySucVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPaySucVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params for the
        // root from parent. It also makes inflate return the layout's own root rather than parent.
        // Attaching is done by hand just below, so the root is added at most once.
        View root = inflater.inflate(R.layout.dialog_pay_suc_vip, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPaySucVipBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_pay_month;
            SuperTextView tvPayMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvPayMonth == null) {
                break missingId;
            }

            id = R.id.tv_second;
            TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires rootView to be a ConstraintLayout; any other root type fails here
            // with ClassCastException, after all six lookups have passed.
            return new DialogPaySucVipBinding((ConstraintLayout) rootView, clContent, ivClose, tvOk, tvPayMonth,
                    tvSecond, tvTitle);
        }
        // id still holds the last ID tried. For a tree that has cl_content but no iv_close, the
        // message names iv_close even if later views are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
