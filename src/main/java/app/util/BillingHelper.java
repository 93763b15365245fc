/*
 * Drives Play Billing queries through the shared BillingClientManager singleton and keeps what it
 * learns in FeatureChecker and Prefs storage. checkPurchases asks for the details of one product,
 * writes prices, amounts and a subscription flag, then posts an Event. checkAndRestore calls it
 * only when nothing is cached for a known product. queryPurchases opens a connection, scans owned
 * purchases for either of two product ids, hands the outcome to FeatureToggleTask through runAsync
 * and ends the connection. queryPurchaseHistory chains two history queries that each store a
 * boolean, and launchPurchase queries one product with PurchaseLauncher as the callback.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.billing.BillingClientManager;
import app.billing.BillingConnector;
import app.rx.bind.RxUtils;
import authenticator.two.factor.authentication.otp.base.event.Event;

import purchase.ErrorListener;
import app.billing.listener.PurchaseCallback;
import callbacks.PurchaseHistoryListener;
import app.billing.listener.PurchaseQueryCallback;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import collection.CollectionUtils;
import products.BillingFlow;
import feature.FeatureChecker;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper for processing billing and subscription operations
 */
public final class BillingHelper {

    /**
     * Set once in the static initializer; launchPurchase passes it to the ErrorListener when the
     * product or type argument is empty.
     */
    public static final String sku;

