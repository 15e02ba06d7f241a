/*
 * Stand-in for Play Billing 5.1 (com.android.billingclient:billing): a billing client with no
 * store behind it. startConnection always connects. queryProductDetailsAsync answers one
 * ProductDetails per product asked for, made from the id and type in the query alone: the store
 * knows no prices here, so the details carry none and the app shows the prices of its own
 * catalogue. Every purchase flow ends unpaid with USER_CANCELED, as when the user closes the
 * payment sheet. Answers are posted to the main thread, as the library delivers them.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BillingClient {

    /**
     * Test-only: a test placed in this package sets it to have purchase flows answer paid (one
     * Purchase for the products of the flow, consumable once). Nothing outside this package can
     * reach it; it starts false.
     */
    static boolean testPurchasesPaid;

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener is required");
            }
            return new BillingClient(listener);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private final Set<String> unconsumedTokens = new HashSet<>();

    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(new ProductDetails(product.getProductId(), product.getProductType()));
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result;
        final List<Purchase> purchases;
        if (testPurchasesPaid) {
            List<String> productIds = new ArrayList<>();
            for (BillingFlowParams.ProductDetailsParams detailsParams : params.getProductDetailsParamsList()) {
                productIds.add(detailsParams.getProductDetails().getProductId());
            }
            String token = UUID.randomUUID().toString();
            synchronized (unconsumedTokens) {
                unconsumedTokens.add(token);
            }
            result = new BillingResult(BillingResponseCode.OK);
            purchases = Collections.singletonList(new Purchase(token, productIds, params.getObfuscatedAccountId()));
        } else {
            result = new BillingResult(BillingResponseCode.USER_CANCELED);
            purchases = null;
        }
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, purchases));
        return result;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        boolean owned;
        synchronized (unconsumedTokens) {
            owned = unconsumedTokens.remove(token);
        }
        BillingResult result = new BillingResult(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        mainHandler.post(() -> listener.onConsumeResponse(result, token));
    }
}
