/*
 * Binds the pop_other_info_more layout, a LinearLayout root with three TextViews for block, cancel
 * and report, to typed fields. Inflation always finishes in bind. bind resolves the three children
 * in that order and throws on the first absent one.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class PopOtherInfoMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView block;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView report;

  /**
   * Private, so every instance has passed bind's checks and holds no null field.
   */
  private PopOtherInfoMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBlock,
      @NonNull TextView tvCancel, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.block = tvBlock;
    this.cancel = tvCancel;
    this.report = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOtherInfoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout attributes have no container to apply
    // to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOtherInfoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching needs a non-null parent when attachToParent is true; otherwise the caller adds the
    // root itself.
    View root = inflater.inflate(R.layout.pop_other_info_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOtherInfoMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each break carries the id just assigned. A missing tv_report, for instance, leaves id at
    // R.id.tv_report after block and cancel were found.
    missingId: {
      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException for any other type.
      return new PopOtherInfoMoreBinding((LinearLayout) rootView, tvBlock, tvCancel, tvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
