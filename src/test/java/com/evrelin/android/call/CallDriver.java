package com.evrelin.android.call;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.call.invited.CallInvitedManager;
import com.evrelin.android.ui.MainActivity;
import com.evrelin.android.ui.splash.StartUpPageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as AppDriver does (the launcher intent, then every activity the app starts) but
 * keeps each activity's controller and moves the screens through their lifecycle as the system
 * would: a screen is paused and stopped when another opens over it, the finished ones are
 * destroyed and the one below resumes; background() stops them all. (The call code depends on it:
 * a call screen keeps the app's voice-record switch off until it is destroyed, and the app's
 * trackers look at the resumed screen and at whether any is started.)
 */
final class CallDriver {
    /** Alive screens, oldest first, and those of them that are stopped. */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stopped = new ArrayList<>();

    /**
     * Each test is a new start of the app, but the JVM keeps the app's singletons:
     * CallInvitedManager holds the Application it was first created with and starts the call
     * screens from it, so it is pointed at this test's Application (call from @Before).
     */
    CallDriver() {
        try {
            Field context = CallInvitedManager.class.getDeclaredField("context");
            context.setAccessible(true);
            context.set(CallInvitedManager.getInstance(), RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user has allowed the camera and media permissions the call screens ask for. */
    void grantCallPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO);
    }

    /** Signs a new user up from the app's start, as AppDriver.signUp does; returns the main screen. */
    Activity signUp() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartUpPageActivity.class);
        Activity shown = follow(open(Robolectric.buildActivity(StartUpPageActivity.class, intent)));
        shown.findViewById(R.id.register).performClick();
        shown = follow(shown);
        shown.findViewById(R.id.iv_register).performClick();
        Activity[] last = {shown};
        AppDriver.waitFor(() -> (last[0] = follow(last[0])) instanceof MainActivity, 10000);
        return last[0];
    }

    /** A new screen opens over the top one, which is paused, then stopped once the new one shows. */
    private Activity open(ActivityController<? extends Activity> controller) {
        ActivityController<? extends Activity> below = top();
        if (below != null && !stopped.contains(below)) {
            below.pause();
        }
        controller.setup();
        if (below != null && !stopped.contains(below)) {
            below.stop();
            stopped.add(below);
        }
        controllers.add(controller);
        return controller.get();
    }

    private ActivityController<? extends Activity> top() {
        return controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
    }

    /** Opens, one after another, the activities the app has started, and returns the last one. */
    @SuppressWarnings("unchecked")
    Activity follow(Activity current) {
        destroyFinished();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                current = open(Robolectric.buildActivity(type, next));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            destroyFinished();
        }
        return current;
    }

    /** Waits up to 5 s for the app to open another screen than from; returns it, or from. */
    Activity next(Activity from) {
        Activity[] last = {from};
        AppDriver.waitFor(() -> (last[0] = follow(last[0])) != from, 5000);
        return last[0];
    }

    /** The screens that called finish are paused, stopped and destroyed; the top one left resumes. */
    void destroyFinished() {
        AppDriver.idle();
        boolean destroyed = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
            if (controller.get().isFinishing()) {
                controllers.remove(controller);
                if (!stopped.remove(controller)) {
                    controller.pause().stop();
                }
                controller.destroy();
                destroyed = true;
            }
        }
        ActivityController<? extends Activity> top = top();
        if (destroyed && top != null && stopped.remove(top)) {
            top.restart().resume();
        }
        AppDriver.idle();
    }

    /** Home pressed: every screen of the app is paused and stopped. */
    void background() {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (!stopped.contains(controller)) {
                controller.pause().stop();
                stopped.add(controller);
            }
        }
        AppDriver.idle();
    }

    /** The end of a test: every screen is finished and destroyed. */
    void close() {
        for (ActivityController<? extends Activity> controller : controllers) {
            controller.get().finish();
        }
        destroyFinished();
    }

    /** Taps the row at this adapter position, laying the list out first. */
    static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 320), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 480), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The fragment of this type the screen shows (a dialog, say), or null. */
    static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Runs the main looper's due tasks one at a time until the condition holds, so that nothing
     * queued after the task that made it hold has run yet (AppDriver.waitFor runs them all).
     */
    static boolean stepUntil(BooleanSupplier condition, long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return true;
    }
}
