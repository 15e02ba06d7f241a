/*
 * Binds the item_membership_privilege layout, a LinearLayout with a privilege icon and a privilege
 * text. Both inflate overloads finish in bind, which finds the icon and then the text by id. It
 * returns a holder whose fields are both non-null, or throws naming the first view it could not
 * find.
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

public final class ItemMembershipPrivilegeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView privilegeIcon;

  @NonNull
  public final TextView privilegeText;

  private ItemMembershipPrivilegeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView privilegeIcon, @NonNull TextView privilegeText) {
    this.rootView = rootView;
    this.privilegeIcon = privilegeIcon;
    this.privilegeText = privilegeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater, so root is always the item view that bind must
    // search.
    View root = inflater.inflate(R.layout.item_membership_privilege, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipPrivilegeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A break jumps past the constructor to the shared failure path, with id still holding the
    // view being looked up.
    missingId: {
      id = R.id.iv_privilege;
      ImageView privilegeIcon = ViewBindings.findChildViewById(rootView, id);
      if (privilegeIcon == null) {
        break missingId;
      }

      id = R.id.tv_privilege;
      TextView privilegeText = ViewBindings.findChildViewById(rootView, id);
      if (privilegeText == null) {
        break missingId;
      }

      // Built only after both lookups succeed. The root must be a LinearLayout or this cast throws
      // a ClassCastException.
      return new ItemMembershipPrivilegeBinding((LinearLayout) rootView, privilegeIcon,
          privilegeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
