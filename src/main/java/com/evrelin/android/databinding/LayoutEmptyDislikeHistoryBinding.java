/*
 * Wraps the inflated layout_empty_dislike_history view, a LinearLayout root containing a TextView
 * with ID empty_btn, so callers get typed references instead of repeated lookups. Both inflate
 * overloads end in bind, which is also the entry point when the view was inflated somewhere else.
 * The constructor is private, so every instance comes from bind and always holds a non-null
 * button.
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

public final class LayoutEmptyDislikeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyBtn;

  @NonNull
  public final LinearLayout layout;

  private LayoutEmptyDislikeHistoryBinding(@NonNull LinearLayout rootView,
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
  public static LayoutEmptyDislikeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyDislikeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view. Attachment
    // happens explicitly below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_dislike_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyDislikeHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out and is reported by its ID name.
    int id;
    missingId: {
      id = R.id.empty_btn;
      TextView emptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyBtn == null) {
        break missingId;
      }

      LinearLayout layout = (LinearLayout) rootView;

      return new LayoutEmptyDislikeHistoryBinding((LinearLayout) rootView, emptyBtn, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
