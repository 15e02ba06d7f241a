/*
 * Binds the dialog_call_send_msg layout, a RelativeLayout root with an EditText and a send
 * ImageView, into two public fields. inflate creates the tree without attaching, adds it to the
 * parent on request and calls bind. bind looks up both IDs and returns a holder only when both
 * exist.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class DialogCallSendMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText content;

  @NonNull
  public final ImageView send;

  private DialogCallSendMsgBinding(@NonNull RelativeLayout rootView, @NonNull EditText content,
      @NonNull ImageView send) {
    this.rootView = rootView;
    this.content = content;
    this.send = send;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallSendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallSendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only guides LayoutParams here; a true attachToParent requires a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_call_send_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallSendMsgBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point; the root must be a RelativeLayout for the cast.
      return new DialogCallSendMsgBinding((RelativeLayout) rootView, content, send);
    }
    // id is et_content if the first lookup failed, otherwise iv_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
