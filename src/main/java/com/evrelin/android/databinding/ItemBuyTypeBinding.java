/*
 * Wraps item_buy_type, a LinearLayout root with a single required ImageView, payType. inflate
 * creates the tree and bind finds iv_pay_type. If that view is absent, bind fails with a
 * NullPointerException naming the ID.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ItemBuyTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView payType;

  private ItemBuyTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView payType) {
    this.rootView = rootView;
    this.payType = payType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_buy_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyTypeBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, leaving the block can only mean iv_pay_type was not found, so
    // id always equals R.id.iv_pay_type at the message below.
    missingId: {
      id = R.id.iv_pay_type;
      ImageView payType = ViewBindings.findChildViewById(rootView, id);
      if (payType == null) {
        break missingId;
      }

      return new ItemBuyTypeBinding((LinearLayout) rootView, payType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
