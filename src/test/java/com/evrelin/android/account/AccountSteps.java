package com.evrelin.android.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.evrelin.android.AppDriver;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import session.SessionManager;

/** Steps the account tests share: a logged-out start, the sign-in stand-ins' screens, the photo picker's answer. */
public final class AccountSteps {
    private AccountSteps() {
    }

    /**
     * Starts the app as a user who is not logged in: the session a previous test left in the
     * store (and its screens) is ended the way the app ends one, then the launcher opens the
     * entrance.
     */
    static Activity launchLoggedOut() {
        endSession();
        return AppDriver.launch();
    }

    /** Ends the test's session so the next test in this process starts logged out (the store outlives it). */
    static void endSession() {
        SessionManager.getInstance().logout(RuntimeEnvironment.getApplication());
        AppDriver.idle();
        takeStarted();
    }

    /** Signs a new user up from a logged-out start (see launchLoggedOut); returns the main screen. */
    static Activity signUp() {
        endSession();
        return AppDriver.signUp();
    }

    /**
     * Answers a sign-in screen the app started for a result (the Facebook or Google stand-in):
     * opens it, and hands its result back to the activity that asked for it.
     */
    static void answerSignIn(Activity caller, Class<? extends Activity> screen) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null || !started.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to be started, got " + started);
        }
        Activity signIn = Robolectric.buildActivity(screen, started).setup().get();
        shadowOf(caller).receiveResult(started, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
    }

    /** Follows the started activities until one of the given type is shown. */
    static <T extends Activity> T followTo(Activity current, Class<T> type, long millis) {
        Activity[] last = {current};
        AppDriver.waitFor(() -> type.isInstance(last[0] = AppDriver.follow(last[0])), millis);
        if (!type.isInstance(last[0])) {
            throw new AssertionError("expected " + type.getSimpleName() + ", shown " + last[0]);
        }
        return type.cast(last[0]);
    }

    /** The intents started since the last look, oldest first, without opening them. */
    static List<Intent> takeStarted() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(0, next);
        }
        return started;
    }

    /**
     * Lets the picker open: it ignores a second open within 600 ms of the last (by the system
     * clock, which stands still here), so the clock is moved on first.
     */
    static void passPickerClickGuard() {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
    }

    /** The photo picker's answer for one picked image: a small PNG file. */
    public static void pickImage() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face" + SystemClock.uptimeMillis() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff886644);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(file.getAbsolutePath(), "image/png");
        media.setRealPath(file.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }
}
