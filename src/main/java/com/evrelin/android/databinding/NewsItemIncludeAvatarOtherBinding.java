/*
 * Binds news_item_include_avatar_other, whose root is a lone ImageView exposed as ivAvatar. It has
 * the same structure as the avatar_my binding and differs only in the layout it inflates; every
 * inflate path funnels into bind.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrelin.android.R;

public final class NewsItemIncludeAvatarOtherBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;
    /**
     * Points to the root view itself, so ivAvatar and getRoot return one and the same ImageView.
     */
    @NonNull
    public final ImageView ivAvatar;
    private NewsItemIncludeAvatarOtherBinding(@NonNull ImageView rootView,
                                              @NonNull ImageView ivAvatar) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsItemIncludeAvatarOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsItemIncludeAvatarOtherBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.news_item_include_avatar_other, parent, false);
        // Attachment happens after inflation, so bind always receives the inflated root whatever
        // attachToParent is.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsItemIncludeAvatarOtherBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the passed view is not an ImageView; no id is
        // checked, so any ImageView is accepted.
        ImageView ivAvatar = (ImageView) rootView;

        return new NewsItemIncludeAvatarOtherBinding((ImageView) rootView, ivAvatar);
    }
}
