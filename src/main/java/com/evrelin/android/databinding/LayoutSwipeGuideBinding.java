/*
 * Binds the swipe guide layout: a RelativeLayout root holding a background image, like and dislike
 * images, left and right rows and two SuperTextView labels. Both inflate overloads end in bind,
 * which looks up the seven children in a fixed order and stops at the first one that is absent.
 * The resulting object only holds references and adds no behaviour beyond getRoot.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.SuperTextView;

/**
 * 引导
 */
public final class LayoutSwipeGuideBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, reachable only through getRoot, whose return type is
   * narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ImageView dislikeIcon;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final SuperTextView leftTextView;

  @NonNull
  public final SuperTextView rightTextView;

  private LayoutSwipeGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivGuideDislike, @NonNull ImageView ivGuideLike,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
      @NonNull SuperTextView tvGuideLeft, @NonNull SuperTextView tvGuideRight) {
    this.rootView = rootView;
    this.backgroundView = ivBg;
    this.dislikeIcon = ivGuideDislike;
    this.likeIcon = ivGuideLike;
    this.leftLayout = llLeft;
    this.rightLayout = llRight;
    this.leftTextView = tvGuideLeft;
    this.rightTextView = tvGuideRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tree with no parent, so the XML root's layout_ attributes are not turned into
    // layout params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than passed to the inflater, so inflate
    // always returns the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.layout_swipe_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeGuideBinding bind(@NonNull View rootView) {
    // Each break leaves with the ID of the first missing child view.
    int id;
    missingId: {
      // Children are searched in this fixed order, so when several are missing only the first one
      // in this list is reported.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_guide_dislike;
      ImageView ivGuideDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideDislike == null) {
        break missingId;
      }

      id = R.id.iv_guide_like;
      ImageView ivGuideLike = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideLike == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_guide_left;
      SuperTextView tvGuideLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideLeft == null) {
        break missingId;
      }

      id = R.id.tv_guide_right;
      SuperTextView tvGuideRight = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideRight == null) {
        break missingId;
      }

      // The root cast runs only after all seven children are found, so a wrong root type surfaces
      // as ClassCastException only once every child check has passed.
      return new LayoutSwipeGuideBinding((RelativeLayout) rootView, ivBg, ivGuideDislike,
          ivGuideLike, llLeft, llRight, tvGuideLeft, tvGuideRight);
    }
    // getResourceName turns the numeric ID into a readable name for the message, and the failure
    // is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
