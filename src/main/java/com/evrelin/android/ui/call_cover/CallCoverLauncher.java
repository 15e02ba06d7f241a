/*
 * Decides how to open CallVCoverActivity for an incoming cover-call IM message.
 * showCoverForMessage builds the launch intent, then picks a video source: the preview file
 * already on disk, a download in progress, a new preload, or the remote URL. Every path ends in
 * launchWithVideoPath, which stores the chosen source in the intent and hands it to a callback.
 * That callback, startCallCover, shows the screen and schedules timer tasks that later pass the
 * message on and raise the call-over event for the room.
 */
package com.evrelin.android.ui.call_cover;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;

import com.evrelin.android.call.fake_video.CallNotificationHelper;
import com.evrelin.android.call.fake_video.VideoDownloader;
import com.evrelin.android.call.fake_video.VideoLoadListener;
import com.evrelin.android.call.fake_video.VideoPreloader;
import com.evrelin.android.call.invited.CallInvitedManager;
import com.evrelin.android.im.custom_attachment.CallCoverAttachment;
import com.evrelin.android.ui.news_detail.voice.VoiceRecordConfig;
import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.BaseApp;

import user.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public enum CallCoverLauncher {
    INSTANCE;

    private final Timer timer = new Timer(true);

    public void showCoverForMessage(IMMessage message, String fromAccountId, String imRoomId) {
        // When canRecord is false, no screen opens; the message goes to EventBus.getDefault().post after 1 s
        // instead.
        if (!VoiceRecordConfig.canRecord) {
            timer.schedule(new TimerTask() { // 延迟1s发送消息
                @Override
                public void run() {
                    EventBus.getDefault().post(message);
                }
            }, 1000);
            return;
        }

        Intent intent = new Intent();
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The long and the int are added as numbers before the string is appended: 5000 + 37 gives
        // "5037custom_call".
        String sessionId = System.currentTimeMillis() + (new Random().nextInt(1000)) + "custom_call";

        intent.putExtra("strategy", true);
        intent.putExtra("received_invented_call", true);
        intent.putExtra("invent_fromAccountId", fromAccountId);
        intent.putExtra("invent_requestId", sessionId);
        // CallVCoverActivity reads this id, and PostCallOverTask later sends it back in a
        // CallOverByCidEvent.
        intent.putExtra("invent_channelId", imRoomId);
        intent.setClass(BaseApp.getApp(), CallVCoverActivity.class);
        CallCoverAttachment attachment = (CallCoverAttachment) message.getAttachment();
        File file = new File(VideoDownloader.INSTANCE.getPreviewDir(), attachment.fileName);
        // Captured now so that startCallCover can drop the launch if a different account is signed
        // in by the time the video is ready.
        String userId = UserManager.getInstance().getUserId();
        LaunchCallback callback = (launchIntent) -> startCallCover(userId, message, sessionId, fromAccountId, imRoomId, attachment, launchIntent);
        // A file name that resolves outside the preview directory is never read locally; the
        // remote URL is used instead.
        if (!isInPreviewDir(file)) {
            launchWithVideoPath(attachment.videoUrl, intent, callback);
        } else if (file.exists()) {
            launchWithVideoPath(file.getAbsolutePath(), intent, callback);
        } else if (VideoPreloader.INSTANCE.isDownloading(attachment.fileName)) {
            // A fresh object serves as the key that identifies this listener when it is removed.
            Object listener = new Object();
            VideoPreloader.INSTANCE.addListener(attachment.fileName, listener, new VideoLoadListener() {
                @Override
                public void onSuccess() {
                    // 移除监听
                    VideoPreloader.INSTANCE.removeListener(attachment.fileName, listener);

                    // 跳转
                    launchWithVideoPath(file.getAbsolutePath(), intent, callback);
                }

                @Override
                public void onFailure() {
                    // 移除监听
                    VideoPreloader.INSTANCE.removeListener(attachment.fileName, listener);

                    // After the running download fails, fetchVideoThenLaunch checks again and, if
                    // no file or download is found, starts a new preload. The remote URL is used
                    // only if that attempt also fails.
                    fetchVideoThenLaunch(attachment.videoUrl, attachment.fileName, intent, callback);
                }
            });
        } else {
            fetchVideoThenLaunch(attachment.videoUrl, attachment.fileName, intent, callback);
        }

    }

    private void fetchVideoThenLaunch(String url, String fileName, Intent intent, LaunchCallback launcher) {
        File file = new File(VideoDownloader.INSTANCE.getPreviewDir(), fileName);
        Object listener = new Object();
        VideoLoadListener videoLoadListener = new VideoLoadListener() {
            @Override
            public void onSuccess() {
                // 移除监听
                VideoPreloader.INSTANCE.removeListener(fileName, listener);

                // 跳转
                launchWithVideoPath(file.getAbsolutePath(), intent, launcher);
            }

            @Override
            public void onFailure() {
                // 移除监听
                VideoPreloader.INSTANCE.removeListener(fileName, listener);

                // 下载失败，直接使用网络地址播放
                launchWithVideoPath(url, intent, launcher);
            }
        };

        if (!isInPreviewDir(file)) {
            launchWithVideoPath(url, intent, launcher);
        } else if (file.exists()) {
            launchWithVideoPath(file.getAbsolutePath(), intent, launcher);
        } else if (VideoPreloader.INSTANCE.isDownloading(fileName)) {
            // Only waits here, because a download of this name is already running.
            VideoPreloader.INSTANCE.addListener(fileName, listener, videoLoadListener);
        } else {
            // The listener is registered before preload starts, so it is in place before the
            // download can report back.
            VideoPreloader.INSTANCE.addListener(fileName, listener, videoLoadListener);
            VideoPreloader.INSTANCE.preload(url, fileName);
        }
    }

    private boolean isInPreviewDir(File file) {
        try {
            String base = new File(VideoDownloader.INSTANCE.getPreviewDir(), ".").getCanonicalPath();
            // Appending the separator stops sibling names from matching: with base /data/p, the
            // path /data/p2/a.mp4 gives false. Names that resolve outside the directory and
            // IOException also give false.
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void launchWithVideoPath(String path, Intent intent, LaunchCallback launcher) {
        // Fills in the same intent object that showCoverForMessage built; a later call would
        // overwrite this key.
        intent.putExtra(CallVCoverActivity.VIDEO_URL_KEY, path);
        launcher.onIntentReady(intent);
    }

    private void startCallCover(String userId, IMMessage message, String sessionId, String fromAccountId, String imRoomId, CallCoverAttachment attachment, Intent intent) {
        if (!userId.equals(UserManager.getInstance().getUserId())) { // 当前账号已切换
            return;
        }
        // Checked again because a download may have taken time since the first check.
        if (!VoiceRecordConfig.canRecord) {
            timer.schedule(new PostMessageTask(this, message), 1000); // 延迟1s发送消息
            return;
        }
        // Android 10 restricts activity starts from the background, so a notification built from
        // the same intent is posted as well, unless CallInvitedManager reports it is handling a
        // call; the start is still attempted in both branches.
        if (Build.VERSION.SDK_INT >= 29 && AppForegroundWatcherCompat.isBackground()) { // 安卓Q对应安卓10.0
            if (!CallInvitedManager.getInstance().isHandling()) {
                Notification notification = CallNotificationHelper.INSTANCE.buildCallNotification(intent, sessionId, fromAccountId, imRoomId);
                if (CallInvitedManager.getInstance().getNotificationManager() != null) {
                    CallInvitedManager.getInstance().getNotificationManager().notify(1126, notification);
                }
            }
            BaseApp.getApp().startActivity(intent);
        } else {
            BaseApp.getApp().startActivity(intent); // 直接拉起
        }
        // 延迟2s发送消息
        timer.schedule(new PostMessageLaterTask(this, message), 2000);
        // 视频时长两倍后发送通话结束事件
        timer.schedule(new PostCallOverTask(this, imRoomId), (attachment.duration * 1000 * 2));
    }

    /**
     * Lets the intent be completed asynchronously, after a download, before the screen is opened.
     */
    private interface LaunchCallback {
        void onIntentReady(Intent intent);
    }
}
