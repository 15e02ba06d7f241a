/*
 * Result of a product details query: the details found with their product type, an empty answer,
 * or the response code of a failed query or connection.
 */
package billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface QueryListener {

    void onQueryResult(String skuType, List<ProductDetails> details);

    void onQueryEmpty();

    void onFailed(int responseCode);
}
