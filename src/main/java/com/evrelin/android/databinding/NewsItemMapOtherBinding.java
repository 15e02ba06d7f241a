/*
 * Binds news_item_map_other, a LinearLayout containing a map FrameLayout, a map avatar ImageView,
 * an un-vip RelativeLayout with its TextView, and a plain View named vVip. bind resolves all five
 * children by id in a fixed order and builds the binding only once every lookup succeeds. The
 * inflate overloads inflate the layout and delegate to bind, so a binding never holds a null
 * field.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class NewsItemMapOtherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout flMap;
    @NonNull
    public final ImageView ivMapAvatar;
    @NonNull
    public final RelativeLayout rlUnVip;
    @NonNull
    public final TextView tvUnVip;
    /**
     * Typed as plain View, so any view type carrying the v_vip id satisfies the lookup; callers
     * get no subtype methods without a cast.
     */
    @NonNull
    public final View vVip;
    private NewsItemMapOtherBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMap,
                                    @NonNull ImageView ivMapAvatar, @NonNull RelativeLayout rlUnVip,
                                    @NonNull TextView tvUnVip, @NonNull View vVip) {
        this.rootView = rootView;
        this.flMap = flMap;
        this.ivMapAvatar = ivMapAvatar;
        this.rlUnVip = rlUnVip;
        this.tvUnVip = tvUnVip;
        this.vVip = vVip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsItemMapOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsItemMapOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind expects; the
        // root is added to parent afterward when attachToParent is set.
        View root = inflater.inflate(R.layout.news_item_map_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsItemMapOtherBinding bind(@NonNull View rootView) {
        // The first missing child view leaves the block with its id for the error message.
        int id;
        // The five ids are tried in the order fl_map, iv_map_avatar, rl_un_vip, tv_un_vip, v_vip.
        // For example, if only tv_un_vip and v_vip are absent, id still holds tv_un_vip at the
        // break and the message names it.
        missingId: {
            id = R.id.fl_map;
            FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
            if (flMap == null) {
                break missingId;
            }

            id = R.id.iv_map_avatar;
            ImageView ivMapAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivMapAvatar == null) {
                break missingId;
            }

            id = R.id.rl_un_vip;
            RelativeLayout rlUnVip = ViewBindings.findChildViewById(rootView, id);
            if (rlUnVip == null) {
                break missingId;
            }

            id = R.id.tv_un_vip;
            TextView tvUnVip = ViewBindings.findChildViewById(rootView, id);
            if (tvUnVip == null) {
                break missingId;
            }

            id = R.id.v_vip;
            View vVip = ViewBindings.findChildViewById(rootView, id);
            if (vVip == null) {
                break missingId;
            }

            // All five children are non-null at this point; the root must be a LinearLayout or the
            // cast throws.
            return new NewsItemMapOtherBinding((LinearLayout) rootView, flMap, ivMapAvatar, rlUnVip, tvUnVip, vVip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
