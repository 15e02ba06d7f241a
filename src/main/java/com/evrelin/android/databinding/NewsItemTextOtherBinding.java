/*
 * Binds the news_item_text_other layout, whose root is a LinearLayout, to typed references. Both
 * inflate overloads inflate it unattached, add it to the parent only when asked, and pass the root
 * to bind. bind looks up original_text, translate_btn, translated_label and translated_text in that
 * order and throws a NullPointerException naming the first id it cannot find, so a returned binding
 * holds no null view.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class NewsItemTextOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView originalText;

  @NonNull
  public final ImageView translateButton;

  @NonNull
  public final View translatedLabel;

  @NonNull
  public final TextView translatedText;

  private NewsItemTextOtherBinding(@NonNull LinearLayout rootView, @NonNull TextView originalText,
      @NonNull ImageView translateButton, @NonNull View translatedLabel,
      @NonNull TextView translatedText) {
    this.rootView = rootView;
    this.originalText = originalText;
    this.translateButton = translateButton;
    this.translatedLabel = translatedLabel;
    this.translatedText = translatedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemTextOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemTextOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.news_item_text_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemTextOtherBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    missingId: {
      id = R.id.original_text;
      TextView originalText = ViewBindings.findChildViewById(rootView, id);
      if (originalText == null) {
        break missingId;
      }

      id = R.id.translate_btn;
      ImageView translateButton = ViewBindings.findChildViewById(rootView, id);
      if (translateButton == null) {
        break missingId;
      }

      id = R.id.translated_label;
      View translatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (translatedLabel == null) {
        break missingId;
      }

      id = R.id.translated_text;
      TextView translatedText = ViewBindings.findChildViewById(rootView, id);
      if (translatedText == null) {
        break missingId;
      }

      return new NewsItemTextOtherBinding((LinearLayout) rootView, originalText, translateButton,
          translatedLabel, translatedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
