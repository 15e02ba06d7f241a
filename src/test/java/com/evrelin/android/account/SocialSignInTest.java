/*
 * Robolectric tests of Facebook and Google sign-in from the entrance screen. Each test waits for a
 * provider button to show and clicks it. AccountSteps.answerSignIn then handles the provider
 * activity, or the failure test feeds a result back by hand. After that the test follows the
 * screens that open. backendUser reads the current user back through the app's own Retrofit
 * service, so asserts can compare the local UserManager copy with what the server stored. The
 * backend starts once per class and the session is ended after each test.
 */
package com.evrelin.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.ui.MainActivity;
import com.evrelin.android.ui.entrance.EntranceActivity;
import com.evrelin.android.ui.register.RegisterGenderAndAgeActivity;
import com.evrelin.android.ui.register.register2.Register2UploadFaceActivity;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.SignInActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import user.UserManager;

/**
 * Sign-in with Facebook and Google (L2) through the sign-in stand-ins: a new account completes its
 * gender and age (L4) and goes on to the face-photo step (L5); an account already complete opens
 * the main screen at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void endSession() {
        AccountSteps.endSession();
    }

    /** Entrance → Facebook → a new account fills gender and age → face photo → main screen. */
    @Test
    public void facebookNewAccountCompletesProfileAndPhoto() throws Exception {
        EntranceActivity entrance = (EntranceActivity) AccountSteps.launchLoggedOut();
        // The provider buttons need not be shown at once, so each is waited for, up to 3000 ms,
        // before the click.
        AppDriver.waitFor(() -> entrance.findViewById(R.id.facebook_login).isShown(), 3000);
        entrance.findViewById(R.id.facebook_login).performClick();
        // AccountSteps.answerSignIn is given the entrance and FacebookActivity, the provider
        // screen this click is expected to start.
        AccountSteps.answerSignIn(entrance, FacebookActivity.class);

        RegisterGenderAndAgeActivity step1 = AccountSteps.followTo(entrance, RegisterGenderAndAgeActivity.class, 5000);
        // The Facebook sign-in has gone through, but at the gender and age step UserManager must
        // still report nobody logged in.
        assertFalse(UserManager.getInstance().isLoggedIn());
        step1.findViewById(R.id.iv_female).performClick();
        // The age picker is not touched here, so the 30 checked below is its starting value.
        step1.findViewById(R.id.iv_register).performClick();

        Register2UploadFaceActivity face = AccountSteps.followTo(step1, Register2UploadFaceActivity.class, 5000);
        UserBean user = UserManager.getInstance().getUser();
        assertEquals("2", user.r);
        assertEquals(30, user.e);
        // the backend's own record was filled in too
        assertEquals("2", backendUser().r);

        // Next with no photo chosen must be refused with the choose-photo toast and must start
        // nothing.
        face.findViewById(R.id.tv_next).performClick();
        assertEquals(face.getString(R.string.register2_desc_tip_photo_choose_prompt), ShadowToast.getTextOfLatestToast());
        assertTrue(AccountSteps.takeStarted().isEmpty());

        // The guard is passed before the photo frame is clicked; that click must then start an
        // activity, and AccountSteps.pickImage runs before Next is clicked again.
        AccountSteps.passPickerClickGuard();
        face.findViewById(R.id.fl_pic).performClick();
        assertFalse(AccountSteps.takeStarted().isEmpty());
        AccountSteps.pickImage();
        face.findViewById(R.id.tv_next).performClick();

        AccountSteps.followTo(face, MainActivity.class, 5000);
        // After the upload the local user's in must be set and must match the server's value.
        String avatar = UserManager.getInstance().getUser().in;
        assertNotNull(avatar);
        assertEquals(avatar, backendUser().in);
    }

    /**
     * Google: the first sign-in skips gender and age (defaults 1 and 30); signing in again with
     * the same, now complete, account opens the main screen straight away.
     */
    @Test
    public void googleReturningAccountOpensMain() {
        EntranceActivity entrance = (EntranceActivity) AccountSteps.launchLoggedOut();
        AppDriver.waitFor(() -> entrance.findViewById(R.id.google_login).isShown(), 3000);
        entrance.findViewById(R.id.google_login).performClick();
        AccountSteps.answerSignIn(entrance, SignInActivity.class);
        RegisterGenderAndAgeActivity step1 = AccountSteps.followTo(entrance, RegisterGenderAndAgeActivity.class, 5000);
        step1.findViewById(R.id.iv_female).performClick();
        // Skip after clicking female: the server record below must still hold "1" and 30.
        step1.findViewById(R.id.tv_skip).performClick();
        AccountSteps.followTo(step1, Register2UploadFaceActivity.class, 5000);
        // Kept to prove that the second sign-in reaches the same account.
        String userId = UserManager.getInstance().getUserId();
        assertEquals("1", backendUser().r);
        assertEquals(30, backendUser().e);

        // A second logged-out launch with the same Google answer must go straight to MainActivity
        // this time, with the saved user id.
        EntranceActivity again = (EntranceActivity) AccountSteps.launchLoggedOut();
        AppDriver.waitFor(() -> again.findViewById(R.id.google_login).isShown(), 3000);
        again.findViewById(R.id.google_login).performClick();
        AccountSteps.answerSignIn(again, SignInActivity.class);
        AccountSteps.followTo(again, MainActivity.class, 5000);
        assertEquals(userId, UserManager.getInstance().getUserId());
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    /** A Facebook sign-in that ends without an account shows the failure and signs nobody in. */
    @Test
    public void facebookFailureShowsToast() {
        EntranceActivity entrance = (EntranceActivity) AccountSteps.launchLoggedOut();
        AppDriver.waitFor(() -> entrance.findViewById(R.id.facebook_login).isShown(), 3000);
        entrance.findViewById(R.id.facebook_login).performClick();
        // Takes the intent the Facebook button started and answers it with RESULT_FIRST_USER and
        // an empty Intent, instead of going through answerSignIn.
        Intent started = AccountSteps.takeStarted().get(0);
        shadowOf(entrance).receiveResult(started, Activity.RESULT_FIRST_USER, new Intent());
        // Runs the main looper so the entrance handles the result before the toast is read.
        AppDriver.idle();
        assertEquals(entrance.getString(R.string.facebook_auth_failure), ShadowToast.getTextOfLatestToast());
        assertTrue(AccountSteps.takeStarted().isEmpty());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    /** The current user as the backend has it now. */
    private static UserBean backendUser() {
        // Calls getUserDetail on the ApiService from RetrofitManager and unwraps it with
        // Peer.call, so the result is the server's copy rather than UserManager's.
        return com.evrelin.android.Peer.call(com.braletro.slide.baselib.http.RetrofitManager.getInstance()
                .createService(app.api.ApiService.class).getUserDetail());
    }
}
