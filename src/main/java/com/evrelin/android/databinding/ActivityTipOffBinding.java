/*
 * Binds the tip-off layout, whose root is a RelativeLayout, to typed references for a content
 * input, an image, a scroll view, a RecyclerView, a submit text and two nested bindings. One
 * nested binding wraps the toolbar, the other wraps the layout_tip_off_suc view through
 * LayoutTipOffSuccessBinding. The inflate methods create the tree and pass its root to bind, which
 * resolves the seven children in a fixed order. Each nested binding is built as soon as its view
 * is found, and the instance is returned only when all seven children exist.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.databinding.BaseToolBarBinding;

public final class ActivityTipOffBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final ImageView ivImage;

    /**
     * A nested binding over the layout_tip_off_suc view, so its own children are reached through
     * it.
     */
    @NonNull
    public final LayoutTipOffSuccessBinding layoutTipOffSuc;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final BaseToolBarBinding toolbarBinding;

    @NonNull
    public final TextView tvSubmit;

    private ActivityTipOffBinding(@NonNull RelativeLayout rootView, @NonNull EditText etContent,
            @NonNull ImageView ivImage, @NonNull LayoutTipOffSuccessBinding layoutTipOffSuc,
            @NonNull NestedScrollView nsvContent, @NonNull RecyclerView rvData,
            @NonNull BaseToolBarBinding toolbarBinding, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.ivImage = ivImage;
        this.layoutTipOffSuc = layoutTipOffSuc;
        this.nsvContent = nsvContent;
        this.rvData = rvData;
        this.toolbarBinding = toolbarBinding;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTipOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTipOffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the root is added to parent only below, and only when attachToParent
        // is true, which then needs a non-null parent; parent still lends its layout params.
        View root = inflater.inflate(R.layout.activity_tip_off, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTipOffBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing
        int id;
        // Each lookup stores its id first, so a break reports the one that failed; a layout
        // without nsv_content exits with id at R.id.nsv_content after both nested views were
        // already found and bound.
        missingId: {
            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.layout_tip_off_suc;
            View layoutTipOffSuc = ViewBindings.findChildViewById(rootView, id);
            if (layoutTipOffSuc == null) {
                break missingId;
            }
            // The found view is bound into LayoutTipOffSuccessBinding here, so that binding exists
            // before the checks for nsv_content, rv_data, tb_toolbar and tv_submit.
            LayoutTipOffSuccessBinding binding_layoutTipOffSuc = LayoutTipOffSuccessBinding
                    .bind(layoutTipOffSuc);

            id = R.id.nsv_content;
            NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
            if (nsvContent == null) {
                break missingId;
            }

            id = R.id.rv_data;
            RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
            if (rvData == null) {
                break missingId;
            }

            id = R.id.tb_toolbar;
            View tbToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tbToolbar == null) {
                break missingId;
            }
            // The toolbar binding is created before tv_submit, the last child, is checked.
            BaseToolBarBinding toolbarBinding = BaseToolBarBinding.bind(tbToolbar);

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, matching the return type of getRoot, or this cast
            // fails.
            return new ActivityTipOffBinding((RelativeLayout) rootView, etContent, ivImage,
                    binding_layoutTipOffSuc, nsvContent, rvData, toolbarBinding, tvSubmit);
        }
        // Only a break reaches here; the failing id becomes a package:id/entry name in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
