/*
 * Binds the item_swipe layout, whose root is a CardLayout, to typed fields for two ImageViews, a
 * ConnerRecyclerView and a plain View. inflate creates the tree and passes its root to bind. bind
 * finds the four children by id in declaration order and throws with the first missing one's
 * resource name, so only a complete set reaches the private constructor.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.ConnerRecyclerView;
import com.braletro.slide.baselib.weight.swip.CardLayout;

public final class ItemSwipeBinding implements ViewBinding {
  @NonNull
  private final CardLayout rootView;

  @NonNull
  public final ImageView cardDislikeIcon;

  @NonNull
  public final ImageView cardLikeIcon;

  @NonNull
  public final ConnerRecyclerView dataList;

  /**
   * Typed as plain View, so any view type under v_scroll binds; callers needing a subtype must
   * cast it themselves.
   */
  @NonNull
  public final View scrollView;

  private ItemSwipeBinding(@NonNull CardLayout rootView, @NonNull ImageView cardDislikeIcon,
      @NonNull ImageView cardLikeIcon, @NonNull ConnerRecyclerView dataList,
      @NonNull View scrollView) {
    this.rootView = rootView;
    this.cardDislikeIcon = cardDislikeIcon;
    this.cardLikeIcon = cardLikeIcon;
    this.dataList = dataList;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the CardLayout root reaches bind. A parent, if given, supplies
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iv_card_dislike;
      ImageView cardDislikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardDislikeIcon == null) {
        break missingId;
      }

      id = R.id.iv_card_like;
      ImageView cardLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardLikeIcon == null) {
        break missingId;
      }

      id = R.id.rv_data;
      // The generic lookup is cast on assignment, so an rv_data view of another type fails with
      // ClassCastException instead of the missing-view error.
      ConnerRecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.v_scroll;
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardLayout.
      return new ItemSwipeBinding((CardLayout) rootView, cardDislikeIcon, cardLikeIcon, dataList,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
