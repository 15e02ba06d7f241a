/*
 * Shows another user's profile, loaded by user id through getOtherInfo. The top pager shows the
 * mixed photos one OtherPhotoFragment per page, falling back to the avatar when there are none;
 * the yes and no buttons of a page reach this screen through OtherInfoViewModel, yes saying hello
 * and no closing the profile. Below the pager a carousel lists the photos and then the videos:
 * a viewer who is a member sees every item clear, anyone else only the first of each list, and a
 * locked item leads to the membership screen. The bottom bar opens the chat, the gift dialog
 * (whose animation plays over the screen) and audio or video calls, and toggles following. The
 * toolbar's right item opens the block and report menu. Blocking or reporting the user closes
 * the profile through the LabelHolder event.
 */
package com.evrelin.android.ui.other_info;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.R;
import com.evrelin.android.bean.FollowRequest;
import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.bean.HelloResponse;
import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.bean.OtherInfoImage;
import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.OtherInfoResponse;
import com.evrelin.android.bean.OtherInfoVideo;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.call.CallManager;
import com.evrelin.android.databinding.ActivityOtherInfoBinding;
import com.evrelin.android.im.ImMessageSender;
import com.evrelin.android.im.custom_attachment.GiftAttachment;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.gift_dialog.GiftDialog;
import com.evrelin.android.ui.home.dialog.HomeMemberShipHintDialog;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.other_info.adapter.MyPhotoAdapter;
import com.evrelin.android.ui.other_info.adapter.MyVideoAdapter;
import com.evrelin.android.ui.other_info.adapter.OtherImageAdapter;
import com.evrelin.android.ui.other_info.adapter.OtherInfoOnScrollListener;
import com.evrelin.android.ui.other_info.dialog.BlockDialog;
import com.evrelin.android.ui.other_info.dialog.OtherInfoMorePop;
import com.evrelin.android.ui.tipoff.TipOffDialog;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ScreenUtils2;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model.KeyHolder;
import app.model.LabelHolder;

