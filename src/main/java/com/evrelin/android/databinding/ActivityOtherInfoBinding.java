/*
 * Gives typed access to the views of the activity_other_info layout, so callers do not need their
 * own findViewById calls. Either inflate method inflates the layout and always finishes in bind;
 * bind can also be called directly on a root that was inflated elsewhere. bind looks up each
 * required child by id in a fixed order and throws at the first one it cannot find. Only when
 * every lookup succeeds does it call the private constructor, so a built instance never holds a
 * null field. The toolbar is kept as a nested BaseToolBarBinding rather than as a plain view.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.opensource.svgaplayer.SVGAImageView;
import com.braletro.slide.baselib.databinding.BaseToolBarBinding;
import com.braletro.slide.baselib.weight.BounceScrollView;
import com.braletro.slide.baselib.weight.NoContentMultipleLayout;
import com.braletro.slide.baselib.weight.VP2FrameLayout;

/**
 * Instances never change after construction: every field is final and assigned once, and the class
 * cannot be subclassed.
 */
public final class ActivityOtherInfoBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given root to that type; it stays private and
   * is reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView etContent;

  @NonNull
  public final FrameLayout flPhotos;

  @NonNull
  public final VP2FrameLayout flPhotosLayout;

  @NonNull
  public final ImageView ivAudioChat;

  @NonNull
  public final ImageView ivOnlineTime;

  @NonNull
  public final ImageView ivRealMan;

  @NonNull
  public final ImageView ivVideoChat;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llMsgContent;

  @NonNull
  public final LinearLayout llReportX;

  @NonNull
  public final LinearLayout llVideoChat;

  @NonNull
  public final NoContentMultipleLayout mlStatus;

  @NonNull
  public final BounceScrollView nsvContent;

  @NonNull
  public final RecyclerView rvTotal;

  @NonNull
  public final SVGAImageView svgaPresent;

  /**
   * This is a nested binding built from the tb_toolbar view, not a view, so the toolbar's children
   * are reached through this object's own fields.
   */
  @NonNull
  public final BaseToolBarBinding tbToolbar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSignTitle;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final View vActionBarTop;

  @NonNull
  public final ViewPager2 vpPhoto;

  /**
   * Private, so bind is the only caller. It receives views that bind has already checked for null
   * and stores them with no further checks.
   */
  private ActivityOtherInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView etContent,
      @NonNull FrameLayout flPhotos, @NonNull VP2FrameLayout flPhotosLayout,
      @NonNull ImageView ivAudioChat, @NonNull ImageView ivOnlineTime,
      @NonNull ImageView ivRealMan, @NonNull ImageView ivVideoChat, @NonNull ImageView ivVip,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llMsgContent,
      @NonNull LinearLayout llReportX, @NonNull LinearLayout llVideoChat,
      @NonNull NoContentMultipleLayout mlStatus, @NonNull BounceScrollView nsvContent,
      @NonNull RecyclerView rvTotal, @NonNull SVGAImageView svgaPresent,
      @NonNull BaseToolBarBinding tbToolbar, @NonNull TextView tvAge, @NonNull TextView tvFollow,
      @NonNull TextView tvHeight, @NonNull TextView tvId, @NonNull TextView tvJob,
      @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull TextView tvReport,
      @NonNull TextView tvSend, @NonNull TextView tvSign, @NonNull TextView tvSignTitle,
      @NonNull TextView tvWeight, @NonNull View vActionBarTop, @NonNull ViewPager2 vpPhoto) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.flPhotos = flPhotos;
    this.flPhotosLayout = flPhotosLayout;
    this.ivAudioChat = ivAudioChat;
    this.ivOnlineTime = ivOnlineTime;
    this.ivRealMan = ivRealMan;
    this.ivVideoChat = ivVideoChat;
    this.ivVip = ivVip;
    this.llInfo = llInfo;
    this.llMsgContent = llMsgContent;
    this.llReportX = llReportX;
    this.llVideoChat = llVideoChat;
    this.mlStatus = mlStatus;
    this.nsvContent = nsvContent;
    this.rvTotal = rvTotal;
    this.svgaPresent = svgaPresent;
    this.tbToolbar = tbToolbar;
    this.tvAge = tvAge;
    this.tvFollow = tvFollow;
    this.tvHeight = tvHeight;
    this.tvId = tvId;
    this.tvJob = tvJob;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvReport = tvReport;
    this.tvSend = tvSend;
    this.tvSign = tvSign;
    this.tvSignTitle = tvSignTitle;
    this.tvWeight = tvWeight;
    this.vActionBarTop = vActionBarTop;
    this.vpPhoto = vpPhoto;
  }

  /**
   * Returns the exact view passed to bind, the top of the bound hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityOtherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching. The parent still supplies layout params,
    // inflate returns the layout root rather than the parent, and the attach is done explicitly
    // below.
    View root = inflater.inflate(R.layout.activity_other_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attachment, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, not only one produced by inflate. Ids
   * are checked in the order written, so if both tv_age and tv_name are absent the exception names
   * tv_age.
   */
  @NonNull
  public static ActivityOtherInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code after it while id
    // still holds the failing id. Control never falls out of the block normally, because its last
    // statement returns.
    missingId: {
      id = R.id.et_content;
      // findChildViewById searches the views below rootView, and null means the id is absent. If a
      // view with this id exists but is not a TextView, the assignment throws ClassCastException
      // instead of taking the missing-id path.
      TextView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_photos;
      FrameLayout flPhotos = ViewBindings.findChildViewById(rootView, id);
      if (flPhotos == null) {
        break missingId;
      }

      id = R.id.fl_photos_layout;
      VP2FrameLayout flPhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (flPhotosLayout == null) {
        break missingId;
      }

      id = R.id.iv_audio_chat;
      ImageView ivAudioChat = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioChat == null) {
        break missingId;
      }

      id = R.id.iv_online_time;
      ImageView ivOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineTime == null) {
        break missingId;
      }

      id = R.id.iv_real_man;
      ImageView ivRealMan = ViewBindings.findChildViewById(rootView, id);
      if (ivRealMan == null) {
        break missingId;
      }

      id = R.id.iv_video_chat;
      ImageView ivVideoChat = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoChat == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_msg_content;
      LinearLayout llMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (llMsgContent == null) {
        break missingId;
      }

      id = R.id.ll_report_x;
      LinearLayout llReportX = ViewBindings.findChildViewById(rootView, id);
      if (llReportX == null) {
        break missingId;
      }

      id = R.id.ll_video_chat;
      LinearLayout llVideoChat = ViewBindings.findChildViewById(rootView, id);
      if (llVideoChat == null) {
        break missingId;
      }

      id = R.id.ml_status;
      NoContentMultipleLayout mlStatus = ViewBindings.findChildViewById(rootView, id);
      if (mlStatus == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      BounceScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rv_total;
      RecyclerView rvTotal = ViewBindings.findChildViewById(rootView, id);
      if (rvTotal == null) {
        break missingId;
      }

      id = R.id.svga_present;
      SVGAImageView svgaPresent = ViewBindings.findChildViewById(rootView, id);
      if (svgaPresent == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      // Looked up as a plain View because its contents are bound separately by BaseToolBarBinding
      // on the next step.
      View tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so BaseToolBarBinding.bind is never handed null.
      BaseToolBarBinding binding_tbToolbar = BaseToolBarBinding.bind(tbToolbar);

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      TextView tvSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.v_action_bar_top;
      View vActionBarTop = ViewBindings.findChildViewById(rootView, id);
      if (vActionBarTop == null) {
        break missingId;
      }

      id = R.id.vp_photo;
      ViewPager2 vpPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vpPhoto == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast requires rootView itself to be a
      // RelativeLayout; any other root type throws ClassCastException here rather than a
      // missing-view error.
      return new ActivityOtherInfoBinding((RelativeLayout) rootView, etContent, flPhotos,
          flPhotosLayout, ivAudioChat, ivOnlineTime, ivRealMan, ivVideoChat, ivVip, llInfo,
          llMsgContent, llReportX, llVideoChat, mlStatus, nsvContent, rvTotal, svgaPresent,
          binding_tbToolbar, tvAge, tvFollow, tvHeight, tvId, tvJob, tvLocation, tvName, tvReport,
          tvSend, tvSign, tvSignTitle, tvWeight, vActionBarTop, vpPhoto);
    }
    // id holds the last value assigned before the break. For example, if ll_info is the first
    // absent view, the eight lookups before it succeed and this resolves R.id.ll_info to its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals an absent view, and its message ends with the resource name resolved
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
