/*
 * Posts a system notification for an incoming message whose attachment is a CallBackKey. init
 * stores the context and NotificationManager that every later step needs. notifyWithAvatar loads
 * the sender's avatar as a bitmap; showNotification then builds the title, text and tap intent,
 * and createBuilder sets up the channel and alert defaults. Tapping always opens
 * StartUpPageActivity, and the message list it carries depends on the key's page field.
 */
package com.evrelin.android.im.tips;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evrelin.android.R;
import com.evrelin.android.im.custom_attachment.CallBackKey;
import com.evrelin.android.ui.splash.StartUpPageActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.braletro.slide.baselib.utils.GlideHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * A single-constant enum serves as the process-wide instance, so every caller shares the same
 * context and counter.
 */
public enum NotificationHelper {

    INSTANCE;

    /**
     * Used as the PendingIntent request code and, after incrementing, as the notification ID. For
     * example, the first call uses request code 789 and posts notification 790.
     */
    protected int notificationId = 789;
    private Context context;

    private NotificationManager notificationManager;

    private NotificationCompat.Builder createBuilder(PendingIntent contentIntent,
                                                     String contentTitle, String contentText, int smallIcon,
                                                     String tickerText, boolean sound, boolean vibrate) {
        // Channels exist only from Android 8.0. There the channel's importance, sound and
        // vibration govern the alert, and re-creating an existing channel ID leaves those settings
        // as first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("Kumi_Call_Channel", "Kumi_Msg_Channel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Kumi");
            notificationChannel.enableLights(true);
            notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Kumi_Call_Channel")
                .setContentTitle(contentTitle)
                .setAutoCancel(true)
                .setSmallIcon(smallIcon)
                .setTicker(tickerText)
                .setContentIntent(contentIntent)
                .setContentText(contentText);

        // These defaults take effect only below Android 8.0. With sound and vibrate both true, as
        // showNotification passes, the mask is DEFAULT_LIGHTS | DEFAULT_VIBRATE | DEFAULT_SOUND.
        int defaults = Notification.DEFAULT_LIGHTS | (vibrate ? Notification.DEFAULT_VIBRATE : 0);

        defaults = sound ? defaults | Notification.DEFAULT_SOUND : defaults;
        builder.setDefaults(defaults);
        return builder;
    }

    /**
     * 创建intent
     */
    private Intent buildIntent(IMMessage foregroundMsg) {

        Intent launch = new Intent(context, StartUpPageActivity.class);
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        CallBackKey key = (CallBackKey)foregroundMsg.getAttachment();
        ArrayList<Object> imMsgList = new ArrayList<>();
        // A null or unrecognized page falls to the else branch and forwards the original message.
        // "chat" substitutes an empty, read P2P message addressed to key.userId, and "main" sends
        // an empty list.
        if ("chat".equals(key.page)) {
            NIMMessage callMsg = MessageBuilder.createEmptyMessage(key.userId, SessionTypeEnum.P2P, System.currentTimeMillis());
            callMsg.setStatus(MsgStatusEnum.read);
            imMsgList.add(callMsg);
        } else if ("main".equals(key.page)) {
            imMsgList.clear();
        } else {
            imMsgList.add(foregroundMsg);
        }
        launch.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", imMsgList);
        return launch;
    }

    private void showNotification(IMMessage foregroundMsg, Bitmap bitmap) {
        Map<String, Object> custom = foregroundMsg.getPushPayload();
        String nick = "";
        // The push payload's pushTitle takes precedence over the sender's nickname, and a null or
        // empty result becomes an empty string.
        if (custom != null && custom.containsKey("pushTitle")) {
            nick = (String)custom.get("pushTitle");
        } else {
            nick = foregroundMsg.getFromNick();
        }
        nick = TextUtils.isEmpty(nick) ? "" : nick;
        String content = "";
        if (foregroundMsg.getPushContent() != null) {
            content = foregroundMsg.getPushContent();
        }
        Intent intent = buildIntent(foregroundMsg);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists only from Android 6.0, so older versions get FLAG_UPDATE_CURRENT
        // alone. That flag replaces the extras of an existing PendingIntent with the same request
        // code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationCompat.Builder builder = createBuilder(pendingIntent, nick, content, R.drawable.logo, nick, true, true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        builder.setAutoCancel(true);

        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }

        // The pre-increment gives each notification a fresh ID, so earlier ones are not replaced.
        notificationManager.notify(++notificationId, builder.build());
    }


    /**
     * Must run before notifyWithAvatar, since the builders and the Glide request read context and
     * notificationManager.
     */
    public void init(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notifyWithAvatar(IMMessage foregroundMsg) {
        final CallBackKey key = (CallBackKey)foregroundMsg.getAttachment();
        // The avatar is decoded as an 81x81 bitmap. On success it becomes the large icon; on
        // failure the notification is still posted without one; a cleared load does nothing.
        GlideHelper.withContext(context).asBitmap().load(key.avatarUrl)
                .override(81, 81).into(new CustomTarget<Bitmap>() {
                                   @Override
                                   public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                       showNotification(foregroundMsg, resource);
                                   }

                                   @Override
                                   public void onLoadCleared(@Nullable Drawable placeholder) {

                                   }

                                   @Override
                                   public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                       showNotification(foregroundMsg, null);
                                   }
                               }
                );
    }
}