public class OtherInfoActivity extends BaseFrameActivity<OtherInfoPresenterImpl, OtherInfoModelImpl, ActivityOtherInfoBinding>
        implements OtherInfoContract.OtherInfoView {

    private static final String EXTRA_USER_ID = "userId";

    /**
     * The profile's string id (UserBean.sD), used by every request of this screen.
     */
    private String userId;
    /**
     * Null until the first load succeeds; the bottom bar does nothing before that.
     */
    private OtherInfoResponse info;
    /**
     * The previous gift dialog, handed back to GiftDialog.showDefaultDialog on each open.
     */
    private GiftDialog giftDialog;
    private OtherInfoViewModel viewModel;

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, OtherInfoActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    public ActivityOtherInfoBinding inflateBinding() {
        return ActivityOtherInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initListener() {
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        // The spacer above the toolbar takes the height of the transparent status bar.
        ViewGroup.LayoutParams params = binding.vActionBarTop.getLayoutParams();
        params.height = ScreenUtils2.getStatusBarHeight(this);
        binding.vActionBarTop.setLayoutParams(params);

        binding.mlStatus.setOnRetryClickListener(v -> loadInfo());
        binding.tbToolbar.rightText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.abc_ic_menu_overflow_material, 0);
        binding.tbToolbar.rightText.setOnClickListener(this::showMoreMenu);
        binding.llReportX.setOnClickListener(v -> TipOffDialog.showDialog(getSupportFragmentManager(), userId, 1));
        binding.tvFollow.setOnClickListener(this::onFollowClick);
        // The message box is a plain text view: tapping it opens the chat.
        binding.llMsgContent.setOnClickListener(this::openChat);
        binding.tvSend.setOnClickListener(this::showGiftDialog);
        binding.ivAudioChat.setOnClickListener(this::startAudioCall);
        binding.ivVideoChat.setOnClickListener(this::startVideoCall);
        binding.svgaPresent.setVisibility(View.GONE);

        viewModel = new ViewModelProvider(this).get(OtherInfoViewModel.class);
        viewModel.actionChoice.observe(this, this::onActionChoice);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.rvTotal.setLayoutManager(layoutManager);
        // Photos and videos share the item_other_info_photo cell, so one image id serves both.
        binding.rvTotal.addOnScrollListener(new OtherInfoOnScrollListener(layoutManager,
                ImageLoader.dpToPx(100), ImageLoader.dpToPx(70), R.id.iv_photo));
        // Pulling the content down stretches the photo area from its laid-out height.
        binding.flPhotos.post(() -> binding.nsvContent.setBounceView(binding.flPhotos, binding.flPhotos.getHeight()));
    }

    @Override
    public void initData() {
        loadInfo();
    }

    private void loadInfo() {
        binding.mlStatus.showLoading();
        presenter.getOtherInfo(new OtherInfoRequest(userId));
    }

    @Override
    public void onGetOtherInfoSuccess(OtherInfoResponse response) {
        if (response == null || response.sD == null) {
            binding.mlStatus.showError();
            return;
        }
        info = response;
        bindUser(response.sD);
        bindPhotos(response);
        bindMedia(response);
        binding.mlStatus.showContent();
    }

    @Override
    public void onGetOtherInfoError(int type) {
        binding.mlStatus.showError();
    }

    private void bindUser(UserBean user) {
        binding.tvName.setText(user.ne);
        binding.ivVip.setVisibility(user.vp ? View.VISIBLE : View.GONE);
        binding.ivRealMan.setVisibility(user.hVy ? View.VISIBLE : View.GONE);
        binding.ivOnlineTime.setVisibility(user.by || user.oe ? View.VISIBLE : View.GONE);
        binding.tvAge.setText(getString(R.string.x_years_old, user.e + ""));
        // ty is preferred, then cy, as on the short-video page.
        if (!TextUtils.isEmpty(user.ty)) {
            binding.tvLocation.setText(user.ty);
            binding.tvLocation.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(user.cy)) {
            binding.tvLocation.setText(user.cy);
            binding.tvLocation.setVisibility(View.VISIBLE);
        } else {
            binding.tvLocation.setVisibility(View.GONE);
        }
        binding.tvId.setText("ID " + user.d);
        // Height, weight and job rows appear only when set.
        if (user.ht > 0) {
            binding.tvHeight.setText(getString(R.string.Height_x, "" + user.ht));
            binding.tvHeight.setVisibility(View.VISIBLE);
        } else {
            binding.tvHeight.setVisibility(View.GONE);
        }
        if (user.wt > 0) {
            binding.tvWeight.setText(getString(R.string.Weight_x, "" + user.wt));
            binding.tvWeight.setVisibility(View.VISIBLE);
        } else {
            binding.tvWeight.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(user.b)) {
            binding.tvJob.setText(getString(R.string.Job_x, user.b));
            binding.tvJob.setVisibility(View.VISIBLE);
        } else {
            binding.tvJob.setVisibility(View.GONE);
        }
        boolean hasSign = !TextUtils.isEmpty(user.gn);
        binding.tvSign.setText(user.gn);
        binding.tvSign.setVisibility(hasSign ? View.VISIBLE : View.GONE);
        binding.tvSignTitle.setVisibility(hasSign ? View.VISIBLE : View.GONE);
        bindFollow(user.fd);
    }

    private void bindFollow(boolean followed) {
        binding.tvFollow.setText(followed ? R.string.Followed : R.string.Follow);
    }

    /**
     * A missing or empty photo list becomes a single photo of the avatar, so the pager always has
     * a page.
     */
    private void bindPhotos(OtherInfoResponse response) {
        List<MixPhoto> photos = response.mixPhotos == null ? new ArrayList<>() : response.mixPhotos;
        if (photos.isEmpty()) {
            MixPhoto photo = new MixPhoto();
            photo.photoUrl = response.sD.in;
            photos.add(photo);
        }
        binding.vpPhoto.setAdapter(new OtherImageAdapter(photos, this));
    }

    /**
     * response.m tells whether the viewer is a member, which unlocks every photo and video; the
     * adapters blur the others.
     */
    private void bindMedia(OtherInfoResponse response) {
        List<OtherInfoImage> photos = response.i == null ? new ArrayList<>() : response.i;
        List<OtherInfoVideo> videos = response.v == null ? new ArrayList<>() : response.v;
        MyPhotoAdapter photoAdapter = new MyPhotoAdapter(photos, response.m);
        MyVideoAdapter videoAdapter = new MyVideoAdapter(videos, response.m);
        photoAdapter.setOnItemClickListener((adapter, view, position) ->
                onMediaClick(view, photos.get(position), response.m || position == 0));
        videoAdapter.setOnItemClickListener((adapter, view, position) ->
                onMediaClick(view, videos.get(position), response.m || position == 0));
        binding.rvTotal.setAdapter(new ConcatAdapter(photoAdapter, videoAdapter));
        binding.rvTotal.setVisibility(photos.isEmpty() && videos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * An unlocked item opens alone in the image viewer, so locked neighbours are not shown there;
     * a locked one leads to the membership screen.
     */
    private void onMediaClick(View itemView, OpenImageUrl item, boolean unlocked) {
        if (!unlocked) {
            BuyMemberInfoActivity.start(this);
            return;
        }
        OpenImage.with(this)
                .setClickImageView(itemView.findViewById(R.id.iv_photo))
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(item)
                .show();
    }

    /**
     * Yes on a photo page says hello; no closes the profile. The choice is cleared once handled,
     * so a screen recreated over the same ViewModel does not act on it again.
     */
    private void onActionChoice(Boolean yes) {
        if (yes == null) {
            return;
        }
        viewModel.actionChoice.setValue(null);
        if (yes) {
            presenter.sayHello(new HelloRequest(userId));
        } else {
            finish();
        }
    }

    private void onFollowClick(View v) {
        if (info == null) {
            return;
        }
        if (info.sD.fd) {
            presenter.unfollow(new FollowRequest(userId));
        } else {
            presenter.follow(new FollowRequest(userId));
        }
    }

    @Override
    public void onFollowSuccess() {
        if (info != null) {
            info.sD.fd = true;
            bindFollow(true);
        }
    }

    @Override
    public void onFollowError(int type) {
        ToastUtils2.show(R.string.network_error_click_again);
    }

    @Override
    public void onUnfollowSuccess() {
        if (info != null) {
            info.sD.fd = false;
            bindFollow(false);
        }
    }

    @Override
    public void onUnfollowError(int type) {
        ToastUtils2.show(R.string.network_error_click_again);
    }

    /**
     * As on the home and short-video pages: a KeyHolder marks the user greeted and a "Hi" goes
     * out with the response's iR.
     */
    @Override
    public void onSayHelloSuccess(HelloResponse response) {
        ToastUtils2.show(R.string.Nice_to_meet_you);
        EventBus.getDefault().post(new KeyHolder(userId));
        if (info != null && response != null) {
            ImMessageSender.INSTANCE.sendTextMessage(info.sD, getString(R.string.Hi_), response.iR);
        }
    }

    /**
     * Code 14 (no free hello left) shows the membership hint; 27 (already greeted) only marks the
     * user greeted; anything else shows the failure toast.
     */
    @Override
    public void onSayHelloError(int type) {
        if (type == 14) {
            HomeMemberShipHintDialog dialog = new HomeMemberShipHintDialog();
            dialog.putShowText(getString(R.string.hello_vip_hint));
            dialog.show(getSupportFragmentManager(), "homeMemberShipHintDialog");
        } else if (type == 27) {
            EventBus.getDefault().post(new KeyHolder(userId));
        } else {
            ToastUtils2.show(R.string.Failed_to_say_hello);
        }
    }

    private void openChat(View v) {
        if (info != null) {
            NewsDetailActivity.start(this, info.sD);
        }
    }

    private void startAudioCall(View v) {
        if (info != null) {
            CallManager.INSTANCE.startAudioCall(this, info.sD);
        }
    }

    private void startVideoCall(View v) {
        if (info != null) {
            CallManager.INSTANCE.startVideoCall(this, info.sD);
        }
    }

    private void showGiftDialog(View v) {
        if (info == null) {
            return;
        }
        giftDialog = GiftDialog.showDefaultDialog(getSupportFragmentManager(), giftDialog, userId, this::sendGift);
    }

    /**
     * Tells the receiver through a gift message, as the chat and the call screen do, and plays the
     * gift's animation here.
     */
    private void sendGift(GiftLaunchBean bean) {
        GiftAttachment attachment = new GiftAttachment(bean.giftIdWY384n, bean.userGiftNameWY0k3f2,
                bean.diamondWY0jd, bean.iconUrlWY0skd, bean.userGiftDescWY023kd, bean.integralWY29j,
                bean.anchorGiftNameWYd3, bean.anchorGiftDescWY02j3kd9, bean.dynamicEffectsWY92j);
        IMMessage message = MessageBuilder.createCustomMessage(info.sD.mD, SessionTypeEnum.P2P, attachment);
        ImMessageSender.INSTANCE.sendFreeMessage(message, info.sD, false);
        playGiftAnimation(attachment.animationUrl);
    }

    private void playGiftAnimation(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            new SVGAParser(this).decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    showGiftAnimation(videoItem);
                }

                @Override
                public void onError() {
                    ToastUtils2.show(R.string.gift_animation_failed);
                }
            }, null);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void showGiftAnimation(SVGAVideoEntity videoItem) {
        if (isFinishing()) {
            return;
        }
        binding.svgaPresent.setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onFinished() {
                binding.svgaPresent.setVisibility(View.GONE);
            }

            @Override
            public void onPause() {

            }
        });
        binding.svgaPresent.setLoops(1);
        binding.svgaPresent.setImageDrawable(new SVGADrawable(videoItem));
        binding.svgaPresent.setVisibility(View.VISIBLE);
        binding.svgaPresent.startAnimation();
    }

    private void showMoreMenu(View v) {
        // Each action opens its dialog for this user and then closes the menu.
        OtherInfoMorePop morePop = new OtherInfoMorePop();
        morePop.setListener(new OtherInfoMorePop.MorePopListener() {
            @Override
            public void onReport() {
                TipOffDialog.showDialog(getSupportFragmentManager(), userId, 1);
                morePop.dismiss();
            }

            @Override
            public void onBlock() {
                BlockDialog blockDialog = new BlockDialog();
                blockDialog.setUid(userId);
                blockDialog.show(getSupportFragmentManager(), "blockDialog");
                morePop.dismiss();
            }
        });
        morePop.show(getSupportFragmentManager(), "otherInfoMorePop");
    }

    /**
     * Posted after this user was blocked or reported; the profile closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockEvent(LabelHolder labelHolder) {
        if (TextUtils.equals(labelHolder.label, userId)) {
            finish();
        }
    }
}
