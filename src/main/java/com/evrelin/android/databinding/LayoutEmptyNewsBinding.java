/*
 * Holds typed references for layout_empty_news: a LinearLayout root and its empty_btn TextView.
 * Unlike the sibling empty-state bindings, it exposes no separate layout field, so the root is
 * reachable only through getRoot(). All construction goes through bind, reached directly or from
 * either inflate overload.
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

public final class LayoutEmptyNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyBtn;

  private LayoutEmptyNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyBtn) {
    this.rootView = rootView;
    this.emptyBtn = emptyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; the view is added later and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyNewsBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out and is reported by its ID name.
    int id;
    missingId: {
      id = R.id.empty_btn;
      TextView emptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyBtn == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise,
      // because getRoot() promises that type.
      return new LayoutEmptyNewsBinding((LinearLayout) rootView, emptyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
