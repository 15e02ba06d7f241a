/*
 * Binds the activity_call_a layout, whose root is a FrameLayout, to typed references. Both inflate
 * overloads inflate it unattached, add it to the parent only when asked, and pass the root to bind.
 * bind looks up iv_bg, layout_call_in, layout_call_out, layout_calling, layout_calling_actions,
 * layout_user and loading_view in that order and throws a NullPointerException naming the first id
 * it cannot find, so a returned binding holds no null view. layout_call_in, layout_call_out,
 * layout_calling, layout_calling_actions and layout_user are <include>s, each held as its own
 * binding (LayoutCallInBinding, LayoutCallOutBinding, LayoutCallingBinding,
 * LayoutCallingActionsBinding and LayoutCallAUserBinding).
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braletro.slide.baselib.weight.MyLoadingLottieView;
import com.evrelin.android.R;

public final class ActivityCallABinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LayoutCallInBinding layoutCallIn;

  @NonNull
  public final LayoutCallOutBinding layoutCallOut;

  @NonNull
  public final LayoutCallingBinding layoutCalling;

  @NonNull
  public final LayoutCallingActionsBinding layoutCallingActions;

  @NonNull
  public final LayoutCallAUserBinding layoutUser;

  @NonNull
  public final MyLoadingLottieView loadingView;

  private ActivityCallABinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull LayoutCallInBinding layoutCallIn, @NonNull LayoutCallOutBinding layoutCallOut,
      @NonNull LayoutCallingBinding layoutCalling,
      @NonNull LayoutCallingActionsBinding layoutCallingActions,
      @NonNull LayoutCallAUserBinding layoutUser, @NonNull MyLoadingLottieView loadingView) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.layoutCallIn = layoutCallIn;
    this.layoutCallOut = layoutCallOut;
    this.layoutCalling = layoutCalling;
    this.layoutCallingActions = layoutCallingActions;
    this.layoutUser = layoutUser;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallABinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_call_in;
      View layoutCallInRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallInRoot == null) {
        break missingId;
      }
      LayoutCallInBinding layoutCallIn = LayoutCallInBinding.bind(layoutCallInRoot);

      id = R.id.layout_call_out;
      View layoutCallOutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallOutRoot == null) {
        break missingId;
      }
      LayoutCallOutBinding layoutCallOut = LayoutCallOutBinding.bind(layoutCallOutRoot);

      id = R.id.layout_calling;
      View layoutCallingRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallingRoot == null) {
        break missingId;
      }
      LayoutCallingBinding layoutCalling = LayoutCallingBinding.bind(layoutCallingRoot);

      id = R.id.layout_calling_actions;
      View layoutCallingActionsRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallingActionsRoot == null) {
        break missingId;
      }
      LayoutCallingActionsBinding layoutCallingActions = LayoutCallingActionsBinding
          .bind(layoutCallingActionsRoot);

      id = R.id.layout_user;
      View layoutUserRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserRoot == null) {
        break missingId;
      }
      LayoutCallAUserBinding layoutUser = LayoutCallAUserBinding.bind(layoutUserRoot);

      id = R.id.loading_view;
      MyLoadingLottieView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new ActivityCallABinding((FrameLayout) rootView, ivBg, layoutCallIn, layoutCallOut,
          layoutCalling, layoutCallingActions, layoutUser, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
