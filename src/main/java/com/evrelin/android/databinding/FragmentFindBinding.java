/*
 * Binds the fragment_find layout, whose root is a LinearLayout, to typed references. Both inflate
 * overloads inflate it unattached, add it to the parent only when asked, and pass the root to bind.
 * bind looks up iv_filter, iv_filter_click, iv_history_click, rl_label, tv_find, tv_find_click,
 * tv_private, tv_private_click, v_label, v_top_line and vp_find in that order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding holds no null
 * view.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.R;

public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivFilterClick;

  @NonNull
  public final ImageView ivHistoryClick;

  @NonNull
  public final RelativeLayout rlLabel;

  @NonNull
  public final TextView tvFind;

  @NonNull
  public final TextView tvFindClick;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvPrivateClick;

  @NonNull
  public final View vLabel;

  @NonNull
  public final View vTopLine;

  @NonNull
  public final ViewPager2 vpFind;

  private FragmentFindBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFilter,
      @NonNull ImageView ivFilterClick, @NonNull ImageView ivHistoryClick,
      @NonNull RelativeLayout rlLabel, @NonNull TextView tvFind, @NonNull TextView tvFindClick,
      @NonNull TextView tvPrivate, @NonNull TextView tvPrivateClick, @NonNull View vLabel,
      @NonNull View vTopLine, @NonNull ViewPager2 vpFind) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.ivFilterClick = ivFilterClick;
    this.ivHistoryClick = ivHistoryClick;
    this.rlLabel = rlLabel;
    this.tvFind = tvFind;
    this.tvFindClick = tvFindClick;
    this.tvPrivate = tvPrivate;
    this.tvPrivateClick = tvPrivateClick;
    this.vLabel = vLabel;
    this.vTopLine = vTopLine;
    this.vpFind = vpFind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    missingId: {
      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_filter_click;
      ImageView ivFilterClick = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterClick == null) {
        break missingId;
      }

      id = R.id.iv_history_click;
      ImageView ivHistoryClick = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryClick == null) {
        break missingId;
      }

      id = R.id.rl_label;
      RelativeLayout rlLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlLabel == null) {
        break missingId;
      }

      id = R.id.tv_find;
      TextView tvFind = ViewBindings.findChildViewById(rootView, id);
      if (tvFind == null) {
        break missingId;
      }

      id = R.id.tv_find_click;
      TextView tvFindClick = ViewBindings.findChildViewById(rootView, id);
      if (tvFindClick == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_private_click;
      TextView tvPrivateClick = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateClick == null) {
        break missingId;
      }

      id = R.id.v_label;
      View vLabel = ViewBindings.findChildViewById(rootView, id);
      if (vLabel == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      id = R.id.vp_find;
      ViewPager2 vpFind = ViewBindings.findChildViewById(rootView, id);
      if (vpFind == null) {
        break missingId;
      }

      return new FragmentFindBinding((LinearLayout) rootView, ivFilter, ivFilterClick,
          ivHistoryClick, rlLabel, tvFind, tvFindClick, tvPrivate, tvPrivateClick, vLabel, vTopLine,
          vpFind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
