/*
 * Binds the publish_ablum_item layout to typed fields. Its root is a SquareRelativeLayout from the
 * picture library, holding a FrameLayout, a TextView and two ImageViews. inflate always hands the
 * new root to bind. bind checks four ids in order and throws NullPointerException naming the first
 * missing one.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class PublishAblumItemBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final FrameLayout flLayout;

  /**
   * Declared as a TextView despite its prefix, so text methods, not image methods, apply.
   */
  @NonNull
  public final TextView ivChoiceNum;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final ImageView ivSelectedDot;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private PublishAblumItemBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull FrameLayout flLayout, @NonNull TextView ivChoiceNum, @NonNull ImageView ivPic,
      @NonNull ImageView ivSelectedDot) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.ivChoiceNum = ivChoiceNum;
    this.picture = ivPic;
    this.ivSelectedDot = ivSelectedDot;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishAblumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container, which
    // matters when it sits in a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishAblumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; false leaves adding the view to the caller.
    View root = inflater.inflate(R.layout.publish_ablum_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishAblumItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break after a null keeps the failing id. For example, a
    // missing iv_selected_dot leaves id as R.id.iv_selected_dot after the first three passed.
    missingId: {
      id = R.id.fl_layout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_choice_num;
      TextView ivChoiceNum = ViewBindings.findChildViewById(rootView, id);
      if (ivChoiceNum == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_selected_dot;
      ImageView ivSelectedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedDot == null) {
        break missingId;
      }

      // The root must be a SquareRelativeLayout, or this cast throws ClassCastException.
      return new PublishAblumItemBinding((SquareRelativeLayout) rootView, flLayout, ivChoiceNum,
          ivPic, ivSelectedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
