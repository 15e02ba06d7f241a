/*
 * Binds item_view_videos, whose root view is itself a MyVideoPlayer. The same object is exposed
 * both through getRoot and through the videoPlayer field, so the two always refer to one instance.
 * inflate builds the view and delegates to bind, which does no child lookup.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrelin.android.R;
import com.braletro.slide.baselib.videoplayer.MyVideoPlayer;

public final class ItemViewVideosBinding implements ViewBinding {

  @NonNull
  private final MyVideoPlayer rootView;

  /**
   * Assigned from rootView itself in bind rather than found by id, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final com.braletro.slide.baselib.videoplayer.MyVideoPlayer videoPlayer;

  private ItemViewVideosBinding(@NonNull MyVideoPlayer rootView,
      @NonNull com.braletro.slide.baselib.videoplayer.MyVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public MyVideoPlayer getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewVideosBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the player, so this cast replaces any findChildViewById call. A root of
    // any other class throws ClassCastException here.
    com.braletro.slide.baselib.videoplayer.MyVideoPlayer videoPlayer = (com.braletro.slide.baselib.videoplayer.MyVideoPlayer) rootView;

    return new ItemViewVideosBinding((MyVideoPlayer) rootView, videoPlayer);
  }
}
