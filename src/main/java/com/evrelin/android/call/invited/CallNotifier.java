/*
 * Builds the incoming-call notification and the intent that opens the call screen from a
 * signalling invitation. createCallIntent parses the invitation's custom info and chooses the
 * video or audio activity. showIncomingCall wraps that intent in one PendingIntent, which serves
 * as both the tap action and the full-screen action. It adds a delete intent from
 * createCancelIntent, builds through createNotificationBuilder, and stores the result in the
 * shared notification field. Call showIncomingCall before getNotification, which otherwise returns
 * null or the previous build.
 */
package com.evrelin.android.call.invited;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import callextra.CallExtraInfo;

import com.evrelin.android.R;
import com.evrelin.android.call.broadcast.CallBroadcastReceiver;
import com.evrelin.android.ui.call.CallAActivity;
import com.evrelin.android.ui.call.CallVActivity;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

public enum CallNotifier {
    INSTANCE;

    /**
     * Holds the last built notification. It is replaced on every showIncomingCall and never reset
     * to null, and CallInvitedManager reads it for posting and for its cancel check.
     */
    private Notification notification;

    /**
     * Returns a broadcast PendingIntent that fires when the user dismisses the notification, or
     * null when the custom info does not parse, which leaves the notification without a delete
     * intent. Request code 0 with FLAG_UPDATE_CURRENT means every invitation reuses one
     * PendingIntent and overwrites its extras with the latest invitation's values.
     */
    private PendingIntent createCancelIntent(Context context, InvitedEvent invitedEvent) {
        String extraInfo = invitedEvent.getCustomInfo();
        CallExtraInfo extra = CallExtraInfo.parse(extraInfo);
        if (extra != null) {
            Intent cancelIntent = new Intent(context, CallBroadcastReceiver.class);
            cancelIntent.setAction("app_call_cancelled");
            // 通知被清除时广播通话邀请信息
            cancelIntent.putExtra("invent_requestId", invitedEvent.getRequestId());
            cancelIntent.putExtra("invent_channelId", invitedEvent.getChannelBaseInfo().getChannelId());
            cancelIntent.putExtra("invent_fromAccountId", invitedEvent.getFromAccountId());
            cancelIntent.putExtra("fake_imid_invented", extra.fakeImId);
            // FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_UPDATE_CURRENT
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return PendingIntent.getBroadcast(context, 0, cancelIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }
            return PendingIntent.getBroadcast(context, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return null;
        }
    }

    /**
     * On API 26+ the channel is registered at high importance before the builder refers to its id,
     * and registering an existing id again is allowed by the platform. When nm is null, no channel
     * is created. Auto-cancel removes the notification once it is tapped.
     */
    private NotificationCompat.Builder createNotificationBuilder(Context context, NotificationManager nm, PendingIntent pendingIntent,
                                                                 int smallIconResId, String contentTitle, String contentText,
                                                                 String tickerText, boolean vibrate, boolean highPriority) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("Kumi_Call_Channel", "Kumi_Msg_Channel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Kumi");
            if (nm != null) nm.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "Kumi_Call_Channel");
        notificationBuilder.setContentTitle(contentTitle)
                .setTicker(tickerText)
                .setContentText(contentText)
                .setSmallIcon(smallIconResId)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // highPriority adds vibration to lights, and the vibrate flag adds sound. showIncomingCall
        // passes true for both, which gives lights, vibration and sound.
        int defaults = highPriority ? Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE : Notification.DEFAULT_LIGHTS;
        if (vibrate) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }
        notificationBuilder.setDefaults(defaults);
        return notificationBuilder;
    }

    /**
     * 构建来电通知，返回通话界面的 Intent
     */
    public Intent showIncomingCall(Context context, NotificationManager notificationManager,
                                   int requestCode, InvitedEvent invitedEvent) {
        // The intent is null when the custom info does not parse or the channel type is neither
        // video nor audio. The notification is then built without a tap action, and null is returned.
        Intent intent = createCallIntent(context, invitedEvent);
        PendingIntent contentIntent = null;
        if (intent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                contentIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                contentIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }
        String title = context.getString(R.string.call_notify_title);
        NotificationCompat.Builder notificationBuilder =
                createNotificationBuilder(context, notificationManager, contentIntent, R.drawable.logo,
                        title, context.getString(R.string.call_notify_desc), title, true, true);
        // With the same PendingIntent as the full-screen intent, the system may launch the call
        // activity directly on a locked or idle device. The call category and maximum priority
        // request heads-up display on versions that predate channels.
        notificationBuilder.setFullScreenIntent(contentIntent, true);
        notificationBuilder.setCategory(Notification.CATEGORY_CALL);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setDeleteIntent(createCancelIntent(context, invitedEvent));
        // A single RemoteViews from call_v_notify serves as both the collapsed and the heads-up
        // layout. It replaces the builder's title and text wherever the custom view is shown.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.call_v_notify);
        notificationBuilder.setContent(remoteViews);
        notificationBuilder.setCustomHeadsUpContentView(remoteViews);
        notification = notificationBuilder.build();
        return intent;
    }


    /**
     * Returns null if the custom info fails to parse or the type is neither VIDEO nor AUDIO.
     * NEW_TASK is needed because callers start the intent from the application context. CLEAR_TASK
     * makes the call activity the only one in its task. The extra keys must match those read by
     * the call activities and the cancel receiver.
     */
    public Intent createCallIntent(Context context, InvitedEvent invitedEvent) {
        String extraInfo = invitedEvent.getCustomInfo();
        CallExtraInfo extra = CallExtraInfo.parse(extraInfo);
        if (extra != null) {
            Intent intent = new Intent();
            // 按通话类型启动视频或语音通话 activity
            if (invitedEvent.getChannelBaseInfo().getType() == ChannelType.VIDEO) {
                intent.setClass(context, CallVActivity.class);
            } else if (invitedEvent.getChannelBaseInfo().getType() == ChannelType.AUDIO) {
                intent.setClass(context, CallAActivity.class);
            } else {
                return null;
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("received_invented_call", true);
            intent.putExtra("fake_imid_invented", extra.fakeImId);
            intent.putExtra("rtc_channel_name", extra.rtcChannelName);
            intent.putExtra("invent_requestId", invitedEvent.getRequestId());
            intent.putExtra("invent_fromAccountId", invitedEvent.getFromAccountId());
            intent.putExtra("invent_channelId", invitedEvent.getChannelBaseInfo().getChannelId());
            return intent;
        } else {
            return null;
        }
    }

    /**
     * Returns null until showIncomingCall has run at least once.
     */
    public Notification getNotification() {
        return notification;
    }

}
