/*
 * Gives typed access to the dialog_buy_member layout, a RelativeLayout root. It holds a
 * ViewPager2, two RecyclerViews, a NestedScrollView, a NoContentMultipleLayout, two
 * RelativeLayouts, three TextViews and a plain View. inflate produces the unattached tree and
 * passes it to bind, which resolves eleven IDs in sequence. The holder is built only when all are
 * found, so every field is non-null and needs no later null checks.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.NoContentMultipleLayout;

public final class DialogBuyMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each declared type must match the class placed at its ID in the layout. For example,
   * banner_vip must be a ViewPager2 and ml_status a NoContentMultipleLayout, otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager2 banner;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final NoContentMultipleLayout status;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RecyclerView bannerList;

  @NonNull
  public final RecyclerView goodList;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleInfo;

  /**
   * Bound as a plain View, so any view class at v_open_anim is accepted.
   */
  @NonNull
  public final View openAnim;

  private DialogBuyMemberBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager2 banner,
      @NonNull RelativeLayout content, @NonNull NoContentMultipleLayout status,
      @NonNull NestedScrollView contentScroll, @NonNull RelativeLayout layout,
      @NonNull RecyclerView bannerList, @NonNull RecyclerView goodList, @NonNull TextView open,
      @NonNull TextView title, @NonNull TextView titleInfo, @NonNull View openAnim) {
    this.rootView = rootView;
    this.banner = banner;
    this.content = content;
    this.status = status;
    this.contentScroll = contentScroll;
    this.layout = layout;
    this.bannerList = bannerList;
    this.goodList = goodList;
    this.open = open;
    this.title = title;
    this.titleInfo = titleInfo;
    this.openAnim = openAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes get no LayoutParams; this fits callers that
    // add the view elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. When attachToParent is true the root is
    // added by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_buy_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyMemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups follow declaration order, banner_vip first and v_open_anim last; of the eleven
      // checks, the first one that fails in this order is the one reported.
      id = R.id.banner_vip;
      ViewPager2 banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ml_status;
      NoContentMultipleLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rv_banner_total;
      RecyclerView bannerList = ViewBindings.findChildViewById(rootView, id);
      if (bannerList == null) {
        break missingId;
      }

      id = R.id.rv_good;
      RecyclerView goodList = ViewBindings.findChildViewById(rootView, id);
      if (goodList == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title_info;
      TextView titleInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleInfo == null) {
        break missingId;
      }

      id = R.id.v_open_anim;
      View openAnim = ViewBindings.findChildViewById(rootView, id);
      if (openAnim == null) {
        break missingId;
      }

      // Reached only with all eleven views found; the cast requires the layout root to be a
      // RelativeLayout.
      return new DialogBuyMemberBinding((RelativeLayout) rootView, banner, content, status,
          contentScroll, layout, bannerList, goodList, open, title, titleInfo, openAnim);
    }
    // id holds the failing lookup: if rv_good is absent, the message names rv_good even when
    // tv_open or later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
