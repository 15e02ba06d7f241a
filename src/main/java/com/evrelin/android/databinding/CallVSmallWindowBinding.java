/*
 * Binds call_v_small_window, a LinearLayout root holding one required FrameLayout,
 * fl_call_v_small_window. Both inflate overloads end in bind. bind looks up that child, throws
 * naming it if it is absent, and otherwise exposes the root twice: through getRoot() and through
 * the public root field.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class CallVSmallWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCallVSmallWindow;

  /**
   * Same object as rootView; both names refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  private CallVSmallWindowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCallVSmallWindow, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.flCallVSmallWindow = flCallVSmallWindow;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallVSmallWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallVSmallWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; any parent only shapes its
    // layout parameters.
    View root = inflater.inflate(R.layout.call_v_small_window, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallVSmallWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so when the error path runs, id is always this value.
      id = R.id.fl_call_v_small_window;
      FrameLayout flCallVSmallWindow = ViewBindings.findChildViewById(rootView, id);
      if (flCallVSmallWindow == null) {
        break missingId;
      }

      // Casts the root a second time for the root field; both casts fail with ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new CallVSmallWindowBinding((LinearLayout) rootView, flCallVSmallWindow, root);
    }
    // E.g. the message ends in package:id/fl_call_v_small_window when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
