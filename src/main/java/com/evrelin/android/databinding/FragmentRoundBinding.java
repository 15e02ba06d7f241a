/*
 * Binds the fragment_round layout, rooted at a ConstraintLayout, to three typed fields: a status
 * layout, a refresh layout and a list. inflate produces the tree and delegates to bind. bind
 * resolves each child by id in order and builds the binding only if all three are present;
 * otherwise it throws, naming the first missing id.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braletro.slide.baselib.weight.MultipleLayout;

public final class FragmentRoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MultipleLayout, so the ml_status view in this layout must be that class or a
   * subclass.
   */
  @NonNull
  public final MultipleLayout statusLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView dataList;

  private FragmentRoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultipleLayout mlStatus, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.statusLayout = mlStatus;
    this.refreshLayout = refresh;
    this.dataList = rvData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root that bind casts. Setting
    // attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is set before every lookup, so after a break it still holds the failing id. For example,
    // if ml_status is missing, refresh and rv_data are skipped.
    missingId: {
      id = R.id.ml_status;
      MultipleLayout mlStatus = ViewBindings.findChildViewById(rootView, id);
      if (mlStatus == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout.
      return new FragmentRoundBinding((ConstraintLayout) rootView, mlStatus, refresh, rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
