/*
 * Exposes the views of layout_empty_pay, a LinearLayout root and its empty_btn TextView, as final
 * fields. The inflate overloads create the view tree and delegate to bind, which validates the
 * required child before constructing. The same root object backs both getRoot() and the public
 * layout field.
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

public final class LayoutEmptyPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyBtn;

  /**
   * Holds the same LinearLayout object as rootView; it is public, whereas rootView is reachable
   * only through getRoot().
   */
  @NonNull
  public final LinearLayout layout;

  private LayoutEmptyPayBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyBtn,
      @NonNull LinearLayout layout) {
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
  public static LayoutEmptyPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The explicit addView below does that, and
    // it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyPayBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out and is reported by its ID name.
    int id;
    missingId: {
      id = R.id.empty_btn;
      TextView emptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyBtn == null) {
        break missingId;
      }

      LinearLayout layout = (LinearLayout) rootView;

      return new LayoutEmptyPayBinding((LinearLayout) rootView, emptyBtn, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
