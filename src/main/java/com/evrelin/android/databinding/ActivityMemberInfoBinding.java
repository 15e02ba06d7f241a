/*
 * Binds the activity_member_info layout: two lists, a shared toolbar and a date text view under a
 * RelativeLayout root. inflate builds the tree and calls bind, which checks rv_good, rv_privilege,
 * tb_toolbar and tv_date in that order and throws with the first missing name. The root is also
 * exposed as contentLayout, so getRoot and that field return the same object.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.databinding.BaseToolBarBinding;

public final class ActivityMemberInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind assigns the cast root, so this view can never be the one reported
   * missing.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView goodList;

  @NonNull
  public final RecyclerView privilegeList;

  @NonNull
  public final BaseToolBarBinding toolbarBinding;

  @NonNull
  public final TextView dateText;

  private ActivityMemberInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView goodList,
      @NonNull RecyclerView privilegeList, @NonNull BaseToolBarBinding toolbarBinding,
      @NonNull TextView dateText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.goodList = goodList;
    this.privilegeList = privilegeList;
    this.toolbarBinding = toolbarBinding;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting here, before any lookup, means a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.rv_good;
      RecyclerView goodList = ViewBindings.findChildViewById(rootView, id);
      if (goodList == null) {
        break missingId;
      }

      id = R.id.rv_privilege;
      RecyclerView privilegeList = ViewBindings.findChildViewById(rootView, id);
      if (privilegeList == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      BaseToolBarBinding toolbarBinding = BaseToolBarBinding.bind(toolbar);

      // tv_date is checked after the toolbar is wrapped. If both tb_toolbar and tv_date are
      // absent, id holds R.id.tb_toolbar when the break fires, and only that is reported.
      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      return new ActivityMemberInfoBinding((RelativeLayout) rootView, contentLayout, goodList,
          privilegeList, toolbarBinding, dateText);
    }
    // Reached only through a break, so id is the last id assigned before the failed lookup, and
    // its name is what the exception carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
