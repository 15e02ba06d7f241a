/*
 * Binds the views of the fragment_plaza layout, whose root is a ConstraintLayout, to typed fields.
 * inflate creates the view tree and forwards its root to bind. bind finds each of the seven
 * required children by id in a fixed order and only then calls the private constructor, so a
 * returned binding always has every field filled. Callers that inflate the layout themselves can
 * call bind directly with its root.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braletro.slide.baselib.weight.MsgRecyclerView;
import com.braletro.slide.baselib.weight.MultipleLayout;

public final class FragmentPlazaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the ll prefix, this field is typed and looked up as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout feedActionBar;

  @NonNull
  public final MultipleLayout feedLayout;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final MsgRecyclerView feedList;

  @NonNull
  public final SmartRefreshLayout feedRefreshLayout;

  @NonNull
  public final View vPlazaStatusBar;

  /**
   * Typed as TextView, so the v_send view in the layout must be a TextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView sendButton;

  private FragmentPlazaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llFeedActionBar, @NonNull MultipleLayout psvFeed,
      @NonNull RecyclerView rvCategory, @NonNull MsgRecyclerView rvFeed,
      @NonNull SmartRefreshLayout srlFeed, @NonNull View vPlazaStatusBar,
      @NonNull TextView vSend) {
    this.rootView = rootView;
    this.feedActionBar = llFeedActionBar;
    this.feedLayout = psvFeed;
    this.categoryList = rvCategory;
    this.feedList = rvFeed;
    this.feedRefreshLayout = srlFeed;
    this.vPlazaStatusBar = vPlazaStatusBar;
    this.sendButton = vSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlazaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the layout root for bind. The
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_plaza, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlazaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out with id still set to that view's id. For example, if
    // rv_category is missing, rv_feed and the later views are never searched and the message names
    // rv_category.
    missingId: {
      id = R.id.ll_feed_action_bar;
      ConstraintLayout llFeedActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llFeedActionBar == null) {
        break missingId;
      }

      id = R.id.psv_feed;
      MultipleLayout psvFeed = ViewBindings.findChildViewById(rootView, id);
      if (psvFeed == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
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

      id = R.id.v_plaza_status_bar;
      View vPlazaStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vPlazaStatusBar == null) {
        break missingId;
      }

      id = R.id.v_send;
      TextView vSend = ViewBindings.findChildViewById(rootView, id);
      if (vSend == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new FragmentPlazaBinding((ConstraintLayout) rootView, llFeedActionBar, psvFeed,
          rvCategory, rvFeed, srlFeed, vPlazaStatusBar, vSend);
    }
    // Only reached via a break; the resource name makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
