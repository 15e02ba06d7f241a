/*
 * Binds the swipe loading layout, a MyLinearLayout root holding one MyLoadingLottieView: inflate
 * builds or attaches the tree, and bind checks for loading_view and throws if it is absent.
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
import com.braletro.slide.baselib.weight.MyLoadingLottieView;
import com.braletro.slide.baselib.weight.swip.MyLinearLayout;

public final class LayoutSwipeLoadingBinding implements ViewBinding {
  @NonNull
  private final MyLinearLayout rootView;

  /**
   * Same instance as rootView, exposed publicly under the name contentLayout, while rootView stays
   * reachable through getRoot.
   */
  @NonNull
  public final MyLinearLayout contentLayout;

  @NonNull
  public final MyLoadingLottieView loadingView;

  private LayoutSwipeLoadingBinding(@NonNull MyLinearLayout rootView,
      @NonNull MyLinearLayout contentLayout, @NonNull MyLoadingLottieView loadingView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_swipe_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeLoadingBinding bind(@NonNull View rootView) {
    // Each break leaves with the ID of the first missing child view.
    int id;
    missingId: {
      // The root cast runs before the child lookup, so a root of the wrong type fails with
      // ClassCastException even when loading_view is present.
      MyLinearLayout contentLayout = (MyLinearLayout) rootView;

      id = R.id.loading_view;
      MyLoadingLottieView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new LayoutSwipeLoadingBinding((MyLinearLayout) rootView, contentLayout, loadingView);
    }
    // Only reached when loading_view is absent, the single ID this binding can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
