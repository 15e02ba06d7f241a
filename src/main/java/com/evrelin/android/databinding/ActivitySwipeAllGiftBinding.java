/*
 * Gives typed access to the one RecyclerView in the all-gift layout under a LinearLayout root. The
 * inflate methods build the view tree and hand its root to bind, which finds rv_gift and either
 * returns a binding or throws naming the missing id.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ActivitySwipeAllGiftBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvGift;

    private ActivitySwipeAllGiftBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvGift) {
        this.rootView = rootView;
        this.rvGift = rvGift;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySwipeAllGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySwipeAllGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params; attaching is done after inflation, and
        // only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_swipe_all_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySwipeAllGiftBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing
        int id;
        // There is only one required child, so the block can exit only with id equal to
        // R.id.rv_gift.
        missingId: {
            id = R.id.rv_gift;
            RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
            if (rvGift == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new ActivitySwipeAllGiftBinding((LinearLayout) rootView, rvGift);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
