package app.billing.listener;

import java.util.ArrayList;

/**
 * Answer to a product-details query: the products (products.BillingFlow),
 * or an error. onProductsLoaded and onProductDetails are one callback under two names; each defaults
 * to the other.
 */
public interface PurchaseCallback {

    default void onProductDetails(ArrayList list) {
        onProductsLoaded(list);
    }

    default void onProductsLoaded(ArrayList list) {
        onProductDetails(list);
    }

    /** The store answered with an error. */
    void onError(String message);

    /** The store could not be reached. */
    void onFailure(String message);
}
