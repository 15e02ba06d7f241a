/*
 * Wraps the activity_me_photos layout in typed fields for a status layout, a refresh container, a
 * list and a shared toolbar under a LinearLayout root. inflate creates the tree and passes its
 * root to bind, which resolves the four children in order and throws with the name of the first
 * missing id. Its fields, ids and lookup order match ActivityFansBinding exactly and only the
 * layout resource differs, so both layouts must keep these ids.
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

public final class ActivityMePhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleLayout statusLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView dataList;

  /**
   * Nested binding for the included toolbar; the toolbar's own children are reached through it,
   * not through fields of this class.
   */
  @NonNull
  public final BaseToolBarBinding toolbarBinding;

  private ActivityMePhotosBinding(@NonNull LinearLayout rootView,
      @NonNull MultipleLayout statusLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView dataList, @NonNull BaseToolBarBinding toolbarBinding) {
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
  public static ActivityMePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the resource activity_me_photos distinguishes this inflation from the fans one.
    // attachToRoot is false, so the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.activity_me_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMePhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // The toolbar is first found as a plain View, so a missing toolbar is reported through the
      // same labeled break as the other ids before BaseToolBarBinding.bind ever sees it.
      id = R.id.tb_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      BaseToolBarBinding toolbarBinding = BaseToolBarBinding.bind(toolbar);

      return new ActivityMePhotosBinding((LinearLayout) rootView, statusLayout, refreshLayout,
          dataList, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
