/*
 * Checks the entrance screen reached by a logged-out launch: each test clicks its views and
 * inspects toasts, visibility, and the activity intents the app started, which are taken from
 * Robolectric's queue without being opened. Every test starts with AccountSteps ending any
 * leftover session, and the @After method ends the session again so the next test in this process
 * also starts logged out.
 */
package com.evrelin.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.ui.entrance.EntranceActivity;
import com.evrelin.android.ui.login.LoginActivity;
import com.evrelin.android.ui.register.RegisterGenderAndAgeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The entrance (L1): the ways in, the agreement box they all need, the tips panel and Back. */
@RunWith(RobolectricTestRunner.class)
public class EntranceTest {
    @BeforeClass
    public static void backend() {
        // Must run before the Application is created, which reads the backend address when it
        // starts.
        AppDriver.startBackend();
    }

    @After
    public void endSession() {
        AccountSteps.endSession();
    }

    /** The third-party buttons show once the backend says they are on; sign up and log in open their screens. */
    @Test
    public void entranceOffersTheWaysIn() {
        // The cast holds only because a logged-out launch is routed to the entrance; any other
        // routing fails here with a ClassCastException.
        EntranceActivity entrance = (EntranceActivity) AccountSteps.launchLoggedOut();
        View facebook = entrance.findViewById(R.id.facebook_login);
        View google = entrance.findViewById(R.id.google_login);
        // The third-party buttons turn visible after the backend's answer arrives on another
        // thread; waitFor runs the main looper so that answer can be applied within 3000 ms.
        assertTrue(AppDriver.waitFor(() -> facebook.getVisibility() == View.VISIBLE && google.getVisibility() == View.VISIBLE, 3000));

        // Each assertStarted drains the started-intent queue, so the check after register sees
        // only the intent from that click.
        entrance.findViewById(R.id.login).performClick();
        assertStarted(LoginActivity.class);
        entrance.findViewById(R.id.register).performClick();
        assertStarted(RegisterGenderAndAgeActivity.class);
    }

    /** With the agreement box unticked no way in opens, each says why; ticking it again lets them through. */
    @Test
    public void agreementMustBeTicked() {
        EntranceActivity entrance = (EntranceActivity) AccountSteps.launchLoggedOut();
        // The result is not asserted: this only gives the third-party buttons time to appear
        // before the loop clicks them.
        AppDriver.waitFor(() -> entrance.findViewById(R.id.google_login).isShown(), 3000);
        View agree = entrance.findViewById(R.id.iv_agree);
        // The box starts ticked, so this first click unticks it.
        assertTrue(agree.isSelected());
        agree.performClick();
        assertFalse(agree.isSelected());
        String hint = entrance.getString(R.string.hint_agree_enter);
        for (int id : new int[]{R.id.register, R.id.login, R.id.facebook_login, R.id.google_login}) {
            // Reset so the toast read below comes from this click; otherwise the identical toast
            // of a previous iteration would pass the check.
            ShadowToast.reset();
            entrance.findViewById(id).performClick();
            assertEquals(hint, ShadowToast.getTextOfLatestToast());
            // takeStarted also empties the queue, so each iteration checks only its own click.
            assertTrue(AccountSteps.takeStarted().isEmpty());
        }
        agree.performClick();
        entrance.findViewById(R.id.register).performClick();
        assertStarted(RegisterGenderAndAgeActivity.class);
    }

    /** Back first closes the open tips panel, and only then leaves the entrance. */
    @Test
    public void backClosesTipsFirst() {
        EntranceActivity entrance = (EntranceActivity) AccountSteps.launchLoggedOut();
        View tips = entrance.findViewById(R.id.tips_layout);
        // Closing first gives a known GONE state, so the toggle's effect is seen whatever the
        // panel's initial visibility.
        entrance.findViewById(R.id.tips_close).performClick();
        assertEquals(View.GONE, tips.getVisibility());
        entrance.findViewById(R.id.tips_toggle).performClick();
        assertEquals(View.VISIBLE, tips.getVisibility());

        // The first Back only hides the open panel; the second, with the panel closed, finishes
        // the entrance.
        entrance.onBackPressed();
        assertEquals(View.GONE, tips.getVisibility());
        assertFalse(entrance.isFinishing());
        entrance.onBackPressed();
        assertTrue(entrance.isFinishing());
    }

    private static void assertStarted(Class<?> screen) {
        List<Intent> started = AccountSteps.takeStarted();
        // Exactly one start since the last drain; a second intent, or none, fails.
        assertEquals(1, started.size());
        assertEquals(screen.getName(), started.get(0).getComponent().getClassName());
    }
}
