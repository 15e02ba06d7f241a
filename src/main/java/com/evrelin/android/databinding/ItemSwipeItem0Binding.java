/*
 * Holds direct references to the fifteen child views of the item_swipe_item0 layout, so callers
 * read fields instead of repeating findViewById calls. Both inflate overloads build the view tree
 * and pass it to bind; callers holding an already inflated view call bind directly. bind resolves
 * every child by id, casts the root and builds the holder, failing fast if any child is absent.
 * The object keeps no other state and never changes after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.swip.SwipeViewPager2Container;

public final class ItemSwipeItem0Binding implements ViewBinding {

  /**
   * bind casts whatever view it receives to this type, so a layout whose top element is another
   * class fails there with ClassCastException.
   */
  @NonNull
  private final SwipeViewPager2Container rootView;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView conceptText;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView motiveText;

  @NonNull
  public final TextView onlineStatusText;

  @NonNull
  public final LinearLayout petNameLayout;

  @NonNull
  public final TextView petNameText;

  @NonNull
  public final TextView realManText;

  @NonNull
  public final RecyclerView totalList;

  @NonNull
  public final View lastView;

  @NonNull
  public final View nextView;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ViewPager2 photoPager;

  /**
   * Private, so instances come only from bind once every view is known to be non-null. The many
   * TextView parameters are positional, so swapping two arguments in bind would compile and
   * silently misassign fields.
   */
  private ItemSwipeItem0Binding(@NonNull SwipeViewPager2Container rootView,
      @NonNull TextView ageText, @NonNull TextView conceptText,
      @NonNull LinearLayout distanceLayout, @NonNull TextView distanceText,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView motiveText,
      @NonNull TextView onlineStatusText, @NonNull LinearLayout petNameLayout,
      @NonNull TextView petNameText, @NonNull TextView realManText, @NonNull RecyclerView totalList,
      @NonNull View lastView, @NonNull View nextView, @NonNull ImageView vipIcon,
      @NonNull ViewPager2 photoPager) {
    this.rootView = rootView;
    this.ageText = ageText;
    this.conceptText = conceptText;
    this.distanceLayout = distanceLayout;
    this.distanceText = distanceText;
    this.bottomLayout = bottomLayout;
    this.motiveText = motiveText;
    this.onlineStatusText = onlineStatusText;
    this.petNameLayout = petNameLayout;
    this.petNameText = petNameText;
    this.realManText = realManText;
    this.totalList = totalList;
    this.lastView = lastView;
    this.nextView = nextView;
    this.vipIcon = vipIcon;
    this.photoPager = photoPager;
  }

  /**
   * Narrows ViewBinding's View return type, so callers get the container without casting.
   */
  @Override
  @NonNull
  public SwipeViewPager2Container getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams from the root's XML layout_ attributes.
   */
  @NonNull
  public static ItemSwipeItem0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeItem0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams are built for its type. Attach stays false so
    // inflate returns the inflated root rather than the parent, which bind needs. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_swipe_item0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeItem0Binding bind(@NonNull View rootView) {
    // The first lookup that fails leaves its id behind for the error message.
    int id;
    // Labeled block: each failed lookup breaks straight to the throw below, and the return at its
    // end is the only way out on success.
    missingId: {
      // The lookups run in id-name order, not field order; this order only decides which id is
      // reported when several are missing.
      id = R.id.iv_real_man;
      TextView realManText = ViewBindings.findChildViewById(rootView, id);
      if (realManText == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.ll_pet_name;
      LinearLayout petNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (petNameLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.rv_total;
      RecyclerView totalList = ViewBindings.findChildViewById(rootView, id);
      if (totalList == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.tv_concept;
      TextView conceptText = ViewBindings.findChildViewById(rootView, id);
      if (conceptText == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tv_motive;
      TextView motiveText = ViewBindings.findChildViewById(rootView, id);
      if (motiveText == null) {
        break missingId;
      }

      id = R.id.tv_online_status;
      TextView onlineStatusText = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusText == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView petNameText = ViewBindings.findChildViewById(rootView, id);
      if (petNameText == null) {
        break missingId;
      }

      id = R.id.v_last;
      View lastView = ViewBindings.findChildViewById(rootView, id);
      if (lastView == null) {
        break missingId;
      }

      id = R.id.v_next;
      View nextView = ViewBindings.findChildViewById(rootView, id);
      if (nextView == null) {
        break missingId;
      }

      id = R.id.vp_photo;
      ViewPager2 photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      // Relies on the root element of item_swipe_item0 being a SwipeViewPager2Container.
      return new ItemSwipeItem0Binding((SwipeViewPager2Container) rootView, ageText, conceptText,
          distanceLayout, distanceText, bottomLayout, motiveText, onlineStatusText, petNameLayout,
          petNameText, realManText, totalList, lastView, nextView, vipIcon, photoPager);
    }
    // Example: if tv_age is absent, the six earlier lookups succeed and id still holds
    // R.id.tv_age. The message then ends with that id's full name in package:id/tv_age form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
