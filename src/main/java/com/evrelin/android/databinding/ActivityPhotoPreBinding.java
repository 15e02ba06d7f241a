/*
 * Gives typed access to the activity_photo_pre layout, whose root is a TouchFinishLayout. The
 * layout holds a photo pager, a cover image, a loading bar, a select label, a more icon, a
 * background view and a touch area. Both inflate methods end in bind. bind looks up the seven
 * children in order and throws naming the first that is absent, so every field of a returned
 * instance is non-null.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.TouchFinishLayout;

public final class ActivityPhotoPreBinding implements ViewBinding {
  /**
   * Typed as TouchFinishLayout because bind casts the root to that type; a root of any other type
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final TouchFinishLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout touchView;

  @NonNull
  public final TextView tvSelect;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final ViewPager2 vpPhoto;

  private ActivityPhotoPreBinding(@NonNull TouchFinishLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivMore, @NonNull ProgressBar pbLoading, @NonNull RelativeLayout touchView,
      @NonNull TextView tvSelect, @NonNull View vBg, @NonNull ViewPager2 vpPhoto) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.pbLoading = pbLoading;
    this.touchView = touchView;
    this.tvSelect = tvSelect;
    this.vBg = vBg;
    this.vpPhoto = vpPhoto;
  }

  @Override
  @NonNull
  public TouchFinishLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; the add happens
    // explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view leaves the root attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labelled block keeps the failing id in id when a lookup breaks out.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.touch_view;
      RelativeLayout touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vp_photo;
      ViewPager2 vpPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vpPhoto == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new ActivityPhotoPreBinding((TouchFinishLayout) rootView, ivCover, ivMore, pbLoading,
          touchView, tvSelect, vBg, vpPhoto);
    }
    // For example, if vp_photo is the only absent view, the six earlier lookups succeed, id ends
    // as R.id.vp_photo, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
