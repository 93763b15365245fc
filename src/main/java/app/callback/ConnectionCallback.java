package app.callback;

import com.android.billingclient.api.BillingClient;

/** Hears whether the connection to the billing service came up. */
public interface ConnectionCallback {
    void onConnected(BillingClient billingClient);

    void onError(String message);
}
