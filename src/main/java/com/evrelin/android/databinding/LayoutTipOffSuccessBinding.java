/*
 * Binds the tip-off success layout, a ConstraintLayout root with ivSuc, btnClose and vBgTop children,
 * where the root doubles as contentLayout. inflate either creates a detached tree or adds it to a
 * parent, then delegates to bind, which resolves the three children in order and throws on the
 * first missing one.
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

public final class LayoutTipOffSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSuc;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView btnClose;

  /**
   * Typed as plain View, so whatever widget carries v_bg_top is accepted without a cast failure.
   */
  @NonNull
  public final View vBgTop;

  private LayoutTipOffSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSuc,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tvOk,
      @NonNull View vBgTop) {
    this.rootView = rootView;
    this.ivSuc = ivSuc;
    this.contentLayout = contentLayout;
    this.btnClose = tvOk;
    this.vBgTop = vBgTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipOffSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipOffSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView instead of the inflater keeps the return value the layout's own
    // root in both cases.
    View root = inflater.inflate(R.layout.layout_tip_off_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipOffSuccessBinding bind(@NonNull View rootView) {
    // Each break leaves with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_suc;
      ImageView ivSuc = ViewBindings.findChildViewById(rootView, id);
      if (ivSuc == null) {
        break missingId;
      }

      // The root cast sits between lookups: a missing iv_suc is reported first, while a wrong root
      // type fails here before tv_ok or v_bg_top are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.v_bg_top;
      View vBgTop = ViewBindings.findChildViewById(rootView, id);
      if (vBgTop == null) {
        break missingId;
      }

      return new LayoutTipOffSuccessBinding((ConstraintLayout) rootView, ivSuc, contentLayout,
          tvOk, vBgTop);
    }
    // Example: a layout without tv_ok leaves id at R.id.tv_ok, so the message is the fixed prefix
    // followed by that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
