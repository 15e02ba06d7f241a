/*
 * Binds the activity_call_v layout, whose root is a FrameLayout, to typed references. Both inflate
 * overloads inflate it unattached, add it to the parent only when asked, and pass the root to bind.
 * bind looks up calling_layout, fl_local_video, fl_remote_video, include_call_in, include_call_out,
 * include_user_info, iv_background, iv_gift, iv_quick_text, iv_send_msg, iv_tip_off, loading_view,
 * quick_text_panel, rv_messages, rv_quick_text and svga_gift in that order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding holds no null
 * view. include_call_in, include_call_out and include_user_info are <include>s, each held as its
 * own binding (LayoutCallInBinding, LayoutCallOutBinding and LayoutCallUserBinding).
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.braletro.slide.baselib.weight.MyLoadingLottieView;
import com.evrelin.android.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds the root and every required child of one activity_call_v tree as final fields, so screen
 * code reads fields instead of repeating lookups. Instances come only from the static factories:
 * the two inflate methods create a new tree, while bind wraps a tree that already exists. The
 * private constructor just stores what bind has already found. Three of the fields are nested
 * bindings rather than views, so the children of those includes are reached through them, for
 * example through includeCallIn's own fields.
 */
public final class ActivityCallVBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which ViewBinding requires; its FrameLayout type
   * rests on the cast in bind, so a tree with another root class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout callingLayout;

  @NonNull
  public final FrameLayout flLocalVideo;

  @NonNull
  public final FrameLayout flRemoteVideo;

  /**
   * Built from the view found under include_call_in; the children inside the include are looked up
   * by LayoutCallInBinding.bind, not by the checks in this class.
   */
  @NonNull
  public final LayoutCallInBinding includeCallIn;

  @NonNull
  public final LayoutCallOutBinding includeCallOut;

  @NonNull
  public final LayoutCallUserBinding includeUserInfo;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LottieAnimationView ivGift;

  @NonNull
  public final ImageView ivQuickText;

  @NonNull
  public final ImageView ivSendMsg;

  @NonNull
  public final ImageView ivTipOff;

  @NonNull
  public final MyLoadingLottieView loadingView;

  @NonNull
  public final FrameLayout quickTextPanel;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final RecyclerView rvQuickText;

  @NonNull
  public final SVGAImageView svgaGift;

  /**
   * Private, so every instance comes through bind and every argument has passed a null check
   * there; the constructor itself checks nothing.
   */
  private ActivityCallVBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout callingLayout,
      @NonNull FrameLayout flLocalVideo, @NonNull FrameLayout flRemoteVideo,
      @NonNull LayoutCallInBinding includeCallIn, @NonNull LayoutCallOutBinding includeCallOut,
      @NonNull LayoutCallUserBinding includeUserInfo, @NonNull ImageView ivBackground,
      @NonNull LottieAnimationView ivGift, @NonNull ImageView ivQuickText,
      @NonNull ImageView ivSendMsg, @NonNull ImageView ivTipOff,
      @NonNull MyLoadingLottieView loadingView, @NonNull FrameLayout quickTextPanel,
      @NonNull RecyclerView rvMessages, @NonNull RecyclerView rvQuickText,
      @NonNull SVGAImageView svgaGift) {
    this.rootView = rootView;
    this.callingLayout = callingLayout;
    this.flLocalVideo = flLocalVideo;
    this.flRemoteVideo = flRemoteVideo;
    this.includeCallIn = includeCallIn;
    this.includeCallOut = includeCallOut;
    this.includeUserInfo = includeUserInfo;
    this.ivBackground = ivBackground;
    this.ivGift = ivGift;
    this.ivQuickText = ivQuickText;
    this.ivSendMsg = ivSendMsg;
    this.ivTipOff = ivTipOff;
    this.loadingView = loadingView;
    this.quickTextPanel = quickTextPanel;
    this.rvMessages = rvMessages;
    this.rvQuickText = rvQuickText;
    this.svgaGift = svgaGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallVBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // layout_ attributes in the XML are not applied, and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required id, bind throws and inflate never returns; when
    // attachToParent was true, the root has already been added to parent by then and stays there.
    return bind(root);
  }

  @NonNull
  public static ActivityCallVBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    // Any break skips the constructor and falls through to the error after the block; the
    // successful path leaves the method only by the return inside it.
    missingId: {
      // Lookups run in field order, so when several ids are absent the message names the earliest:
      // with both fl_local_video and svga_gift missing, the error names fl_local_video.
      id = R.id.calling_layout;
      LinearLayout callingLayout = ViewBindings.findChildViewById(rootView, id);
      if (callingLayout == null) {
        break missingId;
      }

      id = R.id.fl_local_video;
      FrameLayout flLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (flLocalVideo == null) {
        break missingId;
      }

      id = R.id.fl_remote_video;
      FrameLayout flRemoteVideo = ViewBindings.findChildViewById(rootView, id);
      if (flRemoteVideo == null) {
        break missingId;
      }

      id = R.id.include_call_in;
      // The include is found as a plain View by its include id, which the included layout's root
      // carries once inflated.
      View includeCallInRoot = ViewBindings.findChildViewById(rootView, id);
      if (includeCallInRoot == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup here, so an exception it throws for its own
      // children leaves this method before any later id is checked.
      LayoutCallInBinding includeCallIn = LayoutCallInBinding.bind(includeCallInRoot);

      id = R.id.include_call_out;
      View includeCallOutRoot = ViewBindings.findChildViewById(rootView, id);
      if (includeCallOutRoot == null) {
        break missingId;
      }
      LayoutCallOutBinding includeCallOut = LayoutCallOutBinding.bind(includeCallOutRoot);

      id = R.id.include_user_info;
      View includeUserInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (includeUserInfoRoot == null) {
        break missingId;
      }
      LayoutCallUserBinding includeUserInfo = LayoutCallUserBinding.bind(includeUserInfoRoot);

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      // findChildViewById is generic, so the cast to LottieAnimationView happens on assignment: a
      // view with this id but of another class throws ClassCastException instead of taking the
      // missing-id path.
      LottieAnimationView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_quick_text;
      ImageView ivQuickText = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickText == null) {
        break missingId;
      }

      id = R.id.iv_send_msg;
      ImageView ivSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMsg == null) {
        break missingId;
      }

      id = R.id.iv_tip_off;
      ImageView ivTipOff = ViewBindings.findChildViewById(rootView, id);
      if (ivTipOff == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MyLoadingLottieView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.quick_text_panel;
      FrameLayout quickTextPanel = ViewBindings.findChildViewById(rootView, id);
      if (quickTextPanel == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.rv_quick_text;
      RecyclerView rvQuickText = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickText == null) {
        break missingId;
      }

      id = R.id.svga_gift;
      SVGAImageView svgaGift = ViewBindings.findChildViewById(rootView, id);
      if (svgaGift == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; bind on a tree whose children match but
      // whose root is not a FrameLayout throws ClassCastException here.
      return new ActivityCallVBinding((FrameLayout) rootView, callingLayout, flLocalVideo,
          flRemoteVideo, includeCallIn, includeCallOut, includeUserInfo, ivBackground, ivGift,
          ivQuickText, ivSendMsg, ivTipOff, loadingView, quickTextPanel, rvMessages, rvQuickText,
          svgaGift);
    }
    // getResourceName yields the full name, of the form <package>:id/rv_messages, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException thrown from bind, whether bind was called
    // directly or through either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
