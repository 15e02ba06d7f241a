/*
 * Wraps layout_not_network_show, a LinearLayout root containing an empty_btn TextView, in a
 * binding with final public fields. Instances come only from bind, which both inflate overloads
 * call after inflating. bind throws when the button is missing instead of returning a partial
 * binding.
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

public final class LayoutNotNetworkShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyBtn;

  @NonNull
  public final LinearLayout layout;

  /**
   * Private, so every binding passes through bind's lookup. rootView and layout are always the
   * same LinearLayout.
   */
  private LayoutNotNetworkShowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyBtn, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.emptyBtn = emptyBtn;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotNetworkShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotNetworkShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when a parent is given, nothing is attached here unless attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_not_network_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotNetworkShowBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out and is reported by its ID name.
    int id;
    missingId: {
      id = R.id.empty_btn;
      TextView emptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyBtn == null) {
        break missingId;
      }

      LinearLayout layout = (LinearLayout) rootView;

      return new LayoutNotNetworkShowBinding((LinearLayout) rootView, emptyBtn, layout);
    }
    // Reached only through the break. id still holds R.id.empty_btn, so the thrown message names
    // that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
