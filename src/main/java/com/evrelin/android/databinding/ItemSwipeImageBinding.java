/*
 * Binds the item_swipe_image layout, a FrameLayout holding an ImageView and a SwipeVideoPlayer, to
 * typed fields. inflate creates the tree and passes its root to bind. bind finds iv_photo, then
 * svp_video, and builds the holder only when both exist. Otherwise it throws with the missing id's
 * resource name.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.evrelin.android.ui.swipe.player.SwipeVideoPlayer;

public final class ItemSwipeImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView photoIcon;

  @NonNull
  public final SwipeVideoPlayer videoPlayer;

  private ItemSwipeImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView photoIcon,
      @NonNull SwipeVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.photoIcon = photoIcon;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the FrameLayout root; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_swipe_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeImageBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView photoIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoIcon == null) {
        break missingId;
      }

      id = R.id.svp_video;
      // Cast to SwipeVideoPlayer on assignment, so an svp_video of another view type throws
      // ClassCastException rather than the missing-view error.
      SwipeVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemSwipeImageBinding((FrameLayout) rootView, photoIcon, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
