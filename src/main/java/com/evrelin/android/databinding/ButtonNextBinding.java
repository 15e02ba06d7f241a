/*
 * Binds button_next, a layout made of a single TextView, so there are no child lookups and the
 * binding exposes that one TextView both as its root and as text.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrelin.android.R;

public final class ButtonNextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Always the same object that getRoot() returns.
   */
  @NonNull
  public final TextView text;

  private ButtonNextBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the TextView itself.
    View root = inflater.inflate(R.layout.button_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonNextBinding bind(@NonNull View rootView) {
    // With no id lookups that could fail, this check is the only guard. After it, the cast below
    // throws ClassCastException if the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;

    return new ButtonNextBinding((TextView) rootView, text);
  }
}
