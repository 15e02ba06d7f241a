/*
 * Wraps the layout info_label_dialog, which has a FrameLayout root and five required child views,
 * one of them a TagFlowLayout from the com.zhy flowlayout library. The inflate overloads produce
 * the tree and pass it to bind. bind resolves each child in a fixed order and only then builds the
 * object, so a returned binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class InfoLabelDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView select;

  @NonNull
  public final TextView title;

  @NonNull
  public final View top;

  private InfoLabelDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TagFlowLayout flowLayout, @NonNull ImageView close, @NonNull TextView select,
      @NonNull TextView title, @NonNull View top) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.close = close;
    this.select = select;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoLabelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoLabelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, and attaching is done separately by
    // addView. addView needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.info_label_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoLabelDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order fl_layout, iv_close, iv_select, tv_title, v_top, and each one sets
    // id first. If, say, iv_close and v_top are both absent, the break happens at iv_close and the
    // exception reports only that name.
    missingId: {
      id = R.id.fl_layout;
      TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_select;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new InfoLabelDialogBinding((FrameLayout) rootView, flowLayout, close, select, title,
          top);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    // A layout that lacks a required view shows up as the NullPointerException thrown here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
