package com.evrelin.android.info;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.ui.info.InfoFragment;
import com.braletro.slide.baselib.weight.MultipleLayout;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the profile tests do on the app's screens, as a user's taps and the passing of time. */
final class Screens {
    private Screens() {
    }

    /**
     * Signs a new user up from the app's start. The app's singletons outlive a test, so the user of
     * an earlier test in this JVM is signed out first, as the app's logout does.
     */
    static Activity signUp() {
        session.SessionManager.getInstance().logout(RuntimeEnvironment.getApplication());
        Activity main = AppDriver.signUp();
        if (!(main instanceof com.evrelin.android.ui.MainActivity)) {
            throw new AssertionError("sign-up ended on " + main.getClass().getName());
        }
        return main;
    }

    /** Opens the main screen's fourth tab and returns the profile page once the user is loaded. */
    static InfoFragment profileTab(Activity main) {
        main.findViewById(R.id.fl_menu3).performClick();
        AppDriver.idle();
        InfoFragment info = shown(((FragmentActivity) main).getSupportFragmentManager(), InfoFragment.class);
        AppDriver.waitFor(() -> !"Person name".contentEquals(text(info.requireView(), R.id.tv_person_name)), 5000);
        return info;
    }

    /** Leaves the profile tab for the first one and comes back, so the page resumes again. */
    static void backToProfileTab(Activity main) {
        main.findViewById(R.id.fl_menu0).performClick();
        AppDriver.idle();
        main.findViewById(R.id.fl_menu3).performClick();
        AppDriver.idle();
    }

    /** The fragment of that type the manager shows, or null. */
    static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        AppDriver.idle();
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isRemoving()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        return shown(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    static CharSequence text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText();
    }

    static CharSequence text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The class of the screen the app asked to open last, or null; the request is consumed. */
    static Class<?> started() {
        AppDriver.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The state a status layout shows (MultipleLayout.STATUS_…), as it has switched to it. */
    static int state(View multipleLayout) {
        try {
            java.lang.reflect.Field status = MultipleLayout.class.getDeclaredField("status");
            status.setAccessible(true);
            return status.getInt(multipleLayout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the view a status layout shows for its current state (empty or error). */
    static void tapState(View multipleLayout) {
        try {
            java.lang.reflect.Field views = MultipleLayout.class.getDeclaredField("stateViews");
            views.setAccessible(true);
            View shown = ((View[]) views.get(multipleLayout))[state(multipleLayout)];
            int button = shown.getResources().getIdentifier("empty_btn", "id", shown.getContext().getPackageName());
            View target = button != 0 && shown.findViewById(button) != null ? shown.findViewById(button) : shown;
            target.performClick();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets time pass on the device, so delayed work runs and taps are not taken for double taps. */
    static void later(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As AppDriver.waitFor, with the device's clock going on too (for delayed UI work). */
    static boolean waitWithClock(BooleanSupplier condition, long millis) {
        return AppDriver.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, millis);
    }

    /** Drags a wheel picker by dy pixels and lets go, as a finger does. */
    static void drag(View picker, float dy) {
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, 500 + dy / 2, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_MOVE, 10, 500 + dy, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 500 + dy, 0));
        AppDriver.idle();
    }

    /**
     * On the picture selector's screen: waits for the gallery, ticks the first count items (after
     * the camera tile) and taps the confirm button. The selector closes and hands them to the app.
     */
    static void pick(Activity selector, int count) {
        RecyclerView list = selector.findViewById(com.luck.picture.lib.R.id.recycler);
        PictureImageGridAdapter adapter = (PictureImageGridAdapter) list.getAdapter();
        int first = adapter.isDisplayCamera() ? 1 : 0;
        if (!waitWithClock(() -> adapter.getData().size() >= count && list.getChildCount() > first + count - 1, 5000)) {
            throw new AssertionError("the gallery shows " + adapter.getData().size() + " items");
        }
        for (int i = 0; i < count; i++) {
            later(1000);
            // The tick box selects; a tap elsewhere on a tile previews it unless previews are off.
            list.getChildAt(first + i).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        }
        later(1000);
        selector.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        waitWithClock(selector::isFinishing, 3000);
    }
}
