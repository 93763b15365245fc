/*
 * A lazily made singleton wrapping one BillingClient. Every query goes through whenReady: it runs
 * the request at once if the client is connected, and otherwise connects first. A setup result
 * other than OK goes to the request's error step, and a dropped connection goes to its failure
 * step. Purchase results reach onPurchasesUpdated because this object is the client's listener,
 * and they are passed to purchaseListener, whichever ErrorListener addListener or launchPurchase
 * set last. endConnection and release drop the client, so the next request builds a new one
 * through client(context).
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

import app.billing.listener.PurchaseCallback;
import app.billing.model.PurchaseParams;
import app.billing.listener.PurchaseQueryCallback;
import callbacks.PurchaseHistoryListener;
import products.BillingFlow;
import purchase.ErrorListener;

/**
 * The app's one Google Play Billing client (billing 5.1.0): connects on demand, queries product
 * details, purchases and purchase history, launches purchase flows and hands purchase updates to
 * the listener of the current flow. Where no store is installed (as under Robolectric) every query
 * ends in an error: the user stays unpaid.
 */
public final class BillingClientManager implements PurchasesUpdatedListener {

    /**
     * Log tag used by logMessage.
     */
    private static final String TAG = "BillingClientManager";

    /**
     * Made on the first getInstance call; that method is synchronized, so two threads cannot make
     * two instances.
     */
    private static BillingClientManager instance;

    /** Where the current billing request comes from (a screen or flow name), for the log. */
    private static String source = "";

    /**
     * Null before the first request and after endConnection; client(context) builds it again when
     * needed.
     */
    private BillingClient client;
    /**
     * Only one flow receives purchase updates at a time: a later addListener or launchPurchase
     * replaces this, and release sets it to null so updates are dropped.
     */
    private ErrorListener purchaseListener;

    public static synchronized BillingClientManager getInstance() {
        if (instance == null) {
            instance = new BillingClientManager();
        }
        return instance;
    }

    /** Makes the client for the next request, and notes where the request comes from. */
    public static void prepare(Context context, String from) {
        // A null source is stored as an empty string, so the log prefix never shows the word null.
        source = from == null ? "" : from;
        // Builds the client ahead of the request without connecting it.
        getInstance().client(context);
    }

    /**
     * Turns a response code into its constant's name, and any code outside the list becomes
     * UNKNOWN_ followed by the number, for example UNKNOWN_42.
     */
    public static String describeResponseCode(int code) {
        switch (code) {
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT: return "SERVICE_TIMEOUT";
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED: return "FEATURE_NOT_SUPPORTED";
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED: return "SERVICE_DISCONNECTED";
            case BillingClient.BillingResponseCode.OK: return "OK";
            case BillingClient.BillingResponseCode.USER_CANCELED: return "USER_CANCELED";
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE: return "SERVICE_UNAVAILABLE";
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE: return "BILLING_UNAVAILABLE";
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE: return "ITEM_UNAVAILABLE";
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR: return "DEVELOPER_ERROR";
            case BillingClient.BillingResponseCode.ERROR: return "ERROR";
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED: return "ITEM_ALREADY_OWNED";
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED: return "ITEM_NOT_OWNED";
            default: return "UNKNOWN_" + code;
        }
    }

    private synchronized BillingClient client(Context context) {
        if (client == null) {
            // The client gets the application context rather than the caller's, so it does not
            // keep a screen alive, and setListener(this) routes every purchase update to
            // onPurchasesUpdated.
            client = BillingClient.newBuilder(context.getApplicationContext()).setListener(this).enablePendingPurchases().build();
        }
        return client;
    }

    public void startConnection(Context context, BillingConnector connector) {
        // The connector gets the setup result directly; no request runs afterwards.
        client(context).startConnection(connector);
    }

