/*
 * Acts as the billing client's connection listener and turns the setup outcome into a purchase
 * query or an error for one PurchaseQueryCallback. On an OK setup the manager loads subscription
 * purchases with the stored context and callback. Any other code is logged and reported, and a
 * later disconnect is reported as a failure.
 */
package app.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import app.billing.listener.PurchaseQueryCallback;

/** On connecting to the store, queries the user's subscriptions and hands them to the callback. */
public final class BillingConnector implements BillingClientStateListener {
    public final BillingClientManager manager;
    public final Context context;
    public final PurchaseQueryCallback callback;

    public BillingConnector(BillingClientManager manager, Context context, PurchaseQueryCallback callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            manager.queryPurchases(context, BillingClient.ProductType.SUBS, callback);
        } else {
            // The message is the numeric code, a space, then its description, so code 3 gives "3 "
            // followed by describeResponseCode(3).
            String message = result.getResponseCode() + " " + BillingClientManager.describeResponseCode(result.getResponseCode());
            manager.logMessage(context, message);
            callback.onError(message);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only reports the disconnect; nothing here retries the connection.
        callback.onFailure(BillingClientManager.describeResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED));
    }
}
