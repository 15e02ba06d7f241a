/*
 * Drives the account-binding screen from settings through Robolectric, against a backend that is
 * started once for the class. Each test signs up a user, opens the binding screen from settings
 * and clicks the Facebook and Google rows. Every click that starts a sign-in activity is then
 * either answered or cancelled. The helpers share one sequence: bindScreen waits for both rows,
 * link clicks and answers a sign-in and expects the success toast, and assertRow checks a row's
 * label and selected state. Each link or unlink is therefore judged first by its toast and then by
 * the row.
 */
package com.evrelin.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.ui.info.SwitchUserActivity;
import com.evrelin.android.ui.user_set.UserSetActivity;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.SignInActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import user.UserManager;

/** T3: link and unlink Facebook and Google sign-in (their stand-ins), and the account row. */
@RunWith(RobolectricTestRunner.class)
public class LinkAccountsTest {
    /**
     * Runs once before the tests of this class, so both tests use the same backend; each test
     * signs up its own users through Steps.signUp.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Both services link through their sign-in screens; Facebook unlinks while Google remains;
     * Google, then the account's last way in (no password), is refused with the 63 hint. The
     * bindings are read back when the screen opens again.
     */
    @Test
    public void linkThenUnlinkUntilTheLastWayIn() {
        SwitchUserActivity settings = Steps.settings(Steps.signUp());
        // The settings activity is kept so that the binding screen, and later the account screen,
        // can be opened again from the same row list.
        UserSetActivity screen = bindScreen(settings);
        assertRow(screen, R.id.sc_link_fb, R.id.tv_link_fb, false);
        assertRow(screen, R.id.sc_link_g, R.id.tv_link_g, false);

        link(screen, R.id.tv_link_fb, FacebookActivity.class);
        assertRow(screen, R.id.sc_link_fb, R.id.tv_link_fb, true);
        link(screen, R.id.tv_link_g, SignInActivity.class);
        assertRow(screen, R.id.sc_link_g, R.id.tv_link_g, true);

        // Reset before the unlink so that the link success toasts left by the two links above
        // don't count in the check below.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_link_fb).performClick();
        assertTrue(Steps.toast(Steps.string(R.string.Unlink_success)));
        assertRow(screen, R.id.sc_link_fb, R.id.tv_link_fb, false);

        // Google is now the only linked service and the account has no password, so this unlink is
        // refused and the row stays linked.
        screen.findViewById(R.id.tv_link_g).performClick();
        assertTrue(Steps.toast(Steps.string(R.string.Unlink_error_hint)));
        assertRow(screen, R.id.sc_link_g, R.id.tv_link_g, true);

        // A new instance of the screen reads the bindings again, so these states come from what
        // was stored and not from the first screen's views.
        UserSetActivity again = bindScreen(settings);
        assertRow(again, R.id.sc_link_fb, R.id.tv_link_fb, false);
        assertRow(again, R.id.sc_link_g, R.id.tv_link_g, true);

        // The same UserSetActivity, opened from the account row instead, shows the account section
        // and hides the binding section.
        UserSetActivity account = Steps.open(settings, R.id.tv_account, UserSetActivity.class);
        assertEquals(View.VISIBLE, account.findViewById(R.id.ll_account).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.ll_bind_account).getVisibility());
        assertEquals(UserManager.getInstance().getAccount(),
                ((TextView) account.findViewById(R.id.tv_account)).getText().toString());
    }

    /**
     * A Facebook account already linked to another user can't be linked again; a sign-in left
     * without an account links nothing (Google says so, Facebook says nothing). The rows stay
     * unlinked.
     */
    @Test
    public void failedLinksLeaveTheRowsUnlinked() {
        // A first user links Facebook, so the same Facebook answer given to the second user at the
        // end of this test is refused.
        link(bindScreen(Steps.settings(Steps.signUp())), R.id.tv_link_fb, FacebookActivity.class);

        UserSetActivity screen = bindScreen(Steps.settings(Steps.signUp()));
        // Reset so that getTextOfLatestToast below sees only toasts raised from here on.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_link_g).performClick();
        cancel(screen, SignInActivity.class);
        assertEquals(Steps.string(R.string.google_auth_failure), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tv_link_fb).performClick();
        // The Facebook cancel raises no toast of its own, so the latest toast is still the Google
        // failure from the step above.
        cancel(screen, FacebookActivity.class);
        assertEquals(Steps.string(R.string.google_auth_failure), ShadowToast.getTextOfLatestToast());
        assertRow(screen, R.id.sc_link_g, R.id.tv_link_g, false);

        screen.findViewById(R.id.tv_link_fb).performClick();
        Steps.answerForResult(screen, FacebookActivity.class);
        assertTrue(Steps.toast(Steps.string(R.string.Link_failed)));
        assertRow(screen, R.id.sc_link_fb, R.id.tv_link_fb, false);
    }

    /** The user backs out of a sign-in screen the app started for a result. */
    private static void cancel(UserSetActivity screen, Class<? extends Activity> signIn) {
        // Takes the intent the screen started, checks that it targets the expected sign-in
        // activity, and then feeds it back as a cancelled result through the Robolectric shadow.
        Intent started = Steps.nextStarted();
        assertEquals(signIn.getName(), started.getComponent().getClassName());
        shadowOf(screen).receiveResult(started, Activity.RESULT_CANCELED, null);
        AppDriver.idle();
    }

    /**
     * Opens UserSetActivity in its binding mode, where the account section is hidden. It waits up
     * to 5000 ms for both service rows to be visible, so callers never click a row that isn't
     * shown yet.
     */
    private static UserSetActivity bindScreen(SwitchUserActivity settings) {
        UserSetActivity screen = Steps.open(settings, R.id.tv_bindaccount, UserSetActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_account).getVisibility());
        assertTrue(AppDriver.waitFor(() -> screen.findViewById(R.id.ll_fb).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.ll_g).getVisibility() == View.VISIBLE, 5000));
        return screen;
    }

    /**
     * Clears old toasts, clicks the row, answers the sign-in activity it started and expects the
     * success toast, so a failed link fails the test right here.
     */
    private static void link(UserSetActivity screen, int row, Class<? extends Activity> signIn) {
        ShadowToast.reset();
        screen.findViewById(row).performClick();
        Steps.answerForResult(screen, signIn);
        assertTrue(Steps.toast(Steps.string(R.string.Link_success)));
    }

    /**
     * The label shows the action the row offers next: un_bind when the row is linked and bind when
     * it isn't. The row's selected flag must agree with that same state.
     */
    private static void assertRow(UserSetActivity screen, int label, int row, boolean linked) {
        assertEquals(Steps.string(linked ? R.string.un_bind : R.string.bind),
                ((TextView) screen.findViewById(label)).getText().toString());
        assertEquals(linked, screen.findViewById(row).isSelected());
    }
}
