/*
 * Wraps item_blocked_list: a RelativeLayout root with an avatar ImageView and two TextViews,
 * nickname and unblock. inflate builds the tree and delegates to bind, which finds the three
 * children by ID. The binding is built only if all three exist, so callers can use every field
 * without null checks.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ItemBlockedListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView unblock;

  private ItemBlockedListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView nickname, @NonNull TextView unblock) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
    this.unblock = unblock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters at this point. Attaching happens right after and
    // only on request; a null parent with attachToParent true ends in NullPointerException.
    View root = inflater.inflate(R.layout.item_blocked_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockedListBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in the order iv_avatar, tv_nickname, tv_unblock. The id variable
    // always holds the ID just searched, and that is what the error message after the block
    // reports.
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_unblock;
      TextView unblock = ViewBindings.findChildViewById(rootView, id);
      if (unblock == null) {
        break missingId;
      }

      return new ItemBlockedListBinding((RelativeLayout) rootView, avatar, nickname, unblock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
