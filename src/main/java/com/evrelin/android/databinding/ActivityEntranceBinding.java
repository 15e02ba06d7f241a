/*
 * Binds the activity_entrance layout, whose root is a FrameLayout, to typed references. Both
 * inflate overloads inflate it unattached, add it to the parent only when asked, and pass the root
 * to bind. bind looks up agreement_text, facebook_login, google_login, iv_agree, login, register,
 * surface_view, tips_close, tips_layout and tips_toggle in that order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding holds no null
 * view.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braletro.slide.baselib.weight.SuperTextView;
import com.evrelin.android.R;

public final class ActivityEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperTextView agreementText;

  @NonNull
  public final TextView facebookLogin;

  @NonNull
  public final TextView googleLogin;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView register;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView tipsClose;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final ImageView tipsToggle;

  private ActivityEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull SuperTextView agreementText, @NonNull TextView facebookLogin,
      @NonNull TextView googleLogin, @NonNull ImageView ivAgree, @NonNull TextView login,
      @NonNull TextView register, @NonNull SurfaceView surfaceView, @NonNull ImageView tipsClose,
      @NonNull LinearLayout tipsLayout, @NonNull ImageView tipsToggle) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.facebookLogin = facebookLogin;
    this.googleLogin = googleLogin;
    this.ivAgree = ivAgree;
    this.login = login;
    this.register = register;
    this.surfaceView = surfaceView;
    this.tipsClose = tipsClose;
    this.tipsLayout = tipsLayout;
    this.tipsToggle = tipsToggle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntranceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    missingId: {
      id = R.id.agreement_text;
      SuperTextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.facebook_login;
      TextView facebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogin == null) {
        break missingId;
      }

      id = R.id.google_login;
      TextView googleLogin = ViewBindings.findChildViewById(rootView, id);
      if (googleLogin == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tips_close;
      ImageView tipsClose = ViewBindings.findChildViewById(rootView, id);
      if (tipsClose == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tips_toggle;
      ImageView tipsToggle = ViewBindings.findChildViewById(rootView, id);
      if (tipsToggle == null) {
        break missingId;
      }

      return new ActivityEntranceBinding((FrameLayout) rootView, agreementText, facebookLogin,
          googleLogin, ivAgree, login, register, surfaceView, tipsClose, tipsLayout, tipsToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
