/*
 * Error log of the payment SDK's config cache: ConfigStore hands it every exception it catches,
 * and it writes the exception to logcat under the given tag.
 */
package easypay.appinvoke.utils;

import android.util.Log;

public class ErrorLogger {

    public static void log(String tag, Exception e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
