/*
 * Wraps the layout include_news_detail_voice_show. The inflate overloads build the view tree and
 * pass it to bind, which finds the two required TextViews by ID. It keeps them in final fields
 * together with the LinearLayout root. A caller either inflates through this class or passes an
 * already inflated view to bind; either way each field is set once and is never null afterwards.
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

public final class IncludeNewsDetailVoiceShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTime;

  private IncludeNewsDetailVoiceShowBinding(@NonNull LinearLayout root,
      @NonNull TextView content,
      @NonNull TextView time) {
    this.root = root;
    this.tvHint = content;
    this.tvTime = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeNewsDetailVoiceShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewsDetailVoiceShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters, and adding
    // the view is left to the next step. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_news_detail_voice_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewsDetailVoiceShowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id still names
    // the missing view. tv_content is checked first, so if both views are absent only tv_content
    // is reported.
    missingId: {
      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new IncludeNewsDetailVoiceShowBinding((LinearLayout) rootView, content, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
