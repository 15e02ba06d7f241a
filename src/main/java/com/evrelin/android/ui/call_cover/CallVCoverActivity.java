/*
 * Full-screen cover call screen that plays a muted, non-looping video taken from its intent. It
 * closes itself on any of several signals: the player reporting state 6 or 7, the close button,
 * any CallOverEvent, or a CallOverByCidEvent for its own channel. The buy button also closes it,
 * after opening the membership page. CallCoverLauncher builds the launch intent and later sends
 * the matching CallOverByCidEvent for the channel.
 */
package com.evrelin.android.ui.call_cover;

import android.text.TextUtils;
import android.view.View;

import com.evrelin.android.call.sound.CallSoundManager;
import com.evrelin.android.databinding.ActivityCallVCoverBinding;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.call.BaseCallFrameActivity;
import com.braletro.slide.baselib.videoplayer.PlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import calltype.CallType;
import event.CallOverByCidEvent;
import event.CallOverEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class CallVCoverActivity extends BaseCallFrameActivity<CallCoverPresenter, CallCoverModel, ActivityCallVCoverBinding> implements CallCoverContract.View2 {

    public static final String VIDEO_URL_KEY = "intent_param_string_video_url";
    private String videoUrl;

    /**
     * Set only by the buy click, so a second buy tap or a late channel event does nothing once
     * that click has started finishing.
     */
    private boolean finishing;

    @Override
    public void initListener() {
        super.initListener();
        GSYVideoType.setShowType(4);
        // The player is configured and given its URL before startPlayLogic, which comes last.
        binding.videoPlayer.setMute(true);
        binding.videoPlayer.setLooping(false); // 这里不循环播放
        binding.videoPlayer.setGSYStateUiListener(CallVCoverActivity.this::onCallStateChanged);
        binding.videoPlayer.setVideoUrl(videoUrl); // 设置播放url
        binding.videoPlayer.startPlayLogic();

        // Stops the call sound as soon as the cover video starts.
        CallSoundManager.INSTANCE.stop();

        binding.coverActions.closeButton.setOnClickListener(this::onCloseClick);
        binding.coverActions.buyButton.setOnClickListener(this::onBuyMemberClick);
    }

    @Override
    protected boolean parseIntent() {
        // Channel id placed in the intent by CallCoverLauncher; onCallOverByCIDEvent compares it
        // against incoming events.
        imRoomId = getIntent().getStringExtra("invent_channelId");
        videoUrl = getIntent().getStringExtra(VIDEO_URL_KEY);

        // A missing or empty URL leaves nothing to play, so the screen finishes at once and
        // returns true; otherwise it returns false.
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallOverByCIDEvent(CallOverByCidEvent event) {
        if (finishing)
            return;
        // The match ignores case, and an empty imRoomId never matches, so only this screen's own
        // channel closes it.
        if (!TextUtils.isEmpty(imRoomId) && imRoomId.equalsIgnoreCase(event.cid)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The player entries keyed by this activity's toString() are released before the base
        // class tears down.
        PlayerManager.releaseAndRemoveMatching(this.toString());
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallOverEvent(CallOverEvent event) {
        // Unlike the cid event, this closes the screen for any CallOverEvent, whatever its
        // channel.
        finish();
    }

    // 播放器进入状态 6、7 时关闭页面
    private void onCallStateChanged(int state) {
        if (state == 7 || state == 6) {
            finish();
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void onBuyMemberClick(View view) {
        if (finishing) return;
        finishing = true;
        // The purchase page is started before finish(), so it opens while this screen goes away.
        BuyMemberInfoActivity.start(this);
        finish(); // 跳转到购买会员页后立即结束当前自己
    }

    @Override
    public ActivityCallVCoverBinding inflateBinding() {
        return ActivityCallVCoverBinding.inflate(getLayoutInflater());
    }

    @Override
    protected CallType getCallType() {
        return CallType.TYPE_COVER_VIDEO;
    }

    @Override
    protected void onUserJoined(int uid) {

    }

    @Override
    protected void joinCallIn() {

    }

    @Override
    protected void onConfirmExitCallback() {
        finish();
    }

    @Override
    protected void enterSmallWindow() {

    }

    @Override
    protected void onPausedWhileCalling() {

    }
}
