/*
 * Binds the plaze_item_body layout, whose root is a LinearLayout, to eight typed child fields: a
 * FrameLayout, three ImageViews, a LinearLayout, a RecyclerView and two TextViews. Both inflate
 * overloads send the new root through bind. bind is also the entry point for a root the caller
 * already holds. It builds the binding only when every child is found, and otherwise throws.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class PlazeItemBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final ImageView singleImage;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView vTimeLine;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument.
   */
  private PlazeItemBodyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flVideo,
      @NonNull ImageView ivImgSingle, @NonNull ImageView ivVideo,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rvImgList,
      @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull ImageView vTimeLine) {
    this.rootView = rootView;
    this.videoLayout = flVideo;
    this.singleImage = ivImgSingle;
    this.videoImage = ivVideo;
    this.llContent = llContent;
    this.imageList = rvImgList;
    this.content = tvContent;
    this.tvTime = tvTime;
    this.vTimeLine = vTimeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlazeItemBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against. Inside a
    // RecyclerView, use the three-argument form instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlazeItemBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build the root's layout
    // params from parent. The actual attach happens on the next line, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.plaze_item_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlazeItemBodyBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id naming the first missing
    // child. For example, if iv_video is absent, fl_video and iv_img_single pass, id equals
    // R.id.iv_video, and the exception names it.
    missingId: {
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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_img_list;
      RecyclerView rvImgList = ViewBindings.findChildViewById(rootView, id);
      if (rvImgList == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_time_line;
      ImageView vTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (vTimeLine == null) {
        break missingId;
      }

      // This cast needs the layout's top element to be a LinearLayout; any other root fails with
      // ClassCastException.
      return new PlazeItemBodyBinding((LinearLayout) rootView, flVideo, ivImgSingle, ivVideo,
          llContent, rvImgList, tvContent, tvTime, vTimeLine);
    }
    // Reached only by a break, this turns the numeric id into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
