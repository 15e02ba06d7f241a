/*
 * Robolectric tests that drive the password login screen from the entrance screen against a
 * backend started once for the class. Each test first makes its own account through Peer with a
 * known password, then types into the login fields and clicks the login button. The results are
 * read from UserManager, from the latest toast and from which activities are finishing.
 * AccountSteps.endSession runs after every test, so the next one starts from a logged-out entrance
 * again.
 */
package com.evrelin.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.SetPasswordRequest;
import com.evrelin.android.ui.MainActivity;
import com.evrelin.android.ui.entrance.EntranceActivity;
import com.evrelin.android.ui.login.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import user.UserManager;

/** Log in with account and password (L3). */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    /**
     * Runs once before any test, so both tests share one backend; they are kept apart by each
     * signing up a new account.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void endSession() {
        // Ends whatever session the test left, whether it passed or failed, so a later test's
        // launchLoggedOut is not affected by it.
        AccountSteps.endSession();
    }

    /** An account with a password logs in from the entrance: main screen, IM on, entrance closed. */
    @Test
    public void loginOpensMain() {
        // The password is set on the backend before the app is launched, so the login below has a
        // stored password to match.
        Peer account = accountWithPassword("secret1");
        EntranceActivity entrance = (EntranceActivity) AccountSteps.launchLoggedOut();
        entrance.findViewById(R.id.login).performClick();
        LoginActivity login = (LoginActivity) AppDriver.follow(entrance);
        ((EditText) login.findViewById(R.id.et_account)).setText(" " + account.login.user.d + " ");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        // The account was typed with a space on each side, and the test still expects a successful
        // login, so the screen must trim the account before using it.
        login.findViewById(R.id.iv_login).performClick();

        // Login goes through the backend, so the result can't be checked right after the click;
        // this waits up to 5000 ms for MainActivity to be started.
        AccountSteps.followTo(login, MainActivity.class, 5000);
        assertTrue(UserManager.getInstance().isLoggedIn());
        // The session's user id and IM accid must equal the account's sD and mD as the backend
        // returned them at sign-up.
        assertEquals(account.login.user.sD, UserManager.getInstance().getUserId());
        assertEquals(account.login.user.mD, UserManager.getInstance().getImAccid());
        // Both screens must be finishing, so neither stays on the back stack under the main
        // screen.
        assertTrue(login.isFinishing());
        assertTrue(entrance.isFinishing());
    }

    /** Blank account, then blank password (spaces only) are refused before any request; a wrong password fails. */
    @Test
    public void blankAndWrongInputIsRefused() {
        Peer account = accountWithPassword("secret2");
        EntranceActivity entrance = (EntranceActivity) AccountSteps.launchLoggedOut();
        entrance.findViewById(R.id.login).performClick();
        LoginActivity login = (LoginActivity) AppDriver.follow(entrance);
        EditText accountInput = login.findViewById(R.id.et_account);
        EditText passwordInput = login.findViewById(R.id.et_password);

        // With both fields only spaces, the account check wins: the toast names the empty account,
        // not the empty password.
        accountInput.setText("   ");
        passwordInput.setText("   ");
        login.findViewById(R.id.iv_login).performClick();
        // The toast is read at once, with no wait, so this refusal must happen on the click
        // itself, before any request.
        assertEquals(login.getString(R.string.user_login_account_empty_tip), ShadowToast.getTextOfLatestToast());

        // A valid account with a password of spaces now gets as far as the second check and its
        // own toast.
        accountInput.setText(String.valueOf(account.login.user.d));
        login.findViewById(R.id.iv_login).performClick();
        assertEquals(login.getString(R.string.user_login_password_empty_tip), ShadowToast.getTextOfLatestToast());

        passwordInput.setText("wrong");
        login.findViewById(R.id.iv_login).performClick();
        String failed = login.getString(R.string.user_login_failed);
        // A wrong password does reach the backend, so the failure toast is awaited for up to 5000
        // ms rather than read at once.
        assertTrue(AppDriver.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
        // The test expects none of the three attempts to have started another screen.
        assertTrue(AccountSteps.takeStarted().isEmpty());
    }

    /**
     * Signs a new account up through Peer.signUp and sets its password through the backend API
     * with Peer.call, before any UI is launched.
     */
    private static Peer accountWithPassword(String password) {
        Peer peer = Peer.signUp("1", 28);
        Peer.call(peer.api.setPassword(new SetPasswordRequest(password)));
        return peer;
    }
}
