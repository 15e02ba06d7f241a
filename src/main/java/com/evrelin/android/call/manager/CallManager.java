/*
 * The room of a one-to-one call. The invitation and its answers go through the NIM signalling
 * service (a channel per call, whose custom info is a CallExtraInfo); the media go through the
 * Agora RtcEngine, on an RTC channel named by the room id. init creates the engine and starts
 * observing signalling events; the registered RoomListeners hear of both sides' events on the
 * main thread.
 *
 * Calling out: startCall creates the channel, invites the peer and joins the RTC channel; the
 * call is connected when the peer joins it (onUserEnter). Without an answer within
 * CALL_TIMEOUT_MS the invitation is cancelled (onTimeOut). Called: an invitation is handed to the
 * listeners (onInvited) while the calls are switched on (showFloatWindow) and no call is going on;
 * during a call it is rejected as busy. accept joins the channels, reject turns it down. over
 * ends any call; release forgets the call once its screen is gone. Calls that end unanswered are
 * recorded in the chat through the OrderListener (OrderLauncher): the caller records cancelled,
 * unanswered and busy calls, the called side rejected ones.
 */
package com.evrelin.android.call.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evrelin.android.R;
import com.evrelin.android.call.order.CallOrderStatus;
import com.evrelin.android.call.order.OrderLauncher;
import com.evrelin.android.call.order.OrderListener;
import com.evrelin.android.call.order.OrderListenerAdapter;
import com.evrelin.android.util.FirebaseReporter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import callextra.CallExtraInfo;
import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoEncoderConfiguration;
import rtc.RoomListener;

public enum CallManager {
    INSTANCE;

    private static final String TAG = "RoomCallManager";
    /** How long an invitation rings before it counts as unanswered. */
    private static final long CALL_TIMEOUT_MS = 30_000;
    /** Custom info of the rejection sent for an invitation that comes during a call. */
    private static final String BUSY = "busy";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<RoomListener> listeners = new CopyOnWriteArrayList<>();

    private RtcEngine rtcEngine;
    /** Invitations are handed to the listeners only while the calls are switched on. */
    private boolean invitationsEnabled;

    private CallState state = CallState.STATE_IDLE;
    /** Counts the calls, so that answers to a call already released are dropped. */
    private int session;
    private ChannelType channelType;
    /** The signalling channel of the call, until it is closed. */
    private String imChannelId;
    private String requestId;
    /** The other account of the call. */
    private String peerImId;
    /** The account whose profile the call shows (see CallExtraInfo.fakeImId). */
    private String fakeImId;
    /** The RTC channel of the call; also the channel id the server knows the call by. */
    private String roomId;
    private boolean callActive;
    private boolean floatShowing;

    private final Runnable timeoutTask = this::onInviteTimeout;

    private final OrderListener orderListener = new OrderListenerAdapter() {
        // account: the chat partner the record is sent to; rAccId: the account whose conversation
        // shows it (see OrderLauncher.sendCallMessage)
        @Override
        public void onCallCanceled(ChannelType channelType, int channelId, String account, String rAccId) {
            sendOrder(channelType, CallOrderStatus.Status_Canceled, account, rAccId);
        }

        @Override
        public void onCallRejected(ChannelType channelType, int channelId, String account, String rAccId) {
            sendOrder(channelType, CallOrderStatus.Status_Rejected, account, rAccId);
        }

        @Override
        public void onCallFailed(ChannelType channelType, int channelId, String account, String rAccId) {
            sendOrder(channelType, CallOrderStatus.Status_Timeout, account, rAccId);
        }
    };

    private final Observer<ChannelCommonEvent> signallingObserver = this::onSignallingEvent;

