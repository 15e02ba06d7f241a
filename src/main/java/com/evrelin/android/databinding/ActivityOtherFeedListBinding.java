/*
 * Binds the activity_other_feed_list layout, whose root is a LinearLayout, to three typed children
 * plus a toolbar held as a nested BaseToolBarBinding. inflate builds the tree and passes its root
 * to bind, which resolves each id in a fixed order, wraps the toolbar view in its own binding once
 * found, and either returns the result or throws naming the first missing id. The constructor is
 * private, so instances come only from bind and always have every field set.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braletro.slide.baselib.databinding.BaseToolBarBinding;
import com.braletro.slide.baselib.weight.MsgRecyclerView;
import com.braletro.slide.baselib.weight.MultipleLayout;

public final class ActivityOtherFeedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleLayout psvFeed;

  @NonNull
  public final MsgRecyclerView rvFeed;

  @NonNull
  public final SmartRefreshLayout srlFeed;

  /**
   * Filled from the child with id tb_toolbar, so a layout change must keep that id even though the
   * field is named differently.
   */
  @NonNull
  public final BaseToolBarBinding toolbarBinding;

  private ActivityOtherFeedListBinding(@NonNull LinearLayout rootView,
      @NonNull MultipleLayout psvFeed, @NonNull MsgRecyclerView rvFeed,
      @NonNull SmartRefreshLayout srlFeed, @NonNull BaseToolBarBinding toolbarBinding) {
    this.rootView = rootView;
    this.psvFeed = psvFeed;
    this.rvFeed = rvFeed;
    this.srlFeed = srlFeed;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the explicit addView below decides attachment, so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.activity_other_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherFeedListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks stop at the first null: if rv_feed and tb_toolbar were both absent, only rv_feed is
    // reported.
    missingId: {
      id = R.id.psv_feed;
      MultipleLayout psvFeed = ViewBindings.findChildViewById(rootView, id);
      if (psvFeed == null) {
        break missingId;
      }

      id = R.id.rv_feed;
      MsgRecyclerView rvFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.srl_feed;
      SmartRefreshLayout srlFeed = ViewBindings.findChildViewById(rootView, id);
      if (srlFeed == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      View tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }
      // BaseToolBarBinding.bind runs only after the null check, so it never receives null; the raw
      // toolbar view is not kept, only the binding built from it.
      BaseToolBarBinding binding_tbToolbar = BaseToolBarBinding.bind(tbToolbar);

      // The cast requires the layout's top element to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new ActivityOtherFeedListBinding((LinearLayout) rootView, psvFeed, rvFeed, srlFeed,
          binding_tbToolbar);
    }
    // Reached only by a break, so id names the failed lookup; getResourceName makes it readable
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
