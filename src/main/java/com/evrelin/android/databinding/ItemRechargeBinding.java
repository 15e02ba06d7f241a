/*
 * Binds the item_recharge layout, a LinearLayout with three TextViews found by tv_date,
 * tv_good_name and tv_price. inflate creates the tree and hands the root to bind. bind fills a
 * local for each child and leaves the labeled block at the first null. Otherwise it passes all
 * three to the private constructor, so an instance never has a null field.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ItemRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView goodNameText;

  @NonNull
  public final TextView priceText;

  private ItemRechargeBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull TextView goodNameText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.goodNameText = goodNameText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root. Attaching, when
    // asked, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView goodNameText = ViewBindings.findChildViewById(rootView, id);
      if (goodNameText == null) {
        break missingId;
      }

      // Reached only when both earlier children exist. If tv_price is missing, the message names
      // tv_price even though the other two were found.
      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new ItemRechargeBinding((LinearLayout) rootView, dateText, goodNameText, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName rather than the bare integer
    // id, so the failing child can be read directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
