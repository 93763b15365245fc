/*
 * Coroutine body that reports a purchase to IapServerLogUtil. At construction it captures the
 * context, a type string, the purchase list and two BillingFlow callbacks. When invoked with a
 * scope, it passes the first purchase, or null for an empty list, to logPurchase together with the
 * callbacks and a ContinuationStub wrapping the scope. It returns null without waiting for any
 * result.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.solrelix.iaplib.util.IapServerLogUtil;

import java.util.List;

import products.BillingFlow;
import collection.CollectionUtils;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PurchaseLogTask implements Function2 {
    public final Context $context;

    public final BillingFlow.ErrorCallback $errorCallback;

    public final BillingFlow.OfferDetails $listener;

    public final List<Purchase> $purchases;

    public final String $type;

    public PurchaseLogTask(Activity activity, String str, List list, BillingFlow.OfferDetails listener, BillingFlow.ErrorCallback errorCallback) {
        this.$context = activity;
        this.$type = str;
        this.$purchases = list;
        this.$listener = listener;
        this.$errorCallback = errorCallback;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        IapServerLogUtil logUtil = IapServerLogUtil.INSTANCE;
        Context context = this.$context;
        String str = this.$type;
        // The isEmpty check picks null instead of calling get(0). Otherwise only the first
        // purchase is sent, even when the list holds several.
        List<Purchase> list = this.$purchases;
        // The source argument is always 1 here
        logUtil.logPurchase(context, 1, str, CollectionUtils.isEmpty(list) ? null : (Purchase) list.get(0), this.$listener, this.$errorCallback, new ContinuationStub(coroutineScope));
        return null;
    }
}
