/*
 * Receives product query results for one product id and plan type, picks the matching product and
 * offer, and starts the purchase flow through the BillingClientManager singleton. The result goes
 * to an app.util.PurchaseCallback. Both failure paths hand the error to BillingHelper.runAsync for
 * the ErrorListener and then end the billing connection. onProductDetails reports through
 * onFailure when the list is empty, when no product id matches, or when no offer fits the plan
 * type.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;

import app.billing.BillingClientManager;
import purchase.ErrorListener;
import app.billing.listener.PurchaseCallback;
import products.BillingFlow;
import app.billing.model.PurchaseParams;
import collection.CollectionUtils;
import feature.FeatureChecker;
import app.dispatch.CallbackRunnable;
import strings.StringDecoder;

import com.google.android.gms.internal.play_billing.zzx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PurchaseLauncher implements PurchaseCallback {
    public final String productId;
    public final String productType;
    public final Activity activity;
    public final ErrorListener listener;

    public PurchaseLauncher(Activity activity, ErrorListener listener, String str, String productType) {
        this.productId = str;
        this.productType = productType;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onFailure(String msg) {
        AppLogger.logInfo(StringDecoder.decode("", "") + msg);
        // Wraps the listener in a mode-0 DispatchTask, so a null listener is skipped when the task
        // runs.
        BillingHelper.runAsync(new DispatchTask(0, listener, msg));
        BillingClientManager.getInstance().endConnection();
    }

    @Override
    public final void onError(String str) {
        AppLogger.logInfo(StringDecoder.decode("", "") + str);
        BillingHelper.runAsync(new CallbackRunnable(2, listener, str));
        BillingClientManager.getInstance().endConnection();
    }

    @Override
    public final void onProductDetails(ArrayList list) {
        AppLogger.logInfo(StringDecoder.decode("", "") + list);
        if (CollectionUtils.isEmpty(list)) {
            onFailure(StringDecoder.decode("", ""));
            return;
        }
        // This is a linear scan: the first product whose productId equals this.productId wins, and
        // later duplicates are ignored.
        Iterator it = list.iterator();
        BillingFlow product = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            BillingFlow next = (BillingFlow) it.next();
            if (productId.equals(next.productId)) {
                product = next;
                break;
            }
        }
        if (product == null) {
            onFailure(StringDecoder.decode("", ""));
            return;
        }

        BillingFlow.OfferDetails offerDetails = null;
        // For a product id equal to this decoded string, offer selection is skipped and
        // offerDetails stays null.
        if (!productId.equals(StringDecoder.decode("", ""))) {
            List<BillingFlow.OfferDetails> list2 = product.offerDetails;
            if (CollectionUtils.isEmpty(list2)) {
                onFailure(StringDecoder.decode("", ""));
                return;
            }
            Iterator<BillingFlow.OfferDetails> it2 = list2.iterator();
            while (it2.hasNext()) {
                offerDetails = it2.next();
                ArrayList tags = offerDetails.tags;
                // The plan types PLAN_MONTHLY, PLAN_YEARLY, PLAN_QUARTERLY and PLAN_WEEKLY need an
                // offer with two or more tags that include the plan; any other type needs exactly
                // one tag equal to it. Example: PLAN_MONTHLY matches tags [x, PLAN_MONTHLY] but
                // not [PLAN_MONTHLY] alone, and a type t matches [t] but not [t, x]. The first
                // fitting offer is kept.
                if (!CollectionUtils.isEmpty(tags) && (FeatureChecker.PLAN_MONTHLY.equals(productType) || FeatureChecker.PLAN_YEARLY.equals(productType) || FeatureChecker.PLAN_QUARTERLY.equals(productType) || FeatureChecker.PLAN_WEEKLY.equals(productType) ? !(tags.size() <= 1 || !tags.contains(productType)) : !(tags.size() != 1 || !tags.contains(productType)))) {
                    break;
                }
                // Cleared so that a loop that ends without a match leaves null for the check
                // below.
                offerDetails = null;
            }
            if (offerDetails == null) {
                onFailure(StringDecoder.decode("", ""));
                return;
            }
            AppLogger.logInfo(StringDecoder.decode("", "") + product.productId + StringDecoder.decode("", "") + offerDetails.tags);
        }
        AppLogger.logInfo(StringDecoder.decode("", ""));
        Activity activity = this.activity;
        String subscriptionType = this.productType;
        ErrorListener errorListener = this.listener;
        // The product's one-time offer is passed to the purchase callback whichever branch builds
        // the params.
        BillingFlow.ErrorCallback billingCallback = product.oneTimeOffer();
        PurchaseParams.ProductParams buildParams;
        // This branch takes the token from the product's one-time offer. If there is none,
        // offerToken stays null and requireNonNull throws NullPointerException before any purchase
        // starts.
        if (StringDecoder.decode("", "").equals(subscriptionType) || TextUtils.isEmpty(offerDetails.offerToken)) {
            PurchaseParams.ProductParams.Builder builder = new PurchaseParams.ProductParams.Builder();
            builder.productDetails = product;
            if (product.oneTimeOffer() != null) {
                product.oneTimeOffer().getClass();
                builder.offerToken = product.oneTimeOffer().offerToken;
            }
            java.util.Objects.requireNonNull(builder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
            java.util.Objects.requireNonNull(builder.offerToken, "offerToken is required for constructing ProductDetailsParams.");
            buildParams = new PurchaseParams.ProductParams(builder);
        } else {
            PurchaseParams.ProductParams.Builder builder = new PurchaseParams.ProductParams.Builder();
            builder.productDetails = product;
            if (product.oneTimeOffer() != null) {
                product.oneTimeOffer().getClass();
                builder.offerToken = product.oneTimeOffer().offerToken;
            }
            // The chosen offer's token replaces any one-time token set just above.
            builder.offerToken = offerDetails.offerToken;
            java.util.Objects.requireNonNull(builder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
            java.util.Objects.requireNonNull(builder.offerToken, "offerToken is required for constructing ProductDetailsParams.");
            buildParams = new PurchaseParams.ProductParams(builder);
        }
        ArrayList billingFlowParams = new ArrayList<>();
        billingFlowParams.add(buildParams);
        BillingClientManager billingManager = BillingClientManager.getInstance();
        app.util.PurchaseCallback purchaseCallback = new app.util.PurchaseCallback(activity, errorListener, subscriptionType, offerDetails, billingCallback);
        // Holding the manager's monitor keeps this launch from running at the same time as other
        // code synchronized on the same singleton.
        synchronized (billingManager) {
            billingManager.launchPurchase(activity, billingFlowParams, purchaseCallback);
        }
    }
}
