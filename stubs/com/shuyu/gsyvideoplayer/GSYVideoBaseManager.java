/*
 * Stand-in for GSYVideoPlayer: a video manager — it owns one playback engine (from
 * getPlayManager()) and reports its events to the player view set as its listener: prepared,
 * auto-completion at the end, errors. prepare replaces the engine; releaseMediaPlayer frees it.
 * Subclasses call init() once when constructed. Engine events arrive on the main thread.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class GSYVideoBaseManager implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, GSYVideoViewBridge {

    protected Context context;
    protected Handler mainThreadHandler;
    protected WeakReference<GSYMediaPlayerListener> listener;
    protected IPlayerManager playerManager;
    protected boolean needMute = false;

    protected void init() {
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The engine a prepare plays through; the only one this stand-in has is the exo2 one.
     */
    protected IPlayerManager getPlayManager() {
        return new Exo2PlayerManager();
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (playerManager != null) {
            playerManager.setNeedMute(needMute);
        }
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    @Override
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache,
                        File cachePath, String overrideExtension) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Preparing runs right here on the caller's thread; GSYVideoPlayer's manager instead posts
        // prepare and release to its own background handler thread.
        releaseEngine();
        Message message = Message.obtain();
        message.obj = new GSYModel(url, mapHeadData, loop, speed, cache, cachePath, overrideExtension);
        playerManager = getPlayManager();
        // No cache manager or option list reaches the engine (both are null), so the cache and
        // cachePath arguments only ride along in GSYModel; GSYVideoPlayer passes its cache manager
        // in when caching is on.
        playerManager.initVideoPlayer(context, message, null, null);
        playerManager.setNeedMute(needMute);
        IMediaPlayer mediaPlayer = playerManager.getMediaPlayer();
        // Only prepared, completion and error listeners are set; GSYVideoPlayer's manager also
        // listens for buffering, seek completion, info and video size changes.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.prepareAsync();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        GSYMediaPlayerListener current = listener();
        if (current != null) {
            current.onPrepared();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        GSYMediaPlayerListener current = listener();
        if (current != null) {
            current.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        GSYMediaPlayerListener current = listener();
        if (current != null) {
            current.onError(what, extra);
        }
        return true;
    }

    @Override
    public void start() {
        if (playerManager != null) {
            playerManager.start();
        }
    }

    @Override
    public void stop() {
        if (playerManager != null) {
            playerManager.stop();
        }
    }

    @Override
    public void pause() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    @Override
    public int getVideoWidth() {
        return playerManager != null ? playerManager.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return playerManager != null ? playerManager.getVideoHeight() : 0;
    }

    @Override
    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (playerManager != null) {
            playerManager.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return playerManager != null ? playerManager.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return playerManager != null ? playerManager.getDuration() : 0;
    }

    @Override
    public void releaseMediaPlayer() {
        releaseEngine();
    }

    private void releaseEngine() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }
}
