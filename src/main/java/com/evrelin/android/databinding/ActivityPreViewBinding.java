/*
 * Binds the activity_pre_view layout, a LinearLayout root holding a ConnerRecyclerView and one
 * further view. Instances come from inflate, which calls bind, or from bind directly. bind checks
 * rv_data first and then v_scroll, and throws naming the first id it cannot find.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.ConnerRecyclerView;

public final class ActivityPreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConnerRecyclerView rvData;

  /**
   * Held as a plain View, so callers get no type-specific methods for it without their own cast.
   */
  @NonNull
  public final View vScroll;

  private ActivityPreViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConnerRecyclerView rvData, @NonNull View vScroll) {
    this.rootView = rootView;
    this.rvData = rvData;
    this.vScroll = vScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pre_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // rv_data is checked first, so if both ids are absent the message names rv_data.
      id = R.id.rv_data;
      ConnerRecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.v_scroll;
      View vScroll = ViewBindings.findChildViewById(rootView, id);
      if (vScroll == null) {
        break missingId;
      }

      // Only reached when both lookups succeed; the cast requires the root passed in to be a
      // LinearLayout.
      return new ActivityPreViewBinding((LinearLayout) rootView, rvData, vScroll);
    }
    // The id still holds the value from the step that failed, because each step assigns it before
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
