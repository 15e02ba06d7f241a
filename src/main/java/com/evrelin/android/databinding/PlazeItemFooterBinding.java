/*
 * Binds the plaze_item_footer layout, with a LinearLayout root and three TextViews, to typed
 * fields. Inflating always ends in bind, which finds the children in the order comment, distance,
 * like and throws on the first one absent.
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

public final class PlazeItemFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLike;

  private PlazeItemFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvComment,
      @NonNull TextView tvDistance, @NonNull TextView tvLike) {
    this.rootView = rootView;
    this.tvComment = tvComment;
    this.tvDistance = tvDistance;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlazeItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlazeItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails in addView; false leaves attaching to the
    // caller.
    View root = inflater.inflate(R.layout.plaze_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlazeItemFooterBinding bind(@NonNull View rootView) {
    int id;
    // If tv_distance is missing, tv_comment has already passed, and id is left holding
    // R.id.tv_distance for the message below.
    missingId: {
      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; a different top element throws ClassCastException
      // here.
      return new PlazeItemFooterBinding((LinearLayout) rootView, tvComment, tvDistance, tvLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
