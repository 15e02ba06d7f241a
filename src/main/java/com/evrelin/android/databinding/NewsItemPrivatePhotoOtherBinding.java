/*
 * Binds news_item_private_photo_other: a LinearLayout root with the FrameLayout fl_private_photo,
 * the ImageView iv_picture, the ProgressBar pb_picture_loading and the TextView tv_lock. Callers
 * either inflate the layout, which calls bind at once, or bind an existing root. bind checks the
 * four children in a fixed order and builds the binding only when all are present, so every public
 * field of a returned instance is non-null.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class NewsItemPrivatePhotoOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout privatePhoto;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final ProgressBar pictureLoading;

  @NonNull
  public final TextView lock;

  private NewsItemPrivatePhotoOtherBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPrivatePhoto, @NonNull ImageView ivPicture,
      @NonNull ProgressBar pbPictureLoading, @NonNull TextView tvLock) {
    this.rootView = rootView;
    this.privatePhoto = flPrivatePhoto;
    this.picture = ivPicture;
    this.pictureLoading = pbPictureLoading;
    this.lock = tvLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemPrivatePhotoOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemPrivatePhotoOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; addView below attaches instead and throws
    // NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.news_item_private_photo_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemPrivatePhotoOtherBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checked first, so it is reported whenever it is absent; with only tv_lock absent, the
      // three earlier lookups pass and id ends as R.id.tv_lock.
      id = R.id.fl_private_photo;
      FrameLayout flPrivatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (flPrivatePhoto == null) {
        break missingId;
      }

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

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      return new NewsItemPrivatePhotoOtherBinding((LinearLayout) rootView, flPrivatePhoto, ivPicture,
          pbPictureLoading, tvLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
