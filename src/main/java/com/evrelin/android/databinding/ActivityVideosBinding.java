/*
 * Binds the activity_videos layout, whose root is a TouchFinishLayout, to typed fields for a
 * loading indicator, a cover image, a touch container, a background view and a ViewPager2. Both
 * inflate overloads end in bind. bind resolves each child by id and throws if any is absent, so a
 * returned binding never holds a null field.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.TouchFinishLayout;

import moe.codeest.enviews.ENDownloadView;

public final class ActivityVideosBinding implements ViewBinding {
  @NonNull
  private final TouchFinishLayout rootView;

  @NonNull
  public final ENDownloadView coverLoading;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final RelativeLayout touchView;

  @NonNull
  public final View vBg;

  @NonNull
  public final ViewPager2 vpPhoto;

  private ActivityVideosBinding(@NonNull TouchFinishLayout rootView,
      @NonNull ENDownloadView coverLoading, @NonNull ImageView ivVideoCover,
      @NonNull RelativeLayout touchView, @NonNull View vBg, @NonNull ViewPager2 vpPhoto) {
    this.rootView = rootView;
    this.coverLoading = coverLoading;
    this.ivVideoCover = ivVideoCover;
    this.touchView = touchView;
    this.vBg = vBg;
    this.vpPhoto = vpPhoto;
  }

  @Override
  @NonNull
  public TouchFinishLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's own root, which bind later
    // casts to TouchFinishLayout; any parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_videos, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideosBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id left at the id just tried. Checks run in the order
    // cover_loading, iv_video_cover, touch_view, v_bg, vp_photo, so only the first absent one is
    // named.
    missingId: {
      id = R.id.cover_loading;
      ENDownloadView coverLoading = ViewBindings.findChildViewById(rootView, id);
      if (coverLoading == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.touch_view;
      RelativeLayout touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vp_photo;
      ViewPager2 vpPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vpPhoto == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // TouchFinishLayout.
      return new ActivityVideosBinding((TouchFinishLayout) rootView, coverLoading, ivVideoCover,
          touchView, vBg, vpPhoto);
    }
    // getResourceName gives the full name, e.g. package:id/v_bg when the v_bg lookup failed, and
    // the thrown NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
