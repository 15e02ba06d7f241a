/*
 * Binds the item_like_history layout, a RelativeLayout holding four icons, two linear groups and
 * four text views. The inflate overloads create the view and defer to bind. bind checks each
 * required child in declaration order and either returns a fully populated, immutable holder or
 * throws naming the first absent id. No state is shared between instances; each call to bind
 * searches the given view afresh.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ItemLikeHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView personIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final LinearLayout petNameLayout;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final AppCompatTextView onlineStatusText;

  @NonNull
  public final TextView petNameText;

  private ItemLikeHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView giftIcon,
      @NonNull ImageView likeIcon, @NonNull ImageView personIcon, @NonNull ImageView vipIcon,
      @NonNull LinearLayout distanceLayout, @NonNull LinearLayout petNameLayout,
      @NonNull TextView ageText, @NonNull TextView distanceText,
      @NonNull AppCompatTextView onlineStatusText, @NonNull TextView petNameText) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.likeIcon = likeIcon;
    this.personIcon = personIcon;
    this.vipIcon = vipIcon;
    this.distanceLayout = distanceLayout;
    this.petNameLayout = petNameLayout;
    this.ageText = ageText;
    this.distanceText = distanceText;
    this.onlineStatusText = onlineStatusText;
    this.petNameText = petNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout params while keeping the returned
    // view as the item root that bind expects.
    View root = inflater.inflate(R.layout.item_like_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the single-argument overload
      // never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labelled block lets every lookup share one failure path: a break skips the constructor
    // and jumps to the message built from id.
    missingId: {
      id = R.id.iv_gift;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.iv_person_icon;
      ImageView personIcon = ViewBindings.findChildViewById(rootView, id);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.ll_pet_name;
      LinearLayout petNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (petNameLayout == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tv_online_status;
      // findChildViewById is generic, so the declared type AppCompatTextView decides the cast. A
      // view with this id that is not an AppCompatTextView makes the assignment throw a
      // ClassCastException instead of breaking out.
      AppCompatTextView onlineStatusText = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusText == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView petNameText = ViewBindings.findChildViewById(rootView, id);
      if (petNameText == null) {
        break missingId;
      }

      // Constructed only after all ten lookups succeeded, so no field of the result can be null.
      // The root must be a RelativeLayout or this cast fails.
      return new ItemLikeHistoryBinding((RelativeLayout) rootView, giftIcon, likeIcon, personIcon,
          vipIcon, distanceLayout, petNameLayout, ageText, distanceText, onlineStatusText,
          petNameText);
    }
    // getResourceName expands the integer id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
