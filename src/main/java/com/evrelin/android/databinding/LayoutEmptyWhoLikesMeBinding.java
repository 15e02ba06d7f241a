/*
 * Typed access to layout_empty_who_likes_me: a LinearLayout root with an empty_btn TextView.
 * inflate produces the views and calls bind; bind checks for the button and either builds the
 * binding or throws. The root is also exposed as the public layout field.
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

public final class LayoutEmptyWhoLikesMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyBtn;

  @NonNull
  public final LinearLayout layout;

  private LayoutEmptyWhoLikesMeBinding(@NonNull LinearLayout rootView,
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
  public static LayoutEmptyWhoLikesMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyWhoLikesMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself rather than the parent.
    // That is what bind expects to receive.
    View root = inflater.inflate(R.layout.layout_empty_who_likes_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyWhoLikesMeBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out and is reported by its ID name.
    int id;
    missingId: {
      id = R.id.empty_btn;
      TextView emptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyBtn == null) {
        break missingId;
      }

      LinearLayout layout = (LinearLayout) rootView;

      return new LayoutEmptyWhoLikesMeBinding((LinearLayout) rootView, emptyBtn, layout);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message reads like
    // "…:id/empty_btn" rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
