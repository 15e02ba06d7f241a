/*
 * Stand-in for Play Billing 5.1: a product as the store describes it. The stand-in store has only
 * the id and type it was asked for, so that is all a ProductDetails holds.
 */
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    String getProductType() {
        return productType;
    }
}
