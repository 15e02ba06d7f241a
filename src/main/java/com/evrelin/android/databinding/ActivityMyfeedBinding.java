/*
 * Binds the views of the activity_myfeed layout to typed final fields so callers reach them
 * without repeated lookups. inflate builds the tree from R.layout.activity_myfeed and hands its
 * root to bind, which looks up each required child id in a fixed order and either builds the
 * binding or throws naming the first id it could not find. The constructor is private and only
 * bind calls it, so every field of an instance holds a found, non-null view.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braletro.slide.baselib.weight.MsgRecyclerView;
import com.braletro.slide.baselib.weight.MultipleLayout;

public final class ActivityMyfeedBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFeedActionBar;

  @NonNull
  public final MultipleLayout psvFeed;

  @NonNull
  public final MsgRecyclerView rvFeed;

  @NonNull
  public final SmartRefreshLayout srlFeed;

  @NonNull
  public final FrameLayout vSend;

  private ActivityMyfeedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFeedActionBar, @NonNull MultipleLayout psvFeed,
      @NonNull MsgRecyclerView rvFeed, @NonNull SmartRefreshLayout srlFeed,
      @NonNull FrameLayout vSend) {
    this.rootView = rootView;
    this.llFeedActionBar = llFeedActionBar;
    this.psvFeed = psvFeed;
    this.rvFeed = rvFeed;
    this.srlFeed = srlFeed;
    this.vSend = vSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyfeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and the root is added by hand below, but parent is
    // still passed so the inflater can give the root layout params taken from that parent.
    View root = inflater.inflate(R.layout.activity_myfeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyfeedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run top to bottom and stop at the first null, so if psv_feed and srl_feed were both
    // absent, id would still hold psv_feed when the break happens and only that one is reported.
    missingId: {
      id = R.id.ll_feed_action_bar;
      LinearLayout llFeedActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llFeedActionBar == null) {
        break missingId;
      }

      id = R.id.psv_feed;
      MultipleLayout psvFeed = ViewBindings.findChildViewById(rootView, id);
      if (psvFeed == null) {
        break missingId;
      }

      id = R.id.rv_feed;
      MsgRecyclerView rvFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.srl_feed;
      SmartRefreshLayout srlFeed = ViewBindings.findChildViewById(rootView, id);
      if (srlFeed == null) {
        break missingId;
      }

      id = R.id.v_send;
      FrameLayout vSend = ViewBindings.findChildViewById(rootView, id);
      if (vSend == null) {
        break missingId;
      }

      return new ActivityMyfeedBinding((LinearLayout) rootView, llFeedActionBar, psvFeed, rvFeed,
          srlFeed, vSend);
    }
    // Reached only through a break, so id is always the lookup that failed; getResourceName turns
    // it back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
