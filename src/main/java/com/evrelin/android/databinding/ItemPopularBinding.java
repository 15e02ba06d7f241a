/*
 * Binds the item_popular layout, whose root is a FrameLayout, to typed references. Both inflate
 * overloads inflate it unattached, add it to the parent only when asked, and pass the root to bind.
 * bind looks up tv_age, feature_icon, iv_chat, iv_hi, tv_name, iv_photo, status_badge and tag_text
 * in that order and throws a NullPointerException naming the first id it cannot find, so a returned
 * binding holds no null view.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ItemPopularBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final ImageView helloDoneIcon;

  @NonNull
  public final ImageView helloIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final View statusBadge;

  @NonNull
  public final TextView tagText;

  private ItemPopularBinding(@NonNull FrameLayout rootView, @NonNull TextView ageText,
      @NonNull ImageView featureIcon, @NonNull ImageView helloDoneIcon,
      @NonNull ImageView helloIcon, @NonNull TextView nameText, @NonNull ImageView photoImage,
      @NonNull View statusBadge, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.ageText = ageText;
    this.featureIcon = featureIcon;
    this.helloDoneIcon = helloDoneIcon;
    this.helloIcon = helloIcon;
    this.nameText = nameText;
    this.photoImage = photoImage;
    this.statusBadge = statusBadge;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the view that is missing.
    int id;
    missingId: {
      id = R.id.tv_age;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.feature_icon;
      ImageView featureIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureIcon == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView helloDoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (helloDoneIcon == null) {
        break missingId;
      }

      id = R.id.iv_hi;
      ImageView helloIcon = ViewBindings.findChildViewById(rootView, id);
      if (helloIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.status_badge;
      View statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new ItemPopularBinding((FrameLayout) rootView, ageText, featureIcon, helloDoneIcon,
          helloIcon, nameText, photoImage, statusBadge, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
