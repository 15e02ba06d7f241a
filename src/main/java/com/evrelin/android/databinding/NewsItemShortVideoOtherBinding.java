/*
 * Binds news_item_short_video_other: a LinearLayout root with the FrameLayout fl_short_video, the
 * ImageViews iv_cover and iv_play, and the ProgressBar pb_short_video_loading. The inflate
 * overloads build the tree and pass it to bind. bind looks up the four children and returns a
 * binding only when all are found, otherwise throwing with the name of the first absent one.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class NewsItemShortVideoOtherBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout shortVideo;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ProgressBar shortVideoLoading;

  private NewsItemShortVideoOtherBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flShortVideo, @NonNull ImageView ivCover, @NonNull ImageView ivPlay,
      @NonNull ProgressBar pbShortVideoLoading) {
    this.rootView = rootView;
    this.shortVideo = flShortVideo;
    this.cover = ivCover;
    this.play = ivPlay;
    this.shortVideoLoading = pbShortVideoLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemShortVideoOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemShortVideoOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater create layout params, but attaching happens through addView so the
    // inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.news_item_short_video_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemShortVideoOtherBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fl_short_video;
      FrameLayout flShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (flShortVideo == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // Last check; once it passes, all four children exist and only the root cast below can still
      // fail.
      id = R.id.pb_short_video_loading;
      ProgressBar pbShortVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbShortVideoLoading == null) {
        break missingId;
      }

      return new NewsItemShortVideoOtherBinding((LinearLayout) rootView, flShortVideo, ivCover,
          ivPlay, pbShortVideoLoading);
    }
    // id here is whichever lookup returned null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
