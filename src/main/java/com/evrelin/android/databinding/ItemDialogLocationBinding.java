/*
 * Wraps item_dialog_location, a RelativeLayout root with a select ImageView and two TextViews,
 * desc and title. The inflate overloads build the tree and hand it to bind, which finds the three
 * children by ID. It returns a binding whose fields are all non-null, or throws
 * NullPointerException naming the first view not found.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ItemDialogLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  private ItemDialogLocationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView select,
      @NonNull TextView desc, @NonNull TextView title) {
    this.rootView = rootView;
    this.select = select;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View the layout root. If attachToParent is true the root is then
    // added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_dialog_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogLocationBinding bind(@NonNull View rootView) {
    int id;
    // The order is iv_select, tv_desc, tv_title. id is updated before each search, so it names the
    // failing view when the block is left early.
    missingId: {
      id = R.id.iv_select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemDialogLocationBinding((RelativeLayout) rootView, select, desc, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
