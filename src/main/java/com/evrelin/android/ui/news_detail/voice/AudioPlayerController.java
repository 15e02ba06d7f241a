/*
 * Plays voice audio through one shared player and moves it between speaker and earpiece. play
 * toggles the current URL or replaces it with another. setUseEarpiece, fed by proximity readings,
 * changes the stream type; during playback switchStream restarts audio on the new stream and
 * onPrepared seeks back to the saved position. While the earpiece is used during playback, a
 * proximity wake lock turns the screen off. Completion, interruption, error and stopPlaying all
 * report onFinish to the single PlaybackListener.
 */
package com.evrelin.android.ui.news_detail.voice;

import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.braletro.slide.baselib.BaseApp;

/**
 * 音频播放控制器（单例）
 * 功能：
 * 1. 管理音频播放生命周期
 * 2. 处理听筒/扬声器模式切换
 * 3. 维护播放进度监听
 * 4. 管理距离感应熄屏锁
 */
public enum AudioPlayerController {
    INSTANCE; // 枚举单例模式实现

    private AudioPlayer audioPlayer;  // 音频播放核心组件
    private String currentUrl;      // 当前播放中的音频URL
    private PlaybackListener progressListener;     // 播放状态回调接口

    // 电源管理相关
    private PowerManager powerManager;

    private PowerManager.WakeLock wakeLock;
    private final String wakeLockTag = "kumi:play_screen_tag";  // 唤醒锁标签

    // 状态控制标志
    protected boolean useEarpiece = false;
    /**
     * Set only by switchStream and consumed once by the next onPrepared.
     */
    protected boolean pendingSeek = false;

    private float playPosition;     // 记录切换设备前的播放位置
    private int streamType = AudioManager.STREAM_MUSIC; // 默认音频流类型

    /**
     * 构造函数，初始化播放器组件
     */
    AudioPlayerController() {
        initPlayer();
    }

    /**
     * 切换音频流类型（扬声器/听筒）
     * @param newStreamType 新的音频流类型
     */
    private void switchStream(int newStreamType) {
        if (isPlaybackActive()) {
            // Capture the position before restarting. For example, at 3200 ms a switch to
            // STREAM_VOICE_CALL restarts playback and onPrepared seeks back to 3200.
            playPosition = audioPlayer.getCurrentPosition();
            streamType = newStreamType;
            audioPlayer.start(newStreamType);
            pendingSeek = true;
        } else {
            // When idle, only the stored type changes, and the next resumePlayback uses it.
            streamType = newStreamType;
        }
    }

    /**
     * 初始化播放器组件
     */
    private void initPlayer() {
        audioPlayer = new AudioPlayer(BaseApp.getContext());
        audioPlayer.setOnPlayListener(new OnPlayListener() {
            @Override
            public void onPrepared() {
                // 处理预载定位（流类型切换导致的播放中断）
                if (pendingSeek) {
                    pendingSeek = false;
                    audioPlayer.seekTo((int) playPosition);
                }
            }

            @Override
            public void onCompletion() {
                releaseWakeLock();
                if (progressListener != null) {
                    // Every end path passes the total duration, so the listener can reset its
                    // display the same way for each.
                    progressListener.onFinish(audioPlayer.getDuration());
                }
            }

            @Override
            public void onInterrupt() {
                if (progressListener != null) {
                    progressListener.onFinish(audioPlayer.getDuration());
                }
            }

            @Override
            public void onError(String s) {
                releaseWakeLock();
                if (progressListener != null) {
                    progressListener.onFinish(audioPlayer.getDuration());
                }
            }

            @Override
            public void onPlaying(long l) {
                if (progressListener != null) {
                    progressListener.onProgress(l, audioPlayer.getDuration());
                }
            }
        });

        // 初始化电源锁
        powerManager = (PowerManager) BaseApp.getContext().getSystemService(Context.POWER_SERVICE);
        // Created eagerly here; releaseWakeLock nulls it, and acquireWakeLock recreates it when
        // needed.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, wakeLockTag);
    }

