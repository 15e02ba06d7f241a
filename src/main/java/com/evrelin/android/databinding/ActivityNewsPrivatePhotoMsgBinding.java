/*
 * Binds the activity_news_private_photo_msg layout, whose root is a RelativeLayout, to five typed
 * children: two images and three text views. inflate creates the tree and hands its root to bind,
 * which resolves each id in a fixed order and either builds the binding or throws naming the first
 * id that was not found. Only bind reaches the private constructor, so an instance always carries
 * all five views.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ActivityNewsPrivatePhotoMsgBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, matching the cast done in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  private ActivityNewsPrivatePhotoMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivImg, @NonNull TextView tvContent,
      @NonNull TextView tvDesc, @NonNull TextView tvGoChat) {
    this.rootView = rootView;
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
  public static ActivityNewsPrivatePhotoMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsPrivatePhotoMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the add below runs just when attachToParent
    // is true, so the view is never attached twice.
    View root = inflater.inflate(R.layout.activity_news_private_photo_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsPrivatePhotoMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run from iv_close to tv_go_chat; with iv_img and tv_content both missing, id is
    // iv_img at the break and tv_content is never examined.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_img;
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

      // The cast assumes the layout's top element is a RelativeLayout; another type throws
      // ClassCastException instead of the missing-view message.
      return new ActivityNewsPrivatePhotoMsgBinding((RelativeLayout) rootView, ivClose, ivImg,
          tvContent, tvDesc, tvGoChat);
    }
    // Only a break reaches this line, so id names the lookup that came back null and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
