/*
 * Shows a two-column grid of visitor profiles whose tap behaviour and unlock button depend on
 * membership. Each onStart asks MembershipChecker for the current status, and its callback calls
 * presenter.loadVisitors only when the status changed or no result has been shown yet. The
 * presenter answers through showVisitors or showError. The flags isVip and dataLoaded are the
 * state shared between these callbacks. bindVisitors rebuilds the adapter from isVip on every
 * load, so a status change only takes effect through a reload.
 */
package com.evrelin.android.ui.visitors;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import constant.BuyFromPosition;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.adapter.PeopleVisitorsAdapter;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ActivityPeopleVisitedBinding;
import com.evrelin.android.ui.all_matching.utils.AllMatchingSpaceItemDecoration;
import com.evrelin.android.ui.buy.BuyMemberDialog;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.evrelin.android.util.MembershipChecker;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ImageLoader;

import java.util.List;

/** 最近看过我的人 */
public class PeopleVisitedActivity
        extends BaseFrameActivity<
                PeopleVisitedPresenterImpl, PeopleVisitedModel, ActivityPeopleVisitedBinding>
        implements PeopleVisitedContract.View2 {
    private PeopleVisitorsAdapter adapter;
    /**
     * Membership status the current adapter was built with; each fresh check is compared against
     * it to decide whether to reload.
     */
    private boolean isVip = false;
    /**
     * Becomes true once any load result, success or error, has been shown; while it is false,
     * every membership result triggers a load.
     */
    private boolean dataLoaded = false;

    @Override
    public ActivityPeopleVisitedBinding inflateBinding() {
        return ActivityPeopleVisitedBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {}

    @Override
    public void showVisitors(List<UserBean> users) {
        // Marked before binding, so after this the next onStart reloads only if membership
        // changes.
        dataLoaded = true;
        bindVisitors(users);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, including the first, so coming back after a
        // membership change can reload the list.
        loadVipStatus();
    }

    @Override
    public void showError() {
        dataLoaded = true;
        binding.statusView.showError();
        // Retry reruns the membership check rather than the request, with dataLoaded cleared so a
        // reload always follows.
        binding.statusView.setOnRetryClickListener(this::onRetryClick);
    }

    @Override
    public void initListener() {
        binding.statusView.showLoading();
        // Only layout and spacing are set here; the adapter is attached only once data arrives in
        // bindVisitors.
        binding.rvVisitor.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvVisitor.addItemDecoration(
                new AllMatchingSpaceItemDecoration(
                        2, ImageLoader.dpToPx(5.0F), ImageLoader.dpToPx(5.0F)));
    }

    private void loadVipStatus() {
        MembershipChecker.INSTANCE.checkMembership(
                this,
                new MembershipChecker.MembershipCallback() {
                    @Override
                    public void onMembershipResult(boolean isMember) {
                        // Example: on the first start dataLoaded is false, so it loads. Returning
                        // as a member after loading as a non-member gives true != false, so it
                        // reloads. Returning with unchanged status loads nothing. isVip is stored
                        // before the request so bindVisitors reads the new value.
                        if (isMember != isVip || !dataLoaded) {
                            isVip = isMember;
                            presenter.loadVisitors();
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Only the error view is shown; dataLoaded and isVip keep their values.
                        binding.statusView.showError();
                    }
                });
    }

    private void onRetryClick(View view) {
        dataLoaded = false;
        loadVipStatus();
    }

    private void bindVisitors(List<UserBean> users) {
        // A new adapter is built on every load because isVip is given only to its constructor; it
        // must be assigned before updateVipButton and setItemClickListener, which both dereference
        // it.
        adapter = new PeopleVisitorsAdapter(isVip, users);
        updateVipButton(users);
        setItemClickListener();
        binding.rvVisitor.setAdapter(adapter);
        // A null list counts as empty.
        if (users == null || users.size() == 0) {
            binding.statusView.showEmpty();
        } else {
            binding.statusView.showContent();
        }
    }

    private void updateVipButton(List<UserBean> users) {
        // Members get no unlock button; non-members get one that opens the purchase dialog at
        // SEE_LIKE_ME.
        if (isVip) {
            binding.tvUnlock.setVisibility(View.GONE);
            setItemClickListener();
        } else {
            binding.tvUnlock.setVisibility(View.VISIBLE);
            binding.tvUnlock.setOnClickListener(this::onVipButtonClick);
        }
    }

    private void onVipButtonClick(View view) {
        BuyMemberDialog.showForActivity(this, BuyFromPosition.SEE_LIKE_ME);
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The looked-up bean is null-checked before opening the profile; non-members get the
        // purchase dialog whichever row they tap.
        UserBean bean = adapter.getItem(position);
        if (isVip) {
            if (bean != null) {
                OtherInfoActivity.start(this, bean.sD);
            }
        } else {
            BuyMemberDialog.showForActivity(this, BuyFromPosition.SEE_LIKE_ME);
        }
    }

    /**
     * Starts the screen with no extras; all loading happens from onStart.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PeopleVisitedActivity.class);
        context.startActivity(intent);
    }
}