    /**
     * Called on the engine's callback thread; every event is passed on from the main thread.
     */
    private final IRtcEngineEventHandler rtcHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            mainHandler.post(() -> {
                for (RoomListener listener : listeners) {
                    listener.onJoinChannelSuccess(channel, uid, elapsed);
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            mainHandler.post(() -> {
                cancelTimeout();
                state = CallState.STATE_DIALOG;
                for (RoomListener listener : listeners) {
                    listener.onUserEnter(uid, elapsed);
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            mainHandler.post(() -> {
                for (RoomListener listener : listeners) {
                    if (reason == Constants.USER_OFFLINE_DROPPED) {
                        listener.onUserDisconnect(uid);
                    } else {
                        listener.onUserLeave(uid);
                    }
                }
            });
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            mainHandler.post(() -> {
                for (RoomListener listener : listeners) {
                    listener.onLeaveChannel(stats);
                }
            });
        }

        @Override
        public void onError(int err) {
            mainHandler.post(() -> notifyError(err, "rtc error " + err, false));
        }
    };

    /**
     * Creates the RTC engine and starts observing signalling events; does nothing the second time.
     */
    public void init(Context context) {
        if (rtcEngine != null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        try {
            rtcEngine = RtcEngine.create(appContext, appContext.getString(R.string.agora_app_id), rtcHandler);
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
            rtcEngine.enableAudio();
        } catch (Exception e) {
            FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG, "init", "RtcEngine.create failed:" + e);
            rtcEngine = null;
            return;
        }
        NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(signallingObserver, true);
    }

    public boolean isInitialized() {
        return rtcEngine != null;
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void registerListener(RoomListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RoomListener listener) {
        listeners.remove(listener);
    }

    public OrderListener getOrderListener() {
        return orderListener;
    }

    public void setCallActive(boolean callActive) {
        this.callActive = callActive;
    }

    public void setFloatShowing(boolean floatShowing) {
        this.floatShowing = floatShowing;
    }

    /**
     * The account whose profile the current call shows, as the call screen has it.
     */
    public void setCallOutFakeImId(String fakeImId) {
        this.fakeImId = fakeImId;
    }

    /**
     * The calls are switched on (call.CallManager.switchFloatWindow(true)): invitations are taken.
     */
    public void showFloatWindow() {
        invitationsEnabled = true;
    }

    /**
     * The calls are switched off: invitations are ignored and any call is ended.
     */
    public void hideFloatWindow() {
        invitationsEnabled = false;
        floatShowing = false;
        release();
    }

    /**
     * Calls imId: creates the signalling channel, invites imId into it and joins the RTC channel
     * channelId (the signalling channel's id when empty) as userId. displayName is the account
     * whose profile the call shows, inviteText the text of the invitation. A failure reaches the
     * listeners as a fatal onError.
     */
    public void startCall(ChannelType type, String token, String imId, int userId, String channelId,
                          String displayName, String inviteText) {
        if (rtcEngine == null) {
            notifyError(CallErrorCode.ERROR_STATUS.getCode(), "not initialized", true);
            return;
        }
        final int call = newSession();
        state = CallState.STATE_CALL_OUT;
        callActive = true;
        channelType = type;
        peerImId = imId;
        fakeImId = displayName;
        requestId = UUID.randomUUID().toString();
        SignallingService signalling = NIMClient.getService(SignallingService.class);
        signalling.create(type, channelId, null).setCallback(new CallStep<ChannelBaseInfo>(call, "create") {
            @Override
            void onDone(ChannelBaseInfo info) {
                imChannelId = info.getChannelId();
                roomId = !TextUtils.isEmpty(channelId) ? channelId : info.getChannelId();
                InviteParamBuilder param = new InviteParamBuilder(imChannelId, peerImId, requestId)
                        .customInfo(new CallExtraInfo(displayName, roomId, inviteText).toJson());
                signalling.invite(param).setCallback(new CallStep<Void>(call, "invite") {
                    @Override
                    void onDone(Void result) {
                        if (joinRtc(token, userId)) {
                            startTimeout();
                        }
                    }
                });
            }
        });
    }

    /**
     * Accepts the invitation inviteParam (the one last handed to onInvited) and joins the RTC
     * channel roomId as userId. callback hears only of failures: once accepted, the call goes on
     * through the listeners.
     */
    public void accept(RequestCallback<Void> callback, InviteParamBuilder inviteParam, String imRoomId,
                       String roomId, String token, int userId, String fakeImId) {
        if (rtcEngine == null || state != CallState.STATE_INVITED || inviteParam == null
                || !TextUtils.equals(inviteParam.getChannelId(), imChannelId)) {
            callback.onFailed(CallErrorCode.ERROR_STATUS.getCode());
            return;
        }
        final int call = session;
        cancelTimeout();
        callActive = true;
        imChannelId = imRoomId;
        this.roomId = roomId;
        this.fakeImId = fakeImId;
        peerImId = inviteParam.getAccount();
        NIMClient.getService(SignallingService.class).acceptInvite(inviteParam).setCallback(new Forwarding(callback) {
            @Override
            public void onSuccess(Void param) {
                if (call != session) {
                    return;
                }
                state = CallState.STATE_DIALOG;
                joinRtc(token, userId);
            }
        });
    }

    /**
     * Turns the invitation inviteParam down; it is recorded as rejected. callback may be null.
     */
    public void reject(InviteParamBuilder inviteParam, String fakeImId, RequestCallback<Void> callback) {
        if (inviteParam == null) {
            if (callback != null) {
                callback.onFailed(CallErrorCode.ERROR_STATUS.getCode());
            }
            return;
        }
        final ChannelType type = TextUtils.equals(inviteParam.getChannelId(), imChannelId) ? channelType : null;
        final String room = roomId;
        NIMClient.getService(SignallingService.class).rejectInvite(inviteParam).setCallback(new Forwarding(callback) {
            @Override
            public void onSuccess(Void param) {
                sendOrder(room, type, CallOrderStatus.Status_Rejected, inviteParam.getAccount(), fakeImId);
                if (state == CallState.STATE_INVITED && TextUtils.equals(inviteParam.getChannelId(), imChannelId)) {
                    resetSession(false);
                }
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }
        });
    }

    /**
     * The invitation's notification was dismissed: the invitation is rejected.
     */
    public void handleInvite(InviteParamBuilder inviteParam, String fakeImId) {
        reject(inviteParam, fakeImId, null);
    }

    /**
     * Withdraws the invitation of an outgoing call; it is recorded as cancelled.
     */
    public void cancel(RequestCallback<Void> callback) {
        if (state != CallState.STATE_CALL_OUT || imChannelId == null) {
            release();
            callback.onSuccess(null);
            return;
        }
        cancelTimeout();
        cancelInvite(callback);
    }

    /**
     * Ends the call in any state: an unanswered invitation is cancelled or rejected, the RTC
     * channel is left and the signalling channel closed, which ends the call on the other side.
     */
    public void over(RequestCallback<Void> callback) {
        cancelTimeout();
        if (state == CallState.STATE_INVITED && imChannelId != null) {
            reject(new InviteParamBuilder(imChannelId, peerImId, requestId), fakeImId, null);
        } else if (state == CallState.STATE_CALL_OUT && imChannelId != null) {
            cancelInvite(null);
        }
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        if (imChannelId == null) {
            callback.onSuccess(null);
            return;
        }
        String channelId = imChannelId;
        imChannelId = null;
        NIMClient.getService(SignallingService.class).close(channelId, false, null).setCallback(callback);
    }

    /**
     * Forgets the call: leaves the RTC channel, closes the signalling channel if still open and
     * stops any timer. The engine and the listeners stay.
     */
    public void release() {
        resetSession(true);
    }

    private void cancelInvite(RequestCallback<Void> callback) {
        final ChannelType type = channelType;
        final String account = peerImId;
        final String rAccId = fakeImId;
        final String room = roomId;
        NIMClient.getService(SignallingService.class)
                .cancelInvite(new InviteParamBuilder(imChannelId, peerImId, requestId))
                .setCallback(new Forwarding(callback) {
                    @Override
                    public void onSuccess(Void param) {
                        sendOrder(room, type, CallOrderStatus.Status_Canceled, account, rAccId);
                        if (callback != null) {
                            callback.onSuccess(param);
                        }
                    }
                });
    }

    /** A signalling request's callback that hands its failures on to the caller's callback, if any. */
    private abstract static class Forwarding implements RequestCallback<Void> {
        private final RequestCallback<Void> callback;

        Forwarding(RequestCallback<Void> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailed(int code) {
            if (callback != null) {
                callback.onFailed(code);
            }
        }

        @Override
        public void onException(Throwable exception) {
            if (callback != null) {
                callback.onException(exception);
            }
        }
    }

    private boolean joinRtc(String token, int userId) {
        if (channelType == ChannelType.VIDEO) {
            rtcEngine.enableVideo();
            rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, VideoEncoderConfiguration.STANDARD_BITRATE,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE));
        }
        rtcEngine.setEnableSpeakerphone(channelType == ChannelType.VIDEO);
        int res = rtcEngine.joinChannel(TextUtils.isEmpty(token) ? null : token, roomId, null, userId);
        if (res != Constants.ERR_OK) {
            FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG, "joinChannel", "res:" + res + ",roomId:" + roomId);
            for (RoomListener listener : listeners) {
                listener.onDisconnect(res);
            }
            notifyError(res, "joinChannel failed", true);
            return false;
        }
        return true;
    }

    private void onSignallingEvent(ChannelCommonEvent event) {
        FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG, "signalling", event.toString());
        String channelId = event.getChannelBaseInfo() == null ? null : event.getChannelBaseInfo().getChannelId();
        boolean current = channelId != null && channelId.equals(imChannelId);
        String from = event.getFromAccountId();
        switch (event.getEventType()) {
            case INVITE:
                onInvite((InvitedEvent) event);
                break;
            case CANCEL_INVITE:
                if (current && state == CallState.STATE_INVITED) {
                    resetSession(false);
                    for (RoomListener listener : listeners) {
                        listener.onCancelByUserId(from);
                        listener.onUserLeave(from);
                    }
                }
                break;
            case ACCEPT:
                if (current && state == CallState.STATE_CALL_OUT) {
                    cancelTimeout();
                    state = CallState.STATE_DIALOG;
                }
                break;
            case REJECT:
                if (current && state == CallState.STATE_CALL_OUT) {
                    cancelTimeout();
                    boolean busy = BUSY.equals(event.getCustomInfo());
                    if (busy) {
                        sendOrder(channelType, CallOrderStatus.Status_Busy, peerImId, fakeImId);
                    }
                    for (RoomListener listener : listeners) {
                        if (busy) {
                            listener.onUserBusy(from);
                        } else {
                            listener.onRejectByUserId(from);
                        }
                    }
                }
                break;
            case LEAVE:
                if (current) {
                    for (RoomListener listener : listeners) {
                        listener.onUserLeave(from);
                    }
                }
                break;
            case CLOSE:
                if (current) {
                    imChannelId = null;
                    for (RoomListener listener : listeners) {
                        listener.onCallEnd(from);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void onInvite(InvitedEvent event) {
        ChannelBaseInfo info = event.getChannelBaseInfo();
        if (!invitationsEnabled || info == null) {
            return;
        }
        if (state != CallState.STATE_IDLE || callActive || floatShowing) {
            NIMClient.getService(SignallingService.class).rejectInvite(
                    new InviteParamBuilder(info.getChannelId(), event.getFromAccountId(), event.getRequestId()).customInfo(BUSY));
            return;
        }
        newSession();
        state = CallState.STATE_INVITED;
        channelType = info.getType();
        imChannelId = info.getChannelId();
        requestId = event.getRequestId();
        peerImId = event.getFromAccountId();
        CallExtraInfo extra = CallExtraInfo.parse(event.getCustomInfo());
        roomId = extra != null ? extra.rtcChannelName : null;
        fakeImId = extra != null ? extra.fakeImId : null;
        startTimeout();
        for (RoomListener listener : listeners) {
            listener.onInvited(event);
        }
    }

    /**
     * An outgoing invitation is cancelled and recorded as unanswered; an incoming one is dropped.
     */
    private void onInviteTimeout() {
        if (state == CallState.STATE_CALL_OUT && imChannelId != null) {
            final ChannelType type = channelType;
            final String account = peerImId;
            final String rAccId = fakeImId;
            NIMClient.getService(SignallingService.class).cancelInvite(new InviteParamBuilder(imChannelId, peerImId, requestId));
            orderListener.onCallFailed(type, 0, account, rAccId);
        } else if (state == CallState.STATE_INVITED) {
            resetSession(false);
        } else {
            return;
        }
        for (RoomListener listener : listeners) {
            listener.onTimeOut();
        }
    }

    private void sendOrder(ChannelType type, CallOrderStatus status, String account, String rAccId) {
        sendOrder(roomId, type, status, account, rAccId);
    }

    private void sendOrder(String room, ChannelType type, CallOrderStatus status, String account, String rAccId) {
        if (type == null || TextUtils.isEmpty(account)) {
            return;
        }
        OrderLauncher.INSTANCE.sendCallMessage(room, type, status, 0, account, rAccId);
    }

    private void notifyError(int code, String msg, boolean needFinish) {
        FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG, "onError", "code:" + code + ",msg:" + msg + ",needFinish:" + needFinish);
        for (RoomListener listener : listeners) {
            listener.onError(code, msg, needFinish);
        }
    }

    private void startTimeout() {
        mainHandler.removeCallbacks(timeoutTask);
        mainHandler.postDelayed(timeoutTask, CALL_TIMEOUT_MS);
    }

    private void cancelTimeout() {
        mainHandler.removeCallbacks(timeoutTask);
    }

    private int newSession() {
        resetSession(true);
        return session;
    }

    /**
     * Back to idle for a new call; closeChannel closes a signalling channel still open.
     */
    private void resetSession(boolean closeChannel) {
        cancelTimeout();
        if (closeChannel && rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        if (closeChannel && imChannelId != null && state != CallState.STATE_IDLE) {
            NIMClient.getService(SignallingService.class).close(imChannelId, false, null);
        }
        session++;
        state = CallState.STATE_IDLE;
        callActive = false;
        channelType = null;
        imChannelId = null;
        requestId = null;
        peerImId = null;
        fakeImId = null;
        roomId = null;
    }

    /**
     * One signalling step of startCall: its result is dropped when the call was released
     * meanwhile, and a failure ends the call with a fatal onError.
     */
    private abstract class CallStep<T> implements RequestCallback<T> {
        private final int call;
        private final String step;

        CallStep(int call, String step) {
            this.call = call;
            this.step = step;
        }

        abstract void onDone(T result);

        @Override
        public void onSuccess(T result) {
            if (call == session) {
                onDone(result);
            }
        }

        @Override
        public void onFailed(int code) {
            if (call == session) {
                notifyError(code, step + " failed", true);
            }
        }

        @Override
        public void onException(Throwable exception) {
            if (call == session) {
                notifyError(CallErrorCode.ERROR_STATUS.getCode(), step + " failed: " + exception, true);
            }
        }
    }
}
