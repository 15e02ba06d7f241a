/*
 * Gives typed access to the activity_people_visited layout: a visitor list, a status layout, an
 * unlock text and a nested toolbar binding. Both inflate methods end in bind. bind checks each id
 * in order and throws naming the first absent one, so a returned instance always has all four
 * fields set.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.databinding.BaseToolBarBinding;
import com.braletro.slide.baselib.weight.MultipleLayout;

public final class ActivityPeopleVisitedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvVisitor;

  @NonNull
  public final MultipleLayout statusView;

  /**
   * This is the binding built from the toolbar view, not the view itself.
   */
  @NonNull
  public final BaseToolBarBinding toolbar;

  @NonNull
  public final TextView tvUnlock;

  private ActivityPeopleVisitedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvVisitor, @NonNull MultipleLayout statusView,
      @NonNull BaseToolBarBinding toolbar, @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.rvVisitor = rvVisitor;
    this.statusView = statusView;
    this.toolbar = toolbar;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPeopleVisitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeopleVisitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_people_visited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeopleVisitedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.rv_visitor;
      RecyclerView rvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (rvVisitor == null) {
        break missingId;
      }

      id = R.id.status_view;
      MultipleLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound only after its null check. Because tv_unlock is checked afterwards, a missing
      // tv_unlock still throws after this binding has been created.
      BaseToolBarBinding binding_toolbar = BaseToolBarBinding.bind(toolbar);

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new ActivityPeopleVisitedBinding((ConstraintLayout) rootView, rvVisitor, statusView,
          binding_toolbar, tvUnlock);
    }
    // For example, if status_view is absent, rv_visitor was found first, so id is R.id.status_view
    // and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
