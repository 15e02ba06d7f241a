/*
 * Binds news_item_private_picture_other, whose LinearLayout root contains the FrameLayout
 * fl_private_picture, the ImageViews iv_lock and iv_picture, and the ProgressBar
 * pb_picture_loading. inflate produces the view tree and passes it to bind. bind fetches each
 * child by id, stops at the first one not found and throws with its resource name, and otherwise
 * returns a binding holding all five views.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class NewsItemPrivatePictureOtherBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower LinearLayout type, so callers use it without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout privatePicture;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final ProgressBar pictureLoading;

  private NewsItemPrivatePictureOtherBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPrivatePicture, @NonNull ImageView ivLock,
      @NonNull ImageView ivPicture, @NonNull ProgressBar pbPictureLoading) {
    this.rootView = rootView;
    this.privatePicture = flPrivatePicture;
    this.lock = ivLock;
    this.picture = ivPicture;
    this.pictureLoading = pbPictureLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemPrivatePictureOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemPrivatePictureOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens through addView so bind runs on
    // the inflated root, never on the parent an attaching inflate would return.
    View root = inflater.inflate(R.layout.news_item_private_picture_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemPrivatePictureOtherBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fl_private_picture;
      FrameLayout flPrivatePicture = ViewBindings.findChildViewById(rootView, id);
      if (flPrivatePicture == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // Looked up after iv_lock, so a layout lacking both reports iv_lock.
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

      // Holds only if the root element is a LinearLayout; otherwise ClassCastException is thrown
      // even though all four lookups succeeded.
      return new NewsItemPrivatePictureOtherBinding((LinearLayout) rootView, flPrivatePicture,
          ivLock, ivPicture, pbPictureLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
