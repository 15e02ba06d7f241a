/*
 * Binds the publish_pic_add layout, a CardView root with one ImageView, to typed fields. inflate
 * always routes the root through bind. bind looks up the single child and throws with its resource
 * name if it is missing.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class PublishPicAddBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAdd;

  private PublishPicAddBinding(@NonNull CardView rootView, @NonNull ImageView ivAdd) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishPicAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishPicAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; otherwise the view is returned unattached.
    View root = inflater.inflate(R.layout.publish_pic_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishPicAddBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only possible failing id is R.id.iv_add.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // Requires a CardView root; any other type throws ClassCastException.
      return new PublishPicAddBinding((CardView) rootView, ivAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
