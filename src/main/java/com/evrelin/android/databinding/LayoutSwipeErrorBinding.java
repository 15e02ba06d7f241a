/*
 * Binds the swipe error layout to typed fields: inflate builds the view tree, and bind resolves
 * each required child by ID and wraps everything in a holder whose root is the top LinearLayout.
 * Callers either inflate a fresh tree or call bind on one they already have.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class LayoutSwipeErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tv1;

  private LayoutSwipeErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivIcon, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivIcon = ivIcon;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching happens
    // below through addView, so this method always returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_swipe_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeErrorBinding bind(@NonNull View rootView) {
    // Each break leaves with the ID of the first missing child view.
    int id;
    missingId: {
      // The root itself serves as the content layout, so contentLayout and getRoot() return the
      // same object; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      return new LayoutSwipeErrorBinding((LinearLayout) rootView, contentLayout, ivIcon, tv1);
    }
    // Example: if iv_icon is found but tv1 is not, id still holds R.id.tv1, so the message ends
    // with that view's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
