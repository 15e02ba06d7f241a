/*
 * Exposes the views of the dialog_batch_hi layout as non-null fields: a LinearLayout root holding
 * a close ImageView, a send TextView, an EditText and two more TextViews. Callers get an instance
 * either through inflate, which delegates to bind, or by calling bind on an already inflated root.
 * bind fails fast with a NullPointerException naming the first absent ID.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class DialogBatchHiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView send;

  /**
   * The only editable view here. It is bound from tv_content and declared as EditText, so the
   * layout must place an EditText or a subclass at that ID.
   */
  @NonNull
  public final EditText content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wordNum;

  private DialogBatchHiBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView send, @NonNull EditText content, @NonNull TextView title,
      @NonNull TextView wordNum) {
    this.rootView = rootView;
    this.close = close;
    this.send = send;
    this.content = content;
    this.title = title;
    this.wordNum = wordNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatchHiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams during inflation; the root is attached, if at all,
    // by the addView call that follows.
    View root = inflater.inflate(R.layout.dialog_batch_hi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatchHiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_word_num;
      TextView wordNum = ViewBindings.findChildViewById(rootView, id);
      if (wordNum == null) {
        break missingId;
      }

      // Builds the holder only after all five lookups succeed; the cast requires the layout's root
      // to be a LinearLayout.
      return new DialogBatchHiBinding((LinearLayout) rootView, close, send, content, title, wordNum);
    }
    // id names the failed lookup; for example, it is tv_word_num when the other four views were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
