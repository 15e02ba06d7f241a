/*
 * Binds the views of the fragment_show_item layout to typed final fields. The layout is a
 * RelativeLayout holding avatar, status and action images, two LinearLayout groups, name, age and
 * location text views, and a ShortVideoPlayer. Callers either inflate the layout with one of the
 * two inflate methods or pass an existing view to bind. Both paths end in bind, which looks up
 * every required child by id and only then calls the private constructor. Once built, the binding
 * holds no other state, and getRoot returns the same RelativeLayout that bind received.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.videoplayer.ShortVideoPlayer;

/**
 * Holds one reference per required view. Every field is non-null, because bind throws before
 * construction if any lookup fails.
 */
public final class FragmentShowItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView avatarIcon;

    @NonNull
    public final ImageView hiIcon;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final ImageView msgIcon;

    @NonNull
    public final ImageView onlineIcon;

    @NonNull
    public final ImageView vipIcon;

    @NonNull
    public final ImageView callIcon;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final ImageView videoButton;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ShortVideoPlayer videoPlayer;

    /**
     * Private, so instances come only from bind, which guarantees that every argument was found in
     * rootView's hierarchy.
     */
    private FragmentShowItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivHi, @NonNull ImageView ivLocation, @NonNull ImageView ivMsg,
            @NonNull ImageView ivOnline, @NonNull ImageView ivVip, @NonNull ImageView llCall,
            @NonNull LinearLayout llInfo, @NonNull LinearLayout llLocation,
            @NonNull ImageView llVideo, @NonNull TextView tvAge, @NonNull TextView tvLocation,
            @NonNull TextView tvName, @NonNull ShortVideoPlayer video) {
        this.rootView = rootView;
        this.avatarIcon = ivAvatar;
        this.hiIcon = ivHi;
        this.locationIcon = ivLocation;
        this.msgIcon = ivMsg;
        this.onlineIcon = ivOnline;
        this.vipIcon = ivVip;
        this.callIcon = llCall;
        this.infoLayout = llInfo;
        this.locationLayout = llLocation;
        this.videoButton = llVideo;
        this.ageText = tvAge;
        this.locationText = tvLocation;
        this.nameText = tvName;
        this.videoPlayer = video;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShowItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A given parent only supplies layout params, and
        // attaching is done by addView below. This way bind always receives the layout's own root;
        // with attachToRoot true, inflate would return parent instead.
        View root = inflater.inflate(R.layout.fragment_show_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShowItemBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the id that was not found.
        int id;
        // Labelled block: each failed lookup breaks out with id still holding the id that failed,
        // which skips the constructor and falls through to the exception below. Lookups run in a
        // fixed order, so only the first missing view is reported.
        missingId: {
            id = R.id.iv_avatar;
            // findChildViewById returns null rather than throwing when no descendant has the id,
            // which is what lets each check below break out of the block.
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_hi;
            ImageView ivHi = ViewBindings.findChildViewById(rootView, id);
            if (ivHi == null) {
                break missingId;
            }

            id = R.id.iv_location;
            ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }

            id = R.id.iv_msg;
            ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
            if (ivMsg == null) {
                break missingId;
            }

            id = R.id.iv_online;
            ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
            if (ivOnline == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.ll_call;
            ImageView llCall = ViewBindings.findChildViewById(rootView, id);
            if (llCall == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.ll_location;
            LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
            if (llLocation == null) {
                break missingId;
            }

            id = R.id.ll_video;
            ImageView llVideo = ViewBindings.findChildViewById(rootView, id);
            if (llVideo == null) {
                break missingId;
            }

            id = R.id.tv_age;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.video;
            ShortVideoPlayer video = ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException
            // if rootView is not a RelativeLayout.
            return new FragmentShowItemBinding((RelativeLayout) rootView, ivAvatar, ivHi,
                    ivLocation, ivMsg, ivOnline, ivVip, llCall, llInfo, llLocation, llVideo, tvAge,
                    tvLocation, tvName, video);
        }
        // getResourceName turns the numeric id into its package:type/entry form. For example, if
        // iv_hi is missing, ivAvatar has already been found, id still holds R.id.iv_hi, and the
        // message ends with the app package followed by :id/iv_hi.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
