/*
 * Binds the item_swipe_all_gift layout, a ConstraintLayout with a gift ImageView, a count TextView
 * and two AppCompatTextViews, to typed fields. inflate builds the view tree and hands its root to
 * bind. bind resolves the four children in order and throws with the resource name of the first
 * one it cannot find. Its ids and field types match ItemSwipeGiftBinding's, but the two classes
 * share no type beyond ViewBinding, so one cannot be passed where the other is expected.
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

public final class ItemSwipeAllGiftBinding implements ViewBinding {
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

  private ItemSwipeAllGiftBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSwipeAllGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeAllGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind gets the layout root. With attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_swipe_all_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeAllGiftBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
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
      // The generic lookup result is cast on assignment to AppCompatTextView. A tv_light view of
      // another type therefore fails with ClassCastException, not the missing-view error.
      AppCompatTextView lightText = ViewBindings.findChildViewById(rootView, id);
      if (lightText == null) {
        break missingId;
      }

      id = R.id.tv_light_again;
      AppCompatTextView lightAgainText = ViewBindings.findChildViewById(rootView, id);
      if (lightAgainText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSwipeAllGiftBinding((ConstraintLayout) rootView, giftIcon, giftNumText,
          lightText, lightAgainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
