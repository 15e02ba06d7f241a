/*
 * Binds the switch-user settings layout to a toolbar binding and eleven TextViews kept as typed
 * fields. The inflate methods create the layout and funnel its root into bind, which checks all
 * twelve children in a fixed order. An instance exists only when every one of them is found, so
 * its fields can be used without null checks. getRoot returns the LinearLayout these children were
 * found under.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.databinding.BaseToolBarBinding;

public final class ActivitySwitchUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView llIdeaUp;

    /**
     * This is a nested binding over the tb_toolbar view, not the view itself.
     */
    @NonNull
    public final BaseToolBarBinding toolbarBinding;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvApp;

    @NonNull
    public final TextView tvBindAccount;

    @NonNull
    public final TextView tvBlockedList;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvPassword;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvSwitch;

    @NonNull
    public final TextView tvUserSet;

    private ActivitySwitchUserBinding(@NonNull LinearLayout rootView, @NonNull TextView llIdeaUp,
            @NonNull BaseToolBarBinding toolbarBinding, @NonNull TextView tvAccount,
            @NonNull TextView tvAgreement, @NonNull TextView tvApp, @NonNull TextView tvBindAccount,
            @NonNull TextView tvBlockedList, @NonNull TextView tvClear,
            @NonNull TextView tvPassword, @NonNull TextView tvPolicy, @NonNull TextView tvSwitch,
            @NonNull TextView tvUserSet) {
        this.rootView = rootView;
        this.llIdeaUp = llIdeaUp;
        this.toolbarBinding = toolbarBinding;
        this.tvAccount = tvAccount;
        this.tvAgreement = tvAgreement;
        this.tvApp = tvApp;
        this.tvBindAccount = tvBindAccount;
        this.tvBlockedList = tvBlockedList;
        this.tvClear = tvClear;
        this.tvPassword = tvPassword;
        this.tvPolicy = tvPolicy;
        this.tvSwitch = tvSwitch;
        this.tvUserSet = tvUserSet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySwitchUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegating with a null parent and false means the root has no layout params from a
        // container and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySwitchUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps control of attachment here: the root is added to
        // parent only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_switch_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySwitchUserBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing
        int id;
        // Checks go through ll_idea_up, tb_toolbar and then the ten tv_ ids in the order written.
        // When several are missing, only the first is reported: if both tv_clear and tv_policy are
        // absent, id is left at R.id.tv_clear and the later lookups never run.
        missingId: {
            id = R.id.ll_idea_up;
            TextView llIdeaUp = ViewBindings.findChildViewById(rootView, id);
            if (llIdeaUp == null) {
                break missingId;
            }

            id = R.id.tb_toolbar;
            View tbToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tbToolbar == null) {
                break missingId;
            }
            // The toolbar is bound right after its view is found, before any of the tv_ lookups
            // that follow.
            BaseToolBarBinding toolbarBinding = BaseToolBarBinding.bind(tbToolbar);

            id = R.id.tv_account;
            TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_app;
            TextView tvApp = ViewBindings.findChildViewById(rootView, id);
            if (tvApp == null) {
                break missingId;
            }

            id = R.id.tv_bindaccount;
            TextView tvBindAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvBindAccount == null) {
                break missingId;
            }

            id = R.id.tv_blocked_list;
            TextView tvBlockedList = ViewBindings.findChildViewById(rootView, id);
            if (tvBlockedList == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            TextView tvClear = ViewBindings.findChildViewById(rootView, id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_password;
            TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvPassword == null) {
                break missingId;
            }

            id = R.id.tv_policy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = R.id.tv_switch;
            TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitch == null) {
                break missingId;
            }

            id = R.id.tv_user_set;
            TextView tvUserSet = ViewBindings.findChildViewById(rootView, id);
            if (tvUserSet == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; a different root type would fail here
            // although every child lookup succeeded.
            return new ActivitySwitchUserBinding((LinearLayout) rootView, llIdeaUp, toolbarBinding,
                    tvAccount, tvAgreement, tvApp, tvBindAccount, tvBlockedList, tvClear,
                    tvPassword, tvPolicy, tvSwitch, tvUserSet);
        }
        // Reached only through a break, so id is always the first missing child; getResourceName
        // gives it as a package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
