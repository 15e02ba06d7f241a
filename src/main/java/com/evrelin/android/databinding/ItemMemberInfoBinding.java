/*
 * Binds the item_member_info layout, a LinearLayout with an icon and two labels. Both inflate
 * overloads end in bind, which finds iv_icon, tv_label and tv_label1 in that order and returns a
 * holder only if all three exist. Otherwise it throws naming the first absent id.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ItemMemberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView secondLabelText;

  private ItemMemberInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView labelText, @NonNull TextView secondLabelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.secondLabelText = secondLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the item view as root; the parent is attached explicitly so bind
    // searches the item and not the parent.
    View root = inflater.inflate(R.layout.item_member_info, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // secondLabelText is bound to tv_label1. A layout that has tv_label but lacks tv_label1
      // fails at this step with tv_label1 in the message.
      id = R.id.tv_label1;
      TextView secondLabelText = ViewBindings.findChildViewById(rootView, id);
      if (secondLabelText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new ItemMemberInfoBinding((LinearLayout) rootView, iconImage, labelText,
          secondLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
