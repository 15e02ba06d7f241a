package com.evrelin.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.ui.MainActivity;
import com.evrelin.android.ui.login.LoginActivity;
import com.evrelin.android.ui.set_pwd.SetPwdActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import user.UserManager;

/** T2: set a first password, change it; each ends the session and leads to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * An account without a password sets one (no old-password field): the session ends, the
     * entrance opens with the login screen over it, and the new password logs the account in.
     */
    @Test
    public void setFirstPasswordThenLogIn() {
        MainActivity main = Steps.signUp();
        String account = UserManager.getInstance().getAccount();
        SetPwdActivity form = Steps.open(Steps.settings(main), R.id.tv_password, SetPwdActivity.class);
        assertEquals(View.GONE, form.findViewById(R.id.et_old_password).getVisibility());

        submit(form, null, "abc123", "abc123");
        LoginActivity login = loginAfterChange(form);
        assertTrue(main.isFinishing());

        Activity shown = logIn(login, account, "abc123");
        assertTrue(shown instanceof MainActivity);
        assertTrue(UserManager.getInstance().hasPassword());
    }

    /**
     * The new password must be given, 6 to 15 characters long and confirmed; until it is,
     * nothing is sent and the session stays.
     */
    @Test
    public void newPasswordRules() {
        SetPwdActivity form = Steps.open(Steps.settings(Steps.signUp()), R.id.tv_password, SetPwdActivity.class);
        refused(form, null, "", "", R.string.hint_input_new_password);
        refused(form, null, "abc12", "abc12", R.string.hint_follow_rule);
        refused(form, null, "abcdefghij123456", "abcdefghij123456", R.string.hint_follow_rule);
        refused(form, null, "abc123", "abc124", R.string.hint_not_the_same_password);
        submit(form, null, "abcdefghij12345", "abcdefghij12345");
        loginAfterChange(form);
    }

    /**
     * With a password, the old one is asked for: blank is refused at once, a wrong one by the
     * server (the screen stays); the right one changes it, after which only the new one logs in.
     */
    @Test
    public void changePasswordNeedsTheOldOne() {
        MainActivity main = Steps.signUp();
        String account = UserManager.getInstance().getAccount();
        SetPwdActivity form = Steps.open(Steps.settings(main), R.id.tv_password, SetPwdActivity.class);
        submit(form, null, "first1", "first1");
        Activity shown = logIn(loginAfterChange(form), account, "first1");

        form = Steps.open(Steps.settings(shown), R.id.tv_password, SetPwdActivity.class);
        assertEquals(View.VISIBLE, form.findViewById(R.id.et_old_password).getVisibility());
        refused(form, "", "second2", "second2", R.string.hint_input_current_password);
        submit(form, "wrong1", "second2", "second2");
        assertTrue(Steps.toast("The old password is wrong"));
        assertFalse(form.isFinishing());
        assertTrue(UserManager.getInstance().isLoggedIn());

        submit(form, "first1", "second2", "second2");
        LoginActivity login = loginAfterChange(form);
        ShadowToast.reset();
        logInFails(login, account, "first1");
        assertTrue(logIn(login, account, "second2") instanceof MainActivity);
    }

    private static void submit(SetPwdActivity form, String old, String password, String again) {
        if (old != null) {
            ((EditText) form.findViewById(R.id.et_old_password)).setText(old);
        }
        ((EditText) form.findViewById(R.id.et_new_pwd)).setText(password);
        ((EditText) form.findViewById(R.id.et_new_pwd_again)).setText(again);
        form.findViewById(R.id.tv_complete).performClick();
    }

    private static void refused(SetPwdActivity form, String old, String password, String again, int hint) {
        submit(form, old, password, again);
        assertEquals(Steps.string(hint), ShadowToast.getTextOfLatestToast());
        AppDriver.waitFor(() -> false, 200);
        assertFalse(form.isFinishing());
        assertNull(Steps.nextStarted());
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    /** After a change: the form closes, the session is gone, entrance then login are opened. */
    private static LoginActivity loginAfterChange(SetPwdActivity form) {
        assertTrue(AppDriver.waitFor(form::isFinishing, 5000));
        assertFalse(UserManager.getInstance().isLoggedIn());
        Activity[] shown = {form};
        AppDriver.waitFor(() -> (shown[0] = AppDriver.follow(shown[0])) instanceof LoginActivity, 3000);
        assertTrue(String.valueOf(shown[0]), shown[0] instanceof LoginActivity);
        return (LoginActivity) shown[0];
    }

    private static Activity logIn(LoginActivity login, String account, String password) {
        assertEquals(account, ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.iv_login).performClick();
        Activity[] shown = {login};
        AppDriver.waitFor(() -> (shown[0] = AppDriver.follow(shown[0])) instanceof MainActivity, 10000);
        return shown[0];
    }

    private static void logInFails(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.iv_login).performClick();
        assertTrue(Steps.toast(Steps.string(R.string.user_login_failed)));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
