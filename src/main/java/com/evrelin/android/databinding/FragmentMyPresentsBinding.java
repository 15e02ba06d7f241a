/*
 * Binds the fragment_my_presents layout, whose root is a MultipleLayout, to typed fields. bind
 * requires one child, a RecyclerView with id rv_gift, and throws a NullPointerException naming
 * that id if it is absent.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.MultipleLayout;

public final class FragmentMyPresentsBinding implements ViewBinding {
  @NonNull
  private final MultipleLayout rootView;

  /**
   * The same object as rootView, kept as a public field while rootView is reachable only through
   * getRoot.
   */
  @NonNull
  public final MultipleLayout multipleLayout;

  @NonNull
  public final RecyclerView rvGift;

  private FragmentMyPresentsBinding(@NonNull MultipleLayout rootView,
      @NonNull MultipleLayout multipleLayout, @NonNull RecyclerView rvGift) {
    this.rootView = rootView;
    this.multipleLayout = multipleLayout;
    this.rvGift = rvGift;
  }

  @Override
  @NonNull
  public MultipleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPresentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPresentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_presents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPresentsBinding bind(@NonNull View rootView) {
    // The root is cast before the lookup, so a wrong root type shows up as ClassCastException
    // ahead of a missing rv_gift.
    MultipleLayout multipleLayout = (MultipleLayout) rootView;

    int id;
    // With a single lookup, a break out of this block can only mean rv_gift was not found below
    // the root.
    missingId: {
      id = R.id.rv_gift;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      return new FragmentMyPresentsBinding((MultipleLayout) rootView, multipleLayout, rvGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
