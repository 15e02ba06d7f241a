/*
 * Binds the head_popular layout, whose root is a LinearLayout, to typed references. Both inflate
 * overloads inflate it unattached, add it to the parent only when asked, and pass the root to bind.
 * bind looks up rv_banner_total and hi_layout in that order and throws a NullPointerException
 * naming the first id it cannot find, so a returned binding holds no null view. The hi_layout child
 * is an <include>, held as its own LayoutPopularHiBinding in hiLayout.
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

public final class HeadPopularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bannerList;

  @NonNull
  public final LayoutPopularHiBinding hiLayout;

  private HeadPopularBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bannerList,
      @NonNull LayoutPopularHiBinding hiLayout) {
    this.rootView = rootView;
    this.bannerList = bannerList;
    this.hiLayout = hiLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.head_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadPopularBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    missingId: {
      id = R.id.rv_banner_total;
      RecyclerView bannerList = ViewBindings.findChildViewById(rootView, id);
      if (bannerList == null) {
        break missingId;
      }

      id = R.id.hi_layout;
      View hiLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (hiLayoutRoot == null) {
        break missingId;
      }
      LayoutPopularHiBinding hiLayout = LayoutPopularHiBinding.bind(hiLayoutRoot);

      return new HeadPopularBinding((LinearLayout) rootView, bannerList, hiLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
