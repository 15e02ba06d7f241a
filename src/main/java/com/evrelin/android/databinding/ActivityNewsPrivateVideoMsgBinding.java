/*
 * Binds the activity_news_private_video_msg layout, whose root is a RelativeLayout, to six typed
 * children: a FrameLayout, two images and three text views. inflate builds the tree and passes its
 * root to bind, which resolves each id in a fixed order and stops at the first failure. The result
 * is either a binding with all six views set or a NullPointerException naming the missing id, so
 * callers never see a partly filled instance.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ActivityNewsPrivateVideoMsgBinding implements ViewBinding {
  /**
   * Returned by getRoot with its RelativeLayout type; set from the view passed to bind after a
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only field here with no counterpart in the photo-message binding; it is looked up first in
   * bind.
   */
  @NonNull
  public final FrameLayout flImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoChat;

  private ActivityNewsPrivateVideoMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flImg, @NonNull ImageView ivClose, @NonNull ImageView ivImg,
      @NonNull TextView tvContent, @NonNull TextView tvDesc, @NonNull TextView tvGoChat) {
    this.rootView = rootView;
    this.flImg = flImg;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvGoChat = tvGoChat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsPrivateVideoMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsPrivateVideoMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can give the root matching layout params, while attaching
    // is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_news_private_video_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsPrivateVideoMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because fl_img is checked first, a layout lacking it reports fl_img even if every later id
    // is also missing.
    missingId: {
      id = R.id.fl_img;
      FrameLayout flImg = ViewBindings.findChildViewById(rootView, id);
      if (flImg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_img;
      // The lookup's type follows the assigned variable, so a view of another class under iv_img
      // throws ClassCastException instead of reaching the null check.
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_go_chat;
      TextView tvGoChat = ViewBindings.findChildViewById(rootView, id);
      if (tvGoChat == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type fails this cast with
      // ClassCastException.
      return new ActivityNewsPrivateVideoMsgBinding((RelativeLayout) rootView, flImg, ivClose, ivImg,
          tvContent, tvDesc, tvGoChat);
    }
    // id holds the failed lookup because each break follows its own assignment; getResourceName
    // turns that id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
