/*
 * Runs the shared flow for one-to-one audio and video call screens, from launch to teardown. It
 * reads call details from the launching intent in onCreate, asks for permissions in afterInit, and
 * then either joins an incoming call through the subclass or places an outgoing one. Room events
 * arrive on roomListener, which CallManager calls once init registers it; the first peer entry
 * starts the on-screen timer and a per-minute diamond charge. Every exit path ends in the
 * overridden finish, which leaves the RTC channel and removes the whole task. onDestroy
 * unregisters the listener and releases CallManager.
 */
package com.evrelin.android.ui.call;

import rtc.RoomListener;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import app.api.ApiService;
import com.evrelin.android.R;
import com.evrelin.android.bean.CallAllowBean;
import com.evrelin.android.bean.CallHangupRequest;
import com.evrelin.android.bean.SendDiamondBean;
import com.evrelin.android.bean.SendDiamondRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.call.invited.CallInvitedManager;
import com.evrelin.android.call.manager.CallManager;
import com.evrelin.android.call.small_window.SmallWindowManager;
import com.evrelin.android.call.sound.CallSoundManager;
import com.evrelin.android.ui.buy.BuyDiamondActivity;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.news_detail.voice.VoiceRecordConfig;
import com.evrelin.android.util.FirebaseReporter;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;
import com.braletro.slide.baselib.rxjava2.MySubscriber;
import com.braletro.slide.baselib.rxjava2.RxTransformers;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.tbruyelle.rxpermissions3.RxPermissions;

import user.UserManager;
import calltype.CallType;
import com.lzf.easyfloat.EasyFloat;
import model.CallUser;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.video.CameraCapturerConfiguration;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply the call type, the incoming-join step, the small-window entry and the hooks
 * for a joined peer and for pausing mid-call. The shared CallManager and CallSoundManager
 * singletons hold the engine and the sounds, so this class only drives them and keeps per-screen
 * state.
 */
public abstract class BaseCallFrameActivity<P extends Presenter, M extends Model, VB extends ViewBinding> extends BaseFrameActivity<P, M, VB> {

    /**
     * Tag passed to every FirebaseReporter debug entry, so all log lines from these screens can be
     * grouped together.
     */
    private static final String TAG = "BaseCallFrameActivity";

    /**
     * Intent extra key under which the Serializable CallUser for an outgoing call is stored;
     * parseIntent reads it back into callOutUser.
     */
    protected static final String CALL_OUT_USER_KEY = "call_out_user";

    /**
     * Created when a peer enters and shut down by stopDiamondTimer; it is null whenever no charge
     * schedule is running.
     */
    private ScheduledThreadPoolExecutor diamondExecutor;
    /**
     * Callbacks that may arrive off the main thread post finish and toasts here; onDestroy clears
     * it so queued posts never run on a dead screen.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Latches true on the first startTimer and is never reset, so the chronometer base is set only
     * once per activity instance.
     */
    private boolean timerStarted;

    /**
     * True when the intent flag received_invented_call is set; it decides whether permission grant
     * joins or dials out, and which room events end the screen.
     */
    protected boolean isCallIn;
    protected String imRoomId;
    protected String imRequestId;
    protected String roomId;
    protected String userImId;
    protected CallUser callOutUser;

    /**
     * Falls back in getDisplayName and is passed to reject, accept and the order listener together
     * with userImId.
     */
    protected String fakeImId;

    /**
     * When true, onPause ends the call as soon as the window has ever had focus, instead of
     * handing off to onPausedWhileCalling.
     */
    protected boolean strategy;
    protected boolean muted;

    protected UserBean user;

    protected InviteParamBuilder inviteParam;

    private AnimatorSet breatheAnimator;
    private AnimatorSet acceptAnimator;

    /**
     * Set by finish and onDestroy so that onPause during teardown does not call
     * onPausedWhileCalling.
     */
    protected boolean leaving = false;

    /**
     * Set when the small-window permission screen is opened; only subclasses can read it later to
     * retry entering the small window.
     */
    protected boolean smallWindowRequested;

    /**
     * Last accepted time for cancel clicks; isClickTooFrequent compares against it.
     */
    private long lastCallActionTime;
    /**
     * Kept apart from lastCallActionTime so hang-up and cancel are throttled independently of each
     * other.
     */
    private long lastOverActionTime;

