/*
 * Binds the swipe guide photo anchor layout, whose RelativeLayout root exposes no child views, so
 * bind needs no ID lookups and only checks and casts the root.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrelin.android.R;

public final class LayoutSwipeGuidePhotoAnchorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutSwipeGuidePhotoAnchorBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeGuidePhotoAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeGuidePhotoAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_swipe_guide_photo_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeGuidePhotoAnchorBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, leaving getRoot to return
    // null despite its NonNull contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new LayoutSwipeGuidePhotoAnchorBinding((RelativeLayout) rootView);
  }
}
