/*
 * Turns incoming chat messages into either an in-app banner over the current activity or a system
 * notification, depending on whether the app is in the background. The path runs from
 * observeMessages to onNewMessages, then a user-info fetch, then an avatar file download into
 * AvatarFileTarget, and finally showIfNotRecent or showSystemNotification. Lifecycle state
 * inherited from ActivityTracker decides where a tip may appear, lastTipTime enforces a 15-second
 * gap between banners, and the static notificationId keeps system notifications distinct. Each
 * activity creation also logs the IM client back in if it is logged out.
 */
package com.evrelin.android.im.tips;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ImMsgTipsBinding;
import com.evrelin.android.im.ImManager;
import com.evrelin.android.im.UserInfoProvider;
import com.evrelin.android.im.custom_attachment.CallAttachment;
import com.evrelin.android.im.custom_attachment.CallCoverAttachment;
import com.evrelin.android.ui.buy.BuyDiamondActivity;
import com.evrelin.android.ui.buy.BuyMemberShipActivity;
import com.evrelin.android.ui.buy.BuyWebActivity;
import com.evrelin.android.ui.buy.buy_type.BuyTypeActivity;
import com.evrelin.android.ui.call.CallAActivity;
import com.evrelin.android.ui.call.CallVActivity;
import com.evrelin.android.ui.call_cover.CallVCoverActivity;
import com.evrelin.android.ui.call_fake.CallVFakeActivity;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.splash.StartUpPageActivity;
import com.evrelin.android.util.MembershipChecker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.paytm.pgsdk.AioMatchUserActivity;
import com.paytm.pgsdk.PaytmPGActivity;
import com.braletro.slide.baselib.BaseApp;
import com.braletro.slide.baselib.utils.GlideHelper;
import com.braletro.slide.baselib.utils.ImageLoader;

