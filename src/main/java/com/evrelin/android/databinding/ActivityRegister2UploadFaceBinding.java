/*
 * Binds the activity_register2_upload_face layout, whose root is a ConstraintLayout rather than
 * the LinearLayout used by most of its neighbours. An included toolbar is wrapped in
 * BaseToolBarBinding from the baselib package, and the remaining five children are plain views.
 * Callers go through inflate, which calls bind, or through bind directly; either way the binding
 * exists only if every id is found.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.databinding.BaseToolBarBinding;

public final class ActivityRegister2UploadFaceBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the layout's root, and getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; the toolbar's inner views are reached through its fields.
   */
  @NonNull
  public final BaseToolBarBinding baseToolBar;

  @NonNull
  public final FrameLayout flPic;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNext;

  private ActivityRegister2UploadFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseToolBarBinding baseToolBar, @NonNull FrameLayout flPic,
      @NonNull ImageView ivCamera, @NonNull ImageView ivFace, @NonNull TextView tvDesc,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.baseToolBar = baseToolBar;
    this.flPic = flPic;
    this.ivCamera = ivCamera;
    this.ivFace = ivFace;
    this.tvDesc = tvDesc;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegister2UploadFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegister2UploadFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because false is passed. attachToParent set to true
    // relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_register2_upload_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegister2UploadFaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // base_tool_bar is checked first, so a root missing it fails here before any of the image or
      // text views are looked up.
      id = R.id.base_tool_bar;
      View baseToolBar = ViewBindings.findChildViewById(rootView, id);
      if (baseToolBar == null) {
        break missingId;
      }
      // Binding the toolbar here means any failure inside BaseToolBarBinding.bind comes before
      // fl_pic and the later ids are checked.
      BaseToolBarBinding binding_baseToolBar = BaseToolBarBinding.bind(baseToolBar);

      id = R.id.fl_pic;
      FrameLayout flPic = ViewBindings.findChildViewById(rootView, id);
      if (flPic == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; a tree with any other root type throws
      // ClassCastException here after all lookups have passed.
      return new ActivityRegister2UploadFaceBinding((ConstraintLayout) rootView,
          binding_baseToolBar, flPic, ivCamera, ivFace, tvDesc, tvNext);
    }
    // Reports the first id in lookup order that was not found, for example iv_camera when both
    // iv_camera and tv_next are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
