/*
 * Binds news_item_private_video_other: a LinearLayout root with the FrameLayout fl_short_video,
 * the ImageViews iv_cover and iv_play, the ProgressBar pb_short_video_loading and the TextView
 * tv_lock. inflate creates the tree and calls bind. bind resolves the five children in order and
 * either returns a binding with every field set or throws naming the first absent id. Instances
 * share no state.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class NewsItemPrivateVideoOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout shortVideo;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressBar shortVideoLoading;

  @NonNull
  public final TextView lock;

  private NewsItemPrivateVideoOtherBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flShortVideo, @NonNull ImageView ivCover, @NonNull ImageView ivPlay,
      @NonNull ProgressBar pbShortVideoLoading, @NonNull TextView tvLock) {
    this.rootView = rootView;
    this.shortVideo = flShortVideo;
    this.cover = ivCover;
    this.ivPlay = ivPlay;
    this.shortVideoLoading = pbShortVideoLoading;
    this.lock = tvLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemPrivateVideoOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemPrivateVideoOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView attaches the finished root
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.news_item_private_video_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemPrivateVideoOtherBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order decides what is reported; e.g. with iv_play and tv_lock both absent, the
      // search stops at iv_play, leaves id as R.id.iv_play and never looks for tv_lock.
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

      id = R.id.pb_short_video_loading;
      ProgressBar pbShortVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbShortVideoLoading == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      return new NewsItemPrivateVideoOtherBinding((LinearLayout) rootView, flShortVideo, ivCover,
          ivPlay, pbShortVideoLoading, tvLock);
    }
    // getResourceName maps the int id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
