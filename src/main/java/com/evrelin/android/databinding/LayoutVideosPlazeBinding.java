/*
 * Binds the videos plaze layout, a RelativeLayout root with a small-cover PhotoView, a bottom row,
 * a LoadingView, a start ENPlayView, a surface_container frame and a thumb container. Both inflate
 * overloads produce a tree and pass it to bind. bind resolves six children in a fixed order, casts
 * the root once as contentLayout, and builds the holder only if every child is present. Any absent
 * child ends binding with a NullPointerException naming its resource.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyjingfish.openimagelib.photoview.PhotoView;
import com.flyjingfish.openimagelib.widget.LoadingView;
import com.evrelin.android.R;

import moe.codeest.enviews.ENPlayView;

public final class LayoutVideosPlazeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView ivSmallCover;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LoadingView loading;

  /**
   * Refers to the same object as rootView; both are the cast layout root.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ENPlayView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  private LayoutVideosPlazeBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView ivSmallCover,
      @NonNull LinearLayout layoutBottom, @NonNull LoadingView loading,
      @NonNull RelativeLayout contentLayout, @NonNull ENPlayView start,
      @NonNull FrameLayout surfaceContainer, @NonNull RelativeLayout thumb) {
    this.rootView = rootView;
    this.ivSmallCover = ivSmallCover;
    this.layoutBottom = layoutBottom;
    this.loading = loading;
    this.contentLayout = contentLayout;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideosPlazeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not converted into layout
    // params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideosPlazeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_videos_plaze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideosPlazeBinding bind(@NonNull View rootView) {
    // Each break leaves with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null, so later children are never searched
      // once one is missing.
      id = R.id.iv_small_cover;
      PhotoView ivSmallCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallCover == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Cast after loading succeeds, so a missing iv_small_cover, layout_bottom or loading is
      // reported before a wrong root type can throw ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.start;
      // Declared types are enforced at assignment: a child with the right ID but another class
      // throws ClassCastException here rather than reaching the break.
      ENPlayView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      return new LayoutVideosPlazeBinding((RelativeLayout) rootView, ivSmallCover, layoutBottom,
          loading, contentLayout, start, surfaceContainer, thumb);
    }
    // Example: if only thumb is absent, id was last set to R.id.thumb, so the message names thumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
