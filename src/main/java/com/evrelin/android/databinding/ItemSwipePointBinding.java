/*
 * Binds item_swipe_point, whose whole layout is one SquirmView with no child ids to resolve, so
 * the binding exposes only that root through getRoot.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.SquirmView;

public final class ItemSwipePointBinding implements ViewBinding {

  @NonNull
  private final SquirmView rootView;

  private ItemSwipePointBinding(@NonNull SquirmView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquirmView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_swipe_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipePointBinding bind(@NonNull View rootView) {
    // An explicit null check is the only guard, since there are no child lookups here that would
    // fail first. A root of another class fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSwipePointBinding((SquirmView) rootView);
  }
}
