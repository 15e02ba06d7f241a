/*
 * Binds the activity_news_detail layout: five plain child views plus two included sub-layouts,
 * each held as its own binding object rather than as a raw view. inflate builds the tree and
 * passes the root to bind, which looks each id up in a fixed order, wraps the toolbar and tools
 * views in their nested bindings as soon as each is found, and then either returns the finished
 * binding or throws naming the first missing id. Because bind is the only caller of the private
 * constructor, every field is non-null once an instance exists.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evrelin.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LottieAnimationView ivCallV;

  @NonNull
  public final LottieAnimationView ivGift;

  @NonNull
  public final RecyclerView rvNewsDetailList;

  /**
   * Same object as rootView: the voice overlay is added to and removed from the root itself.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the binding built from the child with id toolbar, not that view itself.
   */
  @NonNull
  public final IncludeNewsDetailToolBarBinding toolBarBinding;

  /**
   * Holds the binding built from the child with id tools, in the same way as toolBarBinding.
   */
  @NonNull
  public final IncludeNewsDetailToolsBinding toolsBinding;

  private ActivityNewsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LottieAnimationView ivCallV,
      @NonNull LottieAnimationView ivGift, @NonNull RecyclerView rvNewsDetailList,
      @NonNull SmartRefreshLayout srlNewsDetail,
      @NonNull IncludeNewsDetailToolBarBinding toolbar,
      @NonNull IncludeNewsDetailToolsBinding tools) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivCallV = ivCallV;
    this.ivGift = ivGift;
    this.rvNewsDetailList = rvNewsDetailList;
    this.rootContainer = rootView;
    this.refreshLayout = srlNewsDetail;
    this.toolBarBinding = toolbar;
    this.toolsBinding = tools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params for the root; whether it is
    // actually added is decided solely by attachToParent below.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The seven lookups run in this order and stop at the first null; ids after it are never
    // checked, so a layout missing both iv_gift and tools reports only iv_gift.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_call_v;
      LottieAnimationView ivCallV = ViewBindings.findChildViewById(rootView, id);
      if (ivCallV == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      LottieAnimationView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.rv_news_detail_list;
      RecyclerView rvNewsDetailList = ViewBindings.findChildViewById(rootView, id);
      if (rvNewsDetailList == null) {
        break missingId;
      }

      id = R.id.srl_news_detail;
      SmartRefreshLayout srlNewsDetail = ViewBindings.findChildViewById(rootView, id);
      if (srlNewsDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind is called only after the null check above, so it is never handed a null
      // view.
      IncludeNewsDetailToolBarBinding binding_toolbar = IncludeNewsDetailToolBarBinding.bind(toolbar);

      id = R.id.tools;
      View tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }
      IncludeNewsDetailToolsBinding binding_tools = IncludeNewsDetailToolsBinding.bind(tools);

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityNewsDetailBinding((LinearLayout) rootView, flContent, ivCallV, ivGift,
          rvNewsDetailList, srlNewsDetail, binding_toolbar, binding_tools);
    }
    // id still holds the lookup that returned null, because each break happens right after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
