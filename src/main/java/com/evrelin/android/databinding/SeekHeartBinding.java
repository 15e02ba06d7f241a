/*
 * Wraps the seek_heart layout, whose root is a LinearLayout, in a binding that exposes no child
 * fields. bind only null-checks and casts the root, so it cannot fail on missing children.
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

public final class SeekHeartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private; the only state held is the root.
   */
  private SeekHeartBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; false returns the view unattached.
    View root = inflater.inflate(R.layout.seek_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekHeartBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new SeekHeartBinding((LinearLayout) rootView);
  }
}
