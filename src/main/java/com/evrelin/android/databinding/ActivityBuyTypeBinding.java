/*
 * Binds the activity_buy_type layout, whose root is a LinearLayout, to typed references. Both
 * inflate overloads inflate it unattached, add it to the parent only when asked, and pass the root
 * to bind. bind looks up back_button, ignore_button, recycler_view and state_layout in that order
 * and throws a NullPointerException naming the first id it cannot find, so a returned binding holds
 * no null view.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braletro.slide.baselib.weight.MultipleLayout;
import com.evrelin.android.R;

public final class ActivityBuyTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView ignoreButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MultipleLayout stateLayout;

  private ActivityBuyTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView ignoreButton, @NonNull RecyclerView recyclerView,
      @NonNull MultipleLayout stateLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ignoreButton = ignoreButton;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_buy_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyTypeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ignore_button;
      TextView ignoreButton = ViewBindings.findChildViewById(rootView, id);
      if (ignoreButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      MultipleLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      return new ActivityBuyTypeBinding((LinearLayout) rootView, backButton, ignoreButton,
          recyclerView, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
