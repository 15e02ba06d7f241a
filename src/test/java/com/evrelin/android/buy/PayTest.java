package com.evrelin.android.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.MatchingSuccessDataRequest;
import com.evrelin.android.ui.buy.BuyWebActivity;
import com.evrelin.android.ui.buy.buy_type.BuyTypeActivity;
import com.evrelin.android.ui.buy.dialog.BuyFailedDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Pay (B3): Google Play through the billing service, the other methods through their pages and the Paytm service. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private static final int GOOGLE = 0;
    private static final int WEB = 1;
    private static final int PAYTM = 2;
    private static final int BROWSER = 3;

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Google Pay: without Play services a toast says it is unavailable; with them the payment
     * sheet ends unpaid, a toast says so and the failure dialog counts down from 5 s and closes
     * itself, leaving the methods shown; nothing is credited.
     */
    @Test
    public void googlePayEndsUnpaid() {
        Activity main = BuySteps.signUp();
        BuyTypeActivity types = (BuyTypeActivity) BuySteps.payTypesForPack(main, 0);
        RecyclerView methods = types.findViewById(R.id.recycler_view);

        BuySteps.tapRow(methods, GOOGLE);
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("Google Pay is unavailable", ShadowToast.getTextOfLatestToast());
        assertNull(BuySteps.dialog(types, BuyFailedDialog.class));

        BuySteps.installPlayServices();
        ShadowToast.reset();
        BuySteps.tapRow(methods, GOOGLE);
        BuyFailedDialog failed = BuySteps.awaitDialog(types, BuyFailedDialog.class);
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        assertEquals("5s", ((TextView) failed.getDialog().findViewById(R.id.tv_second)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(BuySteps.dialog(types, BuyFailedDialog.class));
        assertFalse(types.isFinishing());

        assertEquals(0, Peer.call(BuySteps.api().getDiamondStone()).stone);
        assertTrue(Peer.call(BuySteps.api().getRechargeList(new MatchingSuccessDataRequest(1, 20))).isEmpty());
    }

    /**
     * The other methods hand the server's order on and close the methods: the web method opens
     * the order's page in the app (with its UPI link); Paytm starts the payment service, which
     * ends unpaid, opening nothing and reporting no success; the browser method opens the page
     * in Chrome, or in the app when Chrome is missing.
     */
    @Test
    public void otherMethodsHandTheOrderOn() {
        Activity main = BuySteps.signUp();
        String page = backend.Server.baseUrl() + "/pay/";

        BuyTypeActivity types = (BuyTypeActivity) BuySteps.payTypesForPack(main, 1);
        BuySteps.tapRow(types.findViewById(R.id.recycler_view), WEB);
        BuyWebActivity web = BuySteps.followTo(types, BuyWebActivity.class);
        assertTrue(types.isFinishing());
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(page));
        String order = url.substring(page.length());
        assertTrue(web.getIntent().getStringExtra("deepLink_url").startsWith("upi://pay?tr=" + order + "&"));

        BuySteps.PurchaseEvents events = new BuySteps.PurchaseEvents();
        BuyTypeActivity paytm = (BuyTypeActivity) BuySteps.payTypesForPack(main, 1);
        BuySteps.tapRow(paytm.findViewById(R.id.recycler_view), PAYTM);
        AppDriver.waitFor(paytm::isFinishing, 5000);
        assertTrue(paytm.isFinishing());
        AppDriver.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, events.vip);
        events.stop();

        BuyTypeActivity browser = (BuyTypeActivity) BuySteps.payTypesForPack(main, 1);
        BuySteps.tapRow(browser.findViewById(R.id.recycler_view), BROWSER);
        AppDriver.waitFor(browser::isFinishing, 5000);
        Intent chrome = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.chrome", chrome.getComponent().getPackageName());
        assertTrue(chrome.getDataString(), chrome.getDataString().startsWith(page));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        BuyTypeActivity noChrome = (BuyTypeActivity) BuySteps.payTypesForPack(main, 1);
        BuySteps.tapRow(noChrome.findViewById(R.id.recycler_view), BROWSER);
        web = BuySteps.followTo(noChrome, BuyWebActivity.class);
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith(page));
    }
}
