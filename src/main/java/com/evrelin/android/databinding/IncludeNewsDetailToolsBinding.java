/*
 * Binds the include_news_detail_tools layout, whose root is a LinearLayout, to typed references.
 * Both inflate overloads inflate it unattached, add it to the parent only when asked, and pass the
 * root to bind. bind looks up et_input, face_panel, iv_delete, iv_switch_keyboard_voice, rv_face,
 * voice_button and voice_layout in that order and throws a NullPointerException naming the first id
 * it cannot find, so a returned binding holds no null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class IncludeNewsDetailToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout facePanel;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSwitchKeyboardVoice;

  @NonNull
  public final RecyclerView rvFace;

  @NonNull
  public final TextView voiceButton;

  @NonNull
  public final LinearLayout voiceLayout;

  private IncludeNewsDetailToolsBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull LinearLayout facePanel, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSwitchKeyboardVoice, @NonNull RecyclerView rvFace,
      @NonNull TextView voiceButton, @NonNull LinearLayout voiceLayout) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.facePanel = facePanel;
    this.ivDelete = ivDelete;
    this.ivSwitchKeyboardVoice = ivSwitchKeyboardVoice;
    this.rvFace = rvFace;
    this.voiceButton = voiceButton;
    this.voiceLayout = voiceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewsDetailToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewsDetailToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_news_detail_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewsDetailToolsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.face_panel;
      LinearLayout facePanel = ViewBindings.findChildViewById(rootView, id);
      if (facePanel == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_switch_keyboard_voice;
      ImageView ivSwitchKeyboardVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchKeyboardVoice == null) {
        break missingId;
      }

      id = R.id.rv_face;
      RecyclerView rvFace = ViewBindings.findChildViewById(rootView, id);
      if (rvFace == null) {
        break missingId;
      }

      id = R.id.voice_button;
      TextView voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      return new IncludeNewsDetailToolsBinding((LinearLayout) rootView, etInput, facePanel,
          ivDelete, ivSwitchKeyboardVoice, rvFace, voiceButton, voiceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
