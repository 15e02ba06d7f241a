/*
 * Stand-in for the NetEase NIM IM SDK: a player with no sound output: it reads the length of an AAC (ADTS) file and reports progress and completion over that time.
 */
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioPlayer {
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000,
            12000, 11025, 8000, 7350};
    private static final long TICK = 250;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private String path;
    private OnPlayListener listener;
    private boolean playing;
    private long duration;
    private long offset;
    private long startedAt;

    /**
     * The context is neither kept nor used here; in the NIM SDK the player uses it to play the
     * file aloud.
     */
    public AudioPlayer(Context context) {
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    /** Plays from the start; a playback already running is restarted without onInterrupt. */
    public void start(int audioStreamType) {
        // audioStreamType is ignored in this stub because nothing is played; the NIM SDK plays on
        // that Android audio stream.
        handler.removeCallbacks(tick);
        playing = false;
        try {
            duration = readDuration(path);
        } catch (IOException e) {
            duration = 0;
            handler.post(() -> {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            });
            return;
        }
        playing = true;
        offset = 0;
        startedAt = SystemClock.elapsedRealtime();
        handler.post(() -> {
            if (listener != null) {
                listener.onPrepared();
            }
        });
        handler.postDelayed(tick, TICK);
    }

    public void seekTo(int position) {
        offset = Math.max(0, Math.min(position, duration));
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        handler.removeCallbacks(tick);
        if (listener != null) {
            listener.onInterrupt();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Milliseconds. */
    public long getDuration() {
        return duration;
    }

    /** Milliseconds. */
    public long getCurrentPosition() {
        return playing ? Math.min(duration, offset + SystemClock.elapsedRealtime() - startedAt) : 0;
    }

    private void onTick() {
        long position = getCurrentPosition();
        if (position >= duration) {
            playing = false;
            if (listener != null) {
                listener.onCompletion();
            }
            return;
        }
        if (listener != null) {
            listener.onPlaying(position);
        }
        handler.postDelayed(tick, TICK);
    }

    /** Counts the ADTS frames of the file: 1024 samples each at the rate in the frame header. */
    private static long readDuration(String path) throws IOException {
        if (path == null) {
            throw new IOException("no data source");
        }
        long samples = 0;
        int rate = 0;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)))) {
            byte[] header = new byte[7];
            while (true) {
                try {
                    in.readFully(header);
                } catch (EOFException end) {
                    break;
                }
                if ((header[0] & 0xFF) != 0xFF || (header[1] & 0xF0) != 0xF0) {
                    throw new IOException("not an AAC (ADTS) file: " + path);
                }
                int rateIndex = (header[2] >> 2) & 0x0F;
                int length = ((header[3] & 0x03) << 11) | ((header[4] & 0xFF) << 3) | ((header[5] & 0xFF) >> 5);
                if (rateIndex >= SAMPLE_RATES.length || length < 7) {
                    throw new IOException("bad ADTS frame in " + path);
                }
                samples += 1024L * ((header[6] & 0x03) + 1);
                rate = SAMPLE_RATES[rateIndex];
                in.skipBytes(length - 7);
            }
        }
        if (samples == 0) {
            throw new IOException("empty audio file: " + path);
        }
        return samples * 1000 / rate;
    }
}
