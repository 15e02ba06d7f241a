/*
 * Stand-in for Play Billing 5.1: the end of a purchase flow, with its purchases when it was paid
 * (null otherwise).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
