/*
 * Binds activity_who_likes_me, rooted at a RelativeLayout, to a MultipleLayout, a RecyclerView, a
 * SmartRefreshLayout, a nested toolbar binding and a TextView. Both inflate overloads end in bind.
 * bind finds each child by id and wraps the toolbar view in BaseToolBarBinding. It then either
 * returns a fully populated binding or throws, naming the first id it could not find.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braletro.slide.baselib.databinding.BaseToolBarBinding;
import com.braletro.slide.baselib.weight.MultipleLayout;

public final class ActivityWhoLikesMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MultipleLayout multipleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the binding built from the toolbar view, not the view itself.
   */
  @NonNull
  public final BaseToolBarBinding tbToolbar;

  @NonNull
  public final TextView tvUnVip;

  private ActivityWhoLikesMeBinding(@NonNull RelativeLayout rootView,
      @NonNull MultipleLayout multiply, @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl,
      @NonNull BaseToolBarBinding tbToolbar, @NonNull TextView tvUnVip) {
    this.rootView = rootView;
    this.multipleLayout = multiply;
    this.recyclerView = rv;
    this.refreshLayout = srl;
    this.tbToolbar = tbToolbar;
    this.tvUnVip = tvUnVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhoLikesMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhoLikesMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout's RelativeLayout root; the parent
    // only contributes layout parameters.
    View root = inflater.inflate(R.layout.activity_who_likes_me, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhoLikesMeBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block with id set to the failed lookup, and the lines
    // after the block build the error from it. Order matters: multiply, rv, srl, tb_toolbar,
    // tv_un_vip.
    missingId: {
      id = R.id.multiply;
      MultipleLayout multiply = ViewBindings.findChildViewById(rootView, id);
      if (multiply == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      View tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }
      // The toolbar binding is created here, before tv_un_vip is checked, so it is built even when
      // that later lookup is about to fail.
      BaseToolBarBinding binding_tbToolbar = BaseToolBarBinding.bind(tbToolbar);

      id = R.id.tv_un_vip;
      TextView tvUnVip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnVip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityWhoLikesMeBinding((RelativeLayout) rootView, multiply, rv, srl,
          binding_tbToolbar, tvUnVip);
    }
    // For example, a failed tv_un_vip lookup yields a message ending in package:id/tv_un_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
