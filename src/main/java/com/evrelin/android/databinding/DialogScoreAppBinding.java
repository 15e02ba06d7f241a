/*
 * Binds the dialog_score_app layout to typed references for a close ImageView, a RecyclerView, an
 * OK TextView and a title TextView under a ConstraintLayout root. The inflate overloads differ
 * only in whether a parent is given; both end in bind. bind resolves all four IDs in field order
 * and builds the holder only when none is missing. The fields hold the views found at bind time
 * and are not refreshed later.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class DialogScoreAppBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvScore;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTitle;

    private DialogScoreAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
            @NonNull RecyclerView rvScore, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvScore = rvScore;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScoreAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the caller must
        // add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScoreAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_score_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogScoreAppBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Checks run iv_close, rv_score, tv_ok, tv_title. If rv_score and tv_title are both
        // absent, the exception reports rv_score, because the block is left at the first failure.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_score;
            RecyclerView rvScore = ViewBindings.findChildViewById(rootView, id);
            if (rvScore == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogScoreAppBinding((ConstraintLayout) rootView, ivClose, rvScore, tvOk, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The error is thrown as a NullPointerException carrying the full resource name of the
        // missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
