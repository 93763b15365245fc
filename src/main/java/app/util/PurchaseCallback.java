/*
 * Relays a purchase flow's outcome to a delegate ErrorListener. On failure, success and cancel
 * alike it logs the outcome, schedules the delegate call through BillingHelper.runAsync and then
 * releases the shared BillingClientManager, so the client is released on each of these three
 * outcomes. On success it also hands the purchases, a cleaned product name and the offer and error
 * callbacks to IapServerLogUtil in a PurchaseLogTask.
 */
package app.util;

import android.app.Activity;

import app.billing.BillingClientManager;
import products.BillingFlow;
import com.android.billingclient.api.Purchase;
import com.solrelix.iaplib.util.IapServerLogUtil;
import tasks.PurchaseMessage;
import purchase.ErrorListener;
import strings.StringDecoder;

import java.util.List;

public final class PurchaseCallback implements ErrorListener {

    public final Activity activity;

    public final ErrorListener delegate;

    public final String name;

    public final BillingFlow.OfferDetails listener;

    public final BillingFlow.ErrorCallback errorCallback;

    public PurchaseCallback(Activity activity, ErrorListener errorListener, String str, BillingFlow.OfferDetails offerDetails, BillingFlow.ErrorCallback errorCallback) {
        this.activity = activity;
        this.delegate = errorListener;
        this.name = str;
        this.listener = offerDetails;
        this.errorCallback = errorCallback;
    }

    @Override
    public final void onFailure(String str) {
        AppLogger.logInfo(StringDecoder.decode("", "") + str);
        // DispatchTask receives the delegate and the failure text and runs off this call.
        BillingHelper.runAsync(new DispatchTask(0, this.delegate, str));
        BillingClientManager manager = BillingClientManager.getInstance();
        manager.release();
    }

    @Override
    public final void onSuccess(List<Purchase> list) {
        AppLogger.logInfo(StringDecoder.decode("", ""));
        // TaskRunnable kind 0 enables the DeepLinkManager feature before passing the purchases to
        // the delegate.
        BillingHelper.runAsync(new TaskRunnable(this.activity, 0, this.delegate, list));
        Activity currentActivity = this.activity;
        String str = this.name;
        // A null name becomes empty text; otherwise every match of a decoded pattern is replaced
        // with a decoded text.
        String productName = str != null ? str.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", "")) : "";
        IapServerLogUtil.a.a(new PurchaseLogTask(currentActivity, productName, list, this.listener, this.errorCallback));
        BillingClientManager manager = BillingClientManager.getInstance();
        manager.release();
    }

    @Override
    public final void onCancel(String str) {
        AppLogger.logInfo(StringDecoder.decode("", "") + str);
        // Cancel goes through PurchaseMessage with kind 2, carrying the delegate and the message.
        BillingHelper.runAsync(new PurchaseMessage(2, this.delegate, str));
        BillingClientManager manager = BillingClientManager.getInstance();
        manager.release();
    }
}
