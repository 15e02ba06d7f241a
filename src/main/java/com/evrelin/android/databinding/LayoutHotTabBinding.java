/*
 * Binds layout_hot_tab, a FrameLayout root holding two TextViews, tv_big and tv_small. bind looks
 * each one up in order and builds the binding only when both are present. The inflate overloads
 * create the view tree and then delegate to bind.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class LayoutHotTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvSmall;

  private LayoutHotTabBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBig,
      @NonNull TextView tvSmall) {
    this.rootView = rootView;
    this.tvBig = tvBig;
    this.tvSmall = tvSmall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_hot_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out and is reported by its ID name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the first ID that failed.
      // For example, if tv_big is found and tv_small is not, the exception names tv_small.
      id = R.id.tv_big;
      TextView tvBig = ViewBindings.findChildViewById(rootView, id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_small;
      TextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new LayoutHotTabBinding((FrameLayout) rootView, tvBig, tvSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
