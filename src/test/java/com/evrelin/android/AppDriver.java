package com.evrelin.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.evrelin.android.ui.splash.StartUpPageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app in its host as a phone starts it: the backend stand-in on this machine (pointed at
 * by the api.base.url setting before the Application is created), then the launcher activity, then
 * every activity the app starts, in turn.
 */
public final class AppDriver {
    private static int port;
    /** Activities opened by this driver, closed when the next test starts the app again. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private AppDriver() {
    }

    /** Call from @BeforeClass: the Application reads the setting when it is created. */
    public static synchronized void startBackend() {
        if (port == 0) {
            try {
                port = backend.Server.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base.url", backend.Server.baseUrl());
        }
    }

    /** Starts the launcher activity with the launcher intent and follows the activities it opens. */
    public static Activity launch() {
        closeAll();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartUpPageActivity.class);
        return follow(open(StartUpPageActivity.class, intent));
    }

    /** Closes the screens a previous test left open (they would still receive its events). */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed
            }
        }
        opened.clear();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the previous test started and did not open
        }
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Signs a new user up from the app's start: entrance, sign up, the gender and age screen's
     * submit, until the main screen opens. Returns the main screen.
     */
    public static Activity signUp() {
        // a new installation: no user left from an earlier test of this JVM
        user.UserManager.getInstance().logout();
        Activity shown = launch();
        shown.findViewById(R.id.register).performClick();
        shown = follow(shown);
        shown.findViewById(R.id.iv_register).performClick();
        Activity[] last = {shown};
        waitFor(() -> (last[0] = follow(last[0])) instanceof com.evrelin.android.ui.MainActivity, 10000);
        return last[0];
    }

    /** Opens, in the order they were started, the activities the app has started; returns the last. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity current) {
        idle();
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next);
        }
        // Robolectric hands back the most recent start first
        Collections.reverse(started);
        for (Intent intent : started) {
            if (intent.getComponent() == null) {
                continue;
            }
            try {
                current = open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return started.isEmpty() ? current : follow(current);
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        idle();
        return condition.getAsBoolean();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether the view shows whole: no parent cuts its box and, for a text, every line it lays out
     * fits its height (a line cut short must end in "…"). Texts need native graphics to be measured.
     */
    public static boolean shownWhole(View view) {
        Rect seen = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(seen)
                || seen.width() != view.getWidth() || seen.height() != view.getHeight()) {
            return false;
        }
        if (!(view instanceof TextView)) {
            return true;
        }
        TextView text = (TextView) view;
        Layout layout = text.getLayout();
        int last = Math.min(layout.getLineCount(), text.getMaxLines()) - 1;
        return layout.getLineBottom(last) <= text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom()
                && (layout.getLineEnd(last) == text.length() || layout.getEllipsisCount(last) > 0);
    }
}
