package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.MatchingSuccessDataRequest;
import com.evrelin.android.bean.MyNotifyBean;
import com.evrelin.android.bean.MyNotifyRequest;
import com.evrelin.android.buy.BuySteps;
import com.evrelin.android.ui.buy.buy_type.BuyTypeActivity;
import com.evrelin.android.ui.buy.dialog.BuyDiamondSucDialog;
import com.evrelin.android.ui.buy.dialog.BuyFailedDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pay with Google (B3) when the store answers paid, which only a test in this package can make the
 * billing stand-in do: the purchase goes to the server with its token, and a server that cannot
 * verify the receipt confirms nothing, so the app neither acknowledges it nor reports success,
 * and nothing is credited.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidGooglePurchaseTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void unpaid() {
        BillingClient.testPurchasesPaid = false;
    }

    @Test
    public void unverifiedReceiptCreditsNothing() {
        Activity main = BuySteps.signUp();
        BuySteps.installPlayServices();
        BillingClient.testPurchasesPaid = true;
        BuyTypeActivity types = (BuyTypeActivity) BuySteps.payTypesForPack(main, 1);
        BuySteps.PurchaseEvents events = new BuySteps.PurchaseEvents();
        BuySteps.tapRow(types.findViewById(R.id.recycler_view), 0);

        assertTrue(AppDriver.waitFor(() -> receiptNotice() != null, 5000));
        AppDriver.idle();
        assertNull(BuySteps.dialog(types, BuyDiamondSucDialog.class));
        assertNull(BuySteps.dialog(types, BuyFailedDialog.class));
        assertFalse(types.isFinishing());
        assertEquals(0, events.success);
        events.stop();
        assertEquals(0, Peer.call(BuySteps.api().getDiamondStone()).stone);
        assertTrue(Peer.call(BuySteps.api().getRechargeList(new MatchingSuccessDataRequest(1, 20))).isEmpty());
    }

    /** The server's notice that the receipt of an order could not be verified, or null. */
    private static String receiptNotice() {
        for (MyNotifyBean notice : Peer.call(BuySteps.api().getMyNotify(new MyNotifyRequest(1, 20))).d) {
            if (notice.c.contains("the store receipt could not be verified, so nothing was credited")) {
                return notice.c;
            }
        }
        return null;
    }
}
