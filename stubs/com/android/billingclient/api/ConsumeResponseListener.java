/*
 * Stand-in for Play Billing 5.1: answer to a consume request, with the purchase token consumed.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
