/*
 * Singleton that turns call invitations from CallManager into a call screen, a ring and a
 * status-bar notification, and tears them down when the call ends. init must run first: it fetches
 * the NotificationManager and registers roomListener, and without it notify and cancelNotification
 * would use a null manager. On API 29+ with the app in background, an invitation posts the
 * notification, rings, and tries to start the activity. Otherwise the activity is started
 * directly. Cancellation, a user leaving, a fatal error or a disconnect removes the notification
 * and stops the ring.
 */
package com.evrelin.android.call.invited;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import rtc.RoomListener;

import com.evrelin.android.call.manager.CallManager;
import com.evrelin.android.call.sound.CallSoundManager;
import com.evrelin.android.im.tips.ActivityTracker;
import com.evrelin.android.ui.buy.BuyWebActivity;
import com.evrelin.android.ui.buy.buy_type.BuyTypeActivity;
import com.evrelin.android.util.FirebaseReporter;
import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.paytm.pgsdk.AioMatchUserActivity;
import com.paytm.pgsdk.PaytmPGActivity;
import com.braletro.slide.baselib.BaseApp;

import java.util.List;

public class CallInvitedManager extends ActivityTracker {
    private final static String TAG = "CallInvitedUtil";
    /**
     * Used both as the notification id and as the PendingIntent request code, so a new invitation
     * replaces the previous notification.
     */
    public final static int NOTIFICATION_ID = 1126;
    private NotificationManager notificationManager;
    /**
     * Exposed only through isHandling and setHandling; nothing in this class reads it.
     */
    private boolean handling;

    private final RoomListener roomListener = new RoomListener() {
        @Override
        public void onInvited(InvitedEvent invitedEvent) {
            FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG, "roomListener", "onInvited invitedEvent:" + invitedEvent.toString());
            // Suppression applies only while the app is in foreground with a tracked activity. In
            // background, an invitation always proceeds, even if the last activity was one of the
            // ignored ones.
            if (currentActivity != null && !AppForegroundWatcherCompat.isBackground()) {
                for (Class<?> cls : ignoredActivities) {
                    if (cls == currentActivity.getClass()) {
                        return;
                    }
                }
            }

            // Android 10 and later limit activity starts from background, so this branch relies on
            // the full-screen notification rather than on startActivity alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppForegroundWatcherCompat.isBackground()) {
                Intent intent = CallNotifier.INSTANCE.showIncomingCall(context, notificationManager, NOTIFICATION_ID, invitedEvent);
                // The audio ring plays only when the intent targets the audio activity; a video
                // intent or a null intent falls through to the video ring.
                if (intent != null && intent.getComponent().getClassName().contains("CallAActivity")) {
                    CallSoundManager.INSTANCE.playAudioRing();
                } else {
                    CallSoundManager.INSTANCE.playVideoRing();
                }

                // Must come after showIncomingCall so that getNotification returns the
                // notification just built.
                notificationManager.notify(NOTIFICATION_ID, CallNotifier.INSTANCE.getNotification());

                // Failures while moving the task or starting the activity are swallowed, so the
                // posted notification and the ring remain.
                try {
                    // 应用在后台时先把任务移到前台
                    if (isBackground) {
                        bringAppToFront();
                    }
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Intent intent = CallNotifier.INSTANCE.createCallIntent(context, invitedEvent);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        }

        @Override
        public void onCancelByUserId(String userId) {
            FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG, "roomListener", "onCancelByUserId userId:" + userId);
            cancelNotification();
            CallSoundManager.INSTANCE.stopRing();
        }

        @Override
        public void onUserLeave(int userId) {
            FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG, "roomListener", "onUserLeave accountId:" + userId);
            cancelNotification();
            CallSoundManager.INSTANCE.stopRing();
        }

        @Override
        public void onError(int i, String s, boolean needFinish) {
            FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG, "roomListener", "onError needFinish:" + needFinish);
            if (needFinish) {
                cancelNotification();
                CallSoundManager.INSTANCE.stopRing();
            }
        }

        @Override
        public void onDisconnect(int i) {
            FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG, "roomListener", "onDisconnect res:" + i);
            cancelNotification();
            CallSoundManager.INSTANCE.stopRing();
        }

        // Moves to front the first running task whose base activity belongs to this package,
        // together with home. Returns false when the service is unavailable or no such task is
        // found.
        private boolean bringAppToFront() {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningTaskInfo> runningTaskInfos =
                        activityManager.getRunningTasks(Integer.MAX_VALUE);
                if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
                    for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
                        if (runningTaskInfo.baseActivity != null &&
                                TextUtils.equals(context.getPackageName(),
                                        runningTaskInfo.baseActivity.getPackageName())) {
                            activityManager.moveTaskToFront(runningTaskInfo.id,
                                    ActivityManager.MOVE_TASK_WITH_HOME);
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    };

    /**
     * Holds the application context, so the singleton keeps no reference to any activity.
     */
    private Context context;

    @Override
    protected void initIgnoredActivities() {
        ignoredActivities.add(BuyWebActivity.class);
        ignoredActivities.add(BuyTypeActivity.class);
        ignoredActivities.add(PaytmPGActivity.class);
        ignoredActivities.add(AioMatchUserActivity.class);
    }

    private CallInvitedManager() {
        this.context = BaseApp.getAppContext();
    }

    /**
     * 取消状态栏信息
     */
    public void cancelNotification() {
        // The check passes once any notification has been built, because the field is never
        // cleared. After that, every call cancels by id, whether or not the notification is still
        // showing.
        if (CallNotifier.INSTANCE.getNotification() != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    public void init() {
        notificationManager = (NotificationManager) BaseApp.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // 监听通话邀请
        CallManager.INSTANCE.registerListener(roomListener);
    }

    public static CallInvitedManager getInstance() {
        return InstanceHolder.get();
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public boolean isHandling() {
        return handling;
    }

    public void setHandling(boolean handling) {
        this.handling = handling;
    }

    /**
     * The holder creates the instance on the first getInstance call, and JVM class initialization
     * makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private final static CallInvitedManager INSTANCE = new CallInvitedManager();

        static CallInvitedManager get() {
            return INSTANCE;
        }
    }

}
