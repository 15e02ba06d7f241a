/*
 * Binds the base_tool_bar layout, whose root is a Toolbar, to typed references. Both inflate
 * overloads inflate it unattached, add it to the parent only when asked, and pass the root to bind.
 * bind looks up tv_right and tv_title in that order and throws a NullPointerException naming the
 * first id it cannot find, so a returned binding holds no null view.
 */
package com.braletro.slide.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braletro.slide.baselib.AppResources;

public final class BaseToolBarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView tvTitle;

  private BaseToolBarBinding(@NonNull Toolbar rootView, @NonNull TextView rightText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rightText = rightText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.base_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToolBarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.tv_right;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BaseToolBarBinding((Toolbar) rootView, rightText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
