/*
 * Wraps item_all_matching: a RelativeLayout root holding three ImageViews, a LinearLayout and four
 * TextViews, all required. Callers inflate through one of the two inflate overloads or hand an
 * existing view to bind, and bind is where every child is found and checked. The fields are final
 * once the object is built, so the same binding can be reused for repeated updates without looking
 * views up again.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ItemAllMatchingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chat;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView vip;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView online;

  private ItemAllMatchingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chat,
      @NonNull ImageView cover, @NonNull ImageView vip, @NonNull LinearLayout titleLayout,
      @NonNull TextView age, @NonNull TextView distance, @NonNull TextView nickname,
      @NonNull TextView online) {
    this.rootView = rootView;
    this.chat = chat;
    this.cover = cover;
    this.vip = vip;
    this.titleLayout = titleLayout;
    this.age = age;
    this.distance = distance;
    this.nickname = nickname;
    this.online = online;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload inflates with no parent, so the root gets no layout parameters
    // from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so the returned View is the layout root itself. With true,
    // inflate would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_all_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllMatchingBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in declaration order, and each stores id before the search. A failure at
    // tv_distance, for instance, leaves id equal to R.id.tv_distance, and tv_nickname and
    // tv_online are never searched.
    missingId: {
      id = R.id.iv_chat;
      ImageView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ItemAllMatchingBinding((RelativeLayout) rootView, chat, cover, vip, titleLayout,
          age, distance, nickname, online);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
