/*
 * Binds the giftlayout_empty layout, a LinearLayout root containing a tv_empty TextView. The
 * container field is the root itself, so container and getRoot return the same object. Only
 * tv_empty is searched for, and bind throws if it is absent.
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

public final class GiftlayoutEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvEmpty;

    private GiftlayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.container = container;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftlayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftlayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the LinearLayout root that bind
        // casts. Any attaching is done by addView.
        View root = inflater.inflate(R.layout.giftlayout_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftlayoutEmptyBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the id that was not found.
        int id;
        missingId: {
            // container comes from casting rootView rather than from a lookup, so it cannot be
            // missing. The cast throws ClassCastException before any search if the root is not a
            // LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The same LinearLayout is passed twice, once as the root and once as container.
            return new GiftlayoutEmptyBinding((LinearLayout) rootView, container, tvEmpty);
        }
        // tv_empty is the only id this method can report as missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
