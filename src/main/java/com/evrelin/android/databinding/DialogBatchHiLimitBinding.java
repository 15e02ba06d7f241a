/*
 * Wraps the dialog_batch_hi_limit layout, a RelativeLayout root with a close ImageView, a
 * LinearLayout and a confirm TextView. inflate creates the tree unattached, adds it to the parent
 * only on request and hands it to bind. bind resolves the three IDs in order and returns a holder
 * whose fields are all non-null.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class DialogBatchHiLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView confirm;

  private DialogBatchHiLimitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout content, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatchHiLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so attaching the root and setting its layout parameters are left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchHiLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_batch_hi_limit, parent, false);
    // Attachment happens only here, after inflation; parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatchHiLimitBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      return new DialogBatchHiLimitBinding((RelativeLayout) rootView, close, content, confirm);
    }
    // id is the last ID assigned before the break. If ll_content is absent, iv_close has already
    // been found, ll_content is reported and tv_confirm is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
