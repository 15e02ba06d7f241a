package com.evrelin.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evrelin.android.ui.entrance.EntranceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start (P2, L1): a user who is not logged in is routed to the entrance screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void newUserReachesEntrance() {
        Activity shown = AppDriver.launch();
        assertEquals(EntranceActivity.class, shown.getClass());
    }
}
