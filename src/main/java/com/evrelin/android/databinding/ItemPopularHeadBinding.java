/*
 * Binds the item_popular_head layout to typed fields: the LinearLayout root, an ImageView found by
 * iv_person_icon and a TextView found by tv_name. inflate creates the tree and passes its root to
 * bind. bind checks the children in declaration order and throws with the resource name of the
 * first missing id.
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

public final class ItemPopularHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Always the same object as the root view: bind sets it by casting rootView, not by a lookup by
   * id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView nameText;

  private ItemPopularHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout contentLayout, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the layout root; a parent, if given, only provides
    // layout params.
    View root = inflater.inflate(R.layout.item_popular_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularHeadBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iv_person_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot trigger the missing-view error; a root that is
      // not a LinearLayout fails with ClassCastException instead.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemPopularHeadBinding((LinearLayout) rootView, icon, contentLayout, nameText);
    }
    // id still holds whichever lookup failed. For example, it holds tv_name when the icon was
    // found but the name text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