    /**
     * 获取距离感应熄屏锁（靠近时关闭屏幕）
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, wakeLockTag);
        }
        wakeLock.acquire();
    }

    /**
     * 释放距离感应熄屏锁
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            // With reference counting off, one release clears the lock however many times it was
            // acquired.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * 恢复播放（使用当前音频流类型）
     */
    private void resumePlayback() {
        // Does nothing while audio is already playing.
        if (!audioPlayer.isPlaying()) {
            audioPlayer.start(getStreamType());
            if (useEarpiece) {
                acquireWakeLock();
            }
        }
    }

    /**
     * 开始新播放
     * @param url 音频文件URL
     */
    private void startPlaying(String url) {
        this.currentUrl = url;
        setDataSource(url);
        resumePlayback();
    }

    /**
     * 播放控制入口
     * @param url 音频文件URL
     */
    public void play(String url) {
        // First play starts. The same URL stops if playing or restarts from its source if not. A
        // different URL stops the current audio and then starts the new one.
        if (currentUrl == null) {
            startPlaying(url);
        } else if (currentUrl.equals(url)) { // 同一音频处理
            if (audioPlayer.isPlaying()) {
                stopPlaying();
            } else {
                startPlaying(url);
            }
        } else { // 切换播放新音频
            stopPlaying();
            startPlaying(url);
        }
    }

    /**
     * 设置听筒模式
     * @param useEarpiece true-使用听筒 false-使用扬声器
     */
    public void setUseEarpiece(boolean useEarpiece) {
        // Repeated identical readings return here, so the stream and wake lock are not reapplied.
        if (this.useEarpiece == useEarpiece)
            return;
        this.useEarpiece = useEarpiece;
        if (useEarpiece) {
            // The wake lock is taken only if audio is playing at the moment of the switch.
            if (isPlaybackActive()) {
                acquireWakeLock();
            }
            setStreamType(AudioManager.STREAM_VOICE_CALL);
        } else {
            releaseWakeLock();
            setStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * 停止当前播放
     */
    public void stopPlaying() {
        // Idle calls report nothing, so onFinish follows only a real stop.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
            releaseWakeLock();
            if (progressListener != null) {
                progressListener.onFinish(audioPlayer.getDuration());
            }
        }
    }

    /**
     * 设置音频流类型
     * @param newStreamType 新的音频流类型
     * @return 是否切换成功
     */
    public boolean setStreamType(int newStreamType) {
        if (audioPlayer == null)
            return false;
        // False means nothing changed, either because there is no player or because the type is
        // already current.
        if (newStreamType == getStreamType())
            return false;
        switchStream(newStreamType);
        return true;
    }

    /**
     * 获取当前音频流类型
     */
    public int getStreamType() {
        return streamType;
    }

    /**
     * 检查是否正在播放
     */
    public boolean isPlayingAudio() {
        return audioPlayer.isPlaying();
    }

    /**
     * 检查播放是否在进行
     */
    public boolean isPlaybackActive() {
        return audioPlayer.isPlaying();
    }

    /**
     * 检查是否为指定URL的音频
     * @param url 要检查的URL
     */
    public boolean isCurrentUrl(String url) {
        // Null-safe: nothing counts as current before the first play.
        return currentUrl != null && currentUrl.equals(url);
    }

    /**
     * 设置播放状态回调
     */
    public void setProgressListener(PlaybackListener listener) {
        this.progressListener = listener;
    }

    /**
     * 设置音频数据源
     */
    private void setDataSource(String url) {
        audioPlayer.setDataSource(url);
    }

    /**
     * 设置当前播放的URL
     */
    public void setCurrentUrl(String currentUrl) {
        // Changes which URL play treats as current without touching the player.
        this.currentUrl = currentUrl;
    }

    // 播放状态监听接口
    public interface PlaybackListener {
        void onProgress(long progress, long total);

        void onFinish(long duration);
    }
}