    /**
     * On API 33 and above, the media-read permissions replace the external-storage pair, with
     * microphone and camera also requested; below 33, the storage pair, microphone and camera are
     * requested. afterInit asks for the whole array at once.
     */
    protected final String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO
    } : new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    private boolean isAudioType() {
        return getCallType() == CallType.TYPE_AUDIO;
    }

    private boolean isVideoType() {
        return getCallType() == CallType.TYPE_VIDEO;
    }

    /**
     * Only AUDIO and VIDEO count as a live call. Any other type makes finish fall through to
     * super.finish and skips init, the permission request and the call cleanup in onDestroy.
     */
    private boolean isCallActive() {
        return getCallType() == CallType.TYPE_AUDIO || getCallType() == CallType.TYPE_VIDEO;
    }
    protected abstract CallType getCallType();
    /**
     * Observer registered in onCreate that only logs each lifecycle event name, so the order of
     * events around a call can be traced.
     */
    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        FirebaseReporter.INSTANCE.debug(TAG, "Lifecycle", event.toString());
    }

    // region 房间回调
    private final RoomListener roomListener = new RoomListener() {

        @Override
        public void onError(int errorCode, String errorMsg, boolean needFinish) {
            super.onError(errorCode, errorMsg, needFinish);

            FirebaseReporter.INSTANCE.debug(TAG, "roomListener", "onError needFinish:" + needFinish);
            runOnUiThread(() -> {
                // Only errors the manager flags as fatal close the screen; other errors are logged
                // and the call continues.
                if (needFinish) {
                    finish();
                }
            });
        }

        @Override
        public void onUserBusy(String userId) {
            super.onUserBusy(userId);

            FirebaseReporter.INSTANCE.debug(TAG, "roomListener", "onUserBusy userId:" + userId);
            runOnUiThread(() -> {
                // Busy only ends outgoing calls; on an incoming screen the event is ignored. The
                // busy tone is played after finish is requested, through the sound singleton.
                if (!isDestroyed() && !isCallIn) {
                    ToastUtils2.show(R.string.call_bill_other_busy_prompt);
                    finish();
                    CallSoundManager.INSTANCE.play(CallSoundManager.SoundType.PEER_BUSY);
                }
            });
        }

        @Override
        public void onUserDisconnect(int userId) {
            super.onUserDisconnect(userId);

            FirebaseReporter.INSTANCE.debug(TAG, "roomListener", "onUserDisconnect userId:" + userId);
            runOnUiThread(() -> {
                // Unlike the String onUserLeave, this ends the screen whatever the call direction,
                // with no isDestroyed check.
                ToastUtils2.show(R.string.other_hung_up_prompt);
                finish();
                CallSoundManager.INSTANCE.stop();
            });
        }

        @Override
        public void onUserEnter(int uid, int elapsed) {
            super.onUserEnter(uid, elapsed);

            // Bails out for a screen already finishing or destroyed, so a late entry event cannot
            // start timers or charging after teardown began.
            if (BaseCallFrameActivity.this == null || BaseCallFrameActivity.this.isFinishing() ||
                    BaseCallFrameActivity.this.isDestroyed()) {

                return;
            }

            FirebaseReporter.INSTANCE.debug(TAG, "roomListener", "onUserEnter uid:" + uid);

            // For an outgoing call, the room id is refreshed from CallManager, which startCallOut
            // seeded, so hang-up and diamond requests use the same id as the live room.
            if (!isCallIn) {
                roomId = CallManager.INSTANCE.getRoomId();
            }

            // Entry of the peer marks the call as connected. The ringing animations and sound
            // stop, the chronometer starts once, charging begins and the subclass shows the peer.
            // A repeated entry restarts the charge schedule, which sends a new request at once.
            runOnUiThread(() -> {
                stopBreatheAnimation();
                stopAcceptAnimation();
                startTimer();
                startDiamondTimer(uid);
                CallSoundManager.INSTANCE.stop();

                onUserJoined(uid);

                dismissLoading();
            });
        }

        @Override
        public void onRejectByUserId(String imId) {
            super.onRejectByUserId(imId);

            FirebaseReporter.INSTANCE.debug(TAG, "roomListener", "onRejectByUserId userId:" + imId);
            runOnUiThread(() -> {
                // Rejection only matters to the caller; on an incoming screen it is ignored.
                if (!isDestroyed() && !isCallIn) {
                    ToastUtils2.show(R.string.call_reject);
                    finish();
                    CallSoundManager.INSTANCE.play(CallSoundManager.SoundType.PEER_REJECT);
                }
            });
        }

        @Override
        public void onUserLeave(String userId) {
            super.onUserLeave(userId);

            FirebaseReporter.INSTANCE.debug(TAG, "roomListener", "onUserLeave userId:" + userId);
            runOnUiThread(() -> {
                // This String-id variant only ends incoming calls, showing the call-ended prompt;
                // outgoing screens rely on the other leave and end events.
                if (!isDestroyed()) {
                    if (isCallIn) {
                        ToastUtils2.show(R.string.call_end);
                        finish();
                        CallSoundManager.INSTANCE.stop();
                    }
                }
            });
        }

        @Override
        public void onCallEnd(String imId) {
            super.onCallEnd(imId);

            FirebaseReporter.INSTANCE.debug(TAG, "roomListener", "onCallEnd imId:" + imId);
            runOnUiThread(() -> {
                if (!isDestroyed()) {
                    ToastUtils2.show(R.string.other_hung_up_prompt);
                    finish();
                    CallSoundManager.INSTANCE.stop();
                }
            });
        }

        @Override
        public void onTimeOut() {
            super.onTimeOut();

            FirebaseReporter.INSTANCE.debug(TAG, "roomListener", "timeOut");
            runOnUiThread(() -> {
                // The prompt differs by direction, call_no_answer for incoming and call_time_out
                // for outgoing, but both play the same no-response sound before finishing.
                ToastUtils2.show(isCallIn ? R.string.call_no_answer : R.string.call_time_out);
                CallSoundManager.INSTANCE.play(CallSoundManager.SoundType.NO_RESPONSE);
                finish();
            });
        }

        @Override
        public void onUserLeave(int userId) {
            super.onUserLeave(userId);

            FirebaseReporter.INSTANCE.debug(TAG, "roomListener", "onUserLeave userId:" + userId);
            runOnUiThread(() -> {
                ToastUtils2.show(R.string.other_hung_up_prompt);
                finish();
                CallSoundManager.INSTANCE.stop();
            });
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            super.onLeaveChannel(stats);

            FirebaseReporter.INSTANCE.debug(TAG, "roomListener", "onLeaveChannel:" + stats.toString());
            // Leaving the RTC channel for any reason closes the screen.
            runOnUiThread(() -> {
                finish();
            });
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);

            // Only logged; the call is treated as connected when the peer enters, not when this
            // side joins.
            FirebaseReporter.INSTANCE.debug(TAG, "roomListener", "onJoinChannelSuccess channel:" + channel + ",uid:" + uid);
        }
    };
    // endregion

    // region 调用流程
    protected void callOver() {
        FirebaseReporter.INSTANCE.debug(TAG, "callOver", "onStart");
        CallManager.INSTANCE.over(new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void param) {
                FirebaseReporter.INSTANCE.debug(TAG, "callOver", "onSuccess");

                mainHandler.post(BaseCallFrameActivity.this::finish);
            }

            @Override
            public void onFailed(int code) {
                FirebaseReporter.INSTANCE.debug(TAG, "callOver", "onFailed");

                mainHandler.post(BaseCallFrameActivity.this::finish);
            }

            @Override
            public void onException(Throwable exception) {
                FirebaseReporter.INSTANCE.debug(TAG, "callOver", "onException:" + exception.toString());

                mainHandler.post(BaseCallFrameActivity.this::finish);
            }
        });
    }

    /**
     * Used when a reject fails in a way that leaves the session unusable. An exception from
     * release is printed and swallowed so finish still runs.
     */
    private void releaseAndFinish() {
        try {
            CallManager.INSTANCE.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Declines an incoming invite using inviteParam and fakeImId. The ring is stopped right after
     * the request is issued, without waiting for its result.
     */
    protected void callReject() {
        FirebaseReporter.INSTANCE.debug(TAG, "callReject", "onStart");
        CallManager.INSTANCE.reject(inviteParam, fakeImId, new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void param) {
                FirebaseReporter.INSTANCE.debug(TAG, "callReject", "onSuccess");

                finish();
            }

            @Override
            public void onFailed(int code) {
                FirebaseReporter.INSTANCE.debug(TAG, "callReject", "onFailed i:" + code);

                // Code 408 only shows the timeout prompt and keeps the screen open. The four
                // listed codes release CallManager and finish, and any other failure code does
                // nothing.
                if (code == 408) {
                    ToastUtils2.show(R.string.call_time_out);
                } else if (code == 10404 ||
                        code == 10408 ||
                        code == 10409 ||
                        code == 10201) {

                    releaseAndFinish();
                }
            }

            @Override
            public void onException(Throwable exception) {
                FirebaseReporter.INSTANCE.debug(TAG, "callReject", "onException:" + exception.toString());

                releaseAndFinish();
            }
        });
        CallSoundManager.INSTANCE.stop();
    }

    /**
     * Accepts the incoming invite with the intent's channel and room ids, an empty string argument
     * and the current user's id cast to int.
     */
    private void acceptCallIn() {
        FirebaseReporter.INSTANCE.debug(TAG, "acceptCallIn", "onStart");
        CallManager.INSTANCE.accept(new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void param) {
                FirebaseReporter.INSTANCE.debug(TAG, "acceptCallIn", "onSuccess");

                CallManager.INSTANCE.getOrderListener().onCallRejected(isVideoType() ? ChannelType.VIDEO : ChannelType.AUDIO, 0, userImId, fakeImId);

                mainHandler.post(() -> {
                    ToastUtils2.show(R.string.call_end);
                    finish();
                });
            }

            @Override
            public void onFailed(int code) {
                FirebaseReporter.INSTANCE.debug(TAG, "acceptCallIn", "onFailed i:" + code);

                // A failure with code -10 skips the order-listener call and the prompt, but the
                // screen is still finished below.
                if (code != -10) {
                    CallManager.INSTANCE.getOrderListener().onCallRejected(isVideoType() ? ChannelType.VIDEO : ChannelType.AUDIO, 0, userImId, fakeImId);

                    mainHandler.post(() -> ToastUtils2.show(R.string.call_end));
                }

                mainHandler.post(BaseCallFrameActivity.this::finish);
            }

            @Override
            public void onException(Throwable exception) {
                FirebaseReporter.INSTANCE.debug(TAG, "acceptCallIn", "onException:" + exception.toString());

                CallManager.INSTANCE.getOrderListener().onCallRejected(isVideoType() ? ChannelType.VIDEO : ChannelType.AUDIO, 0, userImId, fakeImId);

                mainHandler.post(() -> {
                    ToastUtils2.show(R.string.call_end);
                    finish();
                });

            }
        }, inviteParam, imRoomId, roomId, "", (int) UserManager.getInstance().getUser().d, fakeImId);
    }

    /**
     * Withdraws an outgoing invite. Every outcome stops the ringback and finishes, so the screen
     * never stays open waiting on the cancel result.
     */
    private void cancelCall() {
        FirebaseReporter.INSTANCE.debug(TAG, "callCancel", "onStart");
        CallManager.INSTANCE.cancel(new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void param) {
                FirebaseReporter.INSTANCE.debug(TAG, "callCancel", "onSuccess");

                CallSoundManager.INSTANCE.stop();
                finish();
            }

            @Override
            public void onFailed(int code) {
                FirebaseReporter.INSTANCE.debug(TAG, "callCancel", "onFailed");

                CallSoundManager.INSTANCE.stop();
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                FirebaseReporter.INSTANCE.debug(TAG, "callCancel", "onException:" + exception.toString());

                CallSoundManager.INSTANCE.stop();
                finish();
            }
        });
    }

    /**
     * Dials the peer held in callOutUser; it is reached only after permissions are granted on an
     * outgoing screen.
     */
    private void startCallOut() {
        FirebaseReporter.INSTANCE.debug(TAG, "callOut", "isCallIn:" + isCallIn +
                ",mImRoomId:" + imRoomId +
                ",mIMRequestId:" + imRequestId +
                ",mRoomId" + roomId +
                ",mUserImId:" + userImId +
                ",mCallOutFakeImId:" + fakeImId);

        // The ringback starts before startCall and keeps playing until a peer event, cancel or
        // teardown stops it.
        CallSoundManager.INSTANCE.playRingback();

        String token = UserManager.getInstance().getUser().mD;

        // The room id is seeded from the callee's displayName; onUserEnter later copies it back
        // into roomId for outgoing calls.
        CallManager.INSTANCE.setRoomId(callOutUser.displayName);

        int userId = (int) UserManager.getInstance().getUser().d;

        // An empty inviteText falls back to the nickname, so the callee always sees some invite
        // text.
        String inviteText = !TextUtils.isEmpty(callOutUser.inviteText) ? callOutUser.inviteText : callOutUser.nickname;
        // Only AUDIO maps to an audio channel; every other type, including non-call types, maps to
        // VIDEO.
        ChannelType type = isAudioType() ? ChannelType.AUDIO : ChannelType.VIDEO;
        CallManager.INSTANCE.startCall(type, token, callOutUser.imId, userId, callOutUser.channelId, callOutUser.displayName, inviteText);
    }

    // endregion

    // region 交互
    private void clickCameraFlip(View view) {
        // Switching cameras is skipped when the engine is gone, so a tap after release does
        // nothing.
        if (CallManager.INSTANCE.getRtcEngine() != null) {

            FirebaseReporter.INSTANCE.debug(TAG, "clickCameraFlipped", "isCallIn:" + isCallIn +
                    ",mImRoomId:" + imRoomId +
                    ",mIMRequestId:" + imRequestId +
                    ",mRoomId" + roomId +
                    ",mUserImId:" + userImId +
                    ",mCallOutFakeImId:" + fakeImId);

            CallManager.INSTANCE.getRtcEngine().switchCamera();
        }
    }

    /**
     * Enters the small-window mode. If the permission check passes, the task moves to the
     * background and the subclass shows its window. Otherwise the flag is set and a request screen
     * opens, and the switch is left for later.
     */
    private void clickSmallVideo(View view) {
        FirebaseReporter.INSTANCE.debug(TAG, "clickSmallVideo", "checkPermission:" + PermissionUtils.checkPermission(this) +
                ",isCallIn:" + isCallIn +
                ",mImRoomId:" + imRoomId +
                ",mIMRequestId:" + imRequestId +
                ",mRoomId" + roomId +
                ",mUserImId:" + userImId +
                ",mCallOutFakeImId:" + fakeImId);

        if (PermissionUtils.checkPermission(BaseCallFrameActivity.this)) {

            moveTaskToBack(true);

            enterSmallWindow();
        } else {
            smallWindowRequested = true;
            CallSmallWindowRequestActivity.start(this);
        }
    }

    protected abstract void enterSmallWindow();

    private void clickMute(View view) {
        FirebaseReporter.INSTANCE.debug(TAG, "clickMute", "isCallIn:" + isCallIn +
                ",mImRoomId:" + imRoomId +
                ",mIMRequestId:" + imRequestId +
                ",mRoomId" + roomId +
                ",mUserImId:" + userImId +
                ",mCallOutFakeImId:" + fakeImId);

        // Flipping the flag and then applying it keeps the engine's local audio state and the
        // field in step. The view's selected state mirrors it so the icon shows mute.
        muted = !muted;

        CallManager.INSTANCE.getRtcEngine().muteLocalAudioStream(muted);

        view.setSelected(muted);
    }

    /**
     * Hang-up handler, throttled to one accepted tap per 5 seconds.
     */
    private void clickOver(View view) {
        if (isOverTooFrequent()) {

            return;
        }

        // The hang-up request is fire-and-forget: all its callbacks are empty and callOver below
        // runs without waiting for it.
        ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);
        apiService.hangupCall(new CallHangupRequest(roomId))
                .compose(RxTransformers.schedulerTransformer())
                .subscribe(new MySubscriber<ApiResult<Void>>() {
                    @Override
                    protected void onSuccess(ApiResult<Void> data) {
                    }

                    @Override
                    protected void onFailure(ApiException2 e) {
                    }

                    @Override
                    protected void onFinish() {

                    }
                });

        FirebaseReporter.INSTANCE.debug(TAG, "clickOver", "isCallIn:" + isCallIn +
                ",mImRoomId:" + imRoomId +
                ",mIMRequestId:" + imRequestId +
                ",mRoomId" + roomId +
                ",mUserImId:" + userImId +
                ",mCallOutFakeImId:" + fakeImId);

        callOver();
    }

    private void clickCancel(View view) {
        // Shares a 5 second throttle window with nothing else, so a cancel tap is not blocked by a
        // recent hang-up tap.
        if (isClickTooFrequent()) {

            return;
        }

        FirebaseReporter.INSTANCE.debug(TAG, "clickCancel", "isCallIn:" + isCallIn +
                ",mImRoomId:" + imRoomId +
                ",mIMRequestId:" + imRequestId +
                ",mRoomId" + roomId +
                ",mUserImId:" + userImId +
                ",mCallOutFakeImId:" + fakeImId);

        cancelCall();
    }
    // endregion

    // region 钻石
    private void startDiamondTimer(int userId) {
        FirebaseReporter.INSTANCE.debug(TAG, "startDiamondTimer", "userId:" + userId +
                "isCallIn:" + isCallIn +
                ",mImRoomId:" + imRoomId +
                ",mIMRequestId:" + imRequestId +
                ",mRoomId" + roomId +
                ",mUserImId:" + userImId +
                ",mCallOutFakeImId:" + fakeImId);

        // Any previous schedule is shut down first, so only one charge loop exists even when a
        // peer enters twice.
        if (diamondExecutor != null) {
            diamondExecutor.shutdownNow();
            diamondExecutor = null;
        }

        diamondExecutor = new ScheduledThreadPoolExecutor(2);
        // Initial delay 0 and period 60000 ms, so the first charge goes out at once. A call
        // lasting 2.5 minutes sends requests at 0, 60 and 120 seconds, three in total.
        diamondExecutor.scheduleAtFixedRate(new SendDiamondTask(userId), 0, 60000, TimeUnit.MILLISECONDS);
    }

    /**
     * Stops both the charge loop and the chronometer; onDestroy, the exit dialog and a failed
     * charge all call it.
     */
    protected void stopDiamondTimer() {
        FirebaseReporter.INSTANCE.debug(TAG, "stopDiamondTimer", "isCallIn:" + isCallIn +
                ",mImRoomId:" + imRoomId +
                ",mIMRequestId:" + imRequestId +
                ",mRoomId" + roomId +
                ",mUserImId:" + userImId +
                ",mCallOutFakeImId:" + fakeImId);

        if (diamondExecutor != null) {
            diamondExecutor.shutdownNow();
            diamondExecutor = null;
        }

        stopTimer();
    }

    /**
     * One charge request per tick. It reads isVideoType and roomId each time it runs, so it always
     * uses the current values.
     */
    private class SendDiamondTask implements Runnable {
        private long userId;

        public SendDiamondTask(long userId) {
            this.userId = userId;
        }

        @Override
        public void run() {
            FirebaseReporter.INSTANCE.debug(TAG, "sendDiamond", "onStart");

            // Uses the short-timeout service so a slow reply does not pile up behind the next
            // minute's tick.
            ApiService apiService = RetrofitManager.getInstance().createShortTimeoutService(ApiService.class);
            apiService.sendDiamond(new SendDiamondRequest(isVideoType() ? com.evrelin.android.call.CallConstants.CallMode.VIDEO.getLabel() :
                            com.evrelin.android.call.CallConstants.CallMode.AUDIO.getLabel(),
                    userId, roomId))
                    .compose(RxTransformers.schedulerTransformer())
                    .subscribe(new MySubscriber<ApiResult<SendDiamondBean>>() {
                        @Override
                        protected void onSuccess(ApiResult<SendDiamondBean> data) {
                            FirebaseReporter.INSTANCE.debug(TAG, "sendDiamond", "onSuccess");
                        }

                        @Override
                        protected void onFailure(ApiException2 e) {
                            FirebaseReporter.INSTANCE.debug(TAG, "sendDiamond", "onFail code:" + e.getType() + " BaseCallFrameActivity.isFinishing():" + (isFinishing() || isDestroyed()));

                            // Runs on the main looper and only for a live screen. Any charge
                            // failure stops charging and ends the call; codes 9 and 35 first show
                            // their prompts, and 9 also opens the diamond purchase screen.
                            mainHandler.post(() -> {
                                if (!isFinishing() && !isDestroyed()) {
                                    // 9: not enough diamonds, 35: membership expired
                                    if (9 == e.getType()) {
                                        ToastUtils2.show(R.string.send_diamonds_not_enough);

                                        BuyDiamondActivity.open(BaseCallFrameActivity.this);
                                    } else if (35 == e.getType()) {
                                        ToastUtils2.show(R.string.vip_expired_prompt);
                                    }
                                    stopDiamondTimer();
                                    callOver();
                                }
                            });

                        }

                        @Override
                        protected void onFinish() {
                            FirebaseReporter.INSTANCE.debug(TAG, "sendDiamond", "onFinish");
                        }
                    });
        }
    }
    // endregion

    // region 动画
    private void startTimer() {
        // Guarded so a repeated peer entry does not reset the elapsed time shown.
        if (timerStarted) {

            return;
        }

        timerStarted = true;

        Chronometer chronometer = findViewById(R.id.tv_timer);
        // Basing the chronometer on elapsedRealtime makes it count from zero at the moment the
        // peer joined.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    private void stopTimer() {
        Chronometer chronometer = findViewById(R.id.tv_timer);
        chronometer.stop();
    }

    /**
     * Builds the ring effect lazily: scale 1 to 1.18 and alpha 1 to 0 together over 1000 ms,
     * restarting forever, so the view grows and fades in a loop.
     */
    private void startBreatheAnimation(View breatheView) {
        // A running animator is left alone, so calling this again does not restart the cycle.
        if (breatheAnimator != null && breatheAnimator.isRunning()) {

            return;
        }

        if (breatheAnimator == null) {
            breatheAnimator = new AnimatorSet();
            ValueAnimator animator1 = ObjectAnimator.ofFloat(breatheView, "scaleX", 1f, 1.18f);
            ValueAnimator animator2 = ObjectAnimator.ofFloat(breatheView, "scaleY", 1f, 1.18f);
            ValueAnimator animator3 = ObjectAnimator.ofFloat(breatheView, "alpha", 1f, 0f);
            animator1.setRepeatCount(-1);
            animator2.setRepeatCount(-1);
            animator3.setRepeatCount(-1);
            animator1.setRepeatMode(ObjectAnimator.RESTART);
            animator2.setRepeatMode(ObjectAnimator.RESTART);
            animator3.setRepeatMode(ObjectAnimator.RESTART);

            breatheAnimator.play(animator1).with(animator2).with(animator3);
            breatheAnimator.setDuration(1000);
            breatheAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        if (breatheAnimator != null) {
            breatheAnimator.start();
        }
    }

    /**
     * Pulses the accept button: scale to 1.18 with a bounce rotation through 20 and -20 degrees
     * over 600 ms. REVERSE mode swings it back and forth without end.
     */
    private void startAcceptPulse(View acceptButton) {
        if (acceptAnimator != null && acceptAnimator.isRunning()) {

            return;
        }

        if (acceptAnimator == null) {
            acceptAnimator = new AnimatorSet();

            android.animation.ObjectAnimator scaleX = android.animation.ObjectAnimator.ofFloat(acceptButton, "scaleX", 1f, 1.18f);
            android.animation.ObjectAnimator scaleY = android.animation.ObjectAnimator.ofFloat(acceptButton, "scaleY", 1f, 1.18f);
            android.animation.ObjectAnimator rotate = android.animation.ObjectAnimator.ofFloat(acceptButton, "rotation", 0f, 20f, -20f);

            scaleX.setRepeatCount(android.animation.ValueAnimator.INFINITE);
            scaleY.setRepeatCount(android.animation.ValueAnimator.INFINITE);
            rotate.setRepeatCount(android.animation.ValueAnimator.INFINITE);

            scaleX.setRepeatMode(android.animation.ValueAnimator.REVERSE);
            scaleY.setRepeatMode(android.animation.ValueAnimator.REVERSE);
            rotate.setRepeatMode(android.animation.ValueAnimator.REVERSE);

            scaleX.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
            scaleY.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
            rotate.setInterpolator(new android.view.animation.BounceInterpolator());

            acceptAnimator.play(scaleX).with(scaleY).with(rotate);
            acceptAnimator.setDuration(600);
        }

        if (acceptAnimator != null) {
            acceptAnimator.start();
        }
    }

    /**
     * Listeners are removed before cancel so no end callback runs. Nulling the field makes the
     * next start rebuild the set for whatever view it is given.
     */
    private void stopBreatheAnimation() {
        if (breatheAnimator != null) {
            breatheAnimator.removeAllListeners();
            breatheAnimator.cancel();
            breatheAnimator = null;
        }
    }

    private void stopAcceptAnimation() {
        if (acceptAnimator != null) {
            acceptAnimator.removeAllListeners();
            acceptAnimator.cancel();
            acceptAnimator = null;
        }
    }
    // endregion

    protected synchronized boolean isClickTooFrequent() {
        long now = System.currentTimeMillis();
        // A negative difference, such as after a clock change, counts as not too frequent and
        // resets the timestamp.
        if (now - lastCallActionTime >= 0 && now - lastCallActionTime < 5000) {

            return true;
        } else {
            lastCallActionTime = now;
        }

        return false;
    }

    /**
     * Same rule as isClickTooFrequent but with its own timestamp, so hang-up and cancel do not
     * block each other.
     */
    protected synchronized boolean isOverTooFrequent() {
        long now = System.currentTimeMillis();
        if (now - lastOverActionTime >= 0 && now - lastOverActionTime < 5000) {

            return true;
        } else {
            lastOverActionTime = now;
        }

        return false;
    }

    /**
     * Closes any small window and removes the whole task, not only this activity, so the call
     * screen leaves no back-stack entry.
     */
    public void finishCallTask() {
        SmallWindowManager.getInstance().close();

        finishAndRemoveTask();
    }

    /**
     * Lets a call screen appear over the lock screen and turn the display on. From Android P it
     * also draws into the short-edge cutout area, and the window is made fullscreen.
     */
    private void setupWindowFlags() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private boolean windowFocused;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Latches true on the first focus gain and never resets, so onPause only treats the screen
        // as shown once it has really had focus.
        if (!windowFocused) {
            windowFocused = hasFocus;
        }
    }

    /**
     * For an outgoing call with a callee imId, returns the displayName or else the imId. Otherwise
     * it returns fakeImId when non-empty, else userImId, which may be null. For example, a callee
     * with imId a and an empty displayName gives a.
     */
    protected String getDisplayName() {
        String displayName;
        if (callOutUser != null && !TextUtils.isEmpty(callOutUser.imId)) {
            if (!TextUtils.isEmpty(callOutUser.displayName)) {
                displayName = callOutUser.displayName;
            } else {
                displayName = callOutUser.imId;
            }
        } else {
            displayName = !TextUtils.isEmpty(fakeImId) ? fakeImId : userImId;
        }

        return displayName;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Intent fields are filled before super.onCreate, so everything the base onCreate triggers
        // already sees them. A subclass returning true skips the rest of creation.
        if (this.parseIntent()) {
            return;
        }

        super.onCreate(savedInstanceState);
        // A call screen opened without an initialised CallManager closes its task at once and
        // skips all further setup.
        if (isCallActive() && !CallManager.INSTANCE.isInitialized()) {
            finishCallTask();
            return;
        }

        setupWindowFlags();

        // Any pending incoming-call notification is cleared because this screen now handles the
        // call.
        CallInvitedManager.getInstance().cancelNotification();

        // Voice recording elsewhere is disabled for the life of the call screen; onDestroy turns
        // it back on.
        VoiceRecordConfig.canRecord = false;

        getLifecycle().addObserver((LifecycleEventObserver) this::onLifecycleEvent);

        if (isCallActive()) {
            init();
        }

    }

    /**
     * Copies the call details from fixed intent extras. Missing strings stay null and missing
     * booleans stay false, and this base version always returns false so onCreate continues.
     */
    protected boolean parseIntent() {
        Intent intent = getIntent();
        isCallIn = intent.getBooleanExtra("received_invented_call", false);
        imRoomId = intent.getStringExtra("invent_channelId");
        imRequestId = intent.getStringExtra("invent_requestId");
        roomId = intent.getStringExtra("rtc_channel_name");
        userImId = intent.getStringExtra("invent_fromAccountId");
        callOutUser = (CallUser) intent.getSerializableExtra(CALL_OUT_USER_KEY);
        fakeImId = intent.getStringExtra("fake_imid_invented");
        strategy = intent.getBooleanExtra("strategy", false);
        return false;
    }

    private void init() {
        // Checks the manager again and also checks that an engine exists. If either is missing,
        // the task is closed, and any exception from that is only printed.
        if (!CallManager.INSTANCE.isInitialized() || CallManager.INSTANCE.getRtcEngine() == null) {
            try {
                finishCallTask();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Video calls start with the front camera and let the engine choose the output preference.
        if (isVideoType()) {
            CallManager.INSTANCE.getRtcEngine().setCameraCapturerConfiguration(new CameraCapturerConfiguration(CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_AUTO,
                    CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT));
        }

        // The listener is registered last, so room events only arrive after camera setup;
        // onDestroy removes it.
        CallManager.INSTANCE.registerListener(roomListener);
    }

    @Override
    public void initListener() {
        super.initListener();

        // Each control is optional, so a layout that lacks a button simply gets no handler for it.
        ImageView muteView = findViewById(R.id.iv_mute);
        if (muteView != null) {
            muteView.setOnClickListener(this::clickMute);
        }
        ImageView smallVideo = findViewById(R.id.iv_small_video);
        if (smallVideo != null) {
            smallVideo.setOnClickListener(this::clickSmallVideo);
        }
        ImageView flippedCamera = findViewById(R.id.iv_camera_flipped);
        if (flippedCamera != null) {
            flippedCamera.setOnClickListener(this::clickCameraFlip);
        }
        ImageView over = findViewById(R.id.iv_over);
        if (over != null) {
            over.setOnClickListener(this::clickOver);
        }
        ImageView cancel = findViewById(R.id.iv_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(this::clickCancel);
        }

        // The ring and accept animations start here whenever their views exist; onUserEnter and
        // onDestroy stop them.
        View breatheView = findViewById(R.id.v_breathe);
        if (breatheView != null) {
            startBreatheAnimation(breatheView);
        }

        View acceptView = findViewById(R.id.iv_accept);
        if (acceptView != null) {
            startAcceptPulse(acceptView);
        }
    }

    @Override
    public void afterInit() {
        super.afterInit();

        // Permissions are only requested for real calls. RxPermissions emits a single true only
        // when every permission in the array is granted.
        if (isCallActive()) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(permissions)
                    .subscribe(this::handlePermissionResult);
        }
    }

    /**
     * On grant, an incoming screen joins through the subclass and an outgoing one dials. Any
     * denial ends the call through callOver.
     */
    private void handlePermissionResult(Boolean permitted) throws Throwable {
        FirebaseReporter.INSTANCE.debug(TAG, "initData", "granted:" + permitted +
                ",isCallIn:" + isCallIn +
                ",mImRoomId:" + imRoomId +
                ",mIMRequestId:" + imRequestId +
                ",mRoomId" + roomId +
                ",mUserImId:" + userImId +
                ",mCallOutFakeImId:" + fakeImId);

        if (permitted) {
            if (isCallIn) {
                joinCallIn();
            } else {
                startCallOut();
            }
        } else {
            callOver();
        }
    }

    protected abstract void joinCallIn();

    /**
     * Acts on the server's answer to whether this incoming call may be taken. When allowed, the
     * call is accepted and the ring stops.
     */
    protected void handleCallAllowSuccess(CallAllowBean data) {
        FirebaseReporter.INSTANCE.debug(TAG, "handleCallAllowSuc", "data:" + data.toString());

        if (data.allowCallWY823dhj) {
            acceptCallIn();

            CallSoundManager.INSTANCE.stop();

        } else {
            dismissLoading();

            // Without memberWY823, the member purchase screen opens, but the invite is only
            // rejected when imRequestId contains custom_call. Other invites stay open.
            if (!data.memberWY823) {

                BuyMemberInfoActivity.start(BaseCallFrameActivity.this);

                if (!TextUtils.isEmpty(imRequestId)) {
                    if (imRequestId.contains("custom_call")) {
                        CallSoundManager.INSTANCE.stop();
                        callReject();
                    }
                }
            } else {
                // A member without enoughWY2893 has the invite rejected and the diamond purchase
                // screen opened. A member with enough who is still not allowed gets no further
                // action here.
                if (!data.enoughWY2893) {
                    CallSoundManager.INSTANCE.stop();
                    callReject();
                    BuyDiamondActivity.open(BaseCallFrameActivity.this);
                }
            }
        }
    }

    /**
     * When the check request fails, the incoming call is rejected and the ring stops.
     */
    protected void handleCallAllowFail() {
        FirebaseReporter.INSTANCE.debug(TAG, "handleCallAllowFail", "onStart");

        CallSoundManager.INSTANCE.stop();
        callReject();
    }

    /**
     * Overridden so every exit path tears down the call the same way.
     */
    @Override
    public void finish() {
        FirebaseReporter.INSTANCE.debug(TAG, "finish", "isCallIn:" + isCallIn +
                ",mImRoomId:" + imRoomId +
                ",mIMRequestId:" + imRequestId +
                ",mRoomId" + roomId +
                ",mUserImId:" + userImId +
                ",mCallOutFakeImId:" + fakeImId);

        // For a live call, the manager's active and float flags are cleared, the call float window
        // is dismissed, the channel is left if an engine exists, and the task is removed. Non-call
        // screens finish normally.
        if (isCallActive()) {
            CallManager.INSTANCE.setCallActive(false);
            CallManager.INSTANCE.setFloatShowing(false);
            // Set before leaving the channel so onPause during the exit does not hand off to
            // onPausedWhileCalling.
            leaving = true;

            EasyFloat.dismissAppFloat("CallFloat");
            if (CallManager.INSTANCE.getRtcEngine() != null) {
                CallManager.INSTANCE.getRtcEngine().leaveChannel();
            }

            finishCallTask();
        } else {
            super.finish();
        }
    }

    protected abstract void onPausedWhileCalling();

    @Override
    protected void onPause() {
        super.onPause();

        // With strategy set, leaving the foreground after first focus ends the call outright.
        if (windowFocused && strategy) {
            CallSoundManager.INSTANCE.stop();
            finish();
            return;
        }

        // Only a focused, non-exiting screen hands off to the subclass; a pause before the first
        // focus or during teardown is ignored.
        if (!leaving && windowFocused) {
            onPausedWhileCalling();
        }
    }

    protected abstract void onUserJoined(int uid);

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.alert_exit_title));
        builder.setMessage(getString(R.string.alert_ask_hung_up));
        builder.setPositiveButton(getString(R.string.Confirm), (dialog, which) -> onConfirmExitCallback());
        // Cancel only dismisses the dialog and the call continues.
        builder.setNegativeButton(getString(R.string.Cancel), (dialog, which) -> {
        });
        builder.show();

    }

    /**
     * Confirmed exit stops charging and sound. An incoming call is ended with callOver, while an
     * outgoing one is withdrawn with cancelCall.
     */
    protected void onConfirmExitCallback() {
        FirebaseReporter.INSTANCE.debug(TAG, "onShowExitDialogConfirm", "isCallIn:" + isCallIn +
                ",mImRoomId:" + imRoomId +
                ",mIMRequestId:" + imRequestId +
                ",mRoomId" + roomId +
                ",mUserImId:" + userImId +
                ",mCallOutFakeImId:" + fakeImId);

        stopDiamondTimer();
        CallSoundManager.INSTANCE.stop();

        if (isCallIn) {
            callOver();
        } else {
            cancelCall();
        }
    }

    @Override
    protected void onDestroy() {
        // Animations, notification, sound and the recording flag are reset for every screen,
        // whether or not it was a call.
        stopBreatheAnimation();
        stopAcceptAnimation();
        CallInvitedManager.getInstance().cancelNotification();
        CallSoundManager.INSTANCE.stop();
        VoiceRecordConfig.canRecord = true;

        if (isCallActive()) {
            stopDiamondTimer();

            leaving = true;

            // Dropping queued posts stops a pending finish or toast from callOver or a charge
            // failure from running after destruction.
            mainHandler.removeCallbacksAndMessages(null);
            EasyFloat.dismissAppFloat("CallFloat");
            SmallWindowManager.getInstance().close();
            // The listener is removed before release so no room event reaches this destroyed
            // screen during the release.
            CallManager.INSTANCE.removeListener(roomListener);
            CallManager.INSTANCE.release();
        }
        super.onDestroy();
    }
}