    static {
        // Only the second decoded value is kept
        StringDecoder.decode("", "");
        sku = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * Schedules the provided runnable through an Rx subscription
     *
     * @param task The runnable to execute
     */
    public static void runAsync(Runnable task) {
        // The Observable emits exactly one placeholder item, so RunnableObserver is notified once;
        // which thread that happens on is decided by RxUtils.applyBackgroundScheduling, not here.
        RxUtils.applyBackgroundScheduling(io.reactivex.Observable.just(""))
                .subscribe(new RunnableObserver(task));
    }

    /**
     * Retrieves a stored value from preferences
     *
     * @param context Context for accessing resources and preferences
     * @return Stored value or default value if empty
     */
    public static String getStoredValue(final Context context) {
        // TextUtils.isEmpty is true for both null and "", so a missing or blank stored value is
        // replaced by the decoded default and callers never get an empty result from this method.
        final String hook = FeatureChecker.getString(context,
                StringDecoder.decode("", ""));
        return TextUtils.isEmpty(hook)
                ? StringDecoder.decode("", "") : hook;
    }

    /**
     * Queries the details of a product and stores the prices found
     *
     * @param context Application context
     * @param product Product identifier to query
     */
    public static void checkPurchases(Context context, String product) {
        // A null or empty id returns before any billing call, so no query, storage write or event
        // happens.
        if (TextUtils.isEmpty(product)) {
            return;
        }
        // One specific product id is queried with one product type and every other id with
        // another; launchPurchase repeats this same choice.
        String productType = product.equals(
                StringDecoder.decode("", ""))
                ? StringDecoder.decode("", "")
                : StringDecoder.decode("", "");
        BillingClientManager manager = BillingClientManager.getInstance();
        // The query gets the application context, while the callback below still writes storage
        // and posts events with the caller's context.
        Context applicationContext = context.getApplicationContext();
        // Results arrive asynchronously; only entries matching the requested id are used, and the
        // branch depends on which id was requested.
        PurchaseCallback callback = new PurchaseCallback() {
            @Override
            public void onProductsLoaded(ArrayList purchases) {
                // Handle loaded product details
                AppLogger.logInfo(StringDecoder.decode("", "")
                        + purchases);

                // Nothing to process for an empty list
                if (CollectionUtils.isEmpty(purchases)) {
                    return;
                }

                // Process details of the requested product
                for (BillingFlow purchase : (ArrayList<BillingFlow>) purchases) {
                    String extra = purchase.productId;
                    // Entries for other product ids in the list are skipped without any write.
                    if (product.equals(extra)) {
                        // Reset for each matching entry; it can only become true inside the offer
                        // loop below.
                        boolean subscribed = false;
                        if (product
                                .equals(StringDecoder.decode("", ""))) {
                            // For this one product id, price and amount come from
                            // getErrorCallback; a null result stores nothing and posts no event.
                            BillingFlow.ErrorCallback errorCallback = purchase.getErrorCallback();
                            if (errorCallback != null) {
                                FeatureChecker.putString(context,
                                        StringDecoder.decode("", ""), errorCallback.price);
                                FeatureChecker.putLong(
                                        errorCallback.amount,
                                        context,
                                        StringDecoder.decode("", ""));
                                // Posted only in the non-null case and only after both the price
                                // string and the amount are stored.
                                Event.getInstance().post(context,
                                        StringDecoder.decode("", ""));
                            }
                        } else {
                            List<BillingFlow.OfferDetails> offerDetails = purchase.offerDetails;
                            // With no offers, continue skips the rest of this entry, including the
                            // event post after the offer loop.
                            if (CollectionUtils.isEmpty(offerDetails)) {
                                continue;
                            }
                            for (BillingFlow.OfferDetails offerDetails2 : offerDetails) {
                                BillingFlow.OfferPricing billingPaymentMode =
                                         offerDetails2.pricing;
                                // pricing and its phases are read without null checks, so each
                                // offer is expected to carry them.
                                ArrayList<BillingFlow.PricingPhase> pricingPhases = billingPaymentMode.phases;
                                // Offer-level storage happens only for one decoded product id; for
                                // other ids the offers are walked without writes, yet the event
                                // after the loop is still posted.
                                if (TextUtils.equals(product,
                                        StringDecoder.decode("", ""))) {
                                    ArrayList<String> extras = offerDetails2.tags;
                                    // An offer with exactly one tag and one pricing phase has its
                                    // tag matched against FeatureChecker.OFFER_IDS, and on a match
                                    // the price and amount are stored under the tag itself as key.
                                    // Example: tags ["t"] and one phase p, with "t" in OFFER_IDS,
                                    // store p.price and p.amount under "t".
                                    if (extras.size() == 1
                                            && pricingPhases.size() == 1) {
                                        String extra2 = extras.get(0);
                                        BillingFlow.PricingPhase pricingPhase2 = pricingPhases
                                                .get(0);
                                        // A tag not in OFFER_IDS stores nothing; the same id
                                        // listed twice would just repeat the identical write.
                                        for (String id : FeatureChecker.OFFER_IDS) {
                                            if (extra2.equals(id)) {
                                                FeatureChecker.putString(context, extra2,
                                                        pricingPhase2.price);
                                                FeatureChecker.putLong(
                                                        pricingPhase2.amount, context,
                                                        extra2);
                                            }
                                        }
                                    } else {
                                        // Other offers go through four independent tag checks,
                                        // each storing the first phase with a positive amount
                                        // under its own decoded key; one offer whose tags match
                                        // several checks writes several keys.
                                        if (extras.contains(
                                                StringDecoder.decode("",
                                                        ""))) {
                                            for (BillingFlow.PricingPhase pricingPhase : pricingPhases) {
                                                // Zero-amount phases are skipped. Example: phase
                                                // amounts [0, 4990000] store the second phase; if
                                                // every phase is 0, nothing is stored for this tag.
                                                if (pricingPhase.amount > 0) {
                                                    FeatureChecker.putString(context,
                                                            StringDecoder.decode("",
                                                                    ""),
                                                            pricingPhase.price);
                                                    FeatureChecker.putLong(
                                                            pricingPhase.amount,
                                                            context,
                                                            StringDecoder.decode("",
                                                                    ""));
                                                    // The break keeps only the first paid phase, so
                                                    // later phases cannot overwrite it.
                                                    break;
                                                }
                                            }
                                        }
                                        // Same pattern as the check above, with a different
                                        // decoded tag and key.
                                        if (extras.contains(
                                                StringDecoder.decode("",
                                                        ""))) {
                                            for (BillingFlow.PricingPhase pricingPhase : pricingPhases) {
                                                if (pricingPhase.amount > 0) {
                                                    FeatureChecker.putString(context,
                                                            StringDecoder.decode("",
                                                                    ""),
                                                            pricingPhase.price);
                                                    FeatureChecker.putLong(
                                                            pricingPhase.amount,
                                                            context,
                                                            StringDecoder.decode("",
                                                                    ""));
                                                    break;
                                                }
                                            }
                                        }
                                        // Same pattern again with a third tag and key.
                                        if (extras.contains(
                                                StringDecoder.decode("",
                                                        ""))) {
                                            for (BillingFlow.PricingPhase pricingPhase : pricingPhases) {
                                                if (pricingPhase.amount > 0) {
                                                    FeatureChecker.putString(context,
                                                            StringDecoder.decode("",
                                                                    ""),
                                                            pricingPhase.price);
                                                    FeatureChecker.putLong(
                                                            pricingPhase.amount,
                                                            context,
                                                            StringDecoder.decode("",
                                                                    ""));
                                                    break;
                                                }
                                            }
                                        }
                                        // Fourth and last tag check; like the others it runs
                                        // whether or not an earlier check matched.
                                        if (extras.contains(
                                                StringDecoder.decode("",
                                                        ""))) {
                                            for (BillingFlow.PricingPhase pricingPhase : pricingPhases) {
                                                if (pricingPhase.amount > 0) {
                                                    FeatureChecker.putString(context,
                                                            StringDecoder.decode("",
                                                                    ""),
                                                            pricingPhase.price);
                                                    FeatureChecker.putLong(
                                                            pricingPhase.amount,
                                                            context,
                                                            StringDecoder.decode("",
                                                                    ""));
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Once an offer's tags contain the decoded tag, subscribed
                                    // stays true for the remaining offers of this product, because
                                    // the scan is then skipped.
                                    if (!subscribed
                                            && CollectionUtils.isNotEmpty(extras)) {
                                        for (String extra2 : extras) {
                                            if (StringDecoder.decode("", "")
                                                    .equals(extra2)) {
                                                subscribed = true;
                                                break;
                                            }
                                        }
                                    }
                                    String string = FeatureChecker.TAG;
                                    AppLogger.logInfo(StringDecoder.decode("", "")
                                            + subscribed);
                                    // Written once per offer inside the loop, so the final stored
                                    // value is true if any offer so far carried the tag and false
                                    // if none did.
                                    Prefs.getInstance().putBoolean2(
                                            context,
                                            StringDecoder.decode("", ""),
                                            subscribed);
                                }
                            }
                            // Posted once per matching product that has offers, after all of its
                            // offers have been processed.
                            Event.getInstance().post(context,
                                    StringDecoder.decode("", ""));
                        }
                    }
                }
            }

            // Errors and failures are only logged; no stored value is changed and no event is
            // posted.
            @Override
            public void onError(String error) {
                AppLogger.logInfo(StringDecoder.decode("", "")
                        + error);
            }

            @Override
            public void onFailure(String error) {
                AppLogger.logInfo(StringDecoder.decode("", "")
                        + error);
            }
        };
        // The query is issued while holding the manager's monitor, with a one-element id list
        // containing the requested product.
        synchronized (manager) {
            ArrayList<String> productIds = new ArrayList<>();
            productIds.add(product);
            manager.queryProductDetails(applicationContext, productIds, productType, callback);
        }
    }

    /**
     * Reads a cached value for either of two known products; any other product yields "", so
     * checkPurchases always runs for it, while a known product with a non-empty cached value skips
     * the query.
     */
    public static void checkAndRestore(Activity activity, String product) {
        String value = TextUtils.equals(product, StringDecoder.decode("", ""))
                ? FeatureChecker.getString(activity, StringDecoder.decode("", ""))
                : TextUtils.equals(product, StringDecoder.decode("", ""))
                ? FeatureChecker.getString(activity, StringDecoder.decode("", "")) : "";
        if (TextUtils.isEmpty(value)) {
            checkPurchases(activity, product);
        }
    }

    /**
     * Queries available purchases from billing client
     *
     * @param context  Application context
     * @param listener Callback for purchase query results
     */
    public static void queryPurchases(
            Context context, PurchaseQueryCallback listener) {
        BillingClientManager manager = BillingClientManager.getInstance();
        Context applicationContext = context.getApplicationContext();
        // hasSubscription turns true as soon as any purchase lists either of two decoded product
        // ids, and the scan stops at that purchase.
        PurchaseQueryCallback callback = new PurchaseQueryCallback() {
            @Override
            public void onPurchasesLoaded(ArrayList<Purchase> purchases) {
                AppLogger.logInfo(StringDecoder.decode("", "")
                        + purchases);

                boolean hasSubscription = false;
                if (!CollectionUtils.isEmpty(purchases)) {
                    for (Purchase purchase : purchases) {
                        // getProducts is copied into an ArrayList before the checks below.
                        ArrayList<String> extras = new ArrayList<>(purchase.getProducts());
                        if (CollectionUtils.isNotEmpty(extras)) {
                            // Only the first product id of each purchase is logged, even when a
                            // purchase lists several.
                            AppLogger.logInfo(StringDecoder.decode(
                                    "", "") + extras.get(0));
                        }
                        if (CollectionUtils.isNotEmpty(extras) && (extras.contains(
                                StringDecoder.decode("", ""))
                                || extras.contains(StringDecoder.decode("", "")))) {
                            hasSubscription = true;
                            break;
                        }
                    }
                    AppLogger.logInfo(StringDecoder.decode("", "")
                            + hasSubscription);
                } else {
                    AppLogger.logInfo(StringDecoder.decode("", ""));
                }
                // FeatureToggleTask gets the flag, the listener and the raw list, which may be
                // empty; endConnection follows straight after scheduling and does not wait for the
                // task to run.
                runAsync(
                        new FeatureToggleTask(context, hasSubscription,
                                listener, purchases));
                BillingClientManager.getInstance().endConnection();
            }

            @Override
            public void onError(String message) {
                AppLogger.logInfo(StringDecoder.decode("", "") + message);
                // A null listener is allowed and then errors are only logged; every one of the
                // three callback paths ends the connection.
                if (listener != null) {
                    runAsync(() -> listener.onError(message));
                }
                BillingClientManager.getInstance().endConnection();
            }

            @Override
            public void onFailure(String error) {
                AppLogger.logInfo(StringDecoder.decode("", "") + error);
                if (listener != null) {
                    runAsync(() -> listener.onFailure(error));
                }
                BillingClientManager.getInstance().endConnection();
            }
        };
        // prepare is called before startConnection under the manager's monitor; the query callback
        // is handed to BillingConnector along with the manager and context.
        synchronized (manager) {
            Context connectionContext = applicationContext.getApplicationContext();
            BillingClientManager.prepare(connectionContext, StringDecoder.decode("", ""));
            manager.startConnection(connectionContext,
                    new BillingConnector(manager, connectionContext, callback));
        }
    }

    public static void queryPurchaseHistory(final Context context) {
        // The second history query is issued only from the first one's success callback, so an
        // error or failure in the first means the second never runs; errors in both are ignored.
        BillingClientManager.getInstance().queryPurchaseHistory(context, StringDecoder.decode("", ""), new PurchaseHistoryListener() {
            @Override
            public void onHistoryLoaded(ArrayList<PurchaseHistoryRecord> purchases) {
                // Any history record stores true and an empty list stores false; the flag reflects
                // past records, not current ownership.
                boolean subscriptionActive = CollectionUtils.isNotEmpty(purchases);
                String tag = FeatureChecker.TAG;
                AppLogger.logInfo(StringDecoder.decode("", "") + subscriptionActive);
                Prefs.getInstance().putBoolean2(context,
                        StringDecoder.decode("", ""), subscriptionActive);
                BillingClientManager.getInstance().queryPurchaseHistory(context, StringDecoder.decode("", ""), new PurchaseHistoryListener() {
                    @Override
                    public void onHistoryLoaded(ArrayList<PurchaseHistoryRecord> purchases) {
                        // Same rule as the outer query, stored under a different decoded key for
                        // the second product type.
                        boolean subscriptionActive = CollectionUtils.isNotEmpty(purchases);
                        String tag = FeatureChecker.TAG;
                        AppLogger.logInfo(StringDecoder.decode("", "") + subscriptionActive);
                        Prefs.getInstance().putBoolean2(context,
                                StringDecoder.decode("", ""), subscriptionActive);
                    }

                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    public static void launchPurchase(
            Activity activity, ErrorListener errorListener, String product,
            String productType) {
        AppLogger.logInfo(StringDecoder.decode("", "") + product
                + StringDecoder.decode("", "") + productType);
        // With either argument empty, the failure listener gets sku and no query is made, so
        // errorListener must be non-null on this path.
        if (TextUtils.isEmpty(product) || TextUtils.isEmpty(productType)) {
            errorListener.onFailure(sku);
        } else {
            AppLogger.logInfo(StringDecoder.decode("", "") + product
                    + StringDecoder.decode("", "") + productType);
            // The query type is picked from the product id exactly as in checkPurchases; the
            // productType argument is not used for the query and is only passed on to
            // PurchaseLauncher.
            String purchaseType = product
                    .equals(StringDecoder.decode("", ""))
                    ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
            BillingClientManager manager = BillingClientManager.getInstance();
            Context applicationContext = activity.getApplicationContext();
            // PurchaseLauncher acts as the product-details callback and receives the activity,
            // error listener and both original arguments.
            PurchaseLauncher launcher = new PurchaseLauncher(activity, errorListener, product, productType);
            synchronized (manager) {
                ArrayList<String> productIds = new ArrayList<>();
                productIds.add(product);
                manager.queryProductDetails(applicationContext, productIds, purchaseType, launcher);
            }
        }
    }

    /** The review paywall's name for {@link #launchPurchase}. */
    public static void purchase(Activity activity, ErrorListener errorListener, String product, String productType) {
        launchPurchase(activity, errorListener, product, productType);
    }

    /** The launch screen's name for {@link #checkAndRestore}. */
    public static void register(Activity activity, String product) {
        checkAndRestore(activity, product);
    }

    /** The launch screen's name for {@link #queryPurchases}. */
    public static void load(Context context, PurchaseQueryCallback listener) {
        queryPurchases(context, listener);
    }

    /** The launch screen's name for {@link #queryPurchaseHistory}. */
    public static void update(Context context) {
        queryPurchaseHistory(context);
    }
}
