/*
 * Binds the team-list layout to typed references for a MultipleLayout, a SmartRefreshLayout, a
 * RecyclerView and the toolbar, all under a LinearLayout root. The inflate methods create the view
 * tree and pass its root to bind, which finds the four children in a fixed order. A binding is
 * returned only when all four are present; otherwise bind throws naming the first missing id.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braletro.slide.baselib.databinding.BaseToolBarBinding;
import com.braletro.slide.baselib.weight.MultipleLayout;

public final class ActivityTeamListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MultipleLayout mlStatus;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvData;

    /**
     * Holds BaseToolBarBinding built from tb_toolbar, so toolbar children come from it.
     */
    @NonNull
    public final BaseToolBarBinding toolbarBinding;

    private ActivityTeamListBinding(@NonNull LinearLayout rootView,
            @NonNull MultipleLayout mlStatus, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvData, @NonNull BaseToolBarBinding toolbarBinding) {
        this.rootView = rootView;
        this.mlStatus = mlStatus;
        this.refreshLayout = refreshLayout;
        this.rvData = rvData;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeamListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, for a caller that places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeamListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params; the root is added to it after inflation, and only
        // when attachToParent is true, so that case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_team_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeamListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing
        int id;
        // id is updated before every lookup, so a break carries the failing one out; without
        // refresh_layout the block exits with id at R.id.refresh_layout and neither rv_data nor
        // tb_toolbar is searched.
        missingId: {
            id = R.id.ml_status;
            MultipleLayout mlStatus = ViewBindings.findChildViewById(rootView, id);
            if (mlStatus == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_data;
            RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
            if (rvData == null) {
                break missingId;
            }

            id = R.id.tb_toolbar;
            View tbToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tbToolbar == null) {
                break missingId;
            }
            // The toolbar is the last child checked and is bound at once, just before the instance
            // is built.
            BaseToolBarBinding toolbarBinding = BaseToolBarBinding.bind(tbToolbar);

            // The root must be a LinearLayout for this cast.
            return new ActivityTeamListBinding((LinearLayout) rootView, mlStatus, refreshLayout,
                    rvData, toolbarBinding);
        }
        // The failing id is turned into a package:id/entry name so the exception shows which view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
