/*
 * Stand-in for the NetEase NIM IM SDK: a recorder with no microphone: it writes a silent AAC file as long as the recording lasted, in the app's cache directory.
 */
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AudioRecorder {
    /** One ADTS frame (AAC-LC, 16 kHz, mono, 11 bytes) holding 1024 silent samples. */
    private static final byte[] SILENT_FRAME = {(byte) 0xFF, (byte) 0xF1, 0x60, 0x40, 0x01, 0x7F, (byte) 0xFC,
            0x01, 0x40, 0x20, 0x07};
    private static final int SAMPLE_RATE = 16000;

    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable maxReached;
    private File file;
    private long startedAt;

    /** maxDuration in seconds. */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
        maxReached = () -> callback.onRecordReachedMaxTime(maxDuration);
    }

    public void startRecord() {
        if (file != null) {
            return;
        }
        handler.post(callback::onRecordReady);
        File dir = new File(context.getCacheDir(), "nim/audio");
        File f = new File(dir, System.currentTimeMillis() + recordType.getFileSuffix());
        try {
            if (!dir.isDirectory() && !dir.mkdirs() || !f.createNewFile()) {
                throw new IOException("cannot create " + f);
            }
        } catch (IOException e) {
            handler.post(callback::onRecordFail);
            return;
        }
        file = f;
        startedAt = SystemClock.elapsedRealtime();
        handler.post(() -> callback.onRecordStart(f, recordType));
        handler.postDelayed(maxReached, maxDuration * 1000L);
    }

    /** Ends the recording: cancel drops the file, otherwise it is kept with the time recorded. */
    public void completeRecord(boolean cancel) {
        if (file == null) {
            return;
        }
        if (cancel) {
            handler.removeCallbacks(maxReached);
            file.delete();
            file = null;
            handler.post(callback::onRecordCancel);
            return;
        }
        finish(SystemClock.elapsedRealtime() - startedAt);
    }

    /** Releases the recorder: a recording in progress is dropped without a callback. */
    public void destroyAudioRecorder() {
        handler.removeCallbacksAndMessages(null);
        if (file != null) {
            file.delete();
            file = null;
        }
    }

    /** Ends the recording after onRecordReachedMaxTime; duration in seconds. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        if (file == null) {
            return;
        }
        if (!isSuccess) {
            handler.removeCallbacks(maxReached);
            file.delete();
            file = null;
            handler.post(callback::onRecordFail);
            return;
        }
        finish(duration * 1000L);
    }

    private void finish(long millis) {
        handler.removeCallbacks(maxReached);
        File f = file;
        file = null;
        long frames = (millis * SAMPLE_RATE / 1000 + 1023) / 1024;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(f))) {
            for (long i = 0; i < frames; i++) {
                out.write(SILENT_FRAME);
            }
        } catch (IOException e) {
            f.delete();
            handler.post(callback::onRecordFail);
            return;
        }
        handler.post(() -> callback.onRecordSuccess(f, millis, recordType));
    }
}
