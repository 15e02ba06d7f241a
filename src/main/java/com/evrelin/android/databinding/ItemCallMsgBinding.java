/*
 * Wraps item_call_msg, a LinearLayout root with nine required children. They are a nested
 * LinearLayout, a translate ImageView with its ProgressBar, and six TextViews for the message, its
 * translation, the nickname and related text. inflate creates the tree and passes it to bind,
 * which searches for each child by ID in a fixed order. It builds the binding only after all nine
 * are found. The fields are final and set once, so a caller always reads the views found during
 * bind.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ItemCallMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentPrompt;

  @NonNull
  public final ImageView translateButton;

  @NonNull
  public final ProgressBar translateLoading;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final TextView msgTranslateContent;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView nicknameDot;

  @NonNull
  public final TextView prompt;

  private ItemCallMsgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentPrompt,
      @NonNull ImageView translateButton, @NonNull ProgressBar translateLoading,
      @NonNull TextView line, @NonNull TextView msgContent, @NonNull TextView msgTranslateContent,
      @NonNull TextView nickname, @NonNull TextView nicknameDot, @NonNull TextView prompt) {
    this.rootView = rootView;
    this.contentPrompt = contentPrompt;
    this.translateButton = translateButton;
    this.translateLoading = translateLoading;
    this.line = line;
    this.msgContent = msgContent;
    this.msgTranslateContent = msgTranslateContent;
    this.nickname = nickname;
    this.nicknameDot = nicknameDot;
    this.prompt = prompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout parameters for the root, and
    // the view stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value equal to the layout root, which bind needs
    // to cast to LinearLayout. Attaching is handled by addView below.
    View root = inflater.inflate(R.layout.item_call_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallMsgBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before searching, so breaking out of the block leaves id at the first
    // missing view. For example, if translate_loading and tv_prompt are both absent, the message
    // names translate_loading.
    missingId: {
      id = R.id.ll_content_prompt;
      LinearLayout contentPrompt = ViewBindings.findChildViewById(rootView, id);
      if (contentPrompt == null) {
        break missingId;
      }

      id = R.id.translate_btn;
      ImageView translateButton = ViewBindings.findChildViewById(rootView, id);
      if (translateButton == null) {
        break missingId;
      }

      id = R.id.translate_loading;
      ProgressBar translateLoading = ViewBindings.findChildViewById(rootView, id);
      if (translateLoading == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_translate_content;
      TextView msgTranslateContent = ViewBindings.findChildViewById(rootView, id);
      if (msgTranslateContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_dot;
      TextView nicknameDot = ViewBindings.findChildViewById(rootView, id);
      if (nicknameDot == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      return new ItemCallMsgBinding((LinearLayout) rootView, contentPrompt, translateButton,
          translateLoading, line, msgContent, msgTranslateContent, nickname, nicknameDot, prompt);
    }
    // getResourceName maps the numeric id back to its package:id/name form, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
