/*
 * Gives typed access to the activity_my_notify layout: a status layout, a SmartRefreshLayout
 * around a RecyclerView, and a toolbar wrapped in a BaseToolBarBinding. The inflate overloads
 * create the root and pass it to bind. bind checks each child in order, wraps the toolbar last,
 * and throws a NullPointerException naming the first id that is missing.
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

public final class ActivityMyNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleLayout statusLayout;

  /**
   * The SmartRefreshLayout found under refresh_layout; bind requires it to be present before
   * rv_data is searched.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView dataList;

  /**
   * The nested BaseToolBarBinding made from the tb_toolbar view, not the view itself.
   */
  @NonNull
  public final BaseToolBarBinding toolbarBinding;

  private ActivityMyNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull MultipleLayout mlStatus, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvData, @NonNull BaseToolBarBinding tbToolbar) {
    this.rootView = rootView;
    this.statusLayout = mlStatus;
    this.refreshLayout = refreshLayout;
    this.dataList = rvData;
    this.toolbarBinding = tbToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root for bind; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_my_notify, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNotifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the missing view can be named in the exception.
    int id;
    // Control reaches the code after this block only through a break, which leaves id on the
    // lookup that failed.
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
      // tb_toolbar is checked last, so BaseToolBarBinding.bind only runs once every other view has
      // been found.
      BaseToolBarBinding binding_tbToolbar = BaseToolBarBinding.bind(tbToolbar);

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityMyNotifyBinding((LinearLayout) rootView, mlStatus, refreshLayout, rvData,
          binding_tbToolbar);
    }
    // Builds the message from the resource name. For example, a layout without rv_data reports a
    // name ending in id/rv_data, and tb_toolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
