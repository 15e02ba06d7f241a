/*
 * Wraps the gift_item_gift_indicator layout, whose root has no bound children, so the binding only
 * carries the root view.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrelin.android.R;

public final class GiftItemGiftIndicatorBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private GiftItemGiftIndicatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemGiftIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftItemGiftIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets this layout's root. An optional parent then
    // receives it through addView.
    View root = inflater.inflate(R.layout.gift_item_gift_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemGiftIndicatorBinding bind(@NonNull View rootView) {
    // No child lookups are needed, so the only check is on rootView itself. A null argument fails
    // here, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is kept as a plain View, so no cast can fail.
    return new GiftItemGiftIndicatorBinding(rootView);
  }
}
