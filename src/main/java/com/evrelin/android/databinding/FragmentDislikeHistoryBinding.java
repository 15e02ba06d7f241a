/*
 * Binds the fragment_dislike_history layout, whose root is a MultipleLayout, to typed references.
 * Both inflate overloads inflate it unattached, add it to the parent only when asked, and pass the
 * root to bind. bind looks up refresh and rv_data in that order and throws a NullPointerException
 * naming the first id it cannot find, so a returned binding holds no null view. multipleLayout is
 * the root itself, cast rather than looked up.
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

import com.braletro.slide.baselib.weight.MultipleLayout;
import com.evrelin.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDislikeHistoryBinding implements ViewBinding {
  @NonNull
  private final MultipleLayout rootView;

  @NonNull
  public final MultipleLayout multipleLayout;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvData;

  private FragmentDislikeHistoryBinding(@NonNull MultipleLayout rootView,
      @NonNull MultipleLayout multipleLayout, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.multipleLayout = multipleLayout;
    this.refresh = refresh;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public MultipleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDislikeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDislikeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dislike_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDislikeHistoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    // The root is reused, not looked up; a root of another class throws ClassCastException.
    MultipleLayout multipleLayout = (MultipleLayout) rootView;

    missingId: {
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

      return new FragmentDislikeHistoryBinding((MultipleLayout) rootView, multipleLayout, refresh,
          rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
