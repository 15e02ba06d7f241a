/*
 * Holds typed references to the views of the activity_fans layout so callers need no further
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * each required child by id in a fixed order and fails at once with the resource name of the first
 * one absent. The toolbar child is wrapped in its own BaseToolBarBinding, so its inner views are
 * reached through toolbarBinding rather than through fields here. Every field is final and set
 * once in the private constructor, so an instance always refers to one inflated tree.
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

public final class ActivityFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleLayout statusLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final BaseToolBarBinding toolbarBinding;

  private ActivityFansBinding(@NonNull LinearLayout rootView, @NonNull MultipleLayout statusLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView dataList,
      @NonNull BaseToolBarBinding toolbarBinding) {
    this.rootView = rootView;
    this.statusLayout = statusLayout;
    this.refreshLayout = refreshLayout;
    this.dataList = dataList;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false, so the parent only supplies layout parameters
    // and attaching is done by addView. Passing true with a null parent throws
    // NullPointerException at that call.
    View root = inflater.inflate(R.layout.activity_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order ml_status, refresh_layout, rv_data, tb_toolbar. If ml_status is
    // found but refresh_layout is not, id still holds R.id.refresh_layout when the break fires,
    // and that name is reported.
    missingId: {
      id = R.id.ml_status;
      MultipleLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      BaseToolBarBinding toolbarBinding = BaseToolBarBinding.bind(toolbar);

      return new ActivityFansBinding((LinearLayout) rootView, statusLayout, refreshLayout, dataList,
          toolbarBinding);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
