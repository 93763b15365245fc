package app.billing;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;

import java.util.concurrent.Future;

import app.debug.settings.ExitRunnable;
import app.debug.settings.MessageCallback;
import app.debug.settings.MessageRunnable;

import app.billing.impl.AcknowledgeListener;
import app.billing.impl.AcknowledgeParams;
import app.billing.impl.AcknowledgePurchaseCallable;
import app.billing.impl.AcknowledgeTimeoutRunnable;
import app.billing.impl.BillingClientImpl;

import app.callback.ConnectionCallback;
import app.callback.ResultListener;

import strings.StringDecoder;
import app.util.CollectionUtils;

public final class PurchaseAcknowledger implements ConnectionCallback {
    public final BillingClientManager billingHelper;
    public final Purchase purchase;
    public final Context context;
    public final ResultListener listener;

    public PurchaseAcknowledger(BillingClientManager billingClientManager, Purchase purchase, Context context, MessageCallback messageCallback) {
        this.billingHelper = billingClientManager;
        this.purchase = purchase;
        this.context = context;
        this.listener = messageCallback;
    }

    @Override
    public final void onError(String errorMsg) {
        ((MessageCallback) this.listener).showMessage(errorMsg);
    }

    @Override
    public final void onConnected(androidx.privacysandbox.ads.adservices.topics.d_2 billingClient) {
        Context context = this.context;
        BillingClientManager billingHelper = this.billingHelper;
        ResultListener resultListener = this.listener;
        if (billingClient == null) {
            String errorMessage = StringDecoder.decode("", "");
            ((MessageCallback) resultListener).showMessage(errorMessage);
            billingHelper.logMessage(context, errorMessage);
            return;
        }
        Purchase purchase = this.purchase;
        // Purchases whose raw purchase state is 4 are not acknowledged
        if (purchase == null || purchase.c.optInt("purchaseState", 1) == 4) {
            String errorMessage = StringDecoder.decode("", "");
            MessageCallback messageCallback = (MessageCallback) resultListener;
            messageCallback.owner.activity.runOnUiThread(new MessageRunnable(messageCallback, errorMessage));
            billingHelper.logMessage(context, errorMessage);
            return;
        }
        String token = purchase.b();
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgeParams acknowledgeParams = new AcknowledgeParams();
        acknowledgeParams.purchaseToken = token;
        final AcknowledgeListener acknowledgeListener = new AcknowledgeListener() {
            @Override
            public final void onResult(BillingResult billingResult) {
                Context context = PurchaseAcknowledger.this.context;
                BillingClientManager billingClientManager = PurchaseAcknowledger.this.billingHelper;
                ResultListener resultListener = PurchaseAcknowledger.this.listener;
                if (billingResult == null || billingResult.a != 0) {
                    String msg = StringDecoder.decode("", "");
                    if (billingResult == null) {
                        msg = msg.concat(StringDecoder.decode("", ""));
                    } else {
                        msg = new StringBuilder(msg).append(billingResult.a).append(StringDecoder.decode("", "")).append(BillingClientManager.describeResponseCode(billingResult.a)).toString();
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
                messageCallback.owner.activity.runOnUiThread(new ExitRunnable(messageCallback));
            }
        };

        BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
        if (!billingClientImpl.isReady()) {
            BillingResult result = b_2.j;
            billingClientImpl.eventReporter.report(CollectionUtils.buildLogEvent(2, 4, result));
            acknowledgeListener.onResult(result);
        } else {
            Future future = billingClientImpl.submit(new AcknowledgePurchaseCallable(billingClientImpl, acknowledgeParams, acknowledgeListener), 30000L, new AcknowledgeTimeoutRunnable(billingClientImpl, 0, acknowledgeListener, acknowledgeParams), billingClientImpl.currentThreadHandler());
            if (future == null) {
                BillingResult result = billingClientImpl.currentErrorResult();
                billingClientImpl.eventReporter.report(CollectionUtils.buildLogEvent(25, 4, result));
                acknowledgeListener.onResult(result);
            }
        }
    }
}
