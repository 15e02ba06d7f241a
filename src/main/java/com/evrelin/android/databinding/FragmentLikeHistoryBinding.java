/*
 * Binds the fragment_like_history layout, whose root is a MultipleLayout, to typed fields. inflate
 * creates the tree and passes its root to bind. bind finds the refresh layout and the recycler
 * view and builds the binding only when both exist; otherwise it throws with the missing id's
 * name.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braletro.slide.baselib.weight.MultipleLayout;

public final class FragmentLikeHistoryBinding implements ViewBinding {
  @NonNull
  private final MultipleLayout rootView;

  /**
   * The same object as rootView, because bind stores the cast root in both fields.
   */
  @NonNull
  public final MultipleLayout multipleLayout;

  /**
   * Looked up under the id refresh, not under a name matching the field.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvData;

  private FragmentLikeHistoryBinding(@NonNull MultipleLayout rootView,
      @NonNull MultipleLayout multipleLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.multipleLayout = multipleLayout;
    this.refreshLayout = refreshLayout;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public MultipleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_like_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeHistoryBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a MultipleLayout fails with
    // ClassCastException before missing children are checked.
    MultipleLayout multipleLayout = (MultipleLayout) rootView;

    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      return new FragmentLikeHistoryBinding((MultipleLayout) rootView, multipleLayout, refreshLayout,
          rvData);
    }
    // Only the first missing id is named; refresh is checked before rv_data, so if both are absent
    // the message names refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
