/*
 * Binds the fragment_mylike layout, whose root is a SmartRefreshLayout, to typed fields. bind
 * finds a MultipleLayout and a MsgRecyclerView below the root and reuses the root itself as the
 * refresh layout.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braletro.slide.baselib.weight.MsgRecyclerView;
import com.braletro.slide.baselib.weight.MultipleLayout;

public final class FragmentMylikeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final MultipleLayout psvFeed;

  @NonNull
  public final MsgRecyclerView rvFeed;

  /**
   * The same object as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMylikeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull MultipleLayout psvFeed, @NonNull MsgRecyclerView rvFeed,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.psvFeed = psvFeed;
    this.rvFeed = rvFeed;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMylikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMylikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mylike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMylikeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.psv_feed;
      // psv_feed is searched before rv_feed, so if both are missing the error names psv_feed.
      MultipleLayout psvFeed = ViewBindings.findChildViewById(rootView, id);
      if (psvFeed == null) {
        break missingId;
      }

      id = R.id.rv_feed;
      MsgRecyclerView rvFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvFeed == null) {
        break missingId;
      }

      // The refresh layout is taken from the root by a cast rather than looked up, because
      // findChildViewById searches only below the root. The cast comes after both lookups, so a
      // missing child is reported before a wrong root type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentMylikeBinding((SmartRefreshLayout) rootView, psvFeed, rvFeed,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
