package com.evrelin.android.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.ui.buy.BuyWebActivity;
import com.evrelin.android.ui.buy.dialog.PhonePayDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import user.UserManager;

/**
 * Web checkout (B4): the page's calls to the app (nativeApi), its links, the UPI app chooser. The
 * WebView runs no page here, so the test makes the calls and raises the WebView's events the page
 * would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebCheckoutTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** Diamonds → a pack → the web method: the checkout page for the order. */
    private static BuyWebActivity openCheckout() {
        Activity main = BuySteps.signUp();
        Activity types = BuySteps.payTypesForPack(main, 0);
        BuySteps.tapRow(types.findViewById(R.id.recycler_view), 1);
        return BuySteps.followTo(types, BuyWebActivity.class);
    }

    /**
     * The page gets the user's token and opens links in Chrome only while it is on the origin it
     * was started on; http links load in the page, other schemes go to the apps that take them
     * (never to a component the page names) and close the checkout.
     */
    @Test
    public void bridgeTrustsOnlyTheStartPage() {
        BuyWebActivity web = openCheckout();
        WebView view = web.findViewById(R.id.web_view);
        String start = shadowOf(view).getLastLoadedUrl();
        BuyWebActivity nativeApi = (BuyWebActivity) shadowOf(view).getJavascriptInterface("nativeApi");
        WebViewClient client = shadowOf(view).getWebViewClient();

        assertEquals("", nativeApi.getToken());
        client.onPageStarted(view, start, null);
        assertEquals(UserManager.getInstance().getToken(), nativeApi.getToken());
        assertEquals(backend.Server.baseUrl() + "/", nativeApi.getApiUrl());
        assertEquals(1, nativeApi.openBrowsable("https://bank.example/confirm"));
        Intent chrome = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.chrome", chrome.getComponent().getPackageName());
        assertEquals("https://bank.example/confirm", chrome.getDataString());

        client.onPageStarted(view, "https://elsewhere.example/pay", null);
        assertEquals("", nativeApi.getToken());
        nativeApi.openBrowsable("https://bank.example/confirm");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(view, "https://elsewhere.example/next"));
        assertEquals("https://elsewhere.example/next", shadowOf(view).getLastLoadedUrl());
        assertFalse(web.isFinishing());
        client.shouldOverrideUrlLoading(view, "intent://pay?tr=1#Intent;scheme=upi;component=com.other/.Pay;end");
        Intent deepLink = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNull(deepLink.getComponent());
        assertEquals("upi://pay?tr=1", deepLink.getDataString());
        assertTrue(web.isFinishing());
    }

    /**
     * The page's "other UPI app": the installed UPI apps other than the four with their own
     * buttons are offered; none → a toast; the app picked gets the order's UPI link. The page's
     * pay status closes the checkout.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void otherUpiOffersTheInstalledUpiApps() {
        BuyWebActivity web = openCheckout();
        BuyWebActivity nativeApi = (BuyWebActivity) shadowOf((WebView) web.findViewById(R.id.web_view))
                .getJavascriptInterface("nativeApi");
        String upiLink = web.getIntent().getStringExtra("deepLink_url");

        nativeApi.otherUpi();
        assertEquals("No more", ShadowToast.getTextOfLatestToast());
        installUpiApp("com.phonepe.app", "PhonePe");
        ShadowToast.reset();
        nativeApi.otherUpi();
        assertEquals("No more", ShadowToast.getTextOfLatestToast());
        assertNull(BuySteps.dialog(web, PhonePayDialog.class));

        installUpiApp("in.bank.upi", "Bank UPI Payments");
        nativeApi.otherUpi();
        PhonePayDialog chooser = BuySteps.awaitDialog(web, PhonePayDialog.class);
        View root = chooser.getDialog().getWindow().getDecorView();
        BuySteps.list(root, R.id.rv_data, 1);
        assertEquals(Collections.singletonList("Bank UPI Payments"), BuySteps.texts(root, R.id.tv_name));
        assertTrue("a long name ends in …", AppDriver.shownWhole(root.findViewById(R.id.tv_name)));
        BuySteps.tapRow(root.findViewById(R.id.rv_data), 0);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("in.bank.upi", pay.getPackage());
        assertEquals(upiLink, pay.getDataString());

        nativeApi.backWithPayStatus("cancelled");
        assertTrue(web.isFinishing());
    }

    /** Installs an app with an activity that takes upi: links. */
    private static void installUpiApp(String packageName, String label) {
        ActivityInfo pay = new ActivityInfo();
        pay.packageName = packageName;
        pay.name = packageName + ".Pay";
        pay.nonLocalizedLabel = label;
        pay.applicationInfo = new ApplicationInfo();
        pay.applicationInfo.packageName = packageName;
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = pay.applicationInfo;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(app);
        packages.addOrUpdateActivity(pay);
        IntentFilter upi = new IntentFilter(Intent.ACTION_VIEW);
        upi.addDataScheme("upi");
        packages.addIntentFilterForActivity(new ComponentName(packageName, pay.name), upi);
    }
}
