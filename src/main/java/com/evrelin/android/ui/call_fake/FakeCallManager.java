/*
 * Turns a custom IM call message into a launched call screen and schedules the end of its channel.
 * A message whose attachment carries a video URL goes to CallVFakeActivity, but only after the
 * caller's user record is fetched and the video downloaded. Other messages go straight to
 * CallAActivity or CallVActivity, chosen by channel type. On Android Q and later, while the app is
 * in the background, a call notification is also posted if CallInvitedManager is not already
 * handling a call. When VoiceRecordConfig.canRecord is false, the message is passed to
 * EventBus.getDefault().post after a delay instead of launching anything.
 */
package com.evrelin.android.ui.call_fake;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import app.api.ApiService;
import com.evrelin.android.bean.UserInfoByIMIdRequest;
import com.evrelin.android.call.fake_video.CallNotificationHelper;
import com.evrelin.android.call.invited.CallInvitedManager;
import com.evrelin.android.im.custom_attachment.CallAttachment;
import com.evrelin.android.ui.call.CallAActivity;
import com.evrelin.android.ui.call.CallVActivity;
import com.evrelin.android.ui.news_detail.voice.VoiceRecordConfig;
import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.BaseApp;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import user.UserManager;
import event.CallOverByCidEvent;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public enum  FakeCallManager {
    /**
     * Enum singleton whose only field is the timer its delays share, so every call works only
     * from its arguments.
     */
    INSTANCE;

    private final Timer timer = new Timer(true);

    /**
     * Receives the launch intent once UserInfoSubscriber has added the caller, video and duration
     * extras.
     */
    interface IntentCallback {
        void accept(Intent intent);
    }

    private void fetchUserAndLaunch(
            IntentCallback callback,
            String remoteImId,
            String videoUrl,
            int duration,
            Intent launchIntent
    ) {
        // The lookup result goes to a UserInfoSubscriber whose error handler is empty, so a failed
        // lookup launches nothing.
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getUsersByImId(new UserInfoByIMIdRequest(remoteImId))
                .compose(RxTransformers.schedulerTransformer())
                .subscribe(new UserInfoSubscriber(this, callback, videoUrl, launchIntent, duration));
    }

    public void handleCustomCallMessage(
            IMMessage message,
            int duration,
            String from,
            String commandChannelType,
            String channelId
    ) {
        launchIncomingCall(message, from, commandChannelType, channelId);

        // 在指定时间发送触发关闭通话事件
        // Ends the channel after duration seconds, so 20 gives 20000 ms, by handing a
        // CallOverByCidEvent for this channel to EventBus.getDefault().post. CallVFakeActivity ignores the
        // event once answered.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new CallOverByCidEvent(channelId));
            }
        }, duration * 1000L);
    }

    private void launchIncomingCall(IMMessage message, String invitingAccountId, String commandChannelType, String channelId) {
        // The attachment must be a CallAttachment, or the cast throws.
        CallAttachment msgAttachment = (CallAttachment) message.getAttachment();

        boolean isFakeVideo = !TextUtils.isEmpty(msgAttachment.videoUrl);

        // While canRecord is false nothing is launched; the same message is passed to
        // EventBus.getDefault().post one second later.
        if (!VoiceRecordConfig.canRecord) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(message);
                }
            }, 1000L);
            return;
        }

        Intent intent = new Intent();
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
        // SINGLE_TOP keeps a call screen already on top from being stacked again.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("strategy", true);
        intent.putExtra("received_invented_call", true);
        intent.putExtra("invent_fromAccountId", invitingAccountId);

        // The long and the int are added before string concatenation, so a time of 1000 ms plus a
        // random 5 gives 1005custom_call.
        String requestId = System.currentTimeMillis() + new Random().nextInt(1000) + "custom_call";
        intent.putExtra("invent_requestId", requestId);
        intent.putExtra("invent_channelId", channelId);

        if (!isFakeVideo) {

            Class<?> klass;

            // Any channel type other than the audio value, including null, picks the video call
            // screen.
            boolean audioCall = TextUtils.equals(
                    String.valueOf(ChannelType.AUDIO.getValue()),
                    commandChannelType);
            if (audioCall) {
                klass = CallAActivity.class;
            } else {
                klass = CallVActivity.class;
            }


            intent.setClass(BaseApp.getContext(), klass);
        } else {
            intent.setClass(BaseApp.getContext(), CallVFakeActivity.class);
        }

        if (!isFakeVideo) {
            // In the background on Q and later, a notification with the fixed id 1126 is posted
            // and replaces any earlier one with that id. The activity is started on both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppForegroundWatcherCompat.isBackground()) {
                if (!CallInvitedManager.getInstance().isHandling()) {
                    Notification notification = CallNotificationHelper.INSTANCE.buildCallNotification(
                            intent,
                            requestId,
                            invitingAccountId,
                            channelId
                    );

                    if (CallInvitedManager.getInstance().getNotificationManager() != null) {
                        CallInvitedManager.getInstance()
                                .getNotificationManager()
                                .notify(
                                        1126,
                                        notification
                                );
                    }
                }
                BaseApp.getContext().startActivity(intent);
            } else {
                BaseApp.getContext().startActivity(intent);
            }

        } else {
            // Messages with a video URL launch only for the video channel type; any other type
            // does nothing.
            if (TextUtils.equals(String.valueOf(ChannelType.VIDEO.getValue()),
                    commandChannelType)
            ) {
                // Captured before the network request, so startCallAfterVerify can compare it with
                // the account that is current when the response arrives.
                String themeAccid = UserManager.getInstance().getUser().mD;
                fetchUserAndLaunch(icintent -> {
                    startCallAfterVerify(themeAccid, message, requestId, invitingAccountId, channelId, intent, icintent);
                }, invitingAccountId, msgAttachment.videoUrl, msgAttachment.videoDuration, intent);
            }
        }
    }

    private void startCallAfterVerify(String themeAccid, IMMessage message, String requestId, String invitingAccountId, String channelId, Intent intent, Intent icintent) {
        // The call is dropped if the captured value no longer matches UserManager's accid, for
        // example after the account changes while the request was pending.
        if (!TextUtils.equals(themeAccid, UserManager.getInstance().getImAccid())) {
            return;
        }

        // canRecord is checked again because the lookup and download run asynchronously after the
        // first check.
        if (!VoiceRecordConfig.canRecord) {
            timer.schedule(new PostIncomingMessageTask(this, message), 1000L);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppForegroundWatcherCompat.isBackground()) {
            if (!CallInvitedManager.getInstance().isHandling()) {
                // icintent and intent are the same object, because UserInfoSubscriber fills and
                // returns the launchIntent it was given, so both carry the caller, video and
                // duration extras.
                Notification notification = CallNotificationHelper.INSTANCE.buildCallNotification(
                        icintent,
                        requestId,
                        invitingAccountId,
                        channelId
                );

                if (CallInvitedManager.getInstance().getNotificationManager() != null) {
                    CallInvitedManager.getInstance()
                            .getNotificationManager()
                            .notify(
                                    1126,
                                    notification
                            );
                }
            }
            BaseApp.getContext().startActivity(intent);
        } else {
            BaseApp.getContext().startActivity(intent);
        }
        // Two seconds after launch, the original message is passed to EventBus.getDefault().post by
        // PostMessageAfterLaunchTask.
        timer.schedule(new PostMessageAfterLaunchTask(this, message), 2000L);
    }
}
