/*
 * Binds the set-password layout to typed references for the old password, new password and
 * repeated new password inputs, a tips text, the toolbar and a complete text. The inflate methods
 * create the view tree and pass its root to bind. bind resolves the six children by id in a fixed
 * order and throws on the first one it cannot find. getRoot returns the LinearLayout the children
 * were found under, so a caller can pass it to setContentView or add it to a container.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.databinding.BaseToolBarBinding;

public final class ActivitySetPwdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etNewPwd;

    @NonNull
    public final EditText etNewPwdAgain;

    @NonNull
    public final EditText etOldPassword;

    @NonNull
    public final TextView oldPasswordTips;

    /**
     * Wraps the tb_toolbar view in BaseToolBarBinding, so callers reach the toolbar's children
     * through this object and not through the raw view.
     */
    @NonNull
    public final BaseToolBarBinding toolbarBinding;

    @NonNull
    public final TextView tvComplete;

    private ActivitySetPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etNewPwd,
            @NonNull EditText etNewPwdAgain, @NonNull EditText etOldPassword,
            @NonNull TextView oldPasswordTips, @NonNull BaseToolBarBinding toolbarBinding,
            @NonNull TextView tvComplete) {
        this.rootView = rootView;
        this.etNewPwd = etNewPwd;
        this.etNewPwdAgain = etNewPwdAgain;
        this.etOldPassword = etOldPassword;
        this.oldPasswordTips = oldPasswordTips;
        this.toolbarBinding = toolbarBinding;
        this.tvComplete = tvComplete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here because attach is false; a true attachToParent
        // then adds the root by hand and so needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_set_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetPwdBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing
        int id;
        // Lookups run in the order written and stop at the first null; in a layout lacking
        // old_password_tips, the three inputs are found, id is left at R.id.old_password_tips, and
        // tb_toolbar and tv_complete are never looked up.
        missingId: {
            id = R.id.et_new_pwd;
            EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
            if (etNewPwd == null) {
                break missingId;
            }

            id = R.id.et_new_pwd_again;
            EditText etNewPwdAgain = ViewBindings.findChildViewById(rootView, id);
            if (etNewPwdAgain == null) {
                break missingId;
            }

            id = R.id.et_old_password;
            EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
            if (etOldPassword == null) {
                break missingId;
            }

            id = R.id.old_password_tips;
            TextView oldPasswordTips = ViewBindings.findChildViewById(rootView, id);
            if (oldPasswordTips == null) {
                break missingId;
            }

            id = R.id.tb_toolbar;
            View tbToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tbToolbar == null) {
                break missingId;
            }
            // The toolbar is bound as soon as its view is found, before tv_complete is checked.
            BaseToolBarBinding toolbarBinding = BaseToolBarBinding.bind(tbToolbar);

            id = R.id.tv_complete;
            TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ActivitySetPwdBinding((LinearLayout) rootView, etNewPwd, etNewPwdAgain,
                    etOldPassword, oldPasswordTips, toolbarBinding, tvComplete);
        }
        // The id that triggered the break becomes a package:id/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
