package purchase;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Outcome of a purchase flow. The screens implement it under the names the decompiler gave them
 * (onFailure / onPurchaseFailed / onError, onSuccess / onPurchasesUpdated / onPurchaseSuccess,
 * onCancel / onCancelled / onPurchaseError):
 * each name defaults to its alias, so an implementer overrides one name of each pair.
 */
public interface ErrorListener {

    default void onFailure(String message) {
        onPurchaseFailed(message);
    }

    default void onPurchaseFailed(String message) {
        onError(message);
    }

    default void onError(String message) {
        onFailure(message);
    }

    default void onSuccess(List<Purchase> purchases) {
        onPurchasesUpdated(purchases);
    }

    default void onPurchasesUpdated(List<Purchase> purchases) {
        onPurchaseSuccess(purchases);
    }

    default void onPurchaseSuccess(List<Purchase> purchases) {
        onSuccess(purchases);
    }

    default void onCancel(String message) {
        onCancelled(message);
    }

    default void onCancelled(String message) {
        onPurchaseError(message);
    }

    default void onPurchaseError(String message) {
        onCancel(message);
    }
}
