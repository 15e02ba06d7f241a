/*
 * Drives the audio-call screen on top of BaseCallFrameActivity. afterInit picks the incoming or
 * outgoing panel and then asks the presenter for the peer's profile. joinCallIn starts the
 * ringtone, builds the invite parameters and wires the accept and reject buttons. Accepting goes
 * through presenter.requestCallAllow, whose answer returns as onCallAllowed or onCallAborted and
 * is handed to the base class. Call-over events arrive on the main thread through EventBus.
 * onUserJoined swaps to the in-call panels, and pausing mid-call either parks the task or opens a
 * draggable float window; most steps log the shared call identifiers to Firebase.
 */
package com.evrelin.android.ui.call;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.evrelin.android.R;
import com.evrelin.android.bean.CallAllowBean;
import com.evrelin.android.bean.CallAllowRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.call.CallConstants;
import com.evrelin.android.call.manager.CallManager;
import com.evrelin.android.call.small_window.SmallWindowManager;
import com.evrelin.android.call.sound.CallSoundManager;
import com.evrelin.android.databinding.ActivityCallABinding;
import com.evrelin.android.util.FirebaseReporter;
import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ToastUtils2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import floatwindow.FloatViewCallback;
import floatwindow.FloatWindowHelper;
import calltype.CallType;
import model.CallUser;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;

// 语音通话页面
public class CallAActivity extends BaseCallFrameActivity<CallPresenter, CallModel, ActivityCallABinding> implements CallVContract.CallView {
    private static final String TAG2 = "CallAActivity";

    /**
     * Starts this screen for the given CallUser; this entry point always sets
     * "received_invented_call" to false.
     */
    public static void start(Context context, CallUser callOutUser) {
        Intent intent = new Intent(context, CallAActivity.class);
        intent.putExtra("call_out_user", callOutUser);
        intent.putExtra("received_invented_call", false);
        context.startActivity(intent);
    }

    /**
     * The click-throttle check drops repeated taps, so a double tap sends one allow request. The
     * request names the peer by userImId and carries the AUDIO label, and its outcome arrives in
     * onCallAllowed or onCallAborted.
     */
    private void onAcceptClicked(View view) {
        if (isClickTooFrequent()) {
            return;
        }
        FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG2, "clickIvAccept", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
        presenter.requestCallAllow(new CallAllowRequest(userImId, CallConstants.CallType.AUDIO.getLabel()));
    }

    private void onRejectClicked(View view) {
        if (isClickTooFrequent()) {
            return;
        }
        // When strategy is set, rejecting only silences the ringtone and closes the screen,
        // skipping both the report and callReject.
        if (strategy) {
            CallSoundManager.INSTANCE.stop();
            finish();
            return;
        }

        FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG2, "clickIvReject", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
        callReject();
    }

    /**
     * Tapping the float window brings this activity back to the front, looked up by its class
     * name.
     */
    private void onSmallWindowClicked(View view) {
        FloatWindowHelper.bringToFront(this, CallAActivity.class.getName());
    }

    @Override
    public ActivityCallABinding inflateBinding() {
        return ActivityCallABinding.inflate(getLayoutInflater());
    }

    @Override
    public void onError(String message) {
        ToastUtils2.show(this, message);
    }

    /**
     * The list callback has no use on this screen and is ignored.
     */
    @Override
    public void onQuickTextsLoaded(List<String> list) {}

