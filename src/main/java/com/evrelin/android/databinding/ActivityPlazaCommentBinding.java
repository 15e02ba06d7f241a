/*
 * Keeps direct references to the views of the activity_plaza_comment layout so callers can use
 * them without repeated lookups. An instance comes either from inflate, which inflates the layout
 * and passes the root to bind, or from bind alone for a view tree that already exists. bind looks
 * up fifteen child views in a fixed order and wraps the two included sub-layouts in their own
 * binding classes. The private constructor only stores what bind found, so every public field of a
 * returned instance is non-null.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.MultipleLayout;

public final class ActivityPlazaCommentBinding implements ViewBinding {
  /**
   * The view passed to bind, kept with its concrete LinearLayout type so getRoot can return it
   * without a cast on the caller's side.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clGroup;

  /**
   * A binding for the included header sub-layout rather than a raw view; the header's own children
   * are reached through that binding's fields.
   */
  @NonNull
  public final PlazeItemHeaderBinding commentHeader;

  @NonNull
  public final EditText etInput;

  /**
   * A binding for the included footer sub-layout, built from the view found under
   * feed_item_footer; it is separate from the flFeedItemFooter container below.
   */
  @NonNull
  public final PlazeItemFooterBinding feedItemFooter;

  @NonNull
  public final FrameLayout flFeedItemFooter;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivImgSingle;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final MultipleLayout psvComment;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvImgList;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvHotComment;

  @NonNull
  public final TextView tvSend;

  private ActivityPlazaCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clGroup,
      @NonNull PlazeItemHeaderBinding commentHeader, @NonNull EditText etInput,
      @NonNull PlazeItemFooterBinding feedItemFooter, @NonNull FrameLayout flFeedItemFooter,
      @NonNull FrameLayout flVideo, @NonNull ImageView ivImgSingle, @NonNull ImageView ivVideo,
      @NonNull MultipleLayout psvComment, @NonNull RecyclerView rvComment,
      @NonNull RecyclerView rvImgList, @NonNull TextView tvContext, @NonNull TextView tvHotComment,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clGroup = clGroup;
    this.commentHeader = commentHeader;
    this.etInput = etInput;
    this.feedItemFooter = feedItemFooter;
    this.flFeedItemFooter = flFeedItemFooter;
    this.flVideo = flVideo;
    this.ivImgSingle = ivImgSingle;
    this.ivVideo = ivVideo;
    this.psvComment = psvComment;
    this.rvComment = rvComment;
    this.rvImgList = rvImgList;
    this.tvContext = tvContext;
    this.tvHotComment = tvHotComment;
    this.tvSend = tvSend;
  }

  /**
   * Returns the same view that was given to bind, which is the top of the whole layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching, so the inflater has no parent to take layout params
   * from for the root.
   */
  @NonNull
  public static ActivityPlazaCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlazaCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout params. Attaching is done separately by
    // addView, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_plaza_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the LinearLayout at the top of this layout; any other root type fails
   * at the cast in the return statement with ClassCastException.
   */
  @NonNull
  public static ActivityPlazaCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      // findChildViewById searches the views under rootView, and a null result means the tree
      // given to bind has no view with this id.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_group;
      ConstraintLayout clGroup = ViewBindings.findChildViewById(rootView, id);
      if (clGroup == null) {
        break missingId;
      }

      id = R.id.comment_header;
      View commentHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentHeader == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, so anything PlazeItemHeaderBinding.bind does,
      // including any failure, happens before et_input and the later ids are checked.
      PlazeItemHeaderBinding binding_commentHeader = PlazeItemHeaderBinding.bind(commentHeader);

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.feed_item_footer;
      View feedItemFooter = ViewBindings.findChildViewById(rootView, id);
      if (feedItemFooter == null) {
        break missingId;
      }
      // The footer is bound the same way and at the same point in the sequence, before
      // fl_feed_item_footer is looked up.
      PlazeItemFooterBinding binding_feedItemFooter = PlazeItemFooterBinding.bind(feedItemFooter);

      id = R.id.fl_feed_item_footer;
      FrameLayout flFeedItemFooter = ViewBindings.findChildViewById(rootView, id);
      if (flFeedItemFooter == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_img_single;
      ImageView ivImgSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivImgSingle == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.psv_comment;
      MultipleLayout psvComment = ViewBindings.findChildViewById(rootView, id);
      if (psvComment == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rv_img_list;
      RecyclerView rvImgList = ViewBindings.findChildViewById(rootView, id);
      if (rvImgList == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_hot_comment;
      TextView tvHotComment = ViewBindings.findChildViewById(rootView, id);
      if (tvHotComment == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The arguments must follow the
      // constructor's parameter order, and several share a type, so swapping rvComment and
      // rvImgList, for example, would still compile.
      return new ActivityPlazaCommentBinding((LinearLayout) rootView, clBottom, clGroup,
          binding_commentHeader, etInput, binding_feedItemFooter, flFeedItemFooter, flVideo,
          ivImgSingle, ivVideo, psvComment, rvComment, rvImgList, tvContext, tvHotComment, tvSend);
    }
    // For example, if both et_input and tv_send are absent, the checks stop at et_input, so the
    // message names only that id. getResourceName turns the int into its full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
