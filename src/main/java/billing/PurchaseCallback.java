/*
 * Outcome of a Google Play purchase for the screen that started it: success once the server has
 * confirmed the purchase, failure when the billing flow ended without one.
 */
package billing;

import com.evrelin.android.bean.UpdateBuyGoogleResponse;

public interface PurchaseCallback {

    void onPurchaseSuccess(UpdateBuyGoogleResponse data);

    void onPurchaseFailed();
}
