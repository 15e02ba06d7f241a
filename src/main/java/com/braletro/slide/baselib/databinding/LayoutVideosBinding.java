/*
 * Binds the video player layout. inflate loads the layout resource, can attach it to a parent, and
 * passes the root to bind. bind looks up each required child by ID and wraps them all in one
 * holder whose fields never change. Every field points into the same inflated tree, so the holder
 * is only useful while that tree is. Lookups run in a fixed order and stop at the first missing
 * view, which is reported by its resource name in a NullPointerException.
 */
package com.braletro.slide.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyjingfish.openimagelib.photoview.PhotoView;
import com.flyjingfish.openimagelib.widget.LoadingView;
import com.braletro.slide.baselib.AppResources;

import moe.codeest.enviews.ENPlayView;

public final class LayoutVideosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final TextView current;

  @NonNull
  public final PhotoView ivSmallCover;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final SeekBar progress;

  /**
   * Same object as root: bind casts the root view itself instead of searching for it, so both
   * fields refer to the outermost RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ENPlayView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView total;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field is ever
   * null.
   */
  private LayoutVideosBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
      @NonNull TextView current, @NonNull PhotoView ivSmallCover,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTop,
      @NonNull LoadingView loading, @NonNull SeekBar progress,
      @NonNull RelativeLayout rootContainer, @NonNull ENPlayView start,
      @NonNull FrameLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull TextView total) {
    this.root = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.current = current;
    this.ivSmallCover = ivSmallCover;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.progress = progress;
    this.rootContainer = rootContainer;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build the root's layout params from
    // that parent, while the adding step below stays under this method's control.
    View root = inflater.inflate(AppResources.LayoutIds.layout_videos, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideosBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a null result breaks out of the block
    // with id naming the missing view; reaching the return means every view was found.
    missingId: {
      id = AppResources.ViewIds.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = AppResources.ViewIds.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bottom_progressbar;
      ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_small_cover;
      PhotoView ivSmallCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallCover == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is reused rather than looked up, and the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout, before the missing-view message can apply.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = AppResources.ViewIds.start;
      ENPlayView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = AppResources.ViewIds.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = AppResources.ViewIds.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameter order, since several share a
      // type, for example current and total are both TextView.
      return new LayoutVideosBinding((RelativeLayout) rootView, back, backTiny, bottomProgressbar,
          current, ivSmallCover, layoutBottom, layoutTop, loading, progress, rootContainer, start,
          surfaceContainer, thumb, total);
    }
    // getResourceName turns the failing integer ID into its full resource name, so the exception
    // names the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
