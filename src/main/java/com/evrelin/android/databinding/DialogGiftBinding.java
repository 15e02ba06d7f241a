/*
 * Binds the dialog_gift layout, whose root is a LinearLayout, to typed references. Both inflate
 * overloads inflate it unattached, add it to the parent only when asked, and pass the root to bind.
 * bind looks up ll_footer, ml_gift, tv_diamond, tv_give and vp_gift in that order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding holds no null
 * view.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.braletro.slide.baselib.weight.MultipleLayout;
import com.evrelin.android.R;

public final class DialogGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final MultipleLayout mlGift;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvGive;

  @NonNull
  public final ViewPager2 vpGift;

  private DialogGiftBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFooter,
      @NonNull MultipleLayout mlGift, @NonNull TextView tvDiamond, @NonNull TextView tvGive,
      @NonNull ViewPager2 vpGift) {
    this.rootView = rootView;
    this.llFooter = llFooter;
    this.mlGift = mlGift;
    this.tvDiamond = tvDiamond;
    this.tvGive = tvGive;
    this.vpGift = vpGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    missingId: {
      id = R.id.ll_footer;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.ml_gift;
      MultipleLayout mlGift = ViewBindings.findChildViewById(rootView, id);
      if (mlGift == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_give;
      TextView tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.vp_gift;
      ViewPager2 vpGift = ViewBindings.findChildViewById(rootView, id);
      if (vpGift == null) {
        break missingId;
      }

      return new DialogGiftBinding((LinearLayout) rootView, llFooter, mlGift, tvDiamond, tvGive,
          vpGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
