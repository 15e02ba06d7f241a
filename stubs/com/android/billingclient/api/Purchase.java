/*
 * Stand-in for Play Billing 5.1: a paid purchase, its token, products and the account id the
 * app gave the flow. The stand-in store makes one only for a test that set purchases paid.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final String purchaseToken;
    private final List<String> products;
    private final AccountIdentifiers accountIdentifiers;

    Purchase(String purchaseToken, List<String> products, String obfuscatedAccountId) {
        this.purchaseToken = purchaseToken;
        this.products = new ArrayList<>(products);
        this.accountIdentifiers = obfuscatedAccountId == null ? null : new AccountIdentifiers(obfuscatedAccountId);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }
}
