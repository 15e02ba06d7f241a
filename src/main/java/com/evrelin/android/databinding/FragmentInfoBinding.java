/*
 * Gives typed, non-null access to the views of the fragment_info layout. Callers get an instance
 * from inflate, which creates the view tree and hands its root to bind, or from bind directly on a
 * tree that already exists. bind looks up every required child by id, and only when all are found
 * does it call the private constructor, which stores the root and each view in final fields. After
 * that the binding only holds references and does no further lookups, and getRoot returns the same
 * root that was passed to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

/**
 * Instances come only from bind, so every public field refers to a view that was present under the
 * root when the binding was built.
 */
public final class FragmentInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDiamond;

  /**
   * Despite the cl prefix this view is a LinearLayout, so the layout must declare cl_layout as a
   * LinearLayout or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final LinearLayout clLayout;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView infoDiamoArrow;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivDiamondBg;

  @NonNull
  public final ImageView ivMemberDiamond;

  @NonNull
  public final ImageView ivPersonIcon;

  @NonNull
  public final ImageView ivRealMan;

  @NonNull
  public final ImageView ivSeniorMember;

  /**
   * A TextView, not an ImageView as the prefix might suggest.
   */
  @NonNull
  public final TextView ivSet;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVip1;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiamond1;

  @NonNull
  public final TextView tvDiamond1Desc;

  /**
   * An ImageView, despite the tv prefix.
   */
  @NonNull
  public final ImageView tvEditInfo;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvVip1;

  @NonNull
  public final TextView tvVip1Desc;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final TextView tvVisitorsNum;

  @NonNull
  public final View vDiamondBgInner;

  @NonNull
  public final View vVipBg;

  @NonNull
  public final View vVipBgInner;

  /**
   * Only assigns and performs no checks, relying on bind to pass every view non-null and in the
   * same order as the fields.
   */
  private FragmentInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDiamond,
      @NonNull LinearLayout clLayout, @NonNull ConstraintLayout clVip,
      @NonNull ImageView infoDiamoArrow, @NonNull View ivDiamondBg,
      @NonNull ImageView ivMemberDiamond, @NonNull ImageView ivPersonIcon,
      @NonNull ImageView ivRealMan, @NonNull ImageView ivSeniorMember, @NonNull TextView ivSet,
      @NonNull ImageView ivVip, @NonNull ImageView ivVip1, @NonNull TextView tvDesc,
      @NonNull TextView tvDiamond1, @NonNull TextView tvDiamond1Desc, @NonNull ImageView tvEditInfo,
      @NonNull TextView tvGift, @NonNull TextView tvPay, @NonNull TextView tvPersonName,
      @NonNull TextView tvVip1, @NonNull TextView tvVip1Desc, @NonNull TextView tvVisitor,
      @NonNull TextView tvVisitorsNum, @NonNull View vDiamondBgInner, @NonNull View vVipBg,
      @NonNull View vVipBgInner) {
    this.rootView = rootView;
    this.clDiamond = clDiamond;
    this.clLayout = clLayout;
    this.clVip = clVip;
    this.infoDiamoArrow = infoDiamoArrow;
    this.ivDiamondBg = ivDiamondBg;
    this.ivMemberDiamond = ivMemberDiamond;
    this.ivPersonIcon = ivPersonIcon;
    this.ivRealMan = ivRealMan;
    this.ivSeniorMember = ivSeniorMember;
    this.ivSet = ivSet;
    this.ivVip = ivVip;
    this.ivVip1 = ivVip1;
    this.tvDesc = tvDesc;
    this.tvDiamond1 = tvDiamond1;
    this.tvDiamond1Desc = tvDiamond1Desc;
    this.tvEditInfo = tvEditInfo;
    this.tvGift = tvGift;
    this.tvPay = tvPay;
    this.tvPersonName = tvPersonName;
    this.tvVip1 = tvVip1;
    this.tvVip1Desc = tvVip1Desc;
    this.tvVisitor = tvVisitor;
    this.tvVisitorsNum = tvVisitorsNum;
    this.vDiamondBgInner = vDiamondBgInner;
    this.vVipBg = vVipBg;
    this.vVipBgInner = vVipBgInner;
  }

  /**
   * Returns the same root that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container and is attached nowhere, so
   * the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
    // still passed so the inflater can build layout params for the root, and attaching is done
    // below, so root stays the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Every lookup either assigns a local or breaks out of this labeled block. Reaching the return
    // means all views were found, while a break skips to the error message for the id assigned
    // last.
    missingId: {
      id = R.id.cl_diamond;
      // A null result means no view with this id exists below rootView. If a view with the id
      // exists but is not a ConstraintLayout, the assignment throws ClassCastException instead of
      // taking the missing-view path, and the same holds for each typed lookup below.
      ConstraintLayout clDiamond = ViewBindings.findChildViewById(rootView, id);
      if (clDiamond == null) {
        break missingId;
      }

      id = R.id.cl_layout;
      LinearLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.info_diamo_arrow;
      ImageView infoDiamoArrow = ViewBindings.findChildViewById(rootView, id);
      if (infoDiamoArrow == null) {
        break missingId;
      }

      id = R.id.iv_diamond_bg;
      View ivDiamondBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondBg == null) {
        break missingId;
      }

      id = R.id.iv_member_diamond;
      ImageView ivMemberDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberDiamond == null) {
        break missingId;
      }

      id = R.id.iv_person_icon;
      ImageView ivPersonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonIcon == null) {
        break missingId;
      }

      id = R.id.iv_real_man;
      ImageView ivRealMan = ViewBindings.findChildViewById(rootView, id);
      if (ivRealMan == null) {
        break missingId;
      }

      id = R.id.iv_senior_member;
      ImageView ivSeniorMember = ViewBindings.findChildViewById(rootView, id);
      if (ivSeniorMember == null) {
        break missingId;
      }

      id = R.id.iv_set;
      TextView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip1;
      ImageView ivVip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip1 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_diamond1;
      TextView tvDiamond1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond1 == null) {
        break missingId;
      }

      id = R.id.tv_diamond1_desc;
      TextView tvDiamond1Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond1Desc == null) {
        break missingId;
      }

      id = R.id.tv_edit_info;
      ImageView tvEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInfo == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_person_name;
      TextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tv_vip1;
      TextView tvVip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVip1 == null) {
        break missingId;
      }

      id = R.id.tv_vip1_desc;
      TextView tvVip1Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvVip1Desc == null) {
        break missingId;
      }

      id = R.id.tv_visitor;
      TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitor == null) {
        break missingId;
      }

      id = R.id.tv_visitors_num;
      TextView tvVisitorsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorsNum == null) {
        break missingId;
      }

      id = R.id.v_diamond_bg_inner;
      View vDiamondBgInner = ViewBindings.findChildViewById(rootView, id);
      if (vDiamondBgInner == null) {
        break missingId;
      }

      id = R.id.v_vip_bg;
      View vVipBg = ViewBindings.findChildViewById(rootView, id);
      if (vVipBg == null) {
        break missingId;
      }

      id = R.id.v_vip_bg_inner;
      View vVipBgInner = ViewBindings.findChildViewById(rootView, id);
      if (vVipBgInner == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children are found, so a root of
      // another type fails with ClassCastException only when no child is missing.
      return new FragmentInfoBinding((ConstraintLayout) rootView, clDiamond, clLayout, clVip,
          infoDiamoArrow, ivDiamondBg, ivMemberDiamond, ivPersonIcon, ivRealMan, ivSeniorMember,
          ivSet, ivVip, ivVip1, tvDesc, tvDiamond1, tvDiamond1Desc, tvEditInfo, tvGift, tvPay,
          tvPersonName, tvVip1, tvVip1Desc, tvVisitor, tvVisitorsNum, vDiamondBgInner, vVipBg,
          vVipBgInner);
    }
    // Example: if cl_vip is absent, id still holds R.id.cl_vip, and getResourceName turns it into
    // the full package:type/entry name. The message therefore names the first missing view in
    // lookup order, even when later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of inflate and bind never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
