/*
 * Binds the plaze_publish_pic_item layout, with a CardView root and three ImageViews, to typed
 * fields. Both inflate overloads inflate the layout and call bind. bind looks up del, pic and
 * tag-play in that order and builds the binding only if all are present.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class PlazePublishPicItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final ImageView playTag;

  /**
   * Only bind calls this, after confirming each child view exists.
   */
  private PlazePublishPicItemBinding(@NonNull CardView rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivPic, @NonNull ImageView ivTagPlay) {
    this.rootView = rootView;
    this.delete = ivDel;
    this.picture = ivPic;
    this.playTag = ivTagPlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlazePublishPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not computed for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlazePublishPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; false returns the view unattached for the
    // caller to add.
    View root = inflater.inflate(R.layout.plaze_publish_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlazePublishPicItemBinding bind(@NonNull View rootView) {
    int id;
    // The id is recorded before each search, so a failed lookup such as iv_pic leaves id as
    // R.id.iv_pic for the message.
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_tag_play;
      ImageView ivTagPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTagPlay == null) {
        break missingId;
      }

      // Requires the layout's top element to be a CardView, or the cast throws ClassCastException.
      return new PlazePublishPicItemBinding((CardView) rootView, ivDel, ivPic, ivTagPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
