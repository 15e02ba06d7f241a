/*
 * Gives typed access to layout_empty_like_history: a LinearLayout root and its empty_btn TextView.
 * Inflation always runs through bind, which checks the child exists before the private constructor
 * stores the references. Callers normally take getRoot() for display and attach listeners or text
 * to emptyBtn.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class LayoutEmptyLikeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyBtn;

  /**
   * Not a separate child. It holds the root itself, so changes made through layout and through
   * getRoot() affect the same view.
   */
  @NonNull
  public final LinearLayout layout;

  private LayoutEmptyLikeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyBtn, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.emptyBtn = emptyBtn;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyLikeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyLikeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the caller must add getRoot() to a container itself. With true,
    // the view is added as the parent's last child.
    View root = inflater.inflate(R.layout.layout_empty_like_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyLikeHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out and is reported by its ID name.
    int id;
    missingId: {
      id = R.id.empty_btn;
      TextView emptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyBtn == null) {
        break missingId;
      }

      // If the layout's root is ever changed from a LinearLayout, this cast fails with
      // ClassCastException rather than the missing-ID error below.
      LinearLayout layout = (LinearLayout) rootView;

      return new LayoutEmptyLikeHistoryBinding((LinearLayout) rootView, emptyBtn, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
