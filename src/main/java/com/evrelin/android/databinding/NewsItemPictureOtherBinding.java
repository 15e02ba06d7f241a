/*
 * Binds news_item_picture_other: a LinearLayout root holding iv_picture and the ProgressBar
 * pb_picture_loading. inflate creates the tree and defers to bind, which looks up both children
 * and builds the binding only when both exist. Otherwise it throws with the name of the absent
 * one.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class NewsItemPictureOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ProgressBar pbPictureLoading;

  private NewsItemPictureOtherBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPicture,
      @NonNull ProgressBar pbPictureLoading) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.pbPictureLoading = pbPictureLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemPictureOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemPictureOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_picture_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemPictureOtherBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checked before pb_picture_loading, so if both are absent the error names iv_picture only.
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.pb_picture_loading;
      ProgressBar pbPictureLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPictureLoading == null) {
        break missingId;
      }

      return new NewsItemPictureOtherBinding((LinearLayout) rootView, ivPicture, pbPictureLoading);
    }
    // Only reached through the break, when id still holds the id of the view not found;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
