/*
 * Binds the activity_call_v_fake layout, whose root is a FrameLayout, to typed references. Both
 * inflate overloads inflate it unattached, add it to the parent only when asked, and pass the root
 * to bind. bind looks up btn_open_vip, iv_background, iv_time_bg, layout_answer,
 * layout_call_controls, layout_calling, layout_user, layout_waiting, surface_view, tv_countdown,
 * tv_free_duration, tv_title and video_player in that order and throws a NullPointerException
 * naming the first id it cannot find, so a returned binding holds no null view. layout_answer,
 * layout_call_controls and layout_user are <include>s, each held as its own binding
 * (LayoutCallAnswerBinding, LayoutCallControlsBinding and LayoutCallUserBinding).
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braletro.slide.baselib.weight.SuperTextView;
import com.evrelin.android.R;
import com.evrelin.android.ui.call_cover.view.FakeVideoPlayerView;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * a binding stays tied to the views found at bind time; a freshly inflated layout needs a new
 * binding.
 */
public final class ActivityCallVFakeBinding implements ViewBinding {
  /**
   * Holds the same object passed to bind, cast to FrameLayout, and getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnOpenVip;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivTimeBg;

  /**
   * This is a nested binding, not a view; views inside the included layout are reached through it,
   * and bind built it from the view carrying the layout_answer id.
   */
  @NonNull
  public final LayoutCallAnswerBinding layoutAnswer;

  @NonNull
  public final LayoutCallControlsBinding layoutCallControls;

  @NonNull
  public final LinearLayout layoutCalling;

  @NonNull
  public final LayoutCallUserBinding layoutUser;

  @NonNull
  public final LinearLayout layoutWaiting;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvFreeDuration;

  /**
   * The generic lookup infers SuperTextView from this field's type, so if the view with tv_title
   * is some other class, the assignment in bind throws ClassCastException instead of returning
   * null.
   */
  @NonNull
  public final SuperTextView tvTitle;

  @NonNull
  public final FakeVideoPlayerView videoPlayer;

  /**
   * Only stores the references and checks nothing, so the non-null guarantee depends entirely on
   * bind rejecting every missing view first.
   */
  private ActivityCallVFakeBinding(@NonNull FrameLayout rootView, @NonNull TextView btnOpenVip,
      @NonNull ImageView ivBackground, @NonNull ImageView ivTimeBg,
      @NonNull LayoutCallAnswerBinding layoutAnswer,
      @NonNull LayoutCallControlsBinding layoutCallControls, @NonNull LinearLayout layoutCalling,
      @NonNull LayoutCallUserBinding layoutUser, @NonNull LinearLayout layoutWaiting,
      @NonNull SurfaceView surfaceView, @NonNull TextView tvCountdown,
      @NonNull TextView tvFreeDuration, @NonNull SuperTextView tvTitle,
      @NonNull FakeVideoPlayerView videoPlayer) {
    this.rootView = rootView;
    this.btnOpenVip = btnOpenVip;
    this.ivBackground = ivBackground;
    this.ivTimeBg = ivTimeBg;
    this.layoutAnswer = layoutAnswer;
    this.layoutCallControls = layoutCallControls;
    this.layoutCalling = layoutCalling;
    this.layoutUser = layoutUser;
    this.layoutWaiting = layoutWaiting;
    this.surfaceView = surfaceView;
    this.tvCountdown = tvCountdown;
    this.tvFreeDuration = tvFreeDuration;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  /**
   * The covariant FrameLayout return type lets callers use FrameLayout methods on the root without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallVFakeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes are dropped until whoever adds the root supplies params.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it still shapes the root's LayoutParams during inflation, even if
   * attachToParent is false.
   */
  @NonNull
  public static ActivityCallVFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call_v_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants by id, and rootView must itself be a FrameLayout, or the cast
   * at the end fails only after all thirteen lookups succeed.
   */
  @NonNull
  public static ActivityCallVFakeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    // The success path returns inside this block, so the code after the block runs only after a
    // break.
    missingId: {
      id = R.id.btn_open_vip;
      TextView btnOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenVip == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_time_bg;
      ImageView ivTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeBg == null) {
        break missingId;
      }

      // For an include, the id finds the included layout's root view, which is then handed to the
      // nested bind below.
      id = R.id.layout_answer;
      View layoutAnswerRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswerRoot == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a view missing inside layout_answer
      // is reported by that binding's own check ahead of any outer view missing later, such as
      // layout_call_controls.
      LayoutCallAnswerBinding layoutAnswer = LayoutCallAnswerBinding.bind(layoutAnswerRoot);

      id = R.id.layout_call_controls;
      View layoutCallControlsRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallControlsRoot == null) {
        break missingId;
      }
      LayoutCallControlsBinding layoutCallControls = LayoutCallControlsBinding
          .bind(layoutCallControlsRoot);

      id = R.id.layout_calling;
      LinearLayout layoutCalling = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalling == null) {
        break missingId;
      }

      id = R.id.layout_user;
      View layoutUserRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserRoot == null) {
        break missingId;
      }
      LayoutCallUserBinding layoutUser = LayoutCallUserBinding.bind(layoutUserRoot);

      id = R.id.layout_waiting;
      LinearLayout layoutWaiting = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaiting == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_free_duration;
      TextView tvFreeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SuperTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_player;
      FakeVideoPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast is reached only when all thirteen lookups have found their views.
      return new ActivityCallVFakeBinding((FrameLayout) rootView, btnOpenVip, ivBackground,
          ivTimeBg, layoutAnswer, layoutCallControls, layoutCalling, layoutUser, layoutWaiting,
          surfaceView, tvCountdown, tvFreeDuration, tvTitle, videoPlayer);
    }
    // getResourceName returns a name of the form package:id/entry, so a missing tv_title yields a
    // message ending in id/tv_title; an id unknown to these resources would raise
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name rather than
    // as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
