/*
 * Holds the six child views of the activity_plaze_publish layout, with a LinearLayout as the root.
 * inflate builds the view tree and passes it to bind. bind finds each id in turn and constructs
 * the binding only when none is missing; otherwise it throws and names the first id that failed.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ActivityPlazePublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView publishPics;

  @NonNull
  public final RecyclerView rvPic;

  /**
   * Typed as a TextView even though the name starts with v, because the lookup in bind asks for a
   * TextView.
   */
  @NonNull
  public final TextView vSend;

  private ActivityPlazePublishBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBack,
      @NonNull ImageView publishPics, @NonNull RecyclerView rvPic, @NonNull TextView vSend) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.publishPics = publishPics;
    this.rvPic = rvPic;
    this.vSend = vSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlazePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlazePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here because false is passed. Attaching
    // happens through addView, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_plaze_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in declaration order from et_content to v_send, and this order decides which
   * id the exception reports when more than one view is missing.
   */
  @NonNull
  public static ActivityPlazePublishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.publish_pics;
      ImageView publishPics = ViewBindings.findChildViewById(rootView, id);
      if (publishPics == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.v_send;
      TextView vSend = ViewBindings.findChildViewById(rootView, id);
      if (vSend == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed; a different root type throws
      // ClassCastException even though every child was found.
      return new ActivityPlazePublishBinding((LinearLayout) rootView, etContent, fragmentContainer,
          ivBack, publishPics, rvPic, vSend);
    }
    // Converts the int id left by the failed step into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
