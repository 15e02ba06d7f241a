/*
 * The short alert of a new-message tip: a vibration and the default notification sound. Both
 * follow the ringer mode (silent: nothing; vibrate: no sound), and a device without a vibrator,
 * without a sound or without the permission is skipped quietly. The ringtone is kept so
 * stopRingtone can cut it short.
 */
package com.evrelin.android.im.tips;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.braletro.slide.baselib.BaseApp;

public enum AlertPlayer {

    INSTANCE;

    private static final long VIBRATE_MILLIS = 200;

    private Ringtone ringtone;

    public void vibrate() {
        Context context = BaseApp.getInstance();
        if (context == null || ringerMode(context) == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(VIBRATE_MILLIS);
            }
        } catch (SecurityException e) {
            // No VIBRATE permission.
            e.printStackTrace();
        }
    }

    public void startRingtone() {
        Context context = BaseApp.getInstance();
        if (context == null || ringerMode(context) != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        if (ringtone != null && ringtone.isPlaying()) {
            return;
        }
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (uri == null) {
            return;
        }
        try {
            ringtone = RingtoneManager.getRingtone(context, uri);
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void stopRingtone() {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    private static int ringerMode(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null ? audioManager.getRingerMode() : AudioManager.RINGER_MODE_NORMAL;
    }
}
