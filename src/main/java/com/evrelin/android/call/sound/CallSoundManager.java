/*
 * Plays the sounds of a call: the looping ring of an incoming audio or video call (the device's
 * default ringtone), the ringback while an outgoing call waits for an answer, and the short tone
 * that tells why a call did not go through (SoundType). One sound plays at a time: starting one
 * stops the others. stopRing stops only the ring; stop stops the ring and the ringback, while a
 * SoundType tone, played as a call screen closes, sounds out its three seconds. A device that
 * cannot play a sound stays silent.
 */
package com.evrelin.android.call.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.braletro.slide.baselib.BaseApp;

public enum CallSoundManager {
    INSTANCE;

    private static final String TAG = "CallSoundManager";
    /** How long a SoundType tone plays. */
    private static final int TONE_DURATION_MS = 3000;
    private static final int TONE_VOLUME = 80;

    /**
     * Why a call did not go through.
     */
    public enum SoundType {
        PEER_BUSY(ToneGenerator.TONE_SUP_BUSY),
        PEER_REJECT(ToneGenerator.TONE_PROP_NACK),
        NO_RESPONSE(ToneGenerator.TONE_SUP_CONGESTION);

        private final int tone;

        SoundType(int tone) {
            this.tone = tone;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer ringPlayer;
    private ToneGenerator toneGenerator;
    /** True while the tone playing is the ringback, which plays until stopped. */
    private boolean ringback;

    /**
     * Rings for an incoming audio call until stopRing or stop.
     */
    public synchronized void playAudioRing() {
        startRing(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
    }

    /**
     * Rings for an incoming video call until stopRing or stop.
     */
    public synchronized void playVideoRing() {
        startRing(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
    }

    /**
     * Plays the ringback on the call stream until stop.
     */
    public synchronized void playRingback() {
        startTone(ToneGenerator.TONE_SUP_RINGTONE, -1);
    }

    public synchronized void play(SoundType type) {
        startTone(type.tone, TONE_DURATION_MS);
    }

    public synchronized void stopRing() {
        if (ringPlayer != null) {
            try {
                ringPlayer.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            ringPlayer.release();
            ringPlayer = null;
        }
    }

    public synchronized void stop() {
        stopRing();
        if (ringback) {
            stopTone();
        }
    }

    private void startRing(Uri uri) {
        stopRing();
        stopTone();
        Context context = BaseApp.getAppContext();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            player.setDataSource(context, uri);
            player.setLooping(true);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
            ringPlayer = player;
        } catch (Exception e) {
            Log.w(TAG, "ring not played: " + uri, e);
            player.release();
        }
    }

    /**
     * durationMs -1 plays the tone until stopped; otherwise the generator is released once the
     * tone is over.
     */
    private void startTone(int tone, int durationMs) {
        stopRing();
        stopTone();
        final ToneGenerator generator;
        try {
            generator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, TONE_VOLUME);
            generator.startTone(tone, durationMs);
        } catch (RuntimeException e) {
            Log.w(TAG, "tone not played: " + tone, e);
            return;
        }
        toneGenerator = generator;
        ringback = durationMs < 0;
        if (!ringback) {
            mainHandler.postDelayed(() -> releaseTone(generator), durationMs);
        }
    }

    private synchronized void releaseTone(ToneGenerator generator) {
        if (toneGenerator == generator) {
            stopTone();
        }
    }

    private void stopTone() {
        if (toneGenerator != null) {
            toneGenerator.stopTone();
            toneGenerator.release();
            toneGenerator = null;
        }
        ringback = false;
    }
}
