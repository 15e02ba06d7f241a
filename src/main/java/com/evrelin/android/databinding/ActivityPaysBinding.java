/*
 * Gives typed access to the activity_pays layout: a status layout, a refresh layout, a list and a
 * nested toolbar binding. Both inflate methods end in bind. bind checks the four ids in order,
 * throws naming the first absent one, and builds the binding only when all are present.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braletro.slide.baselib.databinding.BaseToolBarBinding;
import com.braletro.slide.baselib.weight.MultipleLayout;

public final class ActivityPaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleLayout mlStatus;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final BaseToolBarBinding tbToolbar;

  private ActivityPaysBinding(@NonNull LinearLayout rootView, @NonNull MultipleLayout mlStatus,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvData,
      @NonNull BaseToolBarBinding tbToolbar) {
    this.rootView = rootView;
    this.mlStatus = mlStatus;
    this.refreshLayout = refreshLayout;
    this.rvData = rvData;
    this.tbToolbar = tbToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_pays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaysBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labelled block keeps the failing id in id when a lookup breaks out.
    missingId: {
      id = R.id.ml_status;
      MultipleLayout mlStatus = ViewBindings.findChildViewById(rootView, id);
      if (mlStatus == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      View tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding after its null check, so the tbToolbar
      // field exposes that binding.
      BaseToolBarBinding binding_tbToolbar = BaseToolBarBinding.bind(tbToolbar);

      // The cast requires the root to be a LinearLayout.
      return new ActivityPaysBinding((LinearLayout) rootView, mlStatus, refreshLayout, rvData,
          binding_tbToolbar);
    }
    // If refresh_layout is absent, ml_status has already been found, so id is R.id.refresh_layout
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
