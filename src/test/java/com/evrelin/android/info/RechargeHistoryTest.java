/*
 * Opens the recharge history from the profile tab's pay row for a new account and waits until its
 * status layout reaches the empty state. It then taps that state's view and expects the app to ask
 * for the membership screen.
 */
package com.evrelin.android.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.braletro.slide.baselib.weight.MultipleLayout;
import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.recharge_list.RechargeListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * I6: the recharge history lists paid orders only; purchases stay unpaid here, so it shows its
 * empty state, whose tap leads to the membership screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeHistoryTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void emptyHistoryLeadsToMembership() {
        Activity main = Screens.signUp();
        Screens.profileTab(main).requireView().findViewById(R.id.tv_pay).performClick();
        Activity history = AppDriver.follow(main);
        assertEquals(RechargeListActivity.class, history.getClass());
        // `Screens.state` reads the layout's private status field by reflection.
        assertTrue(AppDriver.waitFor(() -> Screens.state(history.findViewById(R.id.ml_status)) == MultipleLayout.STATUS_EMPTY, 3000));

        // Taps the empty state's button when the shown view has one, else the whole state view.
        Screens.tapState(history.findViewById(R.id.ml_status));
        // `started()` gives the class of the last start request the app made, here from the empty
        // state's tap.
        assertEquals(BuyMemberInfoActivity.class, Screens.started());
    }
}
