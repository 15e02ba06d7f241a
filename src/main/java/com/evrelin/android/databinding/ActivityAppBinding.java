/*
 * Binds the activity_app layout, whose root is a LinearLayout, to typed references. Both inflate
 * overloads inflate it unattached, add it to the parent only when asked, and pass the root to bind.
 * bind looks up tb_toolbar, tv_agreement, tv_build_info, tv_policy and tv_version in that order and
 * throws a NullPointerException naming the first id it cannot find, so a returned binding holds no
 * null view. The tb_toolbar child is an <include>, held as its own BaseToolBarBinding in
 * toolbarBinding.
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

import com.braletro.slide.baselib.databinding.BaseToolBarBinding;
import com.evrelin.android.R;

public final class ActivityAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBarBinding toolbarBinding;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBuildInfo;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvVersion;

  private ActivityAppBinding(@NonNull LinearLayout rootView,
      @NonNull BaseToolBarBinding toolbarBinding, @NonNull TextView tvAgreement,
      @NonNull TextView tvBuildInfo, @NonNull TextView tvPolicy, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.tvAgreement = tvAgreement;
    this.tvBuildInfo = tvBuildInfo;
    this.tvPolicy = tvPolicy;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    missingId: {
      id = R.id.tb_toolbar;
      View toolbarBindingRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingRoot == null) {
        break missingId;
      }
      BaseToolBarBinding toolbarBinding = BaseToolBarBinding.bind(toolbarBindingRoot);

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_build_info;
      TextView tvBuildInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildInfo == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityAppBinding((LinearLayout) rootView, toolbarBinding, tvAgreement,
          tvBuildInfo, tvPolicy, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
