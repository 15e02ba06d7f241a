/*
 * Binds the fragment_show layout, with a LinearLayout root, to a status layout, a refresh layout
 * and a ViewPager2. inflate builds the tree and passes its root to bind. bind looks up the three
 * children by id in order and only then constructs the binding, so every field of a returned
 * instance refers to a view that was found.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braletro.slide.baselib.weight.MultipleLayout;

public final class FragmentShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleLayout showLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 pager;

  private FragmentShowBinding(@NonNull LinearLayout rootView, @NonNull MultipleLayout mlShow,
      @NonNull SmartRefreshLayout srlShow, @NonNull ViewPager2 vpShow) {
    this.rootView = rootView;
    this.showLayout = mlShow;
    this.refreshLayout = srlShow;
    this.pager = vpShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's root view, and the optional parent only supplies
    // layout params. Attaching below requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing view. For example, with vp_show absent, the two earlier
    // views are found but the exception names vp_show.
    missingId: {
      id = R.id.ml_show;
      MultipleLayout mlShow = ViewBindings.findChildViewById(rootView, id);
      if (mlShow == null) {
        break missingId;
      }

      id = R.id.srl_show;
      SmartRefreshLayout srlShow = ViewBindings.findChildViewById(rootView, id);
      if (srlShow == null) {
        break missingId;
      }

      id = R.id.vp_show;
      ViewPager2 vpShow = ViewBindings.findChildViewById(rootView, id);
      if (vpShow == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FragmentShowBinding((LinearLayout) rootView, mlShow, srlShow, vpShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, with the resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
