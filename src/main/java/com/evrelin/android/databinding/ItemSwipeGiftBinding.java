/*
 * Binds the item_swipe_gift layout, a ConstraintLayout holding a gift ImageView, a count TextView
 * and two AppCompatTextViews, to typed fields. inflate builds the view tree and hands its root to
 * bind. bind looks up iv_gift_icon, tv_gift_num, tv_light and tv_light_again in that order and
 * stops at the first missing one. Ids and field types match ItemSwipeAllGiftBinding, yet the two
 * classes share no type beyond ViewBinding, so one cannot stand in for the other.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ItemSwipeGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView giftNumText;

  @NonNull
  public final AppCompatTextView lightText;

  @NonNull
  public final AppCompatTextView lightAgainText;

  private ItemSwipeGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView giftIcon, @NonNull TextView giftNumText,
      @NonNull AppCompatTextView lightText, @NonNull AppCompatTextView lightAgainText) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.giftNumText = giftNumText;
    this.lightText = lightText;
    this.lightAgainText = lightAgainText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; the parent only
    // provides layout params until addView below.
    View root = inflater.inflate(R.layout.item_swipe_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeGiftBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // If iv_gift_icon and tv_light are both absent, id still holds iv_gift_icon when the block
      // is left, so the message names that child.
      id = R.id.iv_gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView giftNumText = ViewBindings.findChildViewById(rootView, id);
      if (giftNumText == null) {
        break missingId;
      }

      id = R.id.tv_light;
      AppCompatTextView lightText = ViewBindings.findChildViewById(rootView, id);
      if (lightText == null) {
        break missingId;
      }

      id = R.id.tv_light_again;
      // Assigned straight to AppCompatTextView, so a tv_light_again of another view type throws
      // ClassCastException rather than the missing-view error.
      AppCompatTextView lightAgainText = ViewBindings.findChildViewById(rootView, id);
      if (lightAgainText == null) {
        break missingId;
      }

      return new ItemSwipeGiftBinding((ConstraintLayout) rootView, giftIcon, giftNumText,
          lightText, lightAgainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
