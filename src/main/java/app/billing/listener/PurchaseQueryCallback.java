package app.billing.listener;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

/**
 * Answer to a query of the user's purchases. onPurchasesLoaded / onSuccess and onFailure /
 * onHistoryError are one callback each under two names; each defaults to the other.
 */
public interface PurchaseQueryCallback {

    default void onPurchasesLoaded(ArrayList<Purchase> purchases) {
        onSuccess(purchases);
    }

    default void onSuccess(ArrayList<Purchase> purchases) {
        onPurchasesLoaded(purchases);
    }

    /** The store answered with an error. */
    default void onError(String message) {
        onFailure(message);
    }

    default void onFailure(String message) {
        onHistoryError(message);
    }

    default void onHistoryError(String message) {
        onFailure(message);
    }
}
