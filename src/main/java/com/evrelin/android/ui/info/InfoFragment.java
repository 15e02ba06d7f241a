/*
 * Profile tab that shows the signed-in user, their diamond balance and membership badge, and
 * routes taps to purchase, history, gallery, follow and settings screens. It first binds the user
 * cached in UserManager in afterInit and asks for the two VIP lists. Then, on every onResume, it
 * asks the presenter for a fresh user, the diamond balance and the head-upload hint. The user
 * response is saved back to UserManager, and only then is membership requested. Presenter
 * callbacks fill userInfo, memberShip and the two VIP lists, which the click handlers read later.
 */
package com.evrelin.android.ui.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evrelin.android.R;
import com.evrelin.android.bean.DiamondStoneResponse;
import com.evrelin.android.bean.MemberShipResponse;
import com.evrelin.android.bean.UpImageHintResponse;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.bean.VipDiamondRequest;
import com.evrelin.android.bean.VipDiamondResponse;
import com.evrelin.android.bean.VipDiamondResponseV2;
import com.evrelin.android.databinding.FragmentInfoBinding;
import com.evrelin.android.ui.buy.BuyDiamondActivity;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.buy.buy_type.BuyTypeActivity;
import com.evrelin.android.ui.fans.FansActivity;
import com.evrelin.android.ui.images.MePhotosActivity;
import com.evrelin.android.ui.info.dialog.UpHeadDialog;
import com.evrelin.android.ui.modify_info.ModifyInfoActivity;
import com.evrelin.android.ui.other_feed.OtherFeedListActivity;
import com.evrelin.android.ui.present.PresentsActivity;
import com.evrelin.android.ui.recharge_list.RechargeListActivity;
import com.evrelin.android.ui.videos.MeVideosActivity;
import com.evrelin.android.ui.visitors.PeopleVisitedActivity;
import com.braletro.slide.baselib.mvpframe.BaseFrameFragment;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.StatusBarUtils;

import app.model.UserChangedEvent;

