/*
 * Drives one video call screen. It first shows either the incoming or the outgoing controls, then
 * waits for the remote user to join the RTC channel and switches to the calling layout with remote
 * and local renderers. During the call it handles text chat, quick replies, gifts and reporting.
 * Presenter callbacks (user info, quick texts, call-allow result) feed the UI, while EventBus
 * subscribers on the main thread merge incoming messages, translations and hints into the list or
 * end the call. videoReady, remoteUid and the renderer views are shared by the floating window and
 * onResume, which rebind video as the screen leaves and regains the foreground.
 */
package com.evrelin.android.ui.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.CallAllowBean;
import com.evrelin.android.bean.CallAllowRequest;
import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.QuickTextRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.call.CallConstants;
import com.evrelin.android.call.manager.CallManager;
import com.evrelin.android.call.small_window.SmallWindowManager;
import com.evrelin.android.call.sound.CallSoundManager;
import com.evrelin.android.databinding.ActivityCallVBinding;
import com.evrelin.android.im.ImMessageSender;
import com.evrelin.android.im.custom_attachment.GiftAttachment;
import com.evrelin.android.ui.call.adapter.CallMsgAdapter;
import com.evrelin.android.ui.call.adapter.QuickTextAdapter;
import com.evrelin.android.ui.call.dialog.CallSendMsgDialog;
import com.evrelin.android.ui.gift_dialog.GiftDialog;
import com.evrelin.android.ui.tipoff.TipOffDialog;
import com.evrelin.android.util.FirebaseReporter;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGACallback;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ToastUtils2;

import app.model.ImMessageHolder;
import app.model.ImMessageWrapper;
import app.model.ImSessionHolder;

import androidx.annotation.NonNull;

import user.UserManager;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import calltype.CallType;

import event.CallOverByCidEvent;
import event.CallOverEvent;

import floatwindow.FloatViewCallback;
import floatwindow.FloatWindowHelper;

import floatview.FloatWindowBuilder;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;

