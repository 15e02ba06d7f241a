/*
 * Gives typed access to the activity_my_diamond layout: a back ImageView, a status layout, a
 * RecyclerView and a balance TextView. The inflate overloads create the root and pass it to bind.
 * bind looks up each child in order and throws a NullPointerException naming the first one
 * missing. This screen has no toolbar binding; its back control is a plain ImageView field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.MultipleLayout;

public final class ActivityMyDiamondBinding implements ViewBinding {
  /**
   * The layout's root view, stored after bind casts it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A plain ImageView with id back, standing in place of the toolbar the other screens bind.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final MultipleLayout statusLayout;

  @NonNull
  public final RecyclerView goodList;

  @NonNull
  public final TextView balanceText;

  private ActivityMyDiamondBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull MultipleLayout mlStatus, @NonNull RecyclerView rvGood,
      @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.backImage = back;
    this.statusLayout = mlStatus;
    this.goodList = rvGood;
    this.balanceText = tvBalance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root, which is what bind needs; any attaching
    // happens on the next step.
    View root = inflater.inflate(R.layout.activity_my_diamond, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDiamondBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the missing view can be named in the exception.
    int id;
    // Any break here skips the return, so the code after the block always ends in the exception
    // for the id last assigned.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ml_status;
      MultipleLayout mlStatus = ViewBindings.findChildViewById(rootView, id);
      if (mlStatus == null) {
        break missingId;
      }

      id = R.id.rv_good;
      RecyclerView rvGood = ViewBindings.findChildViewById(rootView, id);
      if (rvGood == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityMyDiamondBinding((FrameLayout) rootView, back, mlStatus, rvGood, tvBalance);
    }
    // Turns the failed int id into its resource name. For example, if only tv_balance is missing,
    // the first three lookups succeed and the message ends in id/tv_balance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
