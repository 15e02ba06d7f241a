/*
 * Binds the item_member_goods layout, a ConstraintLayout with a barrier and four text views. The
 * inflate overloads create the view and hand it to bind. bind checks each required child in order
 * and throws naming the first missing id. The root is exposed twice: through getRoot and through
 * the public contentLayout field.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ItemMemberGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView goodNameText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView monthlyPriceText;

  private ItemMemberGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView goodNameText,
      @NonNull TextView labelText, @NonNull TextView priceText,
      @NonNull TextView monthlyPriceText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.goodNameText = goodNameText;
    this.labelText = labelText;
    this.priceText = priceText;
    this.monthlyPriceText = monthlyPriceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.barrier;
      // A Barrier is a helper view with an id, so it is looked up and required like any other
      // child.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child, so there is no lookup and it can never be
      // the missing view. contentLayout and getRoot() return the same object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_good_name;
      TextView goodNameText = ViewBindings.findChildViewById(rootView, id);
      if (goodNameText == null) {
        break missingId;
      }

      // tv_label is searched only after tv_good_name was found; the order decides which id the
      // exception reports.
      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_price_month;
      TextView monthlyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPriceText == null) {
        break missingId;
      }

      // The same root reference is passed for both rootView and contentLayout. The cast requires a
      // ConstraintLayout root.
      return new ItemMemberGoodsBinding((ConstraintLayout) rootView, barrier, contentLayout,
          goodNameText, labelText, priceText, monthlyPriceText);
    }
    // Reached only by a break, when id holds the first child that was not found; its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
