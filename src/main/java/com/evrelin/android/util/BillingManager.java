/*
 * Play Billing connection shared by the billing clients. init connects once and then asks for the
 * details of the pending in-app product ids; the answer goes to the query listener. Purchase
 * updates of the client go to the purchase listener: purchases when the flow succeeded, the
 * response code otherwise. Both listeners are read when the answer arrives, so a subclass may
 * swap them between calls.
 */
package com.evrelin.android.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

import billing.PurchaseListener;
import billing.QueryListener;

public abstract class BillingManager {
    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    /**
     * Stays null until an init finds no ready client; isAvailable treats null the same as not
     * ready.
     */
    protected BillingClient billingClient;

    /**
     * The builder is kept across init calls and reused for every client built later.
     */
    protected BillingClient.Builder clientBuilder;

    /**
     * These product ids are queried once connected; null or empty ids give onQueryEmpty, with no
     * request sent.
     */
    protected ArrayList<String> pendingSkus;

    protected PurchaseListener purchaseListener;

    protected QueryListener queryListener;

    /**
     * True when the Google Play services package is installed on the device.
     */
    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        // getPackageInfo throws NameNotFoundException when the package is absent, so this checks
        // only that the package is installed.
        try {
            activity.getPackageManager().getPackageInfo(PLAY_SERVICES_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void init(Activity activity) {
        if (clientBuilder == null) {
            // Play Billing requires enablePendingPurchases before build, so it is set when the
            // builder is first created.
            clientBuilder = BillingClient.newBuilder(activity.getApplicationContext()).enablePendingPurchases();
        }
        // The listener set here reaches only clients built after this call; an already ready
        // client keeps the listener it was built with.
        clientBuilder.setListener(this::onPurchasesUpdated);
        // A client that is still ready is not reconnected; the query is sent at once.
        if (isAvailable()) {
            queryProductDetails();
            return;
        }
        // A new client is built whenever the previous one is missing or no longer ready.
        billingClient = clientBuilder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                } else if (queryListener != null) {
                    queryListener.onFailed(billingResult.getResponseCode());
                }
            }

            // A disconnect is ignored here; isAvailable then returns false, so the next init
            // builds and connects a new client.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    protected boolean isAvailable() {
        return billingClient != null && billingClient.isReady();
    }

    private void queryProductDetails() {
        if (pendingSkus == null || pendingSkus.isEmpty()) {
            if (queryListener != null) {
                queryListener.onQueryEmpty();
            }
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String sku : pendingSkus) {
            // Every id is queried as an in-app product, and onProductDetailsResponse reports the
            // results under that same type.
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        billingClient.queryProductDetailsAsync(params, this::onProductDetailsResponse);
    }

    private void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> details) {
        if (queryListener == null) {
            return;
        }
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            queryListener.onFailed(billingResult.getResponseCode());
        } else if (details == null || details.isEmpty()) {
            queryListener.onQueryEmpty();
        } else {
            queryListener.onQueryResult(BillingClient.ProductType.INAPP, details);
        }
    }

    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (purchaseListener == null) {
            return;
        }
        // An OK response with null purchases also goes to onFailed, carrying the OK code.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchaseListener.onPurchasesUpdated(purchases);
        } else {
            purchaseListener.onFailed(billingResult.getResponseCode());
        }
    }
}
