/*
 * Binds the activity_news_map_msg layout, whose root is a RelativeLayout, to six typed child
 * views: a map container, two images and three text views. inflate builds the tree from
 * R.layout.activity_news_map_msg and passes the root to bind, which resolves every id in a fixed
 * order and stops at the first one not found. Either all six views are found and a binding is
 * returned, or a NullPointerException names the missing id, so a returned instance never has an
 * empty field.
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

public final class ActivityNewsMapMsgBinding implements ViewBinding {
  /**
   * getRoot returns this with its RelativeLayout type, so callers need no cast of their own.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoChat;

  private ActivityNewsMapMsgBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flMap,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivClose, @NonNull TextView tvContent,
      @NonNull TextView tvDesc, @NonNull TextView tvGoChat) {
    this.rootView = rootView;
    this.flMap = flMap;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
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
  public static ActivityNewsMapMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsMapMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use it for layout params only; attaching
    // is done separately so the root is added once at most.
    View root = inflater.inflate(R.layout.activity_news_map_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsMapMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters only for the error: if both tv_desc and tv_go_chat were absent, the break at
    // tv_desc fires first and tv_go_chat is never looked up.
    missingId: {
      id = R.id.fl_map;
      FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
      if (flMap == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The lookup's result type follows the variable it is assigned to, so a view of another
      // class under iv_avatar throws ClassCastException here rather than returning null.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // rootView must be a RelativeLayout; the cast throws ClassCastException for any other root
      // type.
      return new ActivityNewsMapMsgBinding((RelativeLayout) rootView, flMap, ivAvatar, ivClose,
          tvContent, tvDesc, tvGoChat);
    }
    // getResourceName maps the failing numeric id back to its resource name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
