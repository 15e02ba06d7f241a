/*
 * Gives typed access to the activity_modify_icon layout: an ImageView, a toolbar wrapped in a
 * BaseToolBarBinding, and a TextView. The inflate overloads produce a root and pass it to bind.
 * bind looks up each child in order and throws a NullPointerException naming the first id it
 * cannot find.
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

import com.evrelin.android.R;
import com.braletro.slide.baselib.databinding.BaseToolBarBinding;

public final class ActivityModifyIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView personIcon;

  /**
   * Holds the nested BaseToolBarBinding made from the tb_toolbar view rather than the raw view.
   */
  @NonNull
  public final BaseToolBarBinding toolbarBinding;

  @NonNull
  public final TextView okText;

  private ActivityModifyIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPersonIcon, @NonNull BaseToolBarBinding tbToolbar,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.personIcon = ivPersonIcon;
    this.toolbarBinding = tbToolbar;
    this.okText = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root for bind, and attaching is left to the
    // next step.
    View root = inflater.inflate(R.layout.activity_modify_icon, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the missing view can be named in the exception.
    int id;
    // Reaching the end of this block is only possible through a break, which leaves id holding the
    // lookup that failed.
    missingId: {
      id = R.id.iv_person_icon;
      ImageView ivPersonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonIcon == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      View tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }
      // This wrapping happens before tv_ok is checked, so BaseToolBarBinding.bind still runs when
      // tv_ok is missing and bind then throws anyway.
      BaseToolBarBinding binding_tbToolbar = BaseToolBarBinding.bind(tbToolbar);

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityModifyIconBinding((LinearLayout) rootView, ivPersonIcon, binding_tbToolbar,
          tvOk);
    }
    // Turns the failed int id into a readable resource name, for example one ending in id/tv_ok,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
