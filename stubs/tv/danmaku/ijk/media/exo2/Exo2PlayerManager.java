/*
 * Stand-in for GSYVideoPlayer's exo2 module: the player manager that plays through an
 * IjkExo2MediaPlayer (which keeps the timing of the source but decodes nothing; see there).
 */
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;
import android.os.Message;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Makes a new IjkExo2MediaPlayer in each initVideoPlayer and passes calls on to it, with the
 * getters giving 0 or false while none exists; unlike GSYVideoPlayer's manager, it offers no
 * display surface, playback speed or buffering members.
 */
public class Exo2PlayerManager implements IPlayerManager {

    private IjkExo2MediaPlayer mediaPlayer;
    private boolean needMute;

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void initVideoPlayer(Context context, Message message, List<VideoOptionModel> optionModelList, ICacheManager cacheManager) {
        GSYModel model = (GSYModel) message.obj;
        mediaPlayer = new IjkExo2MediaPlayer(context);
        mediaPlayer.setLooping(model.isLooping());
        String url = model.getUrl();
        Uri uri = url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url);
        try {
            mediaPlayer.setDataSource(context, uri, model.getMapHeadData());
        } catch (IOException e) {
            // The data source is only recorded; it is read (and can fail) in prepareAsync.
        }
        setNeedMute(needMute);
    }

    @Override
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (mediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }
}
