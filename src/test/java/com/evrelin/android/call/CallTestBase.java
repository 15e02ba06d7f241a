package com.evrelin.android.call;

import com.evrelin.android.AppDriver;
import com.evrelin.android.call.manager.CallManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import session.SessionManager;

/**
 * What every call test shares: the backend stand-in, a CallDriver for this test's start of the
 * app, and at the end the app's own sign-out, so that the next test starts logged out.
 */
abstract class CallTestBase {
    CallDriver app;

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void startApp() {
        app = new CallDriver();
    }

    @After
    public void endApp() {
        app.close();
        CallManager.INSTANCE.release();
        SessionManager.getInstance().logout(RuntimeEnvironment.getApplication());
    }
}
