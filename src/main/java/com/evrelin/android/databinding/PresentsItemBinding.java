/*
 * Binds the presents_item layout, whose root is a ConstraintLayout, to an ImageView and two
 * TextViews. inflate builds the view tree and hands its root to bind. bind finds the children by
 * id in the order present, gift count, name and fails with the first id missing.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class PresentsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView present;

  @NonNull
  public final TextView giftNum;

  @NonNull
  public final TextView name;

  /**
   * Reached only from bind, so every field is known to be non-null.
   */
  private PresentsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPresent,
      @NonNull TextView tvGiftNum, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.present = ivPresent;
    this.giftNum = tvGiftNum;
    this.name = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout params are not generated for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here only shapes layout params; attachToParent true additionally requires
    // parent to be non-null for addView.
    View root = inflater.inflate(R.layout.presents_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresentsItemBinding bind(@NonNull View rootView) {
    int id;
    // If tv_gift_num is absent, iv_present has already been found, and the break leaves id equal
    // to R.id.tv_gift_num.
    missingId: {
      id = R.id.iv_present;
      ImageView ivPresent = ViewBindings.findChildViewById(rootView, id);
      if (ivPresent == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; a different root type throws ClassCastException.
      return new PresentsItemBinding((ConstraintLayout) rootView, ivPresent, tvGiftNum, tvName);
    }
    // Turns the numeric id into a resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
