/*
 * Binds the activity_news_setting layout, whose root is a LinearLayout, to an image, a Switch, two
 * text views and a plain View. inflate builds the tree and hands its root to bind, which resolves
 * each id in a fixed order and either builds the binding or throws naming the first id it could
 * not find. Only bind calls the private constructor, so every field of an instance is set.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ActivityNewsSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final Switch sBlock;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReport;

  /**
   * Typed as plain View, so any view class under v_status_bar is accepted.
   */
  @NonNull
  public final View vStatusBar;

  private ActivityNewsSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull Switch sBlock, @NonNull TextView tvNickname, @NonNull TextView tvReport,
      @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.sBlock = sBlock;
    this.tvNickname = tvNickname;
    this.tvReport = tvReport;
    this.vStatusBar = vStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params from parent; the
    // separate addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_news_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first null: with s_block and tv_report both absent, id is s_block at the
    // break and the later ids are never looked up.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.s_block;
      // The lookup's result type follows the variable, so a view that is not a Switch under
      // s_block throws ClassCastException here, while v_status_bar below accepts any view.
      Switch sBlock = ViewBindings.findChildViewById(rootView, id);
      if (sBlock == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.v_status_bar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new ActivityNewsSettingBinding((LinearLayout) rootView, ivAvatar, sBlock, tvNickname,
          tvReport, vStatusBar);
    }
    // Reached only by a break, so id is the missing one; getResourceName turns it into its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
