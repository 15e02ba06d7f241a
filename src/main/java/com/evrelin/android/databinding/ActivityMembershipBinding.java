/*
 * Gives typed access to the views of the activity_membership layout: a banner, a status layout,
 * two RecyclerViews and a toolbar. A caller either inflates the layout through one of the inflate
 * overloads, which then hand the root to bind, or passes a root it already has straight to bind.
 * bind looks up each child in a fixed order and wraps the toolbar view in a BaseToolBarBinding. If
 * any view is absent it throws a NullPointerException naming the first missing id, so a binding
 * only ever exists with every field filled.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.databinding.BaseToolBarBinding;
import com.braletro.slide.baselib.weight.MultipleLayout;
import com.youth.banner.Banner;

public final class ActivityMembershipBinding implements ViewBinding {
  /**
   * Top of the inflated layout; getRoot hands back this same instance, so adding it to a window or
   * parent uses the views these fields point to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final MultipleLayout statusLayout;

  @NonNull
  public final RecyclerView goodList;

  @NonNull
  public final RecyclerView privilegeList;

  /**
   * Holds the BaseToolBarBinding built from the tb_toolbar view, not the view itself, so toolbar
   * children are reached through this nested binding.
   */
  @NonNull
  public final BaseToolBarBinding toolbarBinding;

  private ActivityMembershipBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull MultipleLayout mlStatus, @NonNull RecyclerView rvGood,
      @NonNull RecyclerView rvPrivilege, @NonNull BaseToolBarBinding tbToolbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.statusLayout = mlStatus;
    this.goodList = rvGood;
    this.privilegeList = rvPrivilege;
    this.toolbarBinding = tbToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs. A non-null
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_membership, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMembershipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block and skips the return, so the lines after the block
    // run only when a view is missing, with id still set to that view.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ml_status;
      MultipleLayout mlStatus = ViewBindings.findChildViewById(rootView, id);
      if (mlStatus == null) {
        break missingId;
      }

      id = R.id.rv_good;
      RecyclerView rvGood = ViewBindings.findChildViewById(rootView, id);
      if (rvGood == null) {
        break missingId;
      }

      id = R.id.rv_privilege;
      RecyclerView rvPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivilege == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      View tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }
      // Reached only once tb_toolbar is found, so the nested binding never receives null.
      BaseToolBarBinding binding_tbToolbar = BaseToolBarBinding.bind(tbToolbar);

      // The cast expects the layout's root to be a RelativeLayout; any other root type makes bind
      // throw a ClassCastException.
      return new ActivityMembershipBinding((RelativeLayout) rootView, banner, mlStatus, rvGood,
          rvPrivilege, binding_tbToolbar);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, if banner is
    // found but ml_status is not, the message ends in id/ml_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
