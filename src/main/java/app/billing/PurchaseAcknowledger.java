/*
 * Acknowledges one purchase once a billing connection is handed over, either through onConnected
 * with a client or through onError with a message. onConnected rejects a null client, a missing or
 * pending purchase and a missing token. It then builds AcknowledgePurchaseParams and passes an
 * anonymous listener to acknowledgePurchase, so the result arrives later in that listener.
 * Failures are logged through BillingClientManager.logMessage and shown through the
 * MessageCallback; a successful acknowledgement is logged and then posts an ExitRunnable to the
 * owner's activity.
 */
package app.billing;

import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import app.debug.settings.ExitRunnable;
import app.debug.settings.MessageCallback;
import app.debug.settings.MessageRunnable;

import app.callback.ConnectionCallback;

import strings.StringDecoder;

public final class PurchaseAcknowledger implements ConnectionCallback {
    public final BillingClientManager billingHelper;
    public final Purchase purchase;
    public final Context context;
    public final MessageCallback listener;

    public PurchaseAcknowledger(BillingClientManager billingClientManager, Purchase purchase, Context context, MessageCallback messageCallback) {
        this.billingHelper = billingClientManager;
        this.purchase = purchase;
        this.context = context;
        this.listener = messageCallback;
    }

    @Override
    public final void onError(String errorMsg) {
        ((MessageCallback) this.listener).onMessage(errorMsg);
    }

    @Override
    public final void onConnected(BillingClient billingClient) {
        Context context = this.context;
        BillingClientManager billingHelper = this.billingHelper;
        MessageCallback resultListener = this.listener;
        // This message goes to onMessage on the calling thread, while the later failures are
        // posted to the owner's UI thread through MessageRunnable.
        if (billingClient == null) {
            String errorMessage = StringDecoder.decode("", "");
            ((MessageCallback) resultListener).onMessage(errorMessage);
            billingHelper.logMessage(context, errorMessage);
            return;
        }
        Purchase purchase = this.purchase;
        // Purchases whose raw purchase state is 4 are not acknowledged
        if (purchase == null || purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            String errorMessage = StringDecoder.decode("", "");
            MessageCallback messageCallback = (MessageCallback) resultListener;
            messageCallback.owner.activity.runOnUiThread(new MessageRunnable(messageCallback, errorMessage));
            billingHelper.logMessage(context, errorMessage);
            return;
        }
        String token = purchase.getPurchaseToken();
        // A missing token throws, unlike the other checks, which only report and return.
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
        // Runs when the acknowledgement completes, so it reads the outer fields again instead of
        // the locals of onConnected.
        final AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                Context context = PurchaseAcknowledger.this.context;
                BillingClientManager billingClientManager = PurchaseAcknowledger.this.billingHelper;
                MessageCallback resultListener = PurchaseAcknowledger.this.listener;
                // Any response code other than 0 (OK) counts as failure, as does a null result.
                if (billingResult == null || billingResult.getResponseCode() != 0) {
                    String msg = StringDecoder.decode("", "");
                    if (billingResult == null) {
                        msg = msg.concat(StringDecoder.decode("", ""));
                    } else {
                        // The message is a decoded prefix, then the numeric code, then a decoded
                        // separator and describeResponseCode's text for that code.
                        msg = new StringBuilder(msg).append(billingResult.getResponseCode()).append(StringDecoder.decode("", "")).append(BillingClientManager.describeResponseCode(billingResult.getResponseCode())).toString();
                    }
                    billingClientManager.logMessage(context, msg);
                    String finalMsg = msg;
                    MessageCallback messageCallback = (MessageCallback) resultListener;
                    messageCallback.owner.activity.runOnUiThread(new MessageRunnable(messageCallback, finalMsg));
                    return;
                }

                String finalMsg = StringDecoder.decode("", "");
                billingClientManager.logMessage(context, finalMsg);
                MessageCallback messageCallback = (MessageCallback) resultListener;
                // Success shows no message: it logs and then posts an ExitRunnable to the UI
                // thread.
                messageCallback.owner.activity.runOnUiThread(new ExitRunnable(messageCallback));
            }
        };

        // This call returns at once, and the outcome arrives only through the listener above.
        billingClient.acknowledgePurchase(acknowledgeParams, acknowledgeListener);
    }
}