import user.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MessageTipManager extends ActivityTracker {

    /**
     * The holder class is loaded on the first call. The constructor, which needs
     * BaseApp.getInstance(), therefore runs at that point rather than when MessageTipManager
     * itself is loaded.
     */
    public static MessageTipManager getInstance() {
        return SingletonHolder.getInstance();
    }
    private static class SingletonHolder {
        private static final MessageTipManager INSTANCE = new MessageTipManager();

        static MessageTipManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Serves as both the PendingIntent request code and the notification ID, and is incremented
     * as each notification is requested so each one gets its own slot.
     */
    private static int notificationId = 4567;
    private final int cooldownMillis = 15 * 1000;
    private long lastTipTime;
    private Handler handler;
    private NotificationManager notificationManager;

    private MessageTipManager() {
        super();
        // Starting at 0 lets the first banner pass the cooldown check, since the current time is
        // far beyond 15000 ms.
        lastTipTime = 0;
        // Bound to the main looper so the delayed banner removal and the ringtone stop run on the
        // UI thread.
        handler = new Handler(Looper.getMainLooper());
        notificationManager = (NotificationManager) BaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Intent buildLaunchIntent(IMMessage foregroundMsg) {
        Intent launch = new Intent(BaseApp.getInstance(), StartUpPageActivity.class);
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Unlike NotificationHelper, a tap here always forwards exactly the received message.
        ArrayList<IMMessage> imMsg = new ArrayList<>();
        imMsg.add(foregroundMsg);

        launch.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", imMsg);
        return launch;
    }

    @Override
    protected void initIgnoredActivities() {
        ignoredActivities.add(CallVFakeActivity.class);
        ignoredActivities.add(CallVCoverActivity.class);
        ignoredActivities.add(CallVActivity.class);
        ignoredActivities.add(CallAActivity.class);
        ignoredActivities.add(NewsDetailActivity.class);
        ignoredActivities.add(BuyMemberShipActivity.class);
        ignoredActivities.add(BuyDiamondActivity.class);
        ignoredActivities.add(BuyWebActivity.class);
        ignoredActivities.add(BuyTypeActivity.class);
        ignoredActivities.add(PaytmPGActivity.class);
        ignoredActivities.add(AioMatchUserActivity.class);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // When the IM client reports UNLOGIN and both the stored account and token are non-empty,
        // a login is issued on each activity creation; if either is missing, nothing happens.
        if (NIMClient.getStatus() == StatusCode.UNLOGIN) {
            String account = UserManager.getInstance().getImAccid();
            String token = UserManager.getInstance().getImToken();
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
                LoginInfo loginInfo = new LoginInfo(account, token);
                NIMClient.getService(AuthService.class).login(loginInfo);
            }
        }

    }

    /**
     * Kept in one field so the same observer instance is passed when registering and
     * unregistering; a fresh lambda each time could not be removed.
     */
    private final Observer<List<IMMessage>> messageObserver = linkedList -> onNewMessages(linkedList);

    public void observeMessages(boolean register){
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, register);
    }

    private boolean isCooldownElapsed() {
        long currentTime = System.currentTimeMillis();
        // Example: with lastTipTime at t, a check at t + 10000 ms fails (10000 < 15000), and one
        // at t + 15000 passes.
        return (currentTime - lastTipTime) >= cooldownMillis;
    }

    /**
     * Plays vibration and the ringtone, but only while a live activity is current and it is not in
     * the ignore list.
     */
    private void prepareTip() {

        if (currentActivity == null || currentActivity.isDestroyed()) {
            return;
        }

        for (Class<?> ignoredActivity : ignoredActivities) {
            if (ignoredActivity == currentActivity.getClass()){
                return;
            }
        }

        AlertPlayer.INSTANCE.vibrate();
        AlertPlayer.INSTANCE.startRingtone();
    }
    private void onNewMessages(List<IMMessage> messages){
        if (messages == null || messages.isEmpty()) {
            return;
        }

        // The ignore list is consulted only in the foreground. In the background the whole batch
        // proceeds; in the foreground, one ignored activity drops every message in the batch.
        if (currentActivity != null && !isBackground) {
            for (Class<?> ignoredActivity : ignoredActivities) {
                if (ignoredActivity == currentActivity.getClass()){
                    return;
                }
            }
        }

        for (IMMessage message : messages) {
            MsgAttachment attachment = message.getAttachment();
            // Call attachments are skipped here, so they produce neither a banner nor a
            // notification.
            if (attachment instanceof CallAttachment || attachment instanceof CallCoverAttachment) {
                continue;
            }

            // The message's session ID is the account whose info is fetched, and each message then
            // continues through the callback into fetchAvatarAndNotify.
            UserInfoProvider.INSTANCE.fetchUserInfo(message.getSessionId(), userBean -> fetchAvatarAndNotify(message, userBean));
        }
    }

    private void fetchAvatarAndNotify(IMMessage message, UserBean bean) {
        // A null UserBean ends the path silently. Otherwise bean.mn is loaded as an 81x81 file,
        // and AvatarFileTarget chooses the display route.
        if (bean != null) {
            GlideHelper.withContext(BaseApp.getInstance()).asFile().load(bean.mn)
                    .override(81, 81).into(new AvatarFileTarget(this, bean, message));
        }
    }

    void showIfNotRecent(UserBean bean, File imgFile, IMMessage sender) {
        prepareTip();
        // This first check avoids a membership request when a banner was shown within the last 15
        // seconds.
        if (!isCooldownElapsed()) {
            return;
        }
        MembershipChecker.INSTANCE.checkMembership(null, new MembershipChecker.MembershipCallback() {
            @Override
            public void onMembershipResult(boolean isMembership) {
                // Only non-members get a banner; a member result or onFailure shows nothing.
                if (!isMembership){
                    long currentTime = System.currentTimeMillis();
                    // The cooldown is checked again because lastTipTime is updated only inside
                    // this callback, so two messages that both passed the first check would
                    // otherwise both show a banner. The activity checks are repeated because the
                    // current activity may have changed by the time the result arrives.
                    if ((currentTime - lastTipTime) >= cooldownMillis){
                        if (currentActivity != null && !currentActivity.isDestroyed()) {
                            for (Class<?> ignoredActivity : ignoredActivities) {
                                if (ignoredActivity == currentActivity.getClass()){
                                    return;
                                }
                            }
                            showInAppTip(bean, imgFile, sender);
                            // Stamped only after a banner is added, so suppressed messages do not
                            // restart the 15-second window.
                            lastTipTime = currentTime;
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });



    }

    private void showInAppTip(UserBean bean, File imgFile, IMMessage sender) {
        // The only caller checks that currentActivity is live before calling. The banner is
        // inflated into, and added on top of, the activity's content FrameLayout.
        FrameLayout container = currentActivity.findViewById(android.R.id.content);
        ImMsgTipsBinding binding = ImMsgTipsBinding.inflate(LayoutInflater.from(currentActivity),
                container, false);
        ImageLoader.INSTANCE.loadFileWithPlaceholders(binding.ivAvatar.getContext(), imgFile, binding.ivAvatar,
                R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
        binding.tvNickname.setText(bean.ne);
        binding.tvDesc.setText(ImManager.INSTANCE.getMessageSummary(sender.getContent(),
                sender.getMsgType(), sender.getAttachment()));
        // Tapping opens the launch intent and removes the banner; otherwise it is hidden after
        // 4999 ms. Removing a view that is no longer a child has no effect, so both paths may run.
        binding.getRoot().setOnClickListener(view -> onTipClicked(sender, container, binding, view));
        container.addView(binding.getRoot());
        handler.postDelayed(()->hideTipView(binding, container), 4999);
    }

    /**
     * Called from AvatarFileTarget in the background. The notification is posted only once Glide
     * delivers the bitmap, so a failed image load posts nothing.
     */
    void showSystemNotification(UserBean bean, File imgFile, IMMessage sender) {
        Intent intent = buildLaunchIntent(sender);
        PendingIntent pendingIntent;
        final int requestId = notificationId++;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(BaseApp.getInstance(), requestId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(BaseApp.getInstance(), requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String nickName = bean.ne;
        String content = ImManager.INSTANCE.getMessageSummary(sender.getContent(),
                sender.getMsgType(), sender.getAttachment());
        NotificationCompat.Builder builder = createChannelBuilder(pendingIntent, nickName, content, R.drawable.logo, nickName);
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true);
        //customize
        TypedArray a = BaseApp.getInstance().getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        // colorBackground falls back to black when the theme lacks it, which then counts as a dark
        // background.
        int back = a.getColor(0, Color.BLACK);
        a.recycle();
        // A background similar to black picks im_msg_tips_white; anything else picks
        // im_msg_tips_black.
        int layoutId = isColorSimilar(Color.BLACK, back) ?
                R.layout.im_msg_tips_white : R.layout.im_msg_tips_black;
        RemoteViews remoteViews = new RemoteViews(BaseApp.getInstance().getPackageName(), layoutId);
        remoteViews.setTextViewText(R.id.tv_nickname, nickName);
        remoteViews.setTextViewText(R.id.tv_desc, content);
        // The image file is decoded to an 81x81 bitmap with the two listed transformations before
        // going into the RemoteViews.
        GlideHelper.withContext(BaseApp.getInstance()).asBitmap().load(imgFile)
                .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop()))
                .override(81, 81).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        remoteViews.setImageViewBitmap(R.id.iv_avatar, resource);
                        // The bitmap is placed before build(), so the posted notification already
                        // contains it.
                        builder.setContent(remoteViews);
                        Notification notification = builder.build();
                        if (notificationManager != null) {
                            notificationManager.notify(requestId, notification);
                        }
                        // The number was taken when the request started, so the next notification
                        // and PendingIntent use a new number; the first posts as 4567 and the
                        // second as 4568.
                        AlertPlayer.INSTANCE.vibrate();
                        AlertPlayer.INSTANCE.startRingtone();
                        // The ringtone is stopped 1000 ms later on the main-looper handler,
                        // keeping the alert short.
                        handler.postDelayed(AlertPlayer.INSTANCE::stopRingtone, 1000);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private NotificationCompat.Builder createChannelBuilder(PendingIntent contentIntent,
                                                            String contentTitle, String contentText, int smallIcon,
                                                            String tickerText) {
        // Shares its channel ID with NotificationHelper. Whichever creates the channel first fixes
        // its sound and vibration, since later creation only updates the name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("Kumi_Call_Channel", "Kumi_Msg_Channel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setDescription("Kumi");
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        return new NotificationCompat.Builder(BaseApp.getInstance(), "Kumi_Call_Channel")
                .setContentTitle(contentTitle)
                .setAutoCancel(true)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setSmallIcon(smallIcon)
                .setTicker(tickerText);
    }

    private void onTipClicked(IMMessage sender, FrameLayout container,
                              ImMsgTipsBinding binding, View view) {
        // Started from the application context, which the FLAG_ACTIVITY_NEW_TASK set in
        // buildLaunchIntent allows.
        BaseApp.getInstance().startActivity(buildLaunchIntent(sender));
        handler.post(()-> removeTipView(container, binding));
    }

    /**
     * Compares colors by Euclidean RGB distance against a threshold of 180. Example: black against
     * white gives sqrt(3 × 255²) ≈ 441.7, which is not similar; black against (48, 48, 48) gives
     * about 83.1, which is similar.
     */
    private boolean isColorSimilar(int color1, int color2) {
        // Set alpha to fully opaque
        color1 |= 0xFF000000;
        color2 |= 0xFF000000;

        int redDiff = Color.red(color1) - Color.red(color2);
        int greenDiff = Color.green(color1) - Color.green(color2);
        int blueDiff = Color.blue(color1) - Color.blue(color2);

        // Calculate the Euclidean distance between the two colors
        double distance = Math.sqrt(redDiff * redDiff + greenDiff * greenDiff + blueDiff * blueDiff);

        // Colors closer than the threshold are considered similar
        return distance < 180;
    }

    /**
     * Hides and then detaches the banner. Any exception is swallowed, so a late call against a
     * container that is gone does not crash.
     */
    private static void hideTipView(ImMsgTipsBinding binding, FrameLayout container) {
        try {
            binding.getRoot().setVisibility(View.GONE);
            container.removeView(binding.getRoot());
        } catch (Exception ignored) {
        }
    }

    /**
     * Used after a tap; detaching a view that is no longer a child has no effect.
     */
    private static void removeTipView(FrameLayout container, ImMsgTipsBinding binding) {
        try {
            container.removeView(binding.getRoot());
        } catch (Exception ignored) {

        }
    }
}
