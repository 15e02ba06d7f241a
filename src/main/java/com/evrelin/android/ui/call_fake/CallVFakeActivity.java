/*
 * Runs an incoming-call screen backed by a prerecorded video. It reads the caller, a video path
 * and a duration capped at 15 seconds from the intent, rings, and shows the caller's images until
 * the user answers or declines. Answering asks the presenter whether video is allowed. If it is,
 * the looping video plays, the camera previews on a SurfaceView, and a one-second Timer counts
 * down, opening the membership purchase screen and finishing at zero. buyPending ties the answer
 * button to event handling: once it is set, channel-end events from FakeCallManager are ignored.
 * onDestroy releases the player, camera, timer and the downloaded video file.
 */
package com.evrelin.android.ui.call_fake;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;

import com.evrelin.android.R;
import com.evrelin.android.call.sound.CallSoundManager;
import com.evrelin.android.databinding.ActivityCallVFakeBinding;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.call.BaseCallFrameActivity;
import com.braletro.slide.baselib.utils.GlideHelper;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.braletro.slide.baselib.videoplayer.PlayerManager;
import com.braletro.slide.baselib.weight.SuperTextView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import calltype.CallType;
import event.CallOverByCidEvent;
import event.CallOverEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallVFakeActivity
        extends BaseCallFrameActivity<CallFakePresenterImpl, CallFakeModelImpl, ActivityCallVFakeBinding>
        implements CallFakeContract.CallFakeView {

    public static final String USER_BEAN_EXTRA = "intent_param_bean_user";

    public static final String VIDEO_URL_EXTRA = "intent_param_string_video_url";

    public static final String VIDEO_DURATION_EXTRA = "intent_param_int_video_duration";

    private Camera camera;

    private Timer mTimer;
    private CountdownTask mTimerTask;
    private int remainingSeconds;
    private String videoPath;

    private SurfaceHolder surfaceHolder;
    /**
     * Opens the camera when the preview surface appears and releases it when the surface goes
     * away, in both cases only when the lambda receives true from the permission request built on
     * the base class's permissions.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            new RxPermissions(CallVFakeActivity.this).request(CallVFakeActivity.this.permissions)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            openCamera(holder);
                        }
                    });

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            new RxPermissions(CallVFakeActivity.this).request(CallVFakeActivity.this.permissions)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            releaseCamera();
                        }
                    });
        }
    };

    /**
     * These are the values stored in cameraId. openCamera passes cameraId to Camera.open as a
     * device index, while openCameraFacing treats the same values as a front or back choice.
     */
    private final int CAMERA_FRONT = 1;
    private final int CAMERA_BACK = 2;
    private int cameraId = CAMERA_FRONT;

    /**
     * Set when the answer button is pressed. It blocks repeated presses and makes
     * onCallOverByCIDEvent ignore channel-end events; only onUserVideoFailed clears it.
     */
    private boolean buyPending;

    @Override
    protected void onUserJoined(int accountId) {

    }

    @Override
    protected void onConfirmExitCallback() {
        finish();
    }

    @Override
    protected CallType getCallType() {
        return CallType.TYPE_FAKE_VIDEO;
    }

    @Override
    protected boolean parseIntent() {
        user = getIntent().getParcelableExtra(USER_BEAN_EXTRA);
        imRoomId = getIntent().getStringExtra("invent_channelId");
        // Defaults to 15 and is capped at 15: an extra of 30 becomes 15, while 8 stays 8.
        remainingSeconds = getIntent().getIntExtra(VIDEO_DURATION_EXTRA, 15);
        remainingSeconds = Math.min(remainingSeconds, 15);
        this.videoPath = getIntent().getStringExtra(VIDEO_URL_EXTRA);
        // Without a video path the screen finishes at once; true is returned only on this path.
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void joinCallIn() {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void enterSmallWindow() {

    }

    @Override
    public void initListener() {
        super.initListener();
        // setShowType is a static GSY setting, so the full-screen type applies to every GSY
        // player, not only this one.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        binding.videoPlayer.setMute(false);
        binding.videoPlayer.setLooping(true);

        // 标题中"免费"字样的样式
        SuperTextView.LinkStyle smallEmoji = SuperTextView.LinkStyle.create()
                .textRes(R.string.call_v_fake_free)
                .colorRes(R.color.color_07d403)
                .bold(true);
        binding.tvTitle.setText(R.string.call_v_fake_title, new SuperTextView.LinkStyle[]{smallEmoji});

        // 时间显示
        binding.tvFreeDuration.setText(formatDurationHms(remainingSeconds));
        GlideHelper.with(this).asGif().load(R.drawable.call_icon_v_fake_time_bg)
                .into(binding.ivTimeBg);

        binding.tvCountdown.setText(remainingSeconds + "");

        // The video is only prepared here; playback starts in startVideoPlayback after the answer
        // is approved.
        binding.videoPlayer.setUpVideo(videoPath);
        surfaceHolder = binding.surfaceView.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // 为SurfaceHolder添加一个回调监听器
        surfaceHolder.addCallback(surfaceCallback);

        // 立即开通
        binding.btnOpenVip.setOnClickListener(this::onVipClick);

        // 接听 / 拒接
        binding.layoutAnswer.btnAnswer.setOnClickListener(this::onBuyClick);
        // Declining and hanging up both just finish the activity; neither reports anything to the
        // presenter.
        binding.layoutAnswer.btnDecline.setOnClickListener(this::onCloseClick);

        // 挂断
        binding.layoutCallControls.btnHangUp.setOnClickListener(this::onCancelClick);
        // 静音
        binding.layoutCallControls.btnMute.setOnClickListener(this::onMuteClick);
        // 切换摄像头
        binding.layoutCallControls.btnSwitchCamera.setOnClickListener(this::onSwitchCameraClick);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onError(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public void afterInit() {
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        // Background, avatar and nickname all come from the UserBean read in parseIntent, and each
        // image falls back to its placeholder drawable.
        imageLoader.loadWithPlaceholder(this, user.in, binding.ivBackground,
                R.drawable.shape_call_bg_placeholder, R.drawable.shape_call_bg_placeholder);
        imageLoader.loadStringWithPlaceholders(this, user.mn, binding.layoutUser.ivAvatar,
                R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
        binding.layoutUser.tvNickname.setText(user.ne);
        // Ringing continues until startVideoPlayback calls stopRing once the call is accepted.
        CallSoundManager.INSTANCE.playVideoRing();
    }

    @Override
    protected void onPausedWhileCalling() {

    }

    @Override
    protected void onDestroy() {
        // Each FakeVideoPlayerView key starts with its context's toString, and the binding is
        // inflated from this activity. Passing this activity's toString therefore targets the
        // players this screen created.
        PlayerManager.releaseAndRemoveMatching(this.toString());
        releaseCamera();
        if (surfaceCallback != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        // Stopping the timer here keeps further ticks from being scheduled after the screen is
        // destroyed.
        stopTimer();
        try {
            // 删除视频缓存文件
            File file = new File(videoPath);

            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void onVipClick(View view) {
        BuyMemberInfoActivity.start(this);
    }

    private void onBuyClick(View view) {
        // Guards against double taps while the presenter's check is in flight.
        if (buyPending) {
            return;
        }
        buyPending = true;
        presenter.checkUserVideo();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void onMuteClick(View view) {
        // Toggles the inherited muted flag and mirrors it in the button's selected state.
        muted = !muted;
        binding.layoutCallControls.btnMute.setSelected(muted);
    }

    private void onSwitchCameraClick(View view) {
        // Flips between the two constants, then reopens the preview with the new choice.
        cameraId = cameraId == CAMERA_FRONT ? CAMERA_BACK : CAMERA_FRONT;
        restartPreview();
    }

    /**
     * 刷新Preview
     */
    private void restartPreview() {
        try {
            // The open camera is stopped and released before another is opened, because one camera
            // device cannot be held by two Camera objects at once. Any failure here, including a
            // null from openCameraFacing, ends in the catch and is only logged.
            camera.stopPreview();
            camera.release();
            camera = openCameraFacing(cameraId == CAMERA_FRONT ? CAMERA_FRONT : CAMERA_BACK);
            camera.setPreviewDisplay(binding.surfaceView.getHolder());
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    private Camera openCameraFacing(int cameraType) {
        // Scans every camera and keeps the last index seen for each facing; with front cameras at
        // indices 1 and 2, index ends as 2. Returns null when the requested facing is absent.
        int numCameras = Camera.getNumberOfCameras();
        int index = -1;
        int index1 = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                index = i;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK){
                index1 = i;
            }
        }
        // cameraId is rewritten even when no matching camera is found.
        cameraId = cameraType;
        if (cameraType == CAMERA_FRONT && index != -1) {
            return Camera.open(index);
        } else if (cameraType == CAMERA_BACK && index1 != -1) {
            return Camera.open(index1);
        }
        return null;
    }

    private void openCamera(SurfaceHolder holder) {
        // cameraId is passed straight through as the device index, which is 1 at start.
        camera = Camera.open(cameraId);
        camera.setDisplayOrientation(90);
        // The parameters are read and written back unchanged.
        Camera.Parameters parameters = camera.getParameters();
        camera.setParameters(parameters);
        // A failure to set the preview display is only logged, and startPreview still runs.
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    @Override
    public ActivityCallVFakeBinding inflateBinding() {
        return ActivityCallVFakeBinding.inflate(getLayoutInflater());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallOverEvent(CallOverEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallOverByCIDEvent(CallOverByCidEvent event) {
        // While buyPending is set, the channel-end event that FakeCallManager schedules after the
        // call duration is ignored, so an answered call runs until the countdown ends it.
        if (buyPending) {
            return;
        }

        // Without a room id no event can match.
        if (TextUtils.isEmpty(imRoomId)) {
            return;
        }

        // Channel ids are compared case-insensitively.
        if (imRoomId.equalsIgnoreCase(event.cid)) {
            finish();
        }
    }

    @Override
    public void onUserVideoChecked(boolean canVideo) {
        // When video is not allowed the purchase screen opens, but buyPending stays true, so
        // further answer taps and channel-end events are ignored.
        if (!canVideo) {
            BuyMemberInfoActivity.start(this);
        } else {
            startVideoPlayback();
            presenter.cancelFakeCall();
        }
    }

    private void startVideoPlayback() {
        CallSoundManager.INSTANCE.stopRing();
        binding.layoutWaiting.setVisibility(View.GONE);
        binding.layoutCalling.setVisibility(View.VISIBLE);

        binding.layoutUser.getRoot().setVisibility(View.GONE);
        // Starts the video prepared in initListener, then the countdown, whose first tick comes
        // one second later.
        binding.videoPlayer.startPlayLogic();
        startCountdown();
    }

    @Override
    public void onUserVideoFailed() {
        // Clearing buyPending lets the user tap answer again after returning from the purchase
        // screen.
        buyPending = false;
        BuyMemberInfoActivity.start(this);
    }

    private void startCountdown() {
        // Any earlier timer is cancelled first, so repeated calls never run two countdowns at
        // once.
        stopTimer();
        mTimer = new Timer();
        mTimerTask = new CountdownTask();
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Formats elapsed seconds as MM:SS with zero padding: 9 gives 00:09, 45 gives 00:45, and 125
     * is 2 minutes 5 seconds, so 02:05. An hour or more gives an empty string.
     */
    private String formatMinSec(int seconds) {
        // 00:00
        if (seconds < 10) {
            return "00:0" + seconds;
        }

        if (seconds < 60) {
            return "00:" + seconds;
        }

        if (seconds < 60 * 60) {
            int minutes = seconds / 60;
            seconds = seconds - minutes * 60;
            if (minutes < 10) {
                if (seconds < 10) {
                    return "0" + minutes + ":0" + seconds;
                } else {
                    return "0" + minutes + ":" + seconds;
                }
            } else {
                if (seconds < 10) {
                    return  minutes + ":0" + seconds;
                } else {
                    return  minutes + ":" + seconds;
                }
            }
        }

        return "";
    }

    /**
     * Uses the same padding rules with a fixed 00 hour field: 7 gives 00:00:07 and 75 gives
     * 00:01:15, while 3600 or more gives 00:00:00.
     */
    private String formatDurationHms(int seconds) {
        if (seconds < 10) {
            return "00:00:0" + seconds;
        }

        if (seconds < 60) {
            return "00:00:" + seconds;
        }

        if (seconds < 60 * 60) {
            int minutes = seconds / 60;
            seconds = seconds - minutes * 60;

            if (minutes < 10) {
                if (seconds < 10) {
                    return "00:0" + minutes + ":0" + seconds;
                } else {
                    return "00:0" + minutes + ":" + seconds;
                }
            } else {
                if (seconds < 10) {
                    return "00:" + minutes + ":0" + seconds;
                } else {
                    return "00:" + minutes + ":" + seconds;
                }
            }

        }

        return "00:00:00";
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Runs on the Timer's own thread, so each tick is posted to the inherited mainHandler before
     * it touches any views.
     */
    private class CountdownTask extends TimerTask {
        private int elapsedTicks = 0;
        @Override
        public void run() {
            mainHandler.post(() -> tick());
        }

        private void tick() {
            // Starting from 15: after tick 1 the countdown reads 14 and the call time reads 00:01.
            // Tick 15 brings remaining to 0, which opens the purchase screen and finishes before
            // any text update.
            elapsedTicks++;
            remainingSeconds--;

            if (remainingSeconds == 0) {
                BuyMemberInfoActivity.start(CallVFakeActivity.this);
                finish();
                return;
            }

            // Keeps negative counts out of the text; these arise only if remainingSeconds started
            // at zero or below and so skipped the equality check.
            if (remainingSeconds >= 0) {
                binding.tvCountdown.setText(remainingSeconds + "");
                binding.layoutCallControls.tvCallTime.setText(formatMinSec(elapsedTicks));
            }

        }
    }
}
