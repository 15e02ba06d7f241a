/*
 * Binds the short-video player layout in the same way as the other binding: inflate loads the
 * layout and passes the root to bind, which collects five required children into a holder that
 * never changes. Lookups stop at the first missing view and throw with its resource name. getRoot
 * gives back the outer RelativeLayout that holds them all.
 */
package com.braletro.slide.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braletro.slide.baselib.AppResources;

import moe.codeest.enviews.ENDownloadView;

public final class ViewShortVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout flClick;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final ImageView startButton;

  @NonNull
  public final FrameLayout surfaceContainer;

  /**
   * Private so that instances come only from bind, where every view has already been found
   * non-null.
   */
  private ViewShortVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flClick, @NonNull ImageView coverImage, @NonNull ENDownloadView loading,
      @NonNull ImageView startButton, @NonNull FrameLayout surfaceContainer) {
    this.root = rootView;
    this.flClick = flClick;
    this.coverImage = coverImage;
    this.loading = loading;
    this.startButton = startButton;
    this.surfaceContainer = surfaceContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewShortVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShortVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params even though attachment is decided separately;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.view_short_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShortVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that the code after the block can report which view was
    // missing.
    missingId: {
      id = AppResources.ViewIds.fl_click;
      FrameLayout flClick = ViewBindings.findChildViewById(rootView, id);
      if (flClick == null) {
        break missingId;
      }

      // The field coverImage is filled from the ID iv_cover_short_video, so the field name and the
      // layout ID differ; a layout change must keep that ID.
      id = AppResources.ViewIds.iv_cover_short_video;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.loading;
      ENDownloadView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The view with ID start must be assignable to ImageView here, while LayoutVideosBinding
      // reads the same ID as an ENPlayView, so each layout defines its own view for it.
      id = AppResources.ViewIds.start;
      ImageView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root of another type fails with ClassCastException
      // instead of the missing-view message.
      return new ViewShortVideoPlayerBinding((RelativeLayout) rootView, flClick, coverImage,
          loading, startButton, surfaceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
