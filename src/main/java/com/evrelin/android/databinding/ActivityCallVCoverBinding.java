/*
 * Binds the activity_call_v_cover layout, whose root is a FrameLayout, to typed references. Both
 * inflate overloads inflate it unattached, add it to the parent only when asked, and pass the root
 * to bind. bind looks up cover_actions and video_player in that order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding holds no null
 * view. The cover_actions child is an <include>, held as its own LayoutCallCoverActionsBinding in
 * coverActions.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braletro.slide.baselib.videoplayer.MyVideoPlayer;
import com.evrelin.android.R;

public final class ActivityCallVCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutCallCoverActionsBinding coverActions;

  @NonNull
  public final MyVideoPlayer videoPlayer;

  private ActivityCallVCoverBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutCallCoverActionsBinding coverActions, @NonNull MyVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.coverActions = coverActions;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallVCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallVCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call_v_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallVCoverBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    missingId: {
      id = R.id.cover_actions;
      View coverActionsRoot = ViewBindings.findChildViewById(rootView, id);
      if (coverActionsRoot == null) {
        break missingId;
      }
      LayoutCallCoverActionsBinding coverActions = LayoutCallCoverActionsBinding
          .bind(coverActionsRoot);

      id = R.id.video_player;
      MyVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityCallVCoverBinding((FrameLayout) rootView, coverActions, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
