package com.evrelin.android.call.fake_video;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.evrelin.android.R;
import com.evrelin.android.call.broadcast.CallBroadcastReceiver;
import com.evrelin.android.call.invited.CallInvitedManager;
import com.braletro.slide.baselib.BaseApp;

public enum  CallNotificationHelper {
    INSTANCE;

    private PendingIntent createCancelIntent(String requestId, String fromAccountId, String channelId) {
        Intent intent = new Intent(BaseApp.getContext(), CallBroadcastReceiver.class);
        intent.setAction(CallBroadcastReceiver.ACTION_CALL_CANCELLED);
        intent.putExtra("invent_fromAccountId", fromAccountId);
        intent.putExtra("invent_requestId", requestId);
        intent.putExtra("invent_channelId", channelId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.getBroadcast(
                    BaseApp.getContext(), 0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
        }
        return PendingIntent.getBroadcast(
                BaseApp.getContext(),
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    public Notification buildCallNotification(Intent intent, String requestId, String fromAccountId, String channelId) {
        String contentTitle = BaseApp.getContext().getString(R.string.call_notify_title);
        String contentDesc = BaseApp.getContext().getString(R.string.call_notify_desc);
        String content = requestId + ":" + contentDesc;
        String ticker = requestId + " " + contentTitle;
        PendingIntent contentIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentIntent = PendingIntent.getActivity(
                    BaseApp.getContext(),
                    1126,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
        } else {
            contentIntent = PendingIntent.getActivity(
                    BaseApp.getContext(),
                    1126,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
        }
        NotificationCompat.Builder builder = createBuilder(
                contentIntent,
                R.drawable.logo,
                contentTitle,
                content,
                ticker,
                true,
                true);
        builder.setAutoCancel(true);
        builder.setCategory("call");
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setFullScreenIntent(contentIntent,true);
        builder.setDeleteIntent(createCancelIntent(requestId, fromAccountId, channelId));
        builder.setContent(new RemoteViews(BaseApp.getContext().getPackageName(), R.layout.call_v_notify));
        return builder.build();
    }

    public NotificationCompat.Builder createBuilder(PendingIntent contentIntent, int iconId, String contentTitle, String content, String ticker, boolean openSound, boolean vibrate) {
        int notificationDefaults = NotificationCompat.DEFAULT_LIGHTS;
        String channelId = "Nova_Call_Channel";
        String channelName = "Nova_Msg_Channel";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, android.app.NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Nova");
            android.app.NotificationManager manager = CallInvitedManager.getInstance().getNotificationManager();
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApp.getContext(), channelId);
        builder.setContentTitle(contentTitle)
                .setTicker(ticker)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setSmallIcon(iconId)
                .setAutoCancel(true);
        if (vibrate) {
            notificationDefaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        if (openSound) {
            notificationDefaults |= NotificationCompat.DEFAULT_SOUND;
        }
        builder.setDefaults(notificationDefaults);
        return builder;
    }
}
