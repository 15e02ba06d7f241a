/*
 * Binds the swipe no-data layout, whose LinearLayout root is the only view it exposes, under both
 * getRoot and contentLayout.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrelin.android.R;

public final class LayoutSwipeNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  private LayoutSwipeNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attaching is done afterwards by addView, so
    // this always returns the layout root.
    View root = inflater.inflate(R.layout.layout_swipe_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeNoDataBinding bind(@NonNull View rootView) {
    // The explicit check stops a null root from passing the casts below and being stored in both
    // non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child IDs are looked up, so bind fails only on null or on a root that is not a
    // LinearLayout.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new LayoutSwipeNoDataBinding((LinearLayout) rootView, contentLayout);
  }
}
