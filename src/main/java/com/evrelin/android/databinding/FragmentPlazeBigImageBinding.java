/*
 * Binds the views of the fragment_plaze_big_image layout, rooted at a RelativeLayout, to sixteen
 * typed fields. inflate builds the tree from the layout and hands its root to bind. bind looks up
 * each child by id in declaration order and stops at the first one missing; otherwise it hands all
 * of them to the private constructor. A returned binding therefore always has every field
 * non-null, and getRoot gives back the same root view that was passed to bind.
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

/**
 * Each public field is final and assigned once, so it keeps pointing into the view tree it was
 * bound from. Binding a different tree needs a new instance from bind.
 */
public final class FragmentPlazeBigImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView backButton;

  /**
   * Named realManIcon but bound from the id iv_real_man, so search the layout for that id, not for
   * the field name.
   */
  @NonNull
  public final ImageView realManIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView commentEdit;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final View statusBar;

  /**
   * Private, so instances come only from bind, which guarantees no argument is null.
   */
  private FragmentPlazeBigImageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAvatar, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivRealman, @NonNull ImageView ivVip, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvComment, @NonNull TextView tvCommentEdit,
      @NonNull TextView tvContent, @NonNull TextView tvDesc, @NonNull TextView tvLike,
      @NonNull TextView tvNickname, @NonNull View vStatus) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.avatarImage = ivAvatar;
    this.backButton = ivBack;
    this.realManIcon = ivRealman;
    this.vipIcon = ivVip;
    this.bottomBar = llBottom;
    this.llTitle = llTitle;
    this.rlHeader = rlHeader;
    this.topLayout = rlTop;
    this.commentCount = tvComment;
    this.commentEdit = tvCommentEdit;
    this.contentText = tvContent;
    this.descText = tvDesc;
    this.likeCount = tvLike;
    this.nicknameText = tvNickname;
    this.statusBar = vStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlazeBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to build layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlazeBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own root view, which bind and its
    // RelativeLayout cast rely on.
    View root = inflater.inflate(R.layout.fragment_plaze_big_image, parent, false);
    // With attachToParent true, a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlazeBigImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // All sixteen lookups share one exit, and whichever fails first leaves its id in id. For
    // example, with ll_title absent, fl_avatar through ll_bottom are found, the search stops at
    // ll_title, and the exception names ll_title; rl_header onward are never searched.
    missingId: {
      id = R.id.fl_avatar;
      // The lookup result is cast to the declared type on assignment. A view with this id but an
      // unrelated class therefore throws ClassCastException rather than taking the missing-view
      // path.
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_real_man;
      ImageView ivRealman = ViewBindings.findChildViewById(rootView, id);
      if (ivRealman == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_edit;
      TextView tvCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentEdit == null) {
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

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.v_status;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, and this is checked only after all children have been
      // found.
      return new FragmentPlazeBigImageBinding((RelativeLayout) rootView, flAvatar, ivAvatar, ivBack,
          ivRealman, ivVip, llBottom, llTitle, rlHeader, rlTop, tvComment, tvCommentEdit,
          tvContent, tvDesc, tvLike, tvNickname, vStatus);
    }
    // Only a break reaches here; getResourceName converts the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
