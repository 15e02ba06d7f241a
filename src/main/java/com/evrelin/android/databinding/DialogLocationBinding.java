/*
 * Binds the dialog_location layout, whose root is a LinearLayout, to typed references. Both inflate
 * overloads inflate it unattached, add it to the parent only when asked, and pass the root to bind.
 * bind looks up et_search, iv_left, iv_position, layout_content, map_view, multiply, rv_data,
 * rv_data_search and tv_confirm in that order and throws a NullPointerException naming the first id
 * it cannot find, so a returned binding holds no null view.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braletro.slide.baselib.weight.MultipleLayout;
import com.evrelin.android.R;
import com.google.android.gms.maps.MapView;

public final class DialogLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPosition;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final MultipleLayout multiply;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final RecyclerView rvDataSearch;

  @NonNull
  public final TextView tvConfirm;

  private DialogLocationBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivLeft, @NonNull ImageView ivPosition, @NonNull FrameLayout layoutContent,
      @NonNull MapView mapView, @NonNull MultipleLayout multiply, @NonNull RecyclerView rvData,
      @NonNull RecyclerView rvDataSearch, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivLeft = ivLeft;
    this.ivPosition = ivPosition;
    this.layoutContent = layoutContent;
    this.mapView = mapView;
    this.multiply = multiply;
    this.rvData = rvData;
    this.rvDataSearch = rvDataSearch;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_position;
      ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivPosition == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.multiply;
      MultipleLayout multiply = ViewBindings.findChildViewById(rootView, id);
      if (multiply == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.rv_data_search;
      RecyclerView rvDataSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvDataSearch == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogLocationBinding((LinearLayout) rootView, etSearch, ivLeft, ivPosition,
          layoutContent, mapView, multiply, rvData, rvDataSearch, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
