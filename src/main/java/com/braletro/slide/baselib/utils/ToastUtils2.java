/*
 * Short toasts from a string resource or a text, shown with the application context unless a
 * context is passed. Calls from a background thread are posted to the main thread, where toasts
 * must be created.
 */
package com.braletro.slide.baselib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.braletro.slide.baselib.BaseApp;

public class ToastUtils2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(@StringRes int resId) {
        show(BaseApp.getContext(), resId);
    }

    public static void show(CharSequence text) {
        show(BaseApp.getContext(), text);
    }

    public static void show(Context context, @StringRes int resId) {
        show(context, context.getText(resId));
    }

    public static void show(Context context, CharSequence text) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show());
        }
    }
}
