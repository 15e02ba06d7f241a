/*
 * Binds the dialog_pay_suc_diamond layout, whose root is a LinearLayout, to typed references. Both
 * inflate overloads inflate it unattached, add it to the parent only when asked, and pass the root
 * to bind. bind looks up tv_second, current_diamond_text, get_diamonds_text, tv_ok and iv_close in
 * that order and throws a NullPointerException naming the first id it cannot find, so a returned
 * binding holds no null view.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braletro.slide.baselib.weight.SuperTextView;
import com.evrelin.android.R;

public final class DialogPaySucDiamondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final SuperTextView currentDiamondText;

  @NonNull
  public final SuperTextView getDiamondsText;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final ImageView secondaryButton;

  private DialogPaySucDiamondBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countdownText, @NonNull SuperTextView currentDiamondText,
      @NonNull SuperTextView getDiamondsText, @NonNull TextView primaryButton,
      @NonNull ImageView secondaryButton) {
    this.rootView = rootView;
    this.countdownText = countdownText;
    this.currentDiamondText = currentDiamondText;
    this.getDiamondsText = getDiamondsText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySucDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySucDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pay_suc_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySucDiamondBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    missingId: {
      id = R.id.tv_second;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.current_diamond_text;
      SuperTextView currentDiamondText = ViewBindings.findChildViewById(rootView, id);
      if (currentDiamondText == null) {
        break missingId;
      }

      id = R.id.get_diamonds_text;
      SuperTextView getDiamondsText = ViewBindings.findChildViewById(rootView, id);
      if (getDiamondsText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new DialogPaySucDiamondBinding((LinearLayout) rootView, countdownText,
          currentDiamondText, getDiamondsText, primaryButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