import model.CallUser;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallVActivity
        extends BaseCallFrameActivity<CallPresenter, CallModel, ActivityCallVBinding>
        implements CallVContract.CallView {

    private static final String TAG3 = "CallVActivity";
    /**
     * Orders messages by ascending getTime(); onCallMsgEvent uses it through sortMessages after
     * appending each incoming text.
     */
    private static final Comparator<IMMessage> MESSAGE_COMPARATOR = CallVActivity::compareByTime;

    /**
     * Set once the remote user joins; it gates both the floating-window renderer and the rebinding
     * done in onResume.
     */
    private boolean videoReady;
    private SurfaceView remoteVideoView;
    /**
     * Renderer inside the floating window; it is non-null only after that window was created while
     * video was ready, which is the condition resumeRemoteView checks.
     */
    private SurfaceView floatVideoView;
    private int remoteUid;
    /**
     * Bottom margin the message list had before the send dialog raised it; onClosed restores it
     * and then zeroes this field.
     */
    private int savedBottomMargin;
    private QuickTextAdapter quickTextAdapter;
    private CallMsgAdapter callMsgAdapter;
    private GiftDialog giftDialog;

    /**
     * Opens the screen for an outgoing call to callOutUser, passing false under
     * received_invented_call.
     */
    public static void start(Context context, CallUser callOutUser) {
        Intent intent = new Intent(context, CallVActivity.class);
        intent.putExtra("call_out_user", callOutUser);
        intent.putExtra("received_invented_call", false);
        context.startActivity(intent);
    }

    @Override
    public ActivityCallVBinding inflateBinding() {
        return ActivityCallVBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        super.initListener();
        // Only the gift button is wired here; the other in-call controls and both lists are set up
        // in initListeners.
        binding.ivGift.setOnClickListener(this::showGiftDialog);
        initListeners();
    }

    private void initListeners() {
        binding.ivTipOff.setOnClickListener(this::onTipOffClick);
        binding.ivQuickText.setOnClickListener(this::showQuickTextPanel);
        binding.ivSendMsg.setOnClickListener(this::onSendMsgClick);
        // Any touch on the panel hides it, and returning false leaves the event unconsumed so
        // normal touch handling still runs.
        binding.quickTextPanel.setOnTouchListener(this::hideQuickTextPanel);

        binding.rvQuickText.setLayoutManager(new LinearLayoutManager(this));
        quickTextAdapter = new QuickTextAdapter();
        quickTextAdapter.setOnItemClickListener(this::onQuickTextClick);
        binding.rvQuickText.setAdapter(quickTextAdapter);
        // Seeds the panel with one local greeting so it is not empty while the server list loads;
        // onQuickTextsLoaded later passes the server list to the same setNewInstance call.
        quickTextAdapter.setNewInstance(Arrays.asList(getResources().getString(R.string.Hi_)));
        presenter.requestQuickTexts(new QuickTextRequest(1));

        binding.rvMessages.setLayoutManager(new LinearLayoutManager(this));
        callMsgAdapter = new CallMsgAdapter();
        binding.rvMessages.setAdapter(callMsgAdapter);
    }

    private void showQuickTextPanel(View view) {
        binding.quickTextPanel.setVisibility(View.VISIBLE);
    }

    private void onTipOffClick(View view) {
        if (user == null) {
            return;
        }
        TipOffDialog.showDialog(getSupportFragmentManager(), user.sD, 1);
    }

    private void onSendMsgClick(View view) {
        CallSendMsgDialog.showDialog(getSupportFragmentManager(), new CallSendMsgDialog.SendListener() {
            private boolean marginSaved;

            @Override
            public void onHeightChanged(int height) {
                // Lifts the message list above the dialog by using the dialog height as its bottom
                // margin, keeping the old margin first.
                FrameLayout.LayoutParams itemLp = (FrameLayout.LayoutParams) binding.rvMessages.getLayoutParams();
                if (!marginSaved) {
                    savedBottomMargin = itemLp.bottomMargin;
                    marginSaved = true;
                }
                itemLp.bottomMargin = height;
                binding.rvMessages.setLayoutParams(itemLp);
            }

            @Override
            public void onClosed() {
                // Puts back the margin saved in onHeightChanged.
                FrameLayout.LayoutParams itemLp = (FrameLayout.LayoutParams) binding.rvMessages.getLayoutParams();
                itemLp.bottomMargin = savedBottomMargin;
                binding.rvMessages.setLayoutParams(itemLp);
                savedBottomMargin = 0;
                marginSaved = false;
            }

            @Override
            public void onSend(String msg) {
                sendTextMessage(msg);
            }
        });
    }

    /**
     * Accept does not join the call directly: it asks the server whether a video call is allowed,
     * and onCallAllowed or onCallAborted continues from the presenter's answer.
     */
    private void onAcceptClick(View view) {
        // Taps that come too soon after a previous one are dropped, so repeated taps do not send
        // more allow requests.
        if (isClickTooFrequent()) {
            return;
        }
        FirebaseReporter.INSTANCE.debug(TAG3, "clickIvAccept", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
        presenter.requestCallAllow(new CallAllowRequest(userImId, CallConstants.MediaType.VIDEO.getValue()));
    }

    private void onRejectClick(View view) {
        if (isClickTooFrequent()) {
            return;
        }
        // When strategy is set, the ring is stopped and the screen just closes without callReject;
        // otherwise the rejection goes through callReject.
        if (strategy) {
            CallSoundManager.INSTANCE.stop();
            finish();
        } else {
            FirebaseReporter.INSTANCE.debug(TAG3, "clickIvReject", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
            callReject();
        }
    }

    private boolean hideQuickTextPanel(View view, MotionEvent event) {
        binding.quickTextPanel.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void afterInit() {
        // Shows only the control set that matches the call direction, before the base setup runs.
        if (isCallIn) {
            binding.includeCallIn.getRoot().setVisibility(View.VISIBLE);
            binding.includeCallOut.getRoot().setVisibility(View.GONE);
        } else {
            binding.includeCallIn.getRoot().setVisibility(View.GONE);
            binding.includeCallOut.getRoot().setVisibility(View.VISIBLE);
        }
        super.afterInit();
        // Loads the peer's profile; the answer arrives in onUserInfoLoaded or onUserInfoFailed.
        presenter.requestUserInfo(getDisplayName());
    }

    @Override
    protected void joinCallIn() {
        FirebaseReporter.INSTANCE.debug(TAG3, "callIn", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
        CallSoundManager.INSTANCE.playVideoRing();
        inviteParam = new InviteParamBuilder(imRoomId, userImId, imRequestId);
        CallManager.INSTANCE.setCallOutFakeImId(fakeImId);
        binding.includeCallIn.ivAccept.setOnClickListener(this::onAcceptClick);
        binding.includeCallIn.ivReject.setOnClickListener(this::onRejectClick);
    }

    @Override
    protected CallType getCallType() {
        return CallType.TYPE_VIDEO;
    }

    private void scrollToBottom(boolean smooth) {
        if (smooth) {
            // Smooth mode defers the jump by 202 ms on the main looper and is used after a row
            // changes in place; otherwise the jump happens at once.
            new Handler(Looper.getMainLooper()).postDelayed(this::scrollToLatestMessage, 202);
        } else {
            binding.rvMessages.scrollToPosition(callMsgAdapter.getItemCount() - 1);
        }
    }

    private void scrollToLatestMessage() {
        binding.rvMessages.scrollToPosition(callMsgAdapter.getItemCount() - 1);
    }

    @Override
    public void showLoading() {
        FirebaseReporter.INSTANCE.debug(TAG3, "showLoading", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        FirebaseReporter.INSTANCE.debug(TAG3, "hideLoading", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
        binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onError(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    protected void onUserJoined(int remoteUid) {
        this.remoteUid = remoteUid;
        videoReady = true;
        if (binding.flRemoteVideo.getChildCount() == 0) {
            remoteVideoView = RtcEngine.CreateRendererView(getApplicationContext());
            setupRemoteVideo2(remoteVideoView, remoteUid);
            binding.flRemoteVideo.addView(remoteVideoView);
            setupLocalView();
        }
        binding.callingLayout.setVisibility(View.VISIBLE);
        binding.includeCallOut.getRoot().setVisibility(View.GONE);
        binding.includeCallIn.getRoot().setVisibility(View.GONE);
        binding.includeUserInfo.getRoot().setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // There are no renderers before onUserJoined, so rebinding is skipped until a call has
        // started.
        if (videoReady) {
            resumeRemoteView();
        }
    }

    private void setupLocalView() {
        // The local preview is bound to the signed-in user's uid, cast to int for the canvas.
        SurfaceView localView = RtcEngine.CreateRendererView(getApplicationContext());
        setupLocalVideo2(localView, (int) UserManager.getInstance().getUser().d);
        // Draws the local surface above the remote surface where the two overlap.
        localView.setZOrderMediaOverlay(true);
        // Clearing first keeps at most one local renderer in the frame across repeated calls.
        binding.flLocalVideo.removeAllViews();
        binding.flLocalVideo.addView(localView);
    }

    private void resumeRemoteView() {
        // Runs only once the floating window has taken the remote stream: the remote uid is bound
        // back to the full-screen view and a fresh local preview is made.
        if (floatVideoView != null && remoteVideoView != null) {
            setupRemoteVideo2(remoteVideoView, remoteUid);
            setupLocalView();
        }
    }

    @Override
    protected void enterSmallWindow() {
        SmallWindowManager.getInstance().hide();
        FloatWindowBuilder.with(this)
                .setLayout(R.layout.call_v_small_window, this::bindSmallWindowClick)
                .setDraggable(false)
                .setNeedBorder(true)
                .setOffset(0, 200)
                .setTag("CallFloat")
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setEnterAnimator(new com.lzf.easyfloat.anim.DefaultAnimator())
                .setExitAnimator(new com.lzf.easyfloat.anim.AppFloatDefaultAnimator())
                .setFilter(CallVActivity.class, CallAActivity.class)
                .setSticky(false, false)
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 200)
                .setCallbacks(new FloatViewCallback() {
                    @Override
                    public void onCreated(@NonNull View floatView) {
                        super.onCreated(floatView);
                        FrameLayout flCallAVideoSmallWindow = floatView.findViewById(R.id.fl_call_v_small_window);
                        // Before the remote user joins there is no stream, so the window stays
                        // empty. Otherwise the remote uid is bound to a new renderer placed in the
                        // window, and resumeRemoteView later moves it back.
                        if (videoReady) {
                            floatVideoView = setupRemoteVideo2(RtcEngine.CreateRendererView(getApplicationContext()), remoteUid);
                            flCallAVideoSmallWindow.removeAllViews();
                            flCallAVideoSmallWindow.addView(floatVideoView);
                        }
                    }
                })
                .show();
    }

    private void bindSmallWindowClick(View floatView) {
        floatView.findViewById(R.id.fl_call_v_small_window).setOnClickListener(this::returnToCall);
    }

    private void returnToCall(View view) {
        // Tapping the floating window dismisses it through FloatWindowHelper by this class's name.
        FloatWindowHelper.dismiss(this, CallVActivity.class.getName());
    }

    @Override
    protected void onPausedWhileCalling() {
        FirebaseReporter.INSTANCE.debug(TAG3, "moveActivityTaskToBack", "isSmallVideoQuest:" + smallWindowRequested + ",checkPermission:" + PermissionUtils.checkPermission(this));
        if (smallWindowRequested) {
            moveTaskToBack(true);
            SmallWindowManager.getInstance().onMovedToBackground(CallVActivity.class);
            smallWindowRequested = false;
        } else {
            if (PermissionUtils.checkPermission(this)) {
                moveTaskToBack(true);
                enterSmallWindow();
            } else {
                moveTaskToBack(true);
                SmallWindowManager.getInstance().onMovedToBackground(CallVActivity.class);
            }
        }
    }

    @Override
    public void onUserInfoLoaded(UserBean data) {
        FirebaseReporter.INSTANCE.debug(TAG3, "getUserInfoByIMIdSuc", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
        user = data;
        callMsgAdapter.setUser(user);
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        imageLoader.loadWithPlaceholder(this, user.in, binding.ivBackground, R.drawable.shape_call_bg_placeholder, R.drawable.shape_call_bg_placeholder);
        imageLoader.loadStringWithPlaceholders(this, user.mn, binding.includeUserInfo.ivAvatar, R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
        binding.includeUserInfo.tvNickname.setText(user.ne);
    }

    @Override
    public void onUserInfoFailed() {
        FirebaseReporter.INSTANCE.debug(TAG3, "getUserInfoByIMIdFail", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
    }

    public SurfaceView setupLocalVideo2(SurfaceView surfaceView, int uid) {
        // Binds the view to a stream with RENDER_MODE_HIDDEN, which fills the view and crops any
        // overflow, and returns the same view for chaining.
        CallManager.INSTANCE.getRtcEngine().setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        return surfaceView;
    }

    /**
     * Same as setupLocalVideo2 but for a remote uid; the floating window and resumeRemoteView each
     * call this with their own view for the same uid.
     */
    public SurfaceView setupRemoteVideo2(SurfaceView surfaceView, int uid) {
        CallManager.INSTANCE.getRtcEngine().setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        return surfaceView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallMsgEvent(ImMessageHolder event) {
        if (event.message == null) {
            return;
        }
        String sessionId = isCallIn ? userImId : callOutUser.imId;
        if (!TextUtils.equals(event.message.getSessionId(), sessionId)) {
            return;
        }
        if (event.message.getMsgType().getValue() == MsgTypeEnum.text.getValue()) {
            callMsgAdapter.getData().add(event.message);
            sortMessages(callMsgAdapter.getData());
            callMsgAdapter.notifyDataSetChanged();
            scrollToBottom(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallOverByCIDEvent(CallOverByCidEvent event) {
        if (TextUtils.isEmpty(imRoomId)) {
            return;
        }
        if (imRoomId.equalsIgnoreCase(event.cid)) {
            FirebaseReporter.INSTANCE.debug(TAG3, "onCallOverByCIDEvent", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
            CallSoundManager.INSTANCE.stop();
            callOver();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallOverEvent(CallOverEvent event) {
        FirebaseReporter.INSTANCE.debug(TAG3, "onCallOverEvent", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
        CallSoundManager.INSTANCE.stop();
        stopDiamondTimer();
        callOver();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageTranslateEvent(ImMessageWrapper event) {
        if (event.message == null) {
            return;
        }
        int index = 0;
        for (IMMessage msg : callMsgAdapter.getData()) {
            if (msg.getUuid().equals(event.message.getUuid())) {
                callMsgAdapter.setData(index, event.message);
                break;
            }
            ++index;
        }
        scrollToBottom(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgPromptEvent(ImSessionHolder event) {
        if (TextUtils.isEmpty(event.peerId) || TextUtils.isEmpty(event.sessionId)) {
            return;
        }
        int index = 0;
        for (IMMessage msg : callMsgAdapter.getData()) {
            if (msg.getUuid().equals(event.peerId)) {
                // Attach the warning hint to the matching message's local extension
                Map<String, Object> map = msg.getLocalExtension() != null ? msg.getLocalExtension() : new HashMap<>();
                map.put("warnHintStr", event.sessionId);
                msg.setLocalExtension(map);
                callMsgAdapter.notifyItemChanged(index);
                scrollToBottom(true);
                return;
            }
            ++index;
        }
    }

    private static int compareByTime(IMMessage o1, IMMessage o2) {
        // Compares through the long difference instead of casting it to int, which could overflow;
        // for example, times 1000 and 3000 give diff -2000 and a result of -1.
        long diff = o1.getTime() - o2.getTime();
        return diff == 0 ? 0 : (diff < 0 ? -1 : 1);
    }

    private static void sortMessages(List<IMMessage> msgList) {
        if (msgList.size() == 0) {
            return;
        }
        Collections.sort(msgList, MESSAGE_COMPARATOR);
    }

    private void onQuickTextClick(BaseQuickAdapter adapter, View view, int position) {
        // Sends the tapped reply as an ordinary text message, then closes the panel.
        sendTextMessage(quickTextAdapter.getItem(position));
        binding.quickTextPanel.setVisibility(View.GONE);
    }

    private void showGiftDialog(View view) {
        // Needs the peer profile from onUserInfoLoaded; taps before it arrives do nothing.
        if (user == null) {
            return;
        }
        // The previous dialog is passed in and the returned one is stored for the next tap; a
        // chosen gift comes back to sendGiftMessage.
        giftDialog = GiftDialog.showDialog(getSupportFragmentManager(), giftDialog, 2, user.sD, this::sendGiftMessage);
    }

    private void sendGiftMessage(GiftLaunchBean giftInfo) {
        // Copies the chosen gift's fields into a custom P2P message to the peer's mD, sends it,
        // and starts the local animation at once without waiting for delivery.
        GiftAttachment giftAttachment = new GiftAttachment(
                giftInfo.giftIdWY384n,
                giftInfo.userGiftNameWY0k3f2,
                giftInfo.diamondWY0jd,
                giftInfo.iconUrlWY0skd,
                giftInfo.userGiftDescWY023kd,
                giftInfo.integralWY29j,
                giftInfo.anchorGiftNameWYd3,
                giftInfo.anchorGiftDescWY02j3kd9,
                giftInfo.dynamicEffectsWY92j);

        IMMessage msg = MessageBuilder.createCustomMessage(user.mD, SessionTypeEnum.P2P, giftAttachment);
        ImMessageSender.INSTANCE.sendFreeMessage(msg, user, false);
        loadGiftAnimation(msg);
    }

    private void loadGiftAnimation(IMMessage msg) {
        // The attachment's animationUrl is decoded as SVGA. A malformed URL is only logged, while
        // a download or parse error tells that the sent gift's animation failed.
        GiftAttachment attachment = (GiftAttachment) msg.getAttachment();
        SVGAParser parser = new SVGAParser(this);
        try {
            parser.decodeFromURL(new URL(attachment.animationUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    ToastUtils2.show(R.string.gift_animation_failed);
                }

                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    playGiftWhenResumed(videoItem);
                }
            }, null);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void playGiftWhenResumed(SVGAVideoEntity videoItem) {
        // Decoding finishes asynchronously, possibly while the screen is in the background. The
        // animation plays now if the screen is resumed; otherwise a one-shot observer plays it on
        // the next resume and is removed then or on destroy.
        Lifecycle lifecycle = getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.RESUMED) {
            showGiftAnimation(videoItem);
        } else {
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        getLifecycle().removeObserver(this);
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        showGiftAnimation(videoItem);
                        getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    private void showGiftAnimation(SVGAVideoEntity videoItem) {
        // Only the onFinished() override does anything: it hides the view after the single loop set below.
        // The other overrides are empty.
        binding.svgaGift.setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onFinished() {
                binding.svgaGift.setVisibility(View.GONE);
            }

            @Override
            public void onPause() {

            }
        });
        binding.svgaGift.setLoops(1);
        binding.svgaGift.setImageDrawable(new SVGADrawable(videoItem));
        binding.svgaGift.setVisibility(View.VISIBLE);
        binding.svgaGift.startAnimation();
    }

    private void sendTextMessage(String message) {
        // Sends to the peer's mD and appends the message to the list at once, without waiting for
        // the send result. Needs the peer profile from onUserInfoLoaded; sends before it arrives do nothing.
        if (user == null) {
            return;
        }
        IMMessage msg = MessageBuilder.createTextMessage(user.mD, SessionTypeEnum.P2P, message);
        ImMessageSender.INSTANCE.sendWithBindCheck(msg, user.mD, false);
        callMsgAdapter.addData(msg);
        scrollToBottom(false);
    }

    @Override
    public void onQuickTextsLoaded(List<String> texts) {
        quickTextAdapter.setNewInstance(texts);
    }

    @Override
    public void onCallAllowed(CallAllowBean data) {
        handleCallAllowSuccess(data);
    }

    @Override
    public void onCallAborted() {
        handleCallAllowFail();
    }

    /**
     * Detaches a view from its parent; null views and views without a parent are skipped.
     */
    private void removeFromParent(View view) {
        if (view != null) {
            ViewParent viewParent = view.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(view);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the video frames before the base teardown runs.
        removeFromParent(binding.flRemoteVideo);
        removeFromParent(binding.flLocalVideo);
        super.onDestroy();
    }
}
