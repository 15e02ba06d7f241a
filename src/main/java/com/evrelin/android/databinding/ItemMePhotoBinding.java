/*
 * Wraps the item_me_photo layout, whose root is itself the only bound view, an ImageView. bind
 * performs no id lookup, so rootView and photoImage refer to the same object.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrelin.android.R;

public final class ItemMePhotoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView photoImage;

  private ItemMePhotoBinding(@NonNull ImageView rootView, @NonNull ImageView photoImage) {
    this.rootView = rootView;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_me_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMePhotoBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard: a null view fails here with the message
    // rootView instead of later in a cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws a ClassCastException here.
    ImageView photoImage = (ImageView) rootView;

    return new ItemMePhotoBinding((ImageView) rootView, photoImage);
  }
}
