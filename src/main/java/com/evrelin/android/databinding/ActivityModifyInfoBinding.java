/*
 * Gives typed access to the 27 child views of the activity_modify_info layout, from image and text
 * views to row layouts, a RecyclerView, a SeekBar, a Toolbar and a Space. The inflate overloads
 * create the root and pass it to bind. bind searches for every child in a fixed order and stops at
 * the first one missing, throwing a NullPointerException that names it. Unlike the other screens
 * here, the toolbar is kept as a plain androidx Toolbar rather than a nested binding, so its
 * children are not bound.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ActivityModifyInfoBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the given root to FrameLayout before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgIv;

  /**
   * Typed as TextView, so any TextView or subclass with id et_name fills it, and only TextView
   * members are reachable without a cast.
   */
  @NonNull
  public final TextView nameText;

  /**
   * Typed as EditText, so the view with id et_sign must be an EditText or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final EditText signEdit;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView personIcon;

  @NonNull
  public final LinearLayout ageLayout;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout heightLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final LinearLayout weightLayout;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final SeekBar seekBar;

  /**
   * A direct androidx Toolbar view, not a BaseToolBarBinding as in the membership and notify
   * screens.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView completenessText;

  @NonNull
  public final TextView picNumText;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView weightText;

  /**
   * Declared as androidx.legacy.widget.Space; a platform android.widget.Space with this id would
   * not satisfy the type.
   */
  @NonNull
  public final Space vAvaterLine;

  /**
   * Parameters follow the same order as the lookups in bind and the arguments passed at its
   * return.
   */
  private ActivityModifyInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView etName, @NonNull EditText etSign, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull ImageView ivBack, @NonNull ImageView ivImageBg,
      @NonNull ImageView ivPersonIcon, @NonNull LinearLayout llAge, @NonNull LinearLayout llGender,
      @NonNull LinearLayout llHeight, @NonNull LinearLayout llName, @NonNull LinearLayout llSign,
      @NonNull LinearLayout llWeight, @NonNull RecyclerView rvAlbum, @NonNull SeekBar seekbar,
      @NonNull Toolbar tbToolbar, @NonNull TextView tvAge, @NonNull TextView tvGender,
      @NonNull TextView tvHeight, @NonNull TextView tvInfoCompleteness,
      @NonNull TextView tvPicNum, @NonNull TextView tvRight, @NonNull TextView tvSave,
      @NonNull TextView tvTitle, @NonNull TextView tvWeight, @NonNull Space vAvaterLine) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.nameText = etName;
    this.signEdit = etSign;
    this.flLeft = flLeft;
    this.rightFrame = flRight;
    this.ivBack = ivBack;
    this.imageBackground = ivImageBg;
    this.personIcon = ivPersonIcon;
    this.ageLayout = llAge;
    this.llGender = llGender;
    this.heightLayout = llHeight;
    this.nameLayout = llName;
    this.llSign = llSign;
    this.weightLayout = llWeight;
    this.albumList = rvAlbum;
    this.seekBar = seekbar;
    this.toolbar = tbToolbar;
    this.ageText = tvAge;
    this.genderText = tvGender;
    this.heightText = tvHeight;
    this.completenessText = tvInfoCompleteness;
    this.picNumText = tvPicNum;
    this.tvRight = tvRight;
    this.saveText = tvSave;
    this.tvTitle = tvTitle;
    this.weightText = tvWeight;
    this.vAvaterLine = vAvaterLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind expects; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_modify_info, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the missing view can be named in the exception.
    int id;
    // Any break skips the return and falls through to the exception, with id set to the view that
    // was not found.
    missingId: {
      id = R.id.bg_iv;
      // The generic lookup is cast to the local's type on assignment, so a view with this id but
      // an unrelated class throws a ClassCastException rather than breaking out.
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.et_name;
      // Looked up as TextView, so an EditText in the layout under et_name also passes, since
      // EditText extends TextView.
      TextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_sign;
      EditText etSign = ViewBindings.findChildViewById(rootView, id);
      if (etSign == null) {
        break missingId;
      }

      id = R.id.fl_left;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_image_bg;
      ImageView ivImageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBg == null) {
        break missingId;
      }

      id = R.id.iv_person_icon;
      ImageView ivPersonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonIcon == null) {
        break missingId;
      }

      id = R.id.ll_age;
      LinearLayout llAge = ViewBindings.findChildViewById(rootView, id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_height;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // Example: if seekbar is absent, the 15 lookups before it succeed, id is left at
      // R.id.seekbar, and the exception names seekbar. tb_toolbar and later ids are never
      // searched, so a second missing view only shows up after this one is present.
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      // Looked up directly as a Toolbar, with no nested binding, so none of its children are
      // checked here.
      Toolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_info_completeness;
      TextView tvInfoCompleteness = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCompleteness == null) {
        break missingId;
      }

      id = R.id.tv_pic_num;
      TextView tvPicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPicNum == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.v_avater_line;
      // Last lookup; every field must resolve before the constructor below can run.
      Space vAvaterLine = ViewBindings.findChildViewById(rootView, id);
      if (vAvaterLine == null) {
        break missingId;
      }

      // The arguments must keep the constructor's order. Many neighbours share a type, for example
      // the run of TextViews from tvAge to tvWeight, so a swap would still compile but point
      // fields at the wrong views.
      return new ActivityModifyInfoBinding((FrameLayout) rootView, bgIv, etName, etSign, flLeft,
          flRight, ivBack, ivImageBg, ivPersonIcon, llAge, llGender, llHeight, llName, llSign,
          llWeight, rvAlbum, seekbar, tbToolbar, tvAge, tvGender, tvHeight, tvInfoCompleteness,
          tvPicNum, tvRight, tvSave, tvTitle, tvWeight, vAvaterLine);
    }
    // getResourceName gives the package:type/entry form, for example a name ending in
    // id/v_avater_line if only that last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
