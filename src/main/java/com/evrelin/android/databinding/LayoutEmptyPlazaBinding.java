/*
 * Typed binding for layout_empty_plaza: a LinearLayout root plus the empty_btn TextView found
 * inside it. Callers obtain an instance from inflate, which creates the views, or from bind, which
 * wraps an existing tree. bind throws instead of returning when empty_btn is absent.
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

public final class LayoutEmptyPlazaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyBtn;

  @NonNull
  public final LinearLayout layout;

  private LayoutEmptyPlazaBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyBtn,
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
  public static LayoutEmptyPlazaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment, so the returned root has default layout
    // params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyPlazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_plaza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyPlazaBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out and is reported by its ID name.
    int id;
    missingId: {
      id = R.id.empty_btn;
      TextView emptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyBtn == null) {
        break missingId;
      }

      // Cast rather than looked up, because the layout field is the root view itself. A
      // non-LinearLayout root raises ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      return new LayoutEmptyPlazaBinding((LinearLayout) rootView, emptyBtn, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
