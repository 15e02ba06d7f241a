/*
 * Binds the item_membership layout, a ConstraintLayout holding four text views for a name, a
 * label, an old price and a price. The inflate overloads inflate unattached, attach if asked, and
 * pass the view to bind. bind requires every child, builds an immutable holder only when all are
 * found, and otherwise throws naming the first missing id.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ItemMembershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodNameText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView priceText;

  private ItemMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goodNameText, @NonNull TextView labelText, @NonNull TextView oldPriceText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.goodNameText = goodNameText;
    this.labelText = labelText;
    this.oldPriceText = oldPriceText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without making the inflater return the parent
    // in place of the item view.
    View root = inflater.inflate(R.layout.item_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each search, so if tv_old_price and tv_price were both absent the
    // message would name only tv_old_price.
    missingId: {
      id = R.id.tv_good_name;
      TextView goodNameText = ViewBindings.findChildViewById(rootView, id);
      if (goodNameText == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type raises a
      // ClassCastException.
      return new ItemMembershipBinding((ConstraintLayout) rootView, goodNameText, labelText,
          oldPriceText, priceText);
    }
    // Reached only through a break; the id is expanded to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
