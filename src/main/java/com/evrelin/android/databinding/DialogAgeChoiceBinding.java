/*
 * Binds the dialog_age_choice layout, a FrameLayout root with seven required children including a
 * StringScrollPicker, into public final fields. inflate always inflates without attaching, adds
 * the root to the parent only on request, then delegates to bind. bind resolves the seven IDs one
 * after another and either returns a fully populated holder or throws, so callers never get a
 * partly bound instance.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.evrelin.android.ui.register.view.StringScrollPicker;

public final class DialogAgeChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout selectLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView selectIcon;

  @NonNull
  public final LinearLayout ageLayout;

  /**
   * Declared as StringScrollPicker, so the view at p_select must be that class or a subclass; any
   * other class fails with ClassCastException when assigned in bind.
   */
  @NonNull
  public final StringScrollPicker picker;

  @NonNull
  public final TextView title;

  @NonNull
  public final View top;

  private DialogAgeChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout selectLayout, @NonNull ImageView close, @NonNull TextView selectIcon,
      @NonNull LinearLayout ageLayout, @NonNull StringScrollPicker picker, @NonNull TextView title,
      @NonNull View top) {
    this.rootView = rootView;
    this.selectLayout = selectLayout;
    this.close = close;
    this.selectIcon = selectIcon;
    this.ageLayout = ageLayout;
    this.picker = picker;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgeChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that add the root to a container themselves; with no parent, the root's layout
    // attributes get no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgeChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachment happens only through the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_age_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgeChoiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in declaration order, fl_select first and v_top last; that order decides which
      // ID an exception reports.
      id = R.id.fl_select;
      FrameLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_select;
      TextView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.ll_age;
      LinearLayout ageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.p_select;
      StringScrollPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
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

      return new DialogAgeChoiceBinding((FrameLayout) rootView, selectLayout, close, selectIcon,
          ageLayout, picker, title, top);
    }
    // Reached only through a break, with id set to the lookup that returned null, so the resource
    // name in the message identifies that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
