/*
 * Binds the views of the fragment_news layout to typed fields. inflate builds the view tree from
 * the layout and hands its root to bind. bind looks up each required child by id and passes them
 * all to the private constructor. Callers can either inflate fresh views or bind a root they
 * already inflated. Either way a binding exists only if all nine children were found, and getRoot
 * returns the same LinearLayout root that was bound.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.evrelin.android.ui.news_detail.view.NewsDetailRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braletro.slide.baselib.weight.MultipleLayout;

/**
 * Holds one reference per required child of the layout. All are final and set once in the
 * constructor, so a binding never points into a different view tree than its root.
 */
public final class FragmentNewsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final LinearLayout vipGuide;

  /**
   * The field name differs from its id: this is the view whose id is ml_news.
   */
  @NonNull
  public final MultipleLayout newsLayout;

  @NonNull
  public final RecyclerView latelyMatchingList;

  @NonNull
  public final NewsDetailRecyclerView newsList;

  @NonNull
  public final SmartRefreshLayout newsRefreshLayout;

  @NonNull
  public final TextView allMatching;

  @NonNull
  public final TextView newsState;

  @NonNull
  public final View statusBar;

  private FragmentNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNotification,
      @NonNull LinearLayout llVipGuide, @NonNull MultipleLayout newsLayout,
      @NonNull RecyclerView rvLatelyMatching, @NonNull NewsDetailRecyclerView rvNews,
      @NonNull SmartRefreshLayout srlNews, @NonNull TextView tvAllMatching,
      @NonNull TextView tvNewsState, @NonNull View vNewsStatusBar) {
    this.rootView = rootView;
    this.notificationIcon = ivNotification;
    this.vipGuide = llVipGuide;
    this.newsLayout = newsLayout;
    this.latelyMatchingList = rvLatelyMatching;
    this.newsList = rvNews;
    this.newsRefreshLayout = srlNews;
    this.allMatching = tvAllMatching;
    this.newsState = tvNewsState;
    this.statusBar = vNewsStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params and attaching
    // is done by hand below. As a result the returned view is the layout root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call, with id
    // still holding the id of the first view not found. For example, if ll_vip_guide is missing,
    // lookups stop there and the message names ll_vip_guide rather than any later id.
    missingId: {
      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ll_vip_guide;
      LinearLayout llVipGuide = ViewBindings.findChildViewById(rootView, id);
      if (llVipGuide == null) {
        break missingId;
      }

      id = R.id.ml_news;
      MultipleLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.rv_lately_matching;
      RecyclerView rvLatelyMatching = ViewBindings.findChildViewById(rootView, id);
      if (rvLatelyMatching == null) {
        break missingId;
      }

      id = R.id.rv_news;
      NewsDetailRecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.srl_news;
      SmartRefreshLayout srlNews = ViewBindings.findChildViewById(rootView, id);
      if (srlNews == null) {
        break missingId;
      }

      id = R.id.tv_all_matching;
      TextView tvAllMatching = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMatching == null) {
        break missingId;
      }

      id = R.id.tv_news_state;
      TextView tvNewsState = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsState == null) {
        break missingId;
      }

      id = R.id.v_news_status_bar;
      View vNewsStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vNewsStatusBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A root of another class fails here
      // with ClassCastException even when all children were found.
      return new FragmentNewsBinding((LinearLayout) rootView, ivNotification, llVipGuide, newsLayout,
          rvLatelyMatching, rvNews, srlNews, tvAllMatching, tvNewsState, vNewsStatusBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
