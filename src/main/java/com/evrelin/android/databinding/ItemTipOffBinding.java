/*
 * Binds item_tip_off, a layout consisting of a single AppCompatTextView root, exposing it only
 * through getRoot with no child fields.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evrelin.android.R;

public final class ItemTipOffBinding implements ViewBinding {

  @NonNull
  private final AppCompatTextView rootView;

  private ItemTipOffBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the text view itself, which is what bind requires.
    View root = inflater.inflate(R.layout.item_tip_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipOffBinding bind(@NonNull View rootView) {
    // Rejects a null view with an explicit exception. After that, the only check is the cast
    // below, which throws ClassCastException if the layout root is not an AppCompatTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTipOffBinding((AppCompatTextView) rootView);
  }
}