import user.UserManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InfoFragment extends BaseFrameFragment<InfoPresenter, InfoRepository, FragmentInfoBinding> implements InfoContract.InfoView {
    /**
     * 私有信息
     */
    private UserBean userInfo;
    /**
     * Last membership response, set in onMemberShipLoaded.
     */
    MemberShipResponse memberShip;
    /**
     * Filled by onVipOptionsLoaded and read by openVipOptionFromList.
     */
    List<VipDiamondResponse> vipDiamondList;

    private void openVipOptionFromList(View view) {
        // Index 1 is opened, so a null list or a list of one entry makes the tap do nothing.
        if (vipDiamondList != null && vipDiamondList.size() > 1) {
            BuyTypeActivity.start(getContext(), vipDiamondList.get(1));
        }
    }

    private void openVipOptionFromV2(View view) {
        // A non-null check is enough because onVipV2Loaded only stores lists with more than one
        // element, so index 1 exists.
        if (vipDiamondListV2 != null) {
            BuyTypeActivity.start(getActivity(), vipDiamondListV2.get(1));
        }
    }
    /**
     * Shared by afterInit, which passes the cached user, and onUserLoaded, which passes the server
     * user. A null user leaves the views as they are.
     */
    private void bindUser(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        // An empty gn keeps whatever text tvDesc already shows.
        if (!TextUtils.isEmpty(userBean.gn))
            binding.tvDesc.setText(userBean.gn);
        binding.tvPersonName.setText(userBean.ne);

        // r equal to "1" picks the male avatar as both placeholder and error image. Any other
        // value, including null, picks the female one.
        int defaultRes = TextUtils.equals(userBean.r, "1") ? R.drawable.avatar_male : R.drawable.avatar_female;

        ImageLoader.INSTANCE.loadStringWithPlaceholders(requireContext(), userBean.sn, binding.ivPersonIcon, defaultRes, defaultRes);

        // The badge needs rvs non-null and a positive rvw, and counts above 99 are capped. For
        // example, 150 shows "99+" and 7 shows "7"; 0 hides the badge.
        if (userBean.rvs != null && userBean.rvw > 0) {
            String numShow = userBean.rvw > 99 ? "99+" : "" + userBean.rvw;
            binding.tvVisitorsNum.setText(numShow);
            binding.tvVisitorsNum.setVisibility(View.VISIBLE);
        } else {
            binding.tvVisitorsNum.setVisibility(View.GONE);
        }

        binding.ivRealMan.setVisibility(userBean.hVy ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the screens this fragment opens, so profile
        // and balance are reloaded each time.
        presenter.requestUser();
        presenter.requestDiamond();
        // Asks whether the head-upload dialog is due (onUpImageHintLoaded opens it).
        presenter.requestUpImageHint();
    }

    @Override
    public void initListener() {
        StatusBarUtils.setTranslucentForView(requireActivity(), 0, binding.tvEditInfo);
        StatusBarUtils.setStatusBarLightMode(requireActivity());
    }

    @Override
    public void onUserInfoError(int type) {
    }

    @Override
    public void onUserLoaded(UserBean userBean) {
        this.userInfo = userBean;
        if (userBean != null) {
            bindUser(userBean);
            // Only a non-null user is cached and announced with a new UserChangedEvent.
            UserManager.getInstance().saveUser(userBean);
            EventBus.getDefault().post(new UserChangedEvent());
        }

        // Membership is requested after every user success, even when data is null. On a user
        // error, onUserInfoError does nothing and no membership request follows.
        presenter.requestMemberShip();
    }

    @Override
    public void onUserDetailLoaded(UserBean userBean) {

    }

    @Override
    public void onUpImageHintError(int type) {
    }

    @Override
    public void onUpImageHintLoaded(UpImageHintResponse bean) {
        // The head-upload dialog opens only when sUA is true, under the child fragment manager
        // with the tag "upHeadDialog".
        if (bean.sUA) {
            new UpHeadDialog().show(getChildFragmentManager(), "upHeadDialog");
        }
    }
    /**
     * Set only by onVipV2Loaded, and only to lists of more than one entry.
     */
    List<VipDiamondResponse> vipDiamondListV2;

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onVipOptionsLoaded(VipDiamondResponseV2 bean) {
        // gt is stored as is; openVipOptionFromList checks its length before use.
        this.vipDiamondList = bean.gt;
    }

    @Override
    public void onCountLoaded(int count) {
    }

    @Override
    public void onMemberShipError(int type) {
    }

    @Override
    public void onCountError(int type) {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadFailed() {
    }
    @Override
    protected FragmentInfoBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return FragmentInfoBinding.inflate(inflater, container, false);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onDiamondLoaded(DiamondStoneResponse diamondStoneResponse) {
        // stone is formatted into info_my_diamond; onDiamondError formats the same string with
        // "0".
        binding.tvDiamond1.setText(getString(R.string.info_my_diamond, "" + diamondStoneResponse.stone));
    }

    @Override
    public void onDiamondError(int type) {
        binding.tvDiamond1.setText(getString(R.string.info_my_diamond, "0"));
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onVipOptionsError(int type) {

    }

    @Override
    public void onVipV2Loaded(VipDiamondResponseV2 bean) {

        // A response with one entry or none leaves any earlier list in place.
        if (bean != null && bean.gt.size() > 1) {
            vipDiamondListV2 = bean.gt;
        }
    }

    @Override
    public void onVipV2Error(int type) {

    }

    private void openMemberPurchase(View v) {
        BuyMemberInfoActivity.start(requireContext());
    }

    private void openDiamondPurchase(View v) {
        BuyDiamondActivity.openWith(requireContext(), true);
    }

    private void openRechargeList(View v) {
        startActivity(new Intent(requireContext(), RechargeListActivity.class));
    }

    private void openPresents(View v) {
        startActivity(new Intent(requireContext(), PresentsActivity.class));
    }

    private void openSwitchUser(View v) {
        startActivity(new Intent(requireContext(), SwitchUserActivity.class));
    }

    private void openVisitors(View v) {
        startActivity(new Intent(requireContext(), PeopleVisitedActivity.class));
    }

    private void openEditProfile(View v) {
        startActivity(new Intent(requireContext(), ModifyInfoActivity.class));
    }

    private void openEditAvatar(View v) {
        startActivity(new Intent(requireContext(), ModifyInfoActivity.class));
    }

    private void openMyPhotos(View v) {
        startActivity(new Intent(requireContext(), MePhotosActivity.class));
    }

    private void openMyVideos(View v) {
        startActivity(new Intent(requireContext(), MeVideosActivity.class));
    }

    private void openFans(View v) {
        FansActivity.start(requireContext(), true);
    }

    private void openFollowing(View v) {
        FansActivity.start(requireContext(), false);
    }

    @Override
    public void initData() {
        // ivSet opens the settings screen; tvEditInfo and the avatar both open ModifyInfoActivity.
        binding.ivSet.setOnClickListener(this::openSwitchUser);
        binding.tvVisitor.setOnClickListener(this::openVisitors);
        binding.tvEditInfo.setOnClickListener(this::openEditProfile);
        binding.ivPersonIcon.setOnClickListener(this::openEditAvatar);
        // My own posts, on their own screen; the tab also holds MyPlazaFragment and MyLikeFragment.
        binding.getRoot().findViewById(R.id.tv_my_dynamic).setOnClickListener(v -> OtherFeedListActivity.openMyDynamic(requireContext()));

        binding.vVipBg.setOnClickListener(this::openMemberPurchase);
        binding.ivDiamondBg.setOnClickListener(this::openDiamondPurchase);

        binding.tvPay.setOnClickListener(this::openRechargeList);
        binding.tvGift.setOnClickListener(this::openPresents);

        // These two rely on the lists from onVipOptionsLoaded and onVipV2Loaded; until those
        // arrive, the taps do nothing.
        binding.clVip.setOnClickListener(this::openVipOptionFromList);
        binding.clDiamond.setOnClickListener(this::openVipOptionFromV2);

        // The galleries and the two follow lists have rows of their own under the others.
        binding.getRoot().findViewById(R.id.tv_my_photos).setOnClickListener(this::openMyPhotos);
        binding.getRoot().findViewById(R.id.tv_my_videos).setOnClickListener(this::openMyVideos);
        binding.getRoot().findViewById(R.id.tv_fans).setOnClickListener(this::openFans);
        binding.getRoot().findViewById(R.id.tv_following).setOnClickListener(this::openFollowing);
    }


    @Override
    public void afterInit() {
        // Binds the locally cached user before any network result arrives; onUserLoaded later
        // overwrites the views.
        UserBean userBean = UserManager.getInstance().getUser();
        bindUser(userBean);
        // The lists behind the two cards' own taps: membership plans and diamond packs.
        presenter.requestVipOptions(new VipDiamondRequest("2", true));
        presenter.requestVipV2(new VipDiamondRequest("1", true));
    }

    @Override
    public void onMemberShipLoaded(MemberShipResponse memberShipBean) {
        memberShip = memberShipBean;
        // The VIP icon follows iM on every membership response.
        if (memberShipBean.iM) {
            binding.ivVip.setVisibility(View.VISIBLE);
        } else {
            binding.ivVip.setVisibility(View.GONE);
        }
    }
}
