/*
 * Binds the three required children of the fragment_popular layout, under a RelativeLayout root,
 * to typed fields. inflate creates the tree and passes its root to bind. bind finds the status
 * layout, the refresh layout and the list by id, in that order, and builds the binding only when
 * all three exist.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braletro.slide.baselib.weight.NoContentMultipleLayout;

public final class FragmentPopularBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as NoContentMultipleLayout, whereas ml_status in the round layout is a MultipleLayout.
   * The view with this id must be of the declared class, or the assignment in bind throws.
   */
  @NonNull
  public final NoContentMultipleLayout statusLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView dataList;

  private FragmentPopularBinding(@NonNull RelativeLayout rootView,
      @NonNull NoContentMultipleLayout mlStatus, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.statusLayout = mlStatus;
    this.refreshLayout = refresh;
    this.dataList = rvData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root so bind can cast it. Attaching happens by
    // hand next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopularBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id naming that view. For example, a missing refresh view
    // stops the search before rv_data is looked up.
    missingId: {
      id = R.id.ml_status;
      NoContentMultipleLayout mlStatus = ViewBindings.findChildViewById(rootView, id);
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

      // The cast fails if the layout root is not a RelativeLayout.
      return new FragmentPopularBinding((RelativeLayout) rootView, mlStatus, refresh, rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
