/*
 * Binds the item_round layout, a ConstraintLayout with four ImageViews and three TextViews, to
 * typed fields. inflate builds the view tree and passes its root to bind. bind looks up the seven
 * children in a fixed order: the four icons first, then the distance, pet name and age texts. The
 * first null lookup breaks out of the labeled block and the exception names that child; the
 * private constructor runs only when all seven are found.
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

public final class ItemRoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hairIcon;

  @NonNull
  public final ImageView realManIcon;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView petNameText;

  @NonNull
  public final TextView roundAgeText;

  /**
   * Parameter order must match the argument order in bind. Several parameters share the type
   * ImageView or TextView, so swapping two of the same type would still compile but bind the wrong
   * views.
   */
  private ItemRoundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hairIcon,
      @NonNull ImageView realManIcon, @NonNull ImageView videoIcon, @NonNull ImageView vipIcon,
      @NonNull TextView distanceText, @NonNull TextView petNameText,
      @NonNull TextView roundAgeText) {
    this.rootView = rootView;
    this.hairIcon = hairIcon;
    this.realManIcon = realManIcon;
    this.videoIcon = videoIcon;
    this.vipIcon = vipIcon;
    this.distanceText = distanceText;
    this.petNameText = petNameText;
    this.roundAgeText = roundAgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the layout root itself; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_round, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoundBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // If iv_real_man and tv_distance are both absent, the checks stop at iv_real_man, the
      // earlier of the two, and the message names it.
      id = R.id.iv_hair;
      ImageView hairIcon = ViewBindings.findChildViewById(rootView, id);
      if (hairIcon == null) {
        break missingId;
      }

      id = R.id.iv_real_man;
      ImageView realManIcon = ViewBindings.findChildViewById(rootView, id);
      if (realManIcon == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView petNameText = ViewBindings.findChildViewById(rootView, id);
      if (petNameText == null) {
        break missingId;
      }

      id = R.id.tv_round_age;
      TextView roundAgeText = ViewBindings.findChildViewById(rootView, id);
      if (roundAgeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemRoundBinding((ConstraintLayout) rootView, hairIcon, realManIcon, videoIcon,
          vipIcon, distanceText, petNameText, roundAgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
