/*
 * Binds call_v_notify, whose LinearLayout root is the only view exposed. No children are looked
 * up, so binding never fails over an absent id.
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

public final class CallVNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CallVNotifyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallVNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallVNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the LinearLayout root itself, which bind then wraps.
    View root = inflater.inflate(R.layout.call_v_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallVNotifyBinding bind(@NonNull View rootView) {
    // This explicit null guard is the only check. After it, the sole remaining failure is a
    // ClassCastException when the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CallVNotifyBinding((LinearLayout) rootView);
  }
}
