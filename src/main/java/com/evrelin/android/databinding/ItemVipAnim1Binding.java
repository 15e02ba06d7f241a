/*
 * Binds item_vip_anim1, a RelativeLayout root holding one required LottieAnimationView, exposed as
 * animationView. inflate creates the view tree and hands it to bind, which resolves the animation
 * view and casts the root. The holder never changes after construction.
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

public final class ItemVipAnim1Binding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  private ItemVipAnim1Binding(@NonNull RelativeLayout rootView,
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
  public static ItemVipAnim1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipAnim1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_anim1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipAnim1Binding bind(@NonNull View rootView) {
    // Holds the id being looked up so the throw below can name it; with a single lookup it can
    // only be R.id.animation_view.
    int id;
    // Labeled block: a null lookup breaks to the throw, while the return inside is the only
    // success exit.
    missingId: {
      id = R.id.animation_view;
      // Searches the descendants of rootView, so the animation view may be nested at any depth but
      // cannot be the root itself.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      return new ItemVipAnim1Binding((RelativeLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
