/*
 * Robolectric tests of the sign-up screen reached from the entrance screen's register button: one
 * submits what was chosen, the other skips. Each test opens the screen through openRegister,
 * clicks the female option and turns the age picker with dragUp, which sends synthetic touch
 * events. Then it clicks submit or skip, waits for MainActivity and reads the new user from
 * UserManager. The backend starts once for the class and the session is ended after every test.
 */
package com.evrelin.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.ui.MainActivity;
import com.evrelin.android.ui.register.RegisterGenderAndAgeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import user.UserManager;

/** Sign up on the gender and age screen (L4): submit what was chosen, or skip with the defaults. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void endSession() {
        AccountSteps.endSession();
    }

    /** Female, and the age picker dragged two places on (30 → 32): the new account has both. */
    @Test
    public void signUpWithChosenGenderAndAge() {
        // Each test gets a fresh sign-up screen from a logged-out entrance.
        RegisterGenderAndAgeActivity step1 = openRegister();
        step1.findViewById(R.id.iv_female).performClick();
        // Two rows up from where the picker starts; the test expects user.e to come out as 32 and
        // user.r as "2".
        dragUp(step1.findViewById(R.id.ssp_age), 2);
        step1.findViewById(R.id.iv_register).performClick();

        AccountSteps.followTo(step1, MainActivity.class, 5000);
        assertTrue(UserManager.getInstance().isLoggedIn());
        UserBean user = UserManager.getInstance().getUser();
        assertEquals("2", user.r);
        assertEquals(32, user.e);
    }

    /** Skip signs up with gender 1 and age 30 whatever was chosen. */
    @Test
    public void skipSignsUpWithDefaults() {
        RegisterGenderAndAgeActivity step1 = openRegister();
        step1.findViewById(R.id.iv_female).performClick();
        // Female is clicked and the picker is moved three rows, yet skip is clicked; the asserts
        // below expect "1" and 30, so none of these choices may reach the sign-up request.
        dragUp(step1.findViewById(R.id.ssp_age), 3);
        step1.findViewById(R.id.tv_skip).performClick();

        AccountSteps.followTo(step1, MainActivity.class, 5000);
        UserBean user = UserManager.getInstance().getUser();
        assertEquals("1", user.r);
        assertEquals(30, user.e);
    }

    /**
     * Starts logged out, clicks register and returns the activity that click started; the cast
     * fails if any other screen opened.
     */
    private static RegisterGenderAndAgeActivity openRegister() {
        android.app.Activity entrance = AccountSteps.launchLoggedOut();
        entrance.findViewById(R.id.register).performClick();
        return (RegisterGenderAndAgeActivity) AppDriver.follow(entrance);
    }

    /** Drags the picker's wheel up by whole rows, slowly, and lets go. */
    private static void dragUp(View picker, int rows) {
        // A row is taken as a fifth of the picker's height: a 500 px picker gives 100 px rows, so
        // rows 2 moves the finger up 200 px from the centre.
        float row = picker.getHeight() / 5f;
        float x = picker.getWidth() / 2f;
        float y = picker.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The down, the move and the up share the start time t. The move comes 1000 ms later and
        // the up 1000 ms after that at the same point, so the finger is still when it lifts.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - row * rows, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - row * rows, 0));
    }
}
