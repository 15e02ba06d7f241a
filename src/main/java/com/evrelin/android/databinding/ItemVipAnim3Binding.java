/*
 * Binds item_vip_anim3 with a RelativeLayout root and one required LottieAnimationView. Both
 * inflate overloads end in bind, which finds the view by id and casts the root before building the
 * holder. A missing view produces an exception naming animation_view.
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

public final class ItemVipAnim3Binding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  private ItemVipAnim3Binding(@NonNull RelativeLayout rootView,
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
  public static ItemVipAnim3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipAnim3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_anim3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipAnim3Binding bind(@NonNull View rootView) {
    // Records the id being looked up so the message after the block can resolve its resource name.
    int id;
    // The return is inside the labeled block, so the code after it runs only when the lookup
    // failed.
    missingId: {
      id = R.id.animation_view;
      // Because the animation_view id also appears in the other vip anim layouts, this lookup is
      // scoped to rootView's descendants; finding it elsewhere in the screen would not count.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      return new ItemVipAnim3Binding((RelativeLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
