/*
 * Binds the plaze_item_img layout, whose only element is a PlazaImageView used as both root and
 * content. bind searches for no children. It only casts the root, so both fields refer to the same
 * view.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.PlazaImageView;

public final class PlazeItemImgBinding implements ViewBinding {
  @NonNull
  private final PlazaImageView rootView;

  @NonNull
  public final PlazaImageView image;

  private PlazeItemImgBinding(@NonNull PlazaImageView rootView, @NonNull PlazaImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public PlazaImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlazeItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlazeItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plaze_item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlazeItemImgBinding bind(@NonNull View rootView) {
    // Explicit check so a null root fails with the message "rootView" instead of failing later in
    // a cast or field access.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout is expected to have a PlazaImageView at its top; anything else throws
    // ClassCastException.
    PlazaImageView view = (PlazaImageView) rootView;

    // The root and image arguments are the same object.
    return new PlazeItemImgBinding((PlazaImageView) rootView, view);
  }
}
