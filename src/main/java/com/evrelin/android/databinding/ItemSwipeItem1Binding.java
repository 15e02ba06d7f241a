/*
 * Binds the item_swipe_item1 layout, a LinearLayout root with ten required children: two
 * LinearLayouts, two SwipeRecyclerViews and six TextViews. inflate builds the view tree and
 * delegates to bind, which resolves every child by id, casts the root and constructs the holder.
 * Any missing child aborts with an exception naming it. Callers then read the public final fields
 * directly.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.SwipeRecyclerView;

public final class ItemSwipeItem1Binding implements ViewBinding {

  /**
   * bind casts the view it receives to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout feedLayout;

  @NonNull
  public final SwipeRecyclerView feedList;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final SwipeRecyclerView giftList;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final TextView weightText;

  /**
   * Only bind calls this, after all ten views were found. The two SwipeRecyclerView and six
   * TextView parameters are positional, so the argument order at the call must match this
   * signature.
   */
  private ItemSwipeItem1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout feedLayout,
      @NonNull SwipeRecyclerView feedList, @NonNull LinearLayout giftLayout,
      @NonNull SwipeRecyclerView giftList,
      @NonNull TextView heightText, @NonNull TextView idText, @NonNull TextView jobText,
      @NonNull TextView reportText, @NonNull TextView signText, @NonNull TextView weightText) {
    this.rootView = rootView;
    this.feedLayout = feedLayout;
    this.feedList = feedList;
    this.giftLayout = giftLayout;
    this.giftList = giftList;
    this.heightText = heightText;
    this.idText = idText;
    this.jobText = jobText;
    this.reportText = reportText;
    this.signText = signText;
    this.weightText = weightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipeItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Passing true here would make inflate return the
    // parent instead of the row root that bind expects.
    View root = inflater.inflate(R.layout.item_swipe_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeItem1Binding bind(@NonNull View rootView) {
    // The first lookup that fails leaves its id behind for the error message.
    int id;
    // Any failed lookup jumps past the return to the throw, so the constructor is reached only
    // when all ten views exist.
    missingId: {
      id = R.id.ll_feed;
      LinearLayout feedLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedLayout == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      // findChildViewById searches the descendants of rootView, so these ids may sit at any depth
      // under the root but not on the root itself.
      id = R.id.rv_feed;
      SwipeRecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      id = R.id.rv_gift;
      SwipeRecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView heightText = ViewBindings.findChildViewById(rootView, id);
      if (heightText == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView jobText = ViewBindings.findChildViewById(rootView, id);
      if (jobText == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      return new ItemSwipeItem1Binding((LinearLayout) rootView, feedLayout, feedList, giftLayout,
          giftList, heightText, idText, jobText, reportText, signText, weightText);
    }
    // Example: with rv_gift missing, ll_feed, ll_gift and rv_feed resolve and id holds
    // R.id.rv_gift. getResourceName turns that id into its package:id/rv_gift name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
