/*
 * Binds the news_item_news layout to fields for its root LinearLayout and thirteen child views, so
 * callers reach the image, badge, text and animation views without repeated lookups. Callers
 * either call inflate, which then calls bind, or pass an already inflated root to bind. bind
 * resolves every child before it builds the object, so a returned binding always has all fields
 * set, and any absent view makes it throw instead. Instances hold only these final references.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class NewsItemNewsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type narrows View to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView online;

  @NonNull
  public final ImageView real;

  @NonNull
  public final ImageView realWhoSeeMe;

  @NonNull
  public final ImageView vip;

  @NonNull
  public final ImageView vipCap;

  @NonNull
  public final TextView content;

  /**
   * Typed as LinearLayout despite its prefix; the assignment in bind casts the found view, so any
   * other view type under tv_operate fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout tvOperate;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unread;

  @NonNull
  public final View whoSeeMeAnim;

  @NonNull
  public final View whoSeenMeAvatarBg;

  private NewsItemNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivOnline, @NonNull ImageView ivReal, @NonNull ImageView ivRealWhoSeeMe,
      @NonNull ImageView ivVip, @NonNull ImageView ivVipCap, @NonNull TextView tvContent,
      @NonNull LinearLayout tvOperate, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvUnread, @NonNull View vWhoSeeMeAnim, @NonNull View vWhoSeenMeAvatarBg) {
    this.rootView = rootView;
    this.img = ivImg;
    this.online = ivOnline;
    this.real = ivReal;
    this.realWhoSeeMe = ivRealWhoSeeMe;
    this.vip = ivVip;
    this.vipCap = ivVipCap;
    this.content = tvContent;
    this.tvOperate = tvOperate;
    this.time = tvTime;
    this.title = tvTitle;
    this.unread = tvUnread;
    this.whoSeeMeAnim = vWhoSeeMeAnim;
    this.whoSeenMeAvatarBg = vWhoSeenMeAvatarBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; attaching is left to addView so bind
    // receives the inflated root rather than the parent an attaching inflate would return. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.news_item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run, so an incomplete layout throws here with the root left inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null; e.g. with iv_img present but
      // iv_online absent, id still holds R.id.iv_online when the break occurs, and later views are
      // never checked.
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_real;
      ImageView ivReal = ViewBindings.findChildViewById(rootView, id);
      if (ivReal == null) {
        break missingId;
      }

      id = R.id.iv_real_who_see_me;
      ImageView ivRealWhoSeeMe = ViewBindings.findChildViewById(rootView, id);
      if (ivRealWhoSeeMe == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_cap;
      ImageView ivVipCap = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCap == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      LinearLayout tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      id = R.id.v_who_see_me_anim;
      View vWhoSeeMeAnim = ViewBindings.findChildViewById(rootView, id);
      if (vWhoSeeMeAnim == null) {
        break missingId;
      }

      id = R.id.v_who_seen_me_avatar_bg;
      View vWhoSeenMeAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (vWhoSeenMeAvatarBg == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new NewsItemNewsBinding((LinearLayout) rootView, ivImg, ivOnline, ivReal,
          ivRealWhoSeeMe, ivVip, ivVipCap, tvContent, tvOperate, tvTime, tvTitle, tvUnread,
          vWhoSeeMeAnim, vWhoSeenMeAvatarBg);
    }
    // getResourceName turns the int id into its package:type/entry name, so the example above
    // yields a message ending in id/iv_online.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
