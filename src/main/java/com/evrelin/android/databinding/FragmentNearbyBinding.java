/*
 * Binds the fragment_nearby layout, whose root is a ConstraintLayout, to typed fields covering
 * frame containers, a RandomLayout, image views and a title. inflate creates the tree and passes
 * the root to bind. bind checks eight child ids in a fixed order and builds the binding only when
 * all are present; otherwise it throws NullPointerException with the first missing id's resource
 * name. Once built, the binding only holds references and does no further lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.RandomLayout;

public final class FragmentNearbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRadar;

  /**
   * Typed as RandomLayout despite the fl prefix, so the layout must declare fl_users with that
   * class or a subclass.
   */
  @NonNull
  public final RandomLayout flUsers;

  /**
   * A FrameLayout, despite the fm prefix.
   */
  @NonNull
  public final FrameLayout fmNearbyMap;

  @NonNull
  public final ImageView ivDefaultMap;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivRadar;

  @NonNull
  public final ImageView ivSelfLocation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores references; bind is the only caller and passes every view non-null and in the same
   * order as the fields.
   */
  private FragmentNearbyBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flRadar,
      @NonNull RandomLayout flUsers, @NonNull FrameLayout fmNearbyMap,
      @NonNull ImageView ivDefaultMap, @NonNull ImageView ivLocation, @NonNull ImageView ivRadar,
      @NonNull ImageView ivSelfLocation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flRadar = flRadar;
    this.flUsers = flUsers;
    this.fmNearbyMap = fmNearbyMap;
    this.ivDefaultMap = ivDefaultMap;
    this.ivLocation = ivLocation;
    this.ivRadar = ivRadar;
    this.ivSelfLocation = ivSelfLocation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so root is the layout's own root. The parent only supplies
    // layout params, and adding to it happens below.
    View root = inflater.inflate(R.layout.fragment_nearby, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.fl_radar;
      FrameLayout flRadar = ViewBindings.findChildViewById(rootView, id);
      if (flRadar == null) {
        break missingId;
      }

      id = R.id.fl_users;
      RandomLayout flUsers = ViewBindings.findChildViewById(rootView, id);
      if (flUsers == null) {
        break missingId;
      }

      id = R.id.fm_nearby_map;
      FrameLayout fmNearbyMap = ViewBindings.findChildViewById(rootView, id);
      if (fmNearbyMap == null) {
        break missingId;
      }

      id = R.id.iv_default_map;
      ImageView ivDefaultMap = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultMap == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_radar;
      ImageView ivRadar = ViewBindings.findChildViewById(rootView, id);
      if (ivRadar == null) {
        break missingId;
      }

      id = R.id.iv_self_location;
      ImageView ivSelfLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfLocation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout surfaces as
      // ClassCastException only after all eight children are found.
      return new FragmentNearbyBinding((ConstraintLayout) rootView, flRadar, flUsers, fmNearbyMap,
          ivDefaultMap, ivLocation, ivRadar, ivSelfLocation, tvTitle);
    }
    // Example: if only tv_title is missing, the seven earlier lookups succeed, id holds
    // R.id.tv_title, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
