/*
 * Binds call_a_small_window, a FrameLayout root with one required FrameLayout child,
 * fl_call_a_small_window. Both inflate overloads end in bind. bind looks up that child, throws
 * naming it if it is absent, and otherwise exposes the root a second time as rootFrame.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class CallASmallWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCallASmallWindow;

  /**
   * Always the same object as rootView and getRoot(), never a separate child.
   */
  @NonNull
  public final FrameLayout rootFrame;

  private CallASmallWindowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCallASmallWindow, @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.flCallASmallWindow = flCallASmallWindow;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallASmallWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallASmallWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the FrameLayout root; parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.call_a_small_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallASmallWindowBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the error path can only ever report fl_call_a_small_window.
    missingId: {
      id = R.id.fl_call_a_small_window;
      FrameLayout flCallASmallWindow = ViewBindings.findChildViewById(rootView, id);
      if (flCallASmallWindow == null) {
        break missingId;
      }

      // The root frame is the root view itself
      FrameLayout rootFrame = (FrameLayout) rootView;

      // Throws ClassCastException if the root is not a FrameLayout.
      return new CallASmallWindowBinding((FrameLayout) rootView, flCallASmallWindow, rootFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
