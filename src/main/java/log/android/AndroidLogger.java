/*
 * Adapts the event bus Logger interface to android.util.Log under one fixed tag. Each call maps
 * the java.util.logging level to an Android priority and prints; the three-argument form adds the
 * throwable's stack trace on a new line. A static check records whether the Log class loads.
 */
package log.android;

import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

public class AndroidLogger implements Logger {
    /**
     * Set once when the class loads and read only through isAndroidLogAvailable; the log methods
     * call Log without checking it.
     */
    private static final boolean ANDROID_LOG_AVAILABLE;

    static {
        boolean available = false;
        try {
            Class.forName("android.util.Log");
            available = true;
        } catch (ClassNotFoundException e) {
            // android.util.Log is not on the classpath
        }
        ANDROID_LOG_AVAILABLE = available;
    }

    private final String tag;

    public AndroidLogger(final String tag) {
        this.tag = tag;
    }

    @Override
    public void log(Level level, String msg, Throwable ex) {
        // OFF has intValue Integer.MAX_VALUE, so without this check it would map to ERROR.
        if (level != Level.OFF) {
            int type = toAndroidPriority(level);
            String tag = this.tag;
            String msgAndStack = msg + '\n' + Log.getStackTraceString(ex);
            Log.println(type, tag, msgAndStack);
        }
    }

    @Override
    public void log(Level level, String msg) {
        if (level != Level.OFF) {
            int type = toAndroidPriority(level);
            String tag = this.tag;
            Log.println(type, tag, msg);
        }
    }

    public static boolean isAndroidLogAvailable() {
        return ANDROID_LOG_AVAILABLE;
    }

    private int toAndroidPriority(Level level) {
        int levelValue = level.intValue();

        // The thresholds follow java.util.logging values: CONFIG at 700 is below 800 but not below
        // 500, giving DEBUG, and WARNING at 900 gives WARN.
        if (levelValue < 800) {
            if (levelValue < 500) {
                // FINER / FINEST
                return Log.VERBOSE;
            }
            // FINE / CONFIG
            return Log.DEBUG;
        }

        if (levelValue < 900) {
            // INFO
            return Log.INFO;
        }
        if (levelValue < 1000) {
            // WARNING
            return Log.WARN;
        }
        // SEVERE and above
        return Log.ERROR;
    }
}
