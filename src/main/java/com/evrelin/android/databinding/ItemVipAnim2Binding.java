/*
 * Binds item_vip_anim2 the same way as its sibling bindings: a RelativeLayout root and one
 * required LottieAnimationView. inflate produces the tree and passes it to bind, which returns a
 * holder only when both the cast and the lookup succeed.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evrelin.android.R;

public final class ItemVipAnim2Binding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  private ItemVipAnim2Binding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipAnim2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipAnim2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_anim2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipAnim2Binding bind(@NonNull View rootView) {
    // Keeps the id for the error path, since the exception message is built from it after the
    // block.
    int id;
    // Breaking out of this block skips the constructor and lands on the throw, so no holder exists
    // with a null animationView.
    missingId: {
      id = R.id.animation_view;
      // The id name animation_view is shared with the other vip anim layouts, but the lookup only
      // searches below this binding's own root.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      return new ItemVipAnim2Binding((RelativeLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
