/*
 * Binds the fragment_swipe layout: a RelativeLayout with like, dislike and restore buttons, a
 * restore group, a guide overlay, a status layout, a restore card and a RecyclerView. Both inflate
 * overloads funnel into bind, which looks up each child by id in order and builds the binding only
 * if all are present. The restore card's inner layout is not stored as a plain view. It is wrapped
 * in its own ItemSwipeItem0Binding, so its children are reached through restoreCardBinding.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.ConnerFrameLayout;
import com.braletro.slide.baselib.weight.NoContentMultipleLayout;

public final class FragmentSwipeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout restoreLayout;

    @NonNull
    public final ImageView dislikeIcon;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final ImageView restoreIcon;

    @NonNull
    public final FrameLayout guideLayout;

    @NonNull
    public final NoContentMultipleLayout statusLayout;

    @NonNull
    public final ConnerFrameLayout restoreCard;

    /**
     * A nested binding rather than a View. Its root is the view found under restore_card_layout.
     */
    @NonNull
    public final ItemSwipeItem0Binding restoreCardBinding;

    @NonNull
    public final RecyclerView matchList;

    private FragmentSwipeBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout flRestore,
            @NonNull ImageView ivDislike, @NonNull ImageView ivLike, @NonNull ImageView ivRestore,
            @NonNull FrameLayout llGuide, @NonNull NoContentMultipleLayout mlStatus,
            @NonNull ConnerFrameLayout restoreCard, @NonNull ItemSwipeItem0Binding restoreCardLayout,
            @NonNull RecyclerView rvMatch) {
        this.rootView = rootView;
        this.restoreLayout = flRestore;
        this.dislikeIcon = ivDislike;
        this.likeIcon = ivLike;
        this.restoreIcon = ivRestore;
        this.guideLayout = llGuide;
        this.statusLayout = mlStatus;
        this.restoreCard = restoreCard;
        this.restoreCardBinding = restoreCardLayout;
        this.matchList = rvMatch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSwipeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSwipeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the layout root, not parent. Attaching, when
        // requested, happens through addView below.
        View root = inflater.inflate(R.layout.fragment_swipe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSwipeBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the id that was not found.
        int id;
        // Each null lookup breaks out with id set to the failing id. The constructor is skipped
        // and the exception below names that view.
        missingId: {
            id = R.id.fl_restore;
            LinearLayout flRestore = ViewBindings.findChildViewById(rootView, id);
            if (flRestore == null) {
                break missingId;
            }

            id = R.id.iv_dislike;
            ImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
            if (ivDislike == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.iv_restore;
            ImageView ivRestore = ViewBindings.findChildViewById(rootView, id);
            if (ivRestore == null) {
                break missingId;
            }

            id = R.id.ll_guide;
            FrameLayout llGuide = ViewBindings.findChildViewById(rootView, id);
            if (llGuide == null) {
                break missingId;
            }

            id = R.id.ml_status;
            NoContentMultipleLayout mlStatus = ViewBindings.findChildViewById(rootView, id);
            if (mlStatus == null) {
                break missingId;
            }

            id = R.id.restore_card;
            ConnerFrameLayout restoreCard = ViewBindings.findChildViewById(rootView, id);
            if (restoreCard == null) {
                break missingId;
            }

            id = R.id.restore_card_layout;
            // Looked up as a plain View, because only the nested binding needs its concrete type.
            View restoreCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (restoreCardLayout == null) {
                break missingId;
            }
            // Bound right after the null check, so rv_match is looked up only after the nested
            // layout has been bound. Any exception thrown by ItemSwipeItem0Binding.bind propagates
            // out of this method.
            ItemSwipeItem0Binding binding_restoreCardLayout = ItemSwipeItem0Binding.bind(restoreCardLayout);

            id = R.id.rv_match;
            RecyclerView rvMatch = ViewBindings.findChildViewById(rootView, id);
            if (rvMatch == null) {
                break missingId;
            }

            // Reached only if all nine lookups succeeded. The cast fails with ClassCastException
            // if the root is not a RelativeLayout.
            return new FragmentSwipeBinding((RelativeLayout) rootView, flRestore,
                    ivDislike, ivLike, ivRestore, llGuide, mlStatus, restoreCard,
                    binding_restoreCardLayout, rvMatch);
        }
        // Example: if only rv_match is missing, every earlier view was found, id holds
        // R.id.rv_match, and the message ends with :id/rv_match.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