    @Override
    public void onUserInfoLoaded(UserBean user) {
        FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG2, "getUserInfoByIMIdSuc", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
        // Stores the profile in the inherited user field before rendering: in feeds the
        // background, mn the avatar and ne the name. Both images fall back to placeholder
        // drawables when loading fails.
        this.user = user;
        ImageLoader.INSTANCE.loadCroppedWithErrorPlaceholder(this, user.in, binding.ivBg, R.drawable.shape_call_bg_placeholder, R.drawable.shape_call_bg_placeholder);
        ImageLoader.INSTANCE.loadStringWithPlaceholders(this, this.user.mn, binding.layoutUser.ivAvatar, R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
        binding.layoutUser.tvName.setText(this.user.ne);
    }

    @Override
    public void onUserInfoFailed() {
        FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG2, "getUserInfoByIMIdFail", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
    }

    @Override
    public void showLoading() {
        FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG2, "showLoading", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG2, "hideLoading", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
        binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void afterInit() {
        // Exactly one of the call-in and call-out panels is made visible, and this is settled
        // before super.afterInit runs.
        if (isCallIn) {
            binding.layoutCallIn.getRoot().setVisibility(View.VISIBLE);
            binding.layoutCallOut.getRoot().setVisibility(View.GONE);
        } else {
            binding.layoutCallIn.getRoot().setVisibility(View.GONE);
            binding.layoutCallOut.getRoot().setVisibility(View.VISIBLE);
        }

        super.afterInit();
        // Profile loading starts only after the base init; the result lands in onUserInfoLoaded or
        // onUserInfoFailed.
        presenter.requestUserInfo(getDisplayName());
    }

    @Override
    protected boolean useEventBus() {
        // Opts into EventBus delivery, which the two call-over handlers below depend on.
        return true;
    }

    @Override
    protected void joinCallIn() {
        FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG2, "callIn", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
        CallSoundManager.INSTANCE.playAudioRing();
        // The invite is built from the room, peer and request IDs, and the fake IM ID is handed to
        // CallManager. Both happen before the buttons get listeners, so no tap can reach
        // onAcceptClicked or onRejectClicked before this state exists.
        inviteParam = new InviteParamBuilder(imRoomId, userImId, imRequestId);
        CallManager.INSTANCE.setCallOutFakeImId(fakeImId);
        binding.layoutCallIn.ivAccept.setOnClickListener(this::onAcceptClicked);
        binding.layoutCallIn.ivReject.setOnClickListener(this::onRejectClicked);
    }

    @Override
    public void onCallAllowed(CallAllowBean personStatus) {
        handleCallAllowSuccess(personStatus);
    }

    @Override
    public void onCallAborted() {
        handleCallAllowFail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallOverEvent(event.CallOverEvent event) {
        FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG2, "onCallOverEvent", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
        CallSoundManager.INSTANCE.stop();
        stopDiamondTimer();
        callOver();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallOverByCIDEvent(event.CallOverByCidEvent event) {
        // Ignores events for other calls. The event's cid must match imRoomId case-insensitively,
        // so cid "ABC" against imRoomId "abc" ends this call. An empty or null imRoomId never
        // matches.
        if (!TextUtils.isEmpty(imRoomId) && imRoomId.equalsIgnoreCase(event.cid)) {
            FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG2, "onCallOverByCIDEvent", "isCallIn:" + isCallIn + ",mImRoomId:" + imRoomId + ",mIMRequestId:" + imRequestId + ",mRoomId" + roomId + ",mUserImId:" + userImId + ",mCallOutFakeImId:" + fakeImId);
            CallSoundManager.INSTANCE.stop();
            callOver();
        }
    }

    @Override
    protected CallType getCallType() {
        return CallType.TYPE_AUDIO;
    }

    @Override
    protected void onPausedWhileCalling() {
        // There are three outcomes when the screen is paused mid-call. A pending small-window
        // request parks the task, notifies SmallWindowManager and clears the flag, so it applies
        // once. Otherwise, with float permission granted, the float window opens. Without that
        // permission, the task is only parked and reported.
        FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG2, "moveActivityTaskToBack", "isSmallVideoQuest:" + smallWindowRequested + ",checkPermission:" + PermissionUtils.checkPermission(this));
        if (smallWindowRequested) {
            moveTaskToBack(true);
            SmallWindowManager.getInstance().onMovedToBackground(CallAActivity.class);
            smallWindowRequested = false;
        } else {
            if (PermissionUtils.checkPermission(this)) {
                moveTaskToBack(true);
                enterSmallWindow();
            } else {
                moveTaskToBack(true);
                SmallWindowManager.getInstance().onMovedToBackground(CallAActivity.class);
            }
        }
    }

    @Override
    protected void onUserJoined(int uid) {
        binding.layoutCalling.getRoot().setVisibility(View.VISIBLE);
        binding.layoutCallingActions.getRoot().setVisibility(View.VISIBLE);
        binding.layoutCallOut.getRoot().setVisibility(View.GONE);
        binding.layoutCallIn.getRoot().setVisibility(View.GONE);
    }

    @Override
    protected void enterSmallWindow() {
        // The float window is draggable and shown at all times, except on CallVActivity and
        // CallAActivity, which are filtered. It is sized to its content, anchored to the end edge
        // and vertically centred with a 200 offset, and it snaps to a horizontal side.
        SmallWindowManager.getInstance().hide();
        com.lzf.easyfloat.EasyFloat.with(this)
                .setLayout(R.layout.call_a_small_window, this::bindSmallWindowClick)
                .hasEditText(false)
                .setDragEnable(true)
                .setLocation(0, 200)
                .setTag("CallFloat")
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setAnimator(new DefaultAnimator())
                .setAppFloatAnimator(new AppFloatDefaultAnimator())
                .setFilter(CallVActivity.class, CallAActivity.class)
                .setMatchParent(false, false)
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 200)
                .registerCallbacks(new FloatViewCallback())
                .show();
    }

    /**
     * Called with the inflated float layout; only fl_call_a_small_window receives the click
     * handler.
     */
    private void bindSmallWindowClick(View view) {
        view.findViewById(R.id.fl_call_a_small_window).setOnClickListener(this::onSmallWindowClicked);
    }
}
