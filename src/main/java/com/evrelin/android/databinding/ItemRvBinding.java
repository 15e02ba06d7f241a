/*
 * Wraps the item_rv layout, whose root is a RecyclerView with no bound children, so bind only
 * null-checks and casts the root.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrelin.android.R;

public final class ItemRvBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ItemRvBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so the RecyclerView root, not the parent, reaches bind. Attaching with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and yield a
    // binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRvBinding((RecyclerView) rootView);
  }
}
