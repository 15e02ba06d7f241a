/*
 * Purchase updates from the billing client: the purchases of a finished flow, an error when no
 * flow could be started, or the response code of a flow that ended without a purchase.
 */
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseListener {

    void onPurchasesUpdated(List<Purchase> purchases);

    void onError();

    void onFailed(int responseCode);
}
