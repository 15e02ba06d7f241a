/*
 * Wraps item_fans: a ConstraintLayout root, an ImageView personIcon and three TextViews, date,
 * follow and nickname. inflate creates the tree and bind finds the four children. The binding is
 * built only when none is missing, so a caller never sees a partly filled object.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ItemFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView personIcon;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView nickname;

  private ItemFansBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView personIcon,
      @NonNull TextView date, @NonNull TextView follow, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.personIcon = personIcon;
    this.date = date;
    this.follow = follow;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Handing parent to the inflater with false lets it build layout parameters suited to that
    // container. It still returns the layout root for bind to cast.
    View root = inflater.inflate(R.layout.item_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansBinding bind(@NonNull View rootView) {
    int id;
    // The views are searched in the order iv_person_icon, tv_date, tv_follow, tv_nickname. If
    // tv_date is missing, id stays R.id.tv_date and the remaining two are never searched.
    missingId: {
      id = R.id.iv_person_icon;
      ImageView personIcon = ViewBindings.findChildViewById(rootView, id);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      return new ItemFansBinding((ConstraintLayout) rootView, personIcon, date, follow, nickname);
    }
    // The numeric ID is turned back into its resource name only on this failure path, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
