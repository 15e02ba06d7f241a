/*
 * Binds the swipe player layout, a RelativeLayout root holding a LoadingView, a surface_container
 * frame and a thumb container. bind looks up loading, casts the root as contentLayout, then looks
 * up surface_container and thumb. It throws a NullPointerException with the resource name of the
 * first child it cannot find.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyjingfish.openimagelib.widget.LoadingView;
import com.evrelin.android.R;

public final class LayoutSwipePlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView loading;

  /**
   * The root itself, cast once in bind, so contentLayout and getRoot() always refer to the same
   * object.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  private LayoutSwipePlayerBinding(@NonNull RelativeLayout rootView, @NonNull LoadingView loading,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout surfaceContainer,
      @NonNull RelativeLayout thumb) {
    this.rootView = rootView;
    this.loading = loading;
    this.contentLayout = contentLayout;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_swipe_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipePlayerBinding bind(@NonNull View rootView) {
    // Each break leaves with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Placed after the loading lookup, so a missing loading child is reported before a root that
      // is not a RelativeLayout would fail with ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      // Example: with loading and surface_container present but thumb absent, the break happens
      // here and the exception names thumb.
      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      return new LayoutSwipePlayerBinding((RelativeLayout) rootView, loading, contentLayout,
          surfaceContainer, thumb);
    }
    // getResourceName gives the package:type/entry form of id, which is concatenated into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
