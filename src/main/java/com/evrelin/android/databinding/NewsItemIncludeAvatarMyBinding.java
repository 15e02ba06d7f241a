/*
 * Binds news_item_include_avatar_my, a layout whose root is itself a single ImageView, so no child
 * lookup is done. Both inflate and bind yield one view that is returned by getRoot and held in
 * ivAvatar.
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

public final class NewsItemIncludeAvatarMyBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;
    /**
     * Always the same object as rootView, since the layout has no children to look up.
     */
    @NonNull
    public final ImageView ivAvatar;
    private NewsItemIncludeAvatarMyBinding(@NonNull ImageView rootView, @NonNull ImageView ivAvatar) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsItemIncludeAvatarMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsItemIncludeAvatarMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // attachToRoot is false so the inflated ImageView, not parent, is returned and handed to
        // bind.
        View root = inflater.inflate(R.layout.news_item_include_avatar_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsItemIncludeAvatarMyBinding bind(@NonNull View rootView) {
        // This explicit check makes a null view fail with the message rootView before the cast is
        // reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ImageView ivAvatar = (ImageView) rootView;

        return new NewsItemIncludeAvatarMyBinding((ImageView) rootView, ivAvatar);
    }
}
