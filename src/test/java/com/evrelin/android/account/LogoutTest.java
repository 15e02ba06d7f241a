/*
 * Checks logging out in two ways: a fresh user signed up through AccountSteps either confirms the
 * exit dialog reached via the my tab's settings button, or has their access token replaced so the
 * backend rejects the next request. Both tests then check that UserManager reports logged out,
 * that the IM client is not logged in, and that the screens are finishing, and pass the intents
 * the app started to openEntranceThenLogin, which needs the entrance started before the login
 * screen and opens both.
 */
package com.evrelin.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.ui.entrance.EntranceActivity;
import com.evrelin.android.ui.info.SwitchUserActivity;
import com.evrelin.android.ui.info.dialog.ExitHintDialog;
import com.evrelin.android.ui.login.LoginActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import user.UserManager;

/** Log out (L6): from the settings' exit dialog, and forced when the backend no longer knows the session. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void endSession() {
        // Leaves the process logged out for the next test even when an assertion fails midway.
        AccountSteps.endSession();
    }

    /**
     * Main → my tab → settings → exit: cancel keeps the session; confirm ends it, closes every
     * screen and opens the entrance with the login screen over it, its account filled in.
     */
    @Test
    public void logoutFromSettings() {
        Activity main = AccountSteps.signUp();
        // Read before logging out, to compare with the account the login screen fills in
        // afterwards.
        String account = UserManager.getInstance().getAccount();
        main.findViewById(R.id.fl_menu3).performClick();
        // The settings button exists only once the my tab's content has loaded; the wait is not
        // asserted, so if it never appears the next click throws a NullPointerException.
        AppDriver.waitFor(() -> main.findViewById(R.id.iv_set) != null, 3000);
        main.findViewById(R.id.iv_set).performClick();
        // The cast assumes the settings button's click started SwitchUserActivity as the last
        // activity.
        SwitchUserActivity settings = (SwitchUserActivity) AppDriver.follow(main);

        settings.findViewById(R.id.tv_switch).performClick();
        // Runs the looper so the dialog fragment is committed; without it getFragments may not
        // list it and exitDialog fails.
        AppDriver.idle();
        exitDialog(settings).getDialog().findViewById(R.id.tv_cancel).performClick();
        AppDriver.idle();
        // Cancel must leave both the session and the settings screen untouched.
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertFalse(settings.isFinishing());

        settings.findViewById(R.id.tv_switch).performClick();
        AppDriver.idle();
        exitDialog(settings).getDialog().findViewById(R.id.tv_confirm).performClick();
        // Lets the logout run to its end on the main looper before its effects are checked.
        AppDriver.idle();

        assertFalse(UserManager.getInstance().isLoggedIn());
        assertNotEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertTrue(settings.isFinishing());
        // Main finishing too shows the logout closed more than the screen it started from.
        assertTrue(main.isFinishing());
        // takeStarted returns the intents oldest first, the order openEntranceThenLogin compares.
        LoginActivity login = openEntranceThenLogin(AccountSteps.takeStarted());
        assertEquals(account, ((EditText) login.findViewById(R.id.et_account)).getText().toString());
    }

    /** A request answered with code 1 (the session is gone) logs the user out to the entrance and login. */
    @Test
    public void forcedLogoutOnCode1() {
        Activity main = AccountSteps.signUp();
        // A token the backend never issued, so the next authorised request is answered with code
        // 1.
        UserManager.getInstance().saveAccessToken("session-the-backend-never-gave");
        main.findViewById(R.id.fl_menu3).performClick();
        // Opening the my tab sends a request; main finishing is the sign that the forced logout
        // ran, which can take up to 5000 ms since the answer comes from another thread.
        assertTrue(AppDriver.waitFor(main::isFinishing, 5000));

        assertFalse(UserManager.getInstance().isLoggedIn());
        assertNotEquals(StatusCode.LOGINED, NIMClient.getStatus());
        openEntranceThenLogin(AccountSteps.takeStarted());
    }

    private static DialogFragment exitDialog(FragmentActivity host) {
        // Looks the dialog up by type among the host's fragments; none found fails the test.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExitHintDialog) {
                return (DialogFragment) fragment;
            }
        }
        throw new AssertionError("the exit dialog is not shown");
    }

    /** The entrance is started and the login screen after it, on top; opens both in that order. */
    private static LoginActivity openEntranceThenLogin(List<Intent> started) {
        List<String> names = new ArrayList<>();
        for (Intent intent : started) {
            names.add(intent.getComponent().getClassName());
        }
        // lastIndexOf takes the latest start of each screen: names [Entrance, Login] give 0 and 1
        // and pass, while [Login, Entrance] give login 0 before entrance 1 and fail, with the list
        // as the message.
        int entrance = names.lastIndexOf(EntranceActivity.class.getName());
        int login = names.lastIndexOf(LoginActivity.class.getName());
        assertTrue(names.toString(), entrance >= 0 && login > entrance);
        // The entrance is built first so the login screen is set up over it, in the order the app
        // started them.
        Robolectric.buildActivity(EntranceActivity.class, started.get(entrance)).setup();
        return Robolectric.buildActivity(LoginActivity.class, started.get(login)).setup().get();
    }
}
