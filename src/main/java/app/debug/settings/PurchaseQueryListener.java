/*
 * Receives the result of the purchase query started by DebugSubsFragment and stores a matching
 * purchase back into that fragment for the later acknowledge click. Errors are only logged.
 */
package app.debug.settings;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import app.billing.listener.PurchaseQueryCallback;
import collection.CollectionUtils;
import strings.StringDecoder;
import app.util.AppLogger;
import app.util.ToastHelper;

/**
 * Listener for purchase query results of the debug subscriptions screen.
 */
public final class PurchaseQueryListener implements PurchaseQueryCallback {
    /**
     * Back-reference used both to store the purchase and to reach the activity for the toast.
     */
    public final DebugSubsFragment fragment;

    public PurchaseQueryListener(DebugSubsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPurchasesLoaded(ArrayList<Purchase> purchases) {
        // Not-Empty
        if (CollectionUtils.isNotEmpty(purchases)) {
            // The loop breaks after its first pass, so for purchases [A, B] only A is checked and
            // logged, and B is never stored even if it matches.
            for (Purchase purchase : purchases) {
                // Target
                if (purchase.getProducts().contains(StringDecoder.decode("", ""))) {
                    // If the first purchase does not match, the value cached earlier is left
                    // unchanged.
                    this.fragment.purchase = purchase;
                }
                // LOG
                AppLogger.logInfo(StringDecoder.decode("", "") + purchase.toString());
                // Only the first purchase is examined
                break;
            }
        }
        // Message
        ToastHelper.showToast(fragment.activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""), true);
    }

    @Override
    public void onError(String message) {
        // Query and history errors are logged at info level only. No toast is shown and the cached
        // purchase is left unchanged.
        AppLogger.logInfo(StringDecoder.decode("", "") + message);
    }

    @Override
    public void onHistoryError(String error) {
        AppLogger.logInfo(StringDecoder.decode("", "") + error);
    }
}
