/*
 * Stand-in for Play Billing 5.1: connection state of a BillingClient.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
