/*
 * Binds album_item_grid_image, whose root is a SquareRelativeLayout, to typed fields for a check
 * control, three ImageViews and two MediumBoldTextView labels. Callers inflate through either
 * overload or pass an existing tree to bind. bind looks up all six ids and either returns a
 * complete binding or throws, naming the first id not found.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class AlbumItemGridImageBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  /**
   * Typed only as View, so view-specific calls need a cast.
   */
  @NonNull
  public final View btnCheck;

  /**
   * Typed as ImageView, and bind looks it up as one under R.id.fl_layout.
   */
  @NonNull
  public final ImageView flLayout;

  @NonNull
  public final ImageView ivEditor;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final MediumBoldTextView tvCheck;

  @NonNull
  public final MediumBoldTextView tvMediaTag;

  private AlbumItemGridImageBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull View btnCheck, @NonNull ImageView flLayout, @NonNull ImageView ivEditor,
      @NonNull ImageView ivPicture, @NonNull MediumBoldTextView tvCheck,
      @NonNull MediumBoldTextView tvMediaTag) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.flLayout = flLayout;
    this.ivEditor = ivEditor;
    this.ivPicture = ivPicture;
    this.tvCheck = tvCheck;
    this.tvMediaTag = tvMediaTag;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemGridImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemGridImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always sees the SquareRelativeLayout root, not the
    // parent.
    View root = inflater.inflate(R.layout.album_item_grid_image, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemGridImageBinding bind(@NonNull View rootView) {
    int id;
    // Ids mix two naming styles, e.g. R.id.btnCheck and R.id.fl_layout, and each must match the
    // layout exactly. A null result breaks out with id set to that lookup.
    missingId: {
      id = R.id.btnCheck;
      View btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      ImageView flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.ivEditor;
      ImageView ivEditor = ViewBindings.findChildViewById(rootView, id);
      if (ivEditor == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      MediumBoldTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_media_tag;
      MediumBoldTextView tvMediaTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a SquareRelativeLayout.
      return new AlbumItemGridImageBinding((SquareRelativeLayout) rootView, btnCheck, flLayout,
          ivEditor, ivPicture, tvCheck, tvMediaTag);
    }
    // Only the first absent id is reported, e.g. package:id/ivEditor if every earlier lookup
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
