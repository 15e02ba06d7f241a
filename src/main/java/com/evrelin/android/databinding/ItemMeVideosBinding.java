/*
 * Binds the item_me_videos layout, a FrameLayout holding a photo image and a player icon. The
 * inflate overloads create the view, optionally attach it to a parent, and pass it to bind. bind
 * finds both children by id before building the holder, so a returned binding always has both
 * fields set, and a missing child makes it throw naming that id.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ItemMeVideosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView playerIcon;

  private ItemMeVideosBinding(@NonNull FrameLayout rootView, @NonNull ImageView photoImage,
      @NonNull ImageView playerIcon) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.playerIcon = playerIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is always the item
    // root and attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_me_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeVideosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run photo first, then player; if both are absent only iv_photo is reported.
    missingId: {
      id = R.id.iv_photo;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView playerIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerIcon == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type raises a ClassCastException instead
      // of the missing-view error.
      return new ItemMeVideosBinding((FrameLayout) rootView, photoImage, playerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
