/*
 * Binds layout_no_follow, exposing only its ConstraintLayout root with no child fields. bind
 * reduces to a null check and a cast, and inflate feeds newly created views into it.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrelin.android.R;

public final class LayoutNoFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutNoFollowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoFollowBinding bind(@NonNull View rootView) {
    // Without child lookups, this check is the only guard that stops a null root from being
    // wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a ConstraintLayout.
    return new LayoutNoFollowBinding((ConstraintLayout) rootView);
  }
}
