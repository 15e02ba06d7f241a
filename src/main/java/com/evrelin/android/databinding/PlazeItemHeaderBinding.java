/*
 * Binds the plaze_item_header layout, whose root is a RelativeLayout, to nine typed fields. Eight
 * are children found by id. The ninth, userInfo, is the root itself. inflate always passes the
 * new root to bind. bind checks children in field order and throws NullPointerException naming the
 * first id it cannot find.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class PlazeItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout userInfo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so callers must go through bind or inflate. rootView and userInfo receive the
   * same object.
   */
  private PlazeItemHeaderBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAvatar,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivMore, @NonNull ImageView ivRealMan,
      @NonNull ImageView ivVip, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout relContainer, @NonNull TextView tvDesc,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.ivBadge = ivRealMan;
    this.ivVip = ivVip;
    this.llTitle = llTitle;
    this.userInfo = relContainer;
    this.tvTime = tvDesc;
    this.tvName = tvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlazeItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes are not resolved against a container. Prefer
    // the three-argument overload when the view will live in a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlazeItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params fit it. Attaching is done separately below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.plaze_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlazeItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step jumps past the constructor with id still set to the failing lookup.
    // For example, a missing tv_desc leaves id equal to R.id.tv_desc after six earlier checks
    // passed.
    missingId: {
      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_real_man;
      ImageView ivRealMan = ViewBindings.findChildViewById(rootView, id);
      if (ivRealMan == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The container is the root, so no lookup or null check is needed here, and id is not
      // updated. This cast also fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout relContainer = (RelativeLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new PlazeItemHeaderBinding((RelativeLayout) rootView, flAvatar, ivAvatar, ivMore,
          ivRealMan, ivVip, llTitle, relContainer, tvDesc, tvNickname);
    }
    // Converts the stored id into its resource name so the error says which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
