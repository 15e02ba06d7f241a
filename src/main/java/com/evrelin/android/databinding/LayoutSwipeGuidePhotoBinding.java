/*
 * Binds the swipe guide photo layout, whose root is a ConnerRelativeLayout containing the swipe-up
 * frame, row and label, a click-photo row, a relative container and a plain View named lineView.
 * inflate creates or receives the tree and hands it to bind, which resolves the six children in
 * declaration order and either builds the holder or throws, naming the first missing ID. All
 * fields are final, so a binding never points at a different view after construction.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.ConnerRelativeLayout;
import com.braletro.slide.baselib.weight.SuperTextView;

public final class LayoutSwipeGuidePhotoBinding implements ViewBinding {
  @NonNull
  private final ConnerRelativeLayout rootView;

  @NonNull
  public final FrameLayout swipeUpFrame;

  @NonNull
  public final LinearLayout guideClickPhotoLayout;

  @NonNull
  public final LinearLayout llSwipeUp;

  @NonNull
  public final RelativeLayout guideSwipeUpLayout;

  @NonNull
  public final SuperTextView swipeUpTextView;

  @NonNull
  public final View lineView;

  private LayoutSwipeGuidePhotoBinding(@NonNull ConnerRelativeLayout rootView,
      @NonNull FrameLayout flSwipeUp, @NonNull LinearLayout llGuideClickPhoto,
      @NonNull LinearLayout llSwipeUp, @NonNull RelativeLayout rlGuideSwipeUp,
      @NonNull SuperTextView tvSwipeUp, @NonNull View vLine) {
    this.rootView = rootView;
    this.swipeUpFrame = flSwipeUp;
    this.guideClickPhotoLayout = llGuideClickPhoto;
    this.llSwipeUp = llSwipeUp;
    this.guideSwipeUpLayout = rlGuideSwipeUp;
    this.swipeUpTextView = tvSwipeUp;
    this.lineView = vLine;
  }

  @Override
  @NonNull
  public ConnerRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeGuidePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeGuidePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent type while the tree stays detached until addView.
    View root = inflater.inflate(R.layout.layout_swipe_guide_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeGuidePhotoBinding bind(@NonNull View rootView) {
    // Each break leaves with the ID of the first missing child view.
    int id;
    missingId: {
      // Example: a layout lacking ll_swipe_up passes the first two lookups and breaks at the
      // third, so the message names ll_swipe_up and later children are never looked up.
      id = R.id.fl_swipe_up;
      FrameLayout flSwipeUp = ViewBindings.findChildViewById(rootView, id);
      if (flSwipeUp == null) {
        break missingId;
      }

      id = R.id.ll_guide_click_photo;
      LinearLayout llGuideClickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llGuideClickPhoto == null) {
        break missingId;
      }

      id = R.id.ll_swipe_up;
      LinearLayout llSwipeUp = ViewBindings.findChildViewById(rootView, id);
      if (llSwipeUp == null) {
        break missingId;
      }

      id = R.id.rl_guide_swipe_up;
      RelativeLayout rlGuideSwipeUp = ViewBindings.findChildViewById(rootView, id);
      if (rlGuideSwipeUp == null) {
        break missingId;
      }

      id = R.id.tv_swipe_up;
      SuperTextView tvSwipeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeUp == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Here the declared type is View, so any class passes; for the other children, a view with a
      // matching ID but an incompatible class throws ClassCastException at the assignment instead
      // of reaching the break.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast to ConnerRelativeLayout comes last, so a wrong root type is only detected
      // after every child has been found.
      return new LayoutSwipeGuidePhotoBinding((ConnerRelativeLayout) rootView, flSwipeUp,
          llGuideClickPhoto, llSwipeUp, rlGuideSwipeUp, tvSwipeUp, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
