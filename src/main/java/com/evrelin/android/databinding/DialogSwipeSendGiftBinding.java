/*
 * Binds the dialog_swipe_send_gift layout to a holder with a gift icon ImageView, a name
 * LinearLayout and four TextViews under a ConstraintLayout root. The flow runs inflate, then bind,
 * then the private constructor. inflate makes the view tree, bind finds the six children by ID in
 * declaration order, and the constructor stores them. If any child is missing, no holder is built
 * and the caller gets an exception naming that ID.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

/**
 * All fields are final and filled only by bind, so one instance always refers to the same views
 * for its whole life.
 */
public final class DialogSwipeSendGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGiftIcon;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final TextView tvGiftName;

    @NonNull
    public final TextView tvGiftPrice;

    @NonNull
    public final TextView tvGive;

    @NonNull
    public final TextView tvSendHint;

    private DialogSwipeSendGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGiftIcon,
            @NonNull LinearLayout llName, @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice,
            @NonNull TextView tvGive, @NonNull TextView tvSendHint) {
        this.rootView = rootView;
        this.ivGiftIcon = ivGiftIcon;
        this.llName = llName;
        this.tvGiftName = tvGiftName;
        this.tvGiftPrice = tvGiftPrice;
        this.tvGive = tvGive;
        this.tvSendHint = tvSendHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSwipeSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_ attributes are not turned into params here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSwipeSendGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_swipe_send_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSwipeSendGiftBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Lookups go iv_gift_icon, ll_name, tv_gift_name, tv_gift_price, tv_give, tv_send_hint. If
        // only tv_give is missing, four lookups succeed, the fifth fails, and the sixth is never
        // made.
        missingId: {
            id = R.id.iv_gift_icon;
            ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftIcon == null) {
                break missingId;
            }

            id = R.id.ll_name;
            LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
            if (llName == null) {
                break missingId;
            }

            id = R.id.tv_gift_name;
            TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftName == null) {
                break missingId;
            }

            id = R.id.tv_gift_price;
            TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftPrice == null) {
                break missingId;
            }

            id = R.id.tv_give;
            TextView tvGive = ViewBindings.findChildViewById(rootView, id);
            if (tvGive == null) {
                break missingId;
            }

            id = R.id.tv_send_hint;
            TextView tvSendHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSendHint == null) {
                break missingId;
            }

            return new DialogSwipeSendGiftBinding((ConstraintLayout) rootView, ivGiftIcon, llName, tvGiftName,
                    tvGiftPrice, tvGive, tvSendHint);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
