/*
 * Plays the alert for an incoming strategy message (map, private photo or private video). The
 * sound is the device's default notification sound, played once as a notification through a
 * MediaPlayer that is released when it ends. Nothing plays while the ringer is silent or vibrate,
 * or while the previous alert is still playing. getInstance at start-up resolves the sound ahead
 * of the first message.
 */
package com.evrelin.android.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.braletro.slide.baselib.BaseApp;

public class SoundPlayer {

    private static final String TAG = "SoundPlayer";

    private static volatile SoundPlayer instance;

    private final Context context;
    private final Uri soundUri;
    private MediaPlayer player;

    private SoundPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer(BaseApp.getInstance());
                }
            }
        }
        return instance;
    }

    public synchronized void playMsgStrategySound() {
        if (soundUri == null || player != null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            mediaPlayer.setDataSource(context, soundUri);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(this::release);
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                release(mp);
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play the strategy message sound", e);
            release(mediaPlayer);
        }
    }

    private synchronized void release(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        if (player == mediaPlayer) {
            player = null;
        }
    }
}
