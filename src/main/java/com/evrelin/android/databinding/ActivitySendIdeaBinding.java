/*
 * Holds typed references to the send-idea layout's email and idea inputs, image, toolbar,
 * input-count text and submit text. Both inflate methods end in bind, and an already inflated root
 * may also go straight to bind. bind looks up every child in a fixed order and builds an instance
 * only once all of them are found, so a constructed instance never holds a null view.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.databinding.BaseToolBarBinding;

public final class ActivitySendIdeaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etIdea;

    @NonNull
    public final ImageView ivImage;

    /**
     * This is the nested binding built from the tb_toolbar view, so the toolbar's own children are
     * reached through it rather than through a plain View.
     */
    @NonNull
    public final BaseToolBarBinding toolbarBinding;

    @NonNull
    public final TextView tvInputNumber;

    @NonNull
    public final TextView tvSubmit;

    private ActivitySendIdeaBinding(@NonNull LinearLayout rootView, @NonNull EditText etEmail,
            @NonNull EditText etIdea, @NonNull ImageView ivImage,
            @NonNull BaseToolBarBinding toolbarBinding, @NonNull TextView tvInputNumber,
            @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.etEmail = etEmail;
        this.etIdea = etIdea;
        this.ivImage = ivImage;
        this.toolbarBinding = toolbarBinding;
        this.tvInputNumber = tvInputNumber;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySendIdeaBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent, so the root gets no layout params from a
        // container and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySendIdeaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false stops the
        // inflater from attaching it; attachment happens just below and only on request, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_send_idea, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySendIdeaBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing
        int id;
        // id is set before each lookup, so a break leaves it holding the id that failed; a layout
        // without et_idea leaves with id equal to R.id.et_idea.
        missingId: {
            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_idea;
            EditText etIdea = ViewBindings.findChildViewById(rootView, id);
            if (etIdea == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tb_toolbar;
            View tbToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tbToolbar == null) {
                break missingId;
            }
            BaseToolBarBinding toolbarBinding = BaseToolBarBinding.bind(tbToolbar);

            id = R.id.tv_input_number;
            TextView tvInputNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvInputNumber == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type fails here even after
            // every child was found.
            return new ActivitySendIdeaBinding((LinearLayout) rootView, etEmail, etIdea, ivImage,
                    toolbarBinding, tvInputNumber, tvSubmit);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry, so the
        // message names the absent id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
