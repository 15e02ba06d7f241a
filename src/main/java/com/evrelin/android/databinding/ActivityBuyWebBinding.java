/*
 * Binds the activity_buy_web layout, whose root is a LinearLayout, to typed references. Both
 * inflate overloads inflate it unattached, add it to the parent only when asked, and pass the root
 * to bind. bind looks up ml_status, tb_toolbar and web_view in that order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding holds no null
 * view. The tb_toolbar child is an <include>, held as its own BaseToolBarBinding in toolbarBinding.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braletro.slide.baselib.databinding.BaseToolBarBinding;
import com.braletro.slide.baselib.weight.MultipleLayout;
import com.evrelin.android.R;

public final class ActivityBuyWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleLayout statusLayout;

  @NonNull
  public final BaseToolBarBinding toolbarBinding;

  @NonNull
  public final WebView webView;

  private ActivityBuyWebBinding(@NonNull LinearLayout rootView,
      @NonNull MultipleLayout statusLayout, @NonNull BaseToolBarBinding toolbarBinding,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.statusLayout = statusLayout;
    this.toolbarBinding = toolbarBinding;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_buy_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyWebBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    missingId: {
      id = R.id.ml_status;
      MultipleLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      View toolbarBindingRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingRoot == null) {
        break missingId;
      }
      BaseToolBarBinding toolbarBinding = BaseToolBarBinding.bind(toolbarBindingRoot);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityBuyWebBinding((LinearLayout) rootView, statusLayout, toolbarBinding,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
