/*
 * Binds the activity_location layout: a container frame, an avatar image, a shared toolbar and a
 * status-bar view under a RelativeLayout root. The inflate overloads create the tree and route it
 * through bind, which resolves each child in turn and stops at the first missing id. The toolbar
 * is found as a plain View and wrapped by BaseToolBarBinding.bind, so its inner views live on
 * toolbarBinding.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.databinding.BaseToolBarBinding;

public final class ActivityLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final BaseToolBarBinding toolbarBinding;

  @NonNull
  public final View statusBarView;

  private ActivityLocationBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView avatarView, @NonNull BaseToolBarBinding toolbarBinding,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.container = container;
    this.avatarView = avatarView;
    this.toolbarBinding = toolbarBinding;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_map_vip_avatar;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The toolbar id here is toolbar, not the tb_toolbar used by the other toolbar layouts in
      // this package, so each layout must declare the id its own binding looks for.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      BaseToolBarBinding toolbarBinding = BaseToolBarBinding.bind(toolbar);

      // Checked after the toolbar is wrapped, so a layout missing both toolbar and v_status_bar
      // reports toolbar, the earlier of the two.
      id = R.id.v_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new ActivityLocationBinding((RelativeLayout) rootView, container, avatarView,
          toolbarBinding, statusBarView);
    }
    // Resolving the name uses the root's resources, so the message names the entry as
    // package:type/entry rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
