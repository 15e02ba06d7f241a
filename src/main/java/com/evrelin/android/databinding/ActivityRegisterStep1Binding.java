/*
 * Keeps the nine child views of the activity_register_step1 layout under a FrameLayout root,
 * including a StringScrollPicker from the register package and an android.widget.Space. inflate
 * creates the tree and hands it to bind. bind resolves the ids in a fixed order and builds the
 * binding only when all are present, so each public field is non-null. A missing id stops the
 * sequence, and its resource name goes into the thrown exception.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.evrelin.android.ui.register.view.StringScrollPicker;

public final class ActivityRegisterStep1Binding implements ViewBinding {
  /**
   * Stored as a FrameLayout because that is the layout's root type; bind's cast enforces it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMan;

  @NonNull
  public final ImageView ivRegister;

  @NonNull
  public final LinearLayout llAge;

  /**
   * Bound and checked like every other child even though a Space draws nothing, so removing it
   * from the layout would make bind throw.
   */
  @NonNull
  public final Space space;

  /**
   * Its class comes from this app's register package, and the lookup returns it already typed, so
   * no cast is needed at the call site.
   */
  @NonNull
  public final StringScrollPicker sspAge;

  @NonNull
  public final TextView tvAgeTip;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTips;

  private ActivityRegisterStep1Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivFemale,
      @NonNull ImageView ivMan, @NonNull ImageView ivRegister, @NonNull LinearLayout llAge,
      @NonNull Space space, @NonNull StringScrollPicker sspAge, @NonNull TextView tvAgeTip,
      @NonNull TextView tvSkip, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivFemale = ivFemale;
    this.ivMan = ivMan;
    this.ivRegister = ivRegister;
    this.llAge = llAge;
    this.space = space;
    this.sspAge = sspAge;
    this.tvAgeTip = tvAgeTip;
    this.tvSkip = tvSkip;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value. A non-null parent is still
    // used for layout params, and addView needs that parent whenever attachToParent is set to
    // true.
    View root = inflater.inflate(R.layout.activity_register_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterStep1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The three image views are checked first, then ll_age, space, ssp_age and the three text
      // views, and that order fixes which id an error reports.
      id = R.id.iv_female;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_man;
      ImageView ivMan = ViewBindings.findChildViewById(rootView, id);
      if (ivMan == null) {
        break missingId;
      }

      id = R.id.iv_register;
      ImageView ivRegister = ViewBindings.findChildViewById(rootView, id);
      if (ivRegister == null) {
        break missingId;
      }

      id = R.id.ll_age;
      LinearLayout llAge = ViewBindings.findChildViewById(rootView, id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.ssp_age;
      StringScrollPicker sspAge = ViewBindings.findChildViewById(rootView, id);
      if (sspAge == null) {
        break missingId;
      }

      id = R.id.tv_age_tip;
      TextView tvAgeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTip == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The three ImageViews and the three TextViews
      // each share a type, so a mix-up among them would still compile.
      return new ActivityRegisterStep1Binding((FrameLayout) rootView, ivFemale, ivMan, ivRegister,
          llAge, space, sspAge, tvAgeTip, tvSkip, tvTips);
    }
    // id holds the value of the step that broke out of the block, for example tv_skip when every
    // earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
