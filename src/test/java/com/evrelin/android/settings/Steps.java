package com.evrelin.android.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.braletro.slide.baselib.http.RetrofitManager;
import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.TeamBean;
import com.evrelin.android.bean.TeamDataRequest;
import com.evrelin.android.bean.TeamListResponse;
import com.evrelin.android.ui.MainActivity;
import com.evrelin.android.ui.info.SwitchUserActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;

/** What the settings tests share: the settings screen reached from the profile tab, dialogs, answers. */
final class Steps {
    private Steps() {
    }

    /** Signs a new user up from the app's start; returns the main screen. */
    static MainActivity signUp() {
        Activity main = AppDriver.signUp();
        if (!(main instanceof MainActivity)) {
            throw new AssertionError("sign-up ended on " + main.getClass().getName());
        }
        return (MainActivity) main;
    }

    /** Main → my tab → the settings button; returns the settings screen. */
    static SwitchUserActivity settings(Activity main) {
        main.findViewById(R.id.fl_menu3).performClick();
        AppDriver.waitFor(() -> main.findViewById(R.id.iv_set) != null, 3000);
        main.findViewById(R.id.iv_set).performClick();
        Activity shown = AppDriver.follow(main);
        if (!(shown instanceof SwitchUserActivity)) {
            throw new AssertionError("the settings button opened " + shown);
        }
        return (SwitchUserActivity) shown;
    }

    /** Taps a row of a screen and opens the screen it starts, which must be of the given type. */
    static <T extends Activity> T open(Activity from, int row, Class<T> type) {
        from.findViewById(row).performClick();
        Activity shown = AppDriver.follow(from);
        if (!type.isInstance(shown)) {
            throw new AssertionError("expected " + type.getSimpleName() + ", shown " + shown);
        }
        return type.cast(shown);
    }

    /** The shown fragment of a type in a fragment manager (dialogs included), or null. */
    static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        return shown(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    /** Waits until a toast with this text is the latest one. */
    static boolean toast(String text) {
        return AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The next activity started, without opening it. */
    static Intent nextStarted() {
        AppDriver.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Answers an activity the app started for a result (a sign-in stand-in's screen): opens it and
     * hands its result back to the activity that asked.
     */
    static void answerForResult(Activity caller, Class<? extends Activity> screen) {
        Intent intent = nextStarted();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to be started, got " + intent);
        }
        Activity answer = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(caller).receiveResult(intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        AppDriver.idle();
    }

    /** The titles of the app user's notices, newest first, read with the app's own session. */
    static List<String> notices() {
        TeamListResponse page = Peer.call(RetrofitManager.getInstance().createService(ApiService.class)
                .getTeamList(new TeamDataRequest(1, 50)));
        List<String> titles = new ArrayList<>();
        for (TeamBean notice : page.t) {
            titles.add(notice.tl);
        }
        return titles;
    }

    /** Picker opens so far in this process. */
    private static int pickerOpens;

    /**
     * Lets the picker open: it ignores an open within 600 ms of the last one it remembers for the
     * whole process, while the clock stands still and starts again with each test; so the clock
     * is moved past every earlier open.
     */
    static void passPickerClickGuard() {
        ShadowSystemClock.advanceBy(Duration.ofDays(++pickerOpens));
    }

    /** The photo picker's answer for one picked image: a small PNG file. */
    static void pickImage() throws IOException {
        com.evrelin.android.account.AccountSteps.pickImage();
        AppDriver.idle();
    }
}
