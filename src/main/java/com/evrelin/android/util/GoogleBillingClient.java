/*
 * Single shared billing client built on BillingManager, which holds the listeners, product ids and
 * Play billing connection. Each getInstance call after the first clears the stored listeners, so a
 * caller sets its own listeners after fetching the instance. Purchases are finished through
 * consumeAsync, and flow launches report failure through the purchase listener's onError.
 */
package com.evrelin.android.util;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

import billing.PurchaseListener;
import billing.QueryListener;

public class GoogleBillingClient extends BillingManager {
    private static volatile GoogleBillingClient instance;

    // An existing instance drops the listeners of its previous user
    public static GoogleBillingClient getInstance() {
        if (instance == null) {
            synchronized (GoogleBillingClient.class) {
                if (instance == null) {
                    instance = new GoogleBillingClient();
                }
            }
        } else {
            // Because this runs on every later call, only the most recent caller's listeners stay
            // registered.
            instance.reset();
        }
        return instance;
    }


    public void reset() {
        purchaseListener = null;
        queryListener = null;
        if (clientBuilder != null) {
            clientBuilder.setListener(null);
        }
    }


    private GoogleBillingClient() {
    }

    /**
     * Stored for the base class to query when init runs.
     */
    public void setProductIds(ArrayList<String> allIds) {
        this.pendingSkus = allIds;
    }

    public void setErrorCallback(PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    public void setQueryListener(QueryListener queryListener) {
        this.queryListener = queryListener;
    }

    public void acknowledgePurchase(Purchase purchase) {
        if (billingClient == null) {
            return;
        }

        // Consuming, rather than acknowledging, the purchase lets the same in-app product be
        // bought again.
        com.android.billingclient.api.ConsumeParams acknowledgePurchaseParams = com.android.billingclient.api.ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(acknowledgePurchaseParams, ((billingResult, s) -> onAcknowledged(billingResult, s)));
    }

    public void launchBillingFlow(Activity activity, com.android.billingclient.api.ProductDetails product, String value) {
        // Both a missing client and an unavailable one end in onError, and nothing is launched.
        if (billingClient == null) {
            if (purchaseListener != null) {
                purchaseListener.onError();
            }
            return;
        }
        if (isAvailable()) {
            ImmutableList productList = ImmutableList.of(com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build());
            com.android.billingclient.api.BillingFlowParams billingFlowParams = com.android.billingclient.api.BillingFlowParams.newBuilder().setProductDetailsParamsList(productList).setObfuscatedAccountId(value).build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } else {
            if (purchaseListener != null) {
                purchaseListener.onError();
            }
        }
    }

    private static void onAcknowledged(com.android.billingclient.api.BillingResult billingResult, String debugMessage) {
        billingResult.getResponseCode();
    }
}