    /** Runs the request once the client is connected; else tells the failure. */
    private void whenReady(Context context, Request request) {
        // Going through client(context) on every call means a request after endConnection builds a
        // fresh client.
        final BillingClient billingClient = client(context);
        if (billingClient.isReady()) {
            request.run(billingClient);
            return;
        }
        // Each call made while the client is not ready starts its own connection attempt.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    request.run(billingClient);
                } else {
                    // A setup result other than OK is described and passed to error, which is a
                    // separate path from a dropped connection.
                    request.error(describe(result));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is reported as SERVICE_DISCONNECTED through failure, so query
                // callers can tell it apart from an error that has a result.
                request.failure(describeResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED));
            }
        });
    }

    /** Hands the connected client to the callback (a debug screen's requests); else tells the failure. */
    public void executeRequest(Context context, final app.callback.ConnectionCallback callback) {
        // Both connection paths end in callback.onError, so this caller cannot tell a setup error
        // from a disconnect.
        whenReady(context, new Request() {
            @Override
            public void run(BillingClient billingClient) {
                callback.onConnected(billingClient);
            }

            @Override
            public void error(String message) {
                callback.onError(message);
            }

            @Override
            public void failure(String message) {
                callback.onError(message);
            }
        });
    }

    public void queryProductDetails(Context context, ArrayList<String> productIds, String productType, final PurchaseCallback callback) {
        // Each id becomes one product of the given type, built before connecting; duplicate ids
        // are passed on as they are.
        final List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(productType).build());
        }
        whenReady(context, new Request() {
            @Override
            public void run(BillingClient billingClient) {
                billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), (result, details) -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Each returned ProductDetails is wrapped in a BillingFlow, in the order
                        // the library returned them.
                        ArrayList<BillingFlow> products = new ArrayList<>();
                        for (ProductDetails d : details) {
                            products.add(new BillingFlow(d));
                        }
                        callback.onProductDetails(products);
                    } else {
                        callback.onError(describe(result));
                    }
                });
            }

            @Override
            public void error(String message) {
                callback.onError(message);
            }

            @Override
            public void failure(String message) {
                callback.onFailure(message);
            }
        });
    }

    public void queryPurchases(Context context, String productType, final PurchaseQueryCallback callback) {
        whenReady(context, new Request() {
            @Override
            public void run(BillingClient billingClient) {
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), (result, purchases) -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // The purchases are copied into a new ArrayList because the callback takes
                        // that type.
                        callback.onPurchasesLoaded(new ArrayList<>(purchases));
                    } else {
                        callback.onError(describe(result));
                    }
                });
            }

            @Override
            public void error(String message) {
                callback.onError(message);
            }

            @Override
            public void failure(String message) {
                callback.onFailure(message);
            }
        });
    }

    public void queryPurchaseHistory(Context context, String productType, final PurchaseHistoryListener listener) {
        whenReady(context, new Request() {
            @Override
            public void run(BillingClient billingClient) {
                billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType(productType).build(), (result, records) -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // A null record list becomes an empty list, so the listener never gets
                        // null on success.
                        listener.onHistoryLoaded(records == null ? new ArrayList<PurchaseHistoryRecord>() : new ArrayList<>(records));
                    } else {
                        listener.onError(describe(result));
                    }
                });
            }

            @Override
            public void error(String message) {
                listener.onError(message);
            }

            @Override
            public void failure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /** Makes the listener the receiver of purchase updates, and hands it the purchases already made. */
    public void addListener(Activity activity, String productType, final ErrorListener listener) {
        // The listener is set before the query, so a purchase update that arrives during the query
        // already reaches it.
        purchaseListener = listener;
        queryPurchases(activity, productType, new PurchaseQueryCallback() {
            @Override
            public void onPurchasesLoaded(ArrayList<Purchase> purchases) {
                // With no purchases made the listener is not called at all; it hears only when at
                // least one purchase exists.
                if (!purchases.isEmpty()) {
                    listener.onSuccess(purchases);
                }
            }

            @Override
            public void onFailure(String message) {
                // A dropped connection is only logged; the listener is not told.
                logMessage(activity, message);
            }
        });
    }

    /** The paywall's name for {@link #addListener}. */
    public void connect(Activity activity, String productType, ErrorListener listener) {
        addListener(activity, productType, listener);
    }

    /** Starts the store's purchase screen for the products (BillingFlowParams.ProductDetailsParams or PurchaseParams.ProductParams). */
    public void launchPurchase(final Activity activity, final ArrayList productParams, final ErrorListener listener) {
        // Set before connecting, so the updates this purchase flow produces reach this listener.
        purchaseListener = listener;
        whenReady(activity, new Request() {
            @Override
            @SuppressWarnings("unchecked")
            public void run(BillingClient billingClient) {
                ArrayList<BillingFlowParams.ProductDetailsParams> list = new ArrayList<>();
                // Each element may be a PurchaseParams.ProductParams, which is converted, or a
                // ready ProductDetailsParams; an element of any other type throws
                // ClassCastException at the cast.
                for (Object item : productParams) {
                    list.add(item instanceof PurchaseParams.ProductParams
                            ? ((PurchaseParams.ProductParams) item).toProductDetailsParams()
                            : (BillingFlowParams.ProductDetailsParams) item);
                }
                BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(list).build();
                BillingResult result = billingClient.launchBillingFlow(activity, params);
                // Only a launch that fails at once is reported here; once the store screen opens,
                // the outcome comes later through onPurchasesUpdated.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    listener.onFailure(describe(result));
                }
            }

            @Override
            public void error(String message) {
                listener.onFailure(message);
            }

            @Override
            public void failure(String message) {
                listener.onFailure(message);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Read once into a local; with no listener set, the update is dropped.
        ErrorListener listener = purchaseListener;
        if (listener == null) {
            return;
        }
        int code = result.getResponseCode();
        // A result of OK with a null purchase list goes to onFailure, and a user cancel goes to
        // onCancel instead of onFailure.
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            listener.onSuccess(purchases);
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            listener.onCancel(describe(result));
        } else {
            listener.onFailure(describe(result));
        }
    }

    public void logMessage(Context context, String message) {
        // Each line is prefixed with the source set by the last prepare call.
        Log.i(TAG, source + ": " + message);
    }

    /** Closes the connection. */
    public synchronized void endConnection() {
        // Does nothing when there is no client; setting the field to null makes the next request
        // build a new client.
        if (client != null) {
            client.endConnection();
            client = null;
        }
    }

    /** Forgets the purchase listener and closes the connection (the screen is gone). */
    public void release() {
        // The listener is cleared first, so onPurchasesUpdated drops any update that arrives after
        // this.
        purchaseListener = null;
        endConnection();
    }

    /** Same as {@link #release()}, for the paywall screens. */
    public void end() {
        release();
    }

    /** Starts afresh after an authentication error: the next request reconnects. */
    public void reset() {
        // Same as release: the listener is cleared and the client dropped, so the next request
        // builds and connects a new client.
        release();
    }

    private static String describe(BillingResult result) {
        // Joins the number, its name and the library's debug message with spaces, so a cancelled
        // result reads as its code, then USER_CANCELED, then the message.
        return result.getResponseCode() + " " + describeResponseCode(result.getResponseCode()) + " " + result.getDebugMessage();
    }

    /**
     * One pending billing call: run gets the connected client, error gets the text of a failed
     * setup, and failure gets the text of a dropped connection.
     */
    private interface Request {
        void run(BillingClient billingClient);

        void error(String message);

        void failure(String message);
    }
}
