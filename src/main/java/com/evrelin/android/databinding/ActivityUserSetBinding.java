/*
 * Binds the activity_user_set layout to typed fields so callers can reach its views without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods or
 * hands an already inflated tree to bind, and both paths end in bind. bind looks up every required
 * child by id, wraps the toolbar view in its own binding, and builds an immutable instance. The
 * root must be a LinearLayout and every listed id must exist under it; otherwise bind throws
 * rather than returning a partly filled binding.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.databinding.BaseToolBarBinding;

public final class ActivityUserSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView llAccount;

  @NonNull
  public final CardView llBindAccount;

  @NonNull
  public final LinearLayout llFb;

  @NonNull
  public final LinearLayout llG;

  @NonNull
  public final TextView scLinkFb;

  @NonNull
  public final TextView scLinkG;

  /**
   * Holds a nested binding built from the toolbar view rather than the raw view, so the toolbar's
   * own children are reached through this object.
   */
  @NonNull
  public final BaseToolBarBinding toolbar;

  @NonNull
  public final TextView tvAccount;

  /**
   * Typed only as View, so anything beyond plain View methods needs a cast by the caller; the same
   * holds for tvLinkG.
   */
  @NonNull
  public final View tvLinkFb;

  @NonNull
  public final View tvLinkG;

  private ActivityUserSetBinding(@NonNull LinearLayout rootView, @NonNull CardView llAccount,
      @NonNull CardView llBindAccount, @NonNull LinearLayout llFb, @NonNull LinearLayout llG,
      @NonNull TextView scLinkFb, @NonNull TextView scLinkG, @NonNull BaseToolBarBinding tbToolbar,
      @NonNull TextView tvAccount, @NonNull View tvLinkFb, @NonNull View tvLinkG) {
    this.rootView = rootView;
    this.llAccount = llAccount;
    this.llBindAccount = llBindAccount;
    this.llFb = llFb;
    this.llG = llG;
    this.scLinkFb = scLinkFb;
    this.scLinkG = scLinkG;
    this.toolbar = tbToolbar;
    this.tvAccount = tvAccount;
    this.tvLinkFb = tvLinkFb;
    this.tvLinkG = tvLinkG;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because the parent only supplies
    // layout parameters for the new root. Attaching is done explicitly below, so bind always
    // receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_user_set, parent, false);
    // When attachToParent is true, parent must be non-null; the one-argument overload always
    // passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSetBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that finds nothing breaks out of this labeled block with id still holding that
    // lookup's id, which the code after the block uses for its message. Lookups run in a fixed
    // order, so only the first absent view is reported even if several are absent.
    missingId: {
      id = R.id.ll_account;
      CardView llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_bind_account;
      CardView llBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (llBindAccount == null) {
        break missingId;
      }

      id = R.id.ll_fb;
      LinearLayout llFb = ViewBindings.findChildViewById(rootView, id);
      if (llFb == null) {
        break missingId;
      }

      id = R.id.ll_g;
      LinearLayout llG = ViewBindings.findChildViewById(rootView, id);
      if (llG == null) {
        break missingId;
      }

      id = R.id.sc_link_fb;
      TextView scLinkFb = ViewBindings.findChildViewById(rootView, id);
      if (scLinkFb == null) {
        break missingId;
      }

      id = R.id.sc_link_g;
      TextView scLinkG = ViewBindings.findChildViewById(rootView, id);
      if (scLinkG == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      View tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }
      // The toolbar is bound right after its lookup succeeds, before tv_account and the later ids
      // are checked.
      BaseToolBarBinding binding_tbToolbar = BaseToolBarBinding.bind(tbToolbar);

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_link_fb;
      View tvLinkFb = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkFb == null) {
        break missingId;
      }

      id = R.id.tv_link_g;
      View tvLinkG = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkG == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the supplied tree is not a LinearLayout.
      return new ActivityUserSetBinding((LinearLayout) rootView, llAccount, llBindAccount, llFb,
          llG, scLinkFb, scLinkG, binding_tbToolbar, tvAccount, tvLinkFb, tvLinkG);
    }
    // This line is reached only through a break. For example, if ll_fb is absent, id is R.id.ll_fb
    // and the message ends in its full resource name of the form package:id/ll_fb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
