/*
 * Binds the activity_blocked_list layout, whose root is a LinearLayout, to typed references. Both
 * inflate overloads inflate it unattached, add it to the parent only when asked, and pass the root
 * to bind. bind looks up recycler_view, ml_status and tb_toolbar in that order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding holds no null
 * view. The tb_toolbar child is an <include>, held as its own BaseToolBarBinding in titleBar.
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

import com.braletro.slide.baselib.databinding.BaseToolBarBinding;
import com.braletro.slide.baselib.weight.MultipleLayout;
import com.evrelin.android.R;

public final class ActivityBlockedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MultipleLayout statusLayout;

  @NonNull
  public final BaseToolBarBinding titleBar;

  private ActivityBlockedListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull MultipleLayout statusLayout,
      @NonNull BaseToolBarBinding titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_blocked_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ml_status;
      MultipleLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      View titleBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRoot == null) {
        break missingId;
      }
      BaseToolBarBinding titleBar = BaseToolBarBinding.bind(titleBarRoot);

      return new ActivityBlockedListBinding((LinearLayout) rootView, recyclerView, statusLayout,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
