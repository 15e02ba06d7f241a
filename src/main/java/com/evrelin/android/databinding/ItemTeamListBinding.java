/*
 * Binds the item_team_list layout, a LinearLayout holding an ImageView, two WebTextViews and two
 * TextViews, and exposes them as public final fields. Both inflate overloads funnel into bind,
 * which resolves the five children by id in a fixed sequence. It throws on the first one that
 * cannot be found, so a returned binding always has every field set.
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
import com.braletro.slide.baselib.weight.WebTextView;

public final class ItemTeamListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.iv_msg; the field and id names differ, so search by the id when matching it
   * to the layout XML.
   */
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final WebTextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final WebTextView titleText;

  @NonNull
  public final TextView viewDetailsText;

  /**
   * Private; bind is the only creator. The WebTextView and TextView parameters sit in pairs of the
   * same type, so the argument order in bind must track this signature exactly.
   */
  private ItemTeamListBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarView,
      @NonNull WebTextView contentText, @NonNull TextView timeText, @NonNull WebTextView titleText,
      @NonNull TextView viewDetailsText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contentText = contentText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.viewDetailsText = viewDetailsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching here instead would make inflate return the
    // parent, not the row root that bind casts.
    View root = inflater.inflate(R.layout.item_team_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamListBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves its id behind for the error message.
    int id;
    missingId: {
      // The sequence iv_msg, tv_content, tv_time, tv_title, tv_view_details decides which id is
      // reported when several are missing.
      id = R.id.iv_msg;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      WebTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      WebTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_view_details;
      TextView viewDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsText == null) {
        break missingId;
      }

      return new ItemTeamListBinding((LinearLayout) rootView, avatarView, contentText, timeText,
          titleText, viewDetailsText);
    }
    // Example: a layout lacking tv_time passes iv_msg and tv_content, then breaks with id =
    // R.id.tv_time. The message is the prefix followed by that id's package:id/tv_time name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
