/*
 * Gives typed access to the views of the item_lately_matching layout: a LinearLayout root with two
 * frames, five image views and a nickname text. Both inflate overloads end in bind, which looks up
 * every child by id in a fixed order and builds the instance only after all are found. Every
 * public field therefore holds a non-null view, and none is reassigned after construction, so a
 * holder can keep the binding beside its item view and reuse it.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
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

import com.evrelin.android.R;

public final class ItemLatelyMatchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout otherGroup;

  @NonNull
  public final FrameLayout firstGroup;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMatchAvatar;

  @NonNull
  public final ImageView ivMyAvatar;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivMatchOnline;

  @NonNull
  public final TextView tvContent;

  private ItemLatelyMatchingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout avatarFrame,
      @NonNull FrameLayout avatarPositionFrame, @NonNull ImageView avatarImage,
      @NonNull ImageView avatarImage1, @NonNull ImageView avatarImage2,
      @NonNull ImageView onlineIcon, @NonNull ImageView onlinePositionIcon,
      @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.otherGroup = avatarFrame;
    this.firstGroup = avatarPositionFrame;
    this.ivAvatar = avatarImage;
    this.ivMatchAvatar = avatarImage1;
    this.ivMyAvatar = avatarImage2;
    this.ivOnline = onlineIcon;
    this.ivMatchOnline = onlinePositionIcon;
    this.tvContent = nicknameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLatelyMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLatelyMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // params. Attaching separately below keeps root as the item view, whereas an attaching inflate
    // would return the parent itself and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_lately_matching, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws a
      // NullPointerException. The one-argument overload avoids this by passing null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLatelyMatchingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each search, so at a break it still names the view that was not found. If
    // both fl_avatar and tv_nickname were absent, only fl_avatar would be reported.
    missingId: {
      id = R.id.fl_avatar;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.fl_avatar_position_0;
      FrameLayout avatarPositionFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarPositionFrame == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar_1;
      ImageView avatarImage1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      ImageView avatarImage2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage2 == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView onlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (onlineIcon == null) {
        break missingId;
      }

      id = R.id.iv_online_position_0;
      ImageView onlinePositionIcon = ViewBindings.findChildViewById(rootView, id);
      if (onlinePositionIcon == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with a ClassCastException here rather than with
      // the missing-view message.
      return new ItemLatelyMatchingBinding((LinearLayout) rootView, avatarFrame,
          avatarPositionFrame, avatarImage, avatarImage1, avatarImage2, onlineIcon,
          onlinePositionIcon, nicknameText);
    }
    // Reached only through a break. The numeric id is turned into its full resource name so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
