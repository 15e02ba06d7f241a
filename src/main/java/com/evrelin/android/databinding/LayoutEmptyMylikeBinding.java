/*
 * Binds layout_empty_mylike, a LinearLayout holding an empty_btn TextView, into final typed
 * fields. inflate builds the view tree and hands it to bind. bind either returns a fully populated
 * binding or throws, naming the missing ID, so no partially filled instance is ever produced.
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

public final class LayoutEmptyMylikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyBtn;

  @NonNull
  public final LinearLayout layout;

  private LayoutEmptyMylikeBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyBtn,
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
  public static LayoutEmptyMylikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyMylikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_mylike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyMylikeBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out and is reported by its ID name.
    int id;
    missingId: {
      id = R.id.empty_btn;
      TextView emptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyBtn == null) {
        break missingId;
      }

      // The root is reused as the layout field; no lookup is needed because the root has no
      // separate ID to search for.
      LinearLayout layout = (LinearLayout) rootView;

      return new LayoutEmptyMylikeBinding((LinearLayout) rootView, emptyBtn, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
