/*
 * Starts a purchase flow for a list of products once a billing connection is available, then
 * reports the outcome. onConnected validates the products, builds a BillingValues request and,
 * using the state and capability flags of BillingClientImpl, either delivers an error result
 * through that client or passes a buy-intent callable to submit and waits up to 5000 ms for the
 * returned Bundle. A zero response code starts ProxyBillingActivity with the returned
 * PendingIntent. The final result code is logged through BillingClientManager, and a non-zero code
 * also goes to the listener's onPurchaseFailed.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzak;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.billing.impl.BillingClientImpl;
import app.billing.impl.BillingFlow;
import app.billing.impl.BillingValues;
import app.billing.impl.BillingValues.ProductParams;
import app.billing.impl.BillingValues.SubscriptionUpdateParams;
import app.billing.impl.BuyIntentCallable;
import app.billing.impl.BuyIntentWithParamsCallable;
import app.billing.impl.ServiceHolder;

import app.callback.ConnectionCallback;
import app.callback.ErrorListener;

import app.util.PurchaseCallback;
import strings.StringDecoder;
import app.util.CollectionUtils;

public final class BillingFlowLauncher implements ConnectionCallback {
    public final BillingClientManager billingHelper;
    /**
     * Raw list of ProductParams; its first entry sets the product type and package name that the
     * other entries are checked against.
     */
    public final ArrayList productParams;
    /**
     * Optional subscription replacement data; the only constructor stores null, so onConnected
     * keeps the default builder that marks the old purchase as optional.
     */
    public final SubscriptionUpdateParams oldPurchaseParams;
    public final Activity activity;
    public final Context context;
    public final ErrorListener listener;

    public BillingFlowLauncher(BillingClientManager billingClientManager, ArrayList productParams, Activity activity, Context context, PurchaseCallback purchaseCallback) {
        this.billingHelper = billingClientManager;
        this.productParams = productParams;
        this.oldPurchaseParams = null;
        this.activity = activity;
        this.context = context;
        this.listener = purchaseCallback;
    }

    @Override
    public final void onError(String message) {
        // Connection errors are shown directly and, unlike the failure paths in onConnected, are
        // not logged.
        this.listener.showError(message);
    }

    @Override
    public final void onConnected(androidx.privacysandbox.ads.adservices.topics.d_2 billingClient) {
        // A null client skips the whole flow and falls through to the error message at the end of
        // the method.
        if (billingClient != null) {
            SubscriptionUpdateParams.Builder builder = new SubscriptionUpdateParams.Builder();
            // With this flag set, the check further down that demands old purchase data or an
            // external transaction id does not fire.
            builder.oldPurchaseOptional = true;
            // Works on a copy, so the checks and the request read one fixed snapshot of the
            // product list.
            ArrayList products = new ArrayList(this.productParams);
            SubscriptionUpdateParams subscriptionUpdateParams = this.oldPurchaseParams;
            // When replacement data exists, a fresh builder takes its token, both modes and
            // external id; this builder does not set oldPurchaseOptional.
            if (subscriptionUpdateParams != null) {
                builder = new SubscriptionUpdateParams.Builder();
                builder.oldPurchaseToken = subscriptionUpdateParams.oldPurchaseToken;
                builder.prorationMode = subscriptionUpdateParams.prorationMode;
                builder.replacementMode = subscriptionUpdateParams.replacementMode;
                builder.originalExternalTransactionId = subscriptionUpdateParams.originalExternalTransactionId;
            }
            Activity activity = this.activity;
            boolean isEmpty = products.isEmpty();
            // An empty list throws before any billing call, so from here on isEmpty is false.
            if (isEmpty) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            final ProductParams productParams = (ProductParams) products.get(0);
            for (int i = 0; i < products.size(); i++) {
                ProductParams current = (ProductParams) products.get(i);
                if (current == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (i != 0) {
                    BillingFlow details = current.productDetails;
                    // Type check against the first product: first "subs" and second "inapp"
                    // throws, while a second entry of "play_pass_subs" is accepted whatever the
                    // first type is.
                    if (!details.productType.equals(productParams.productDetails.productType) && !details.productType.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }
            String packageName = productParams.productDetails.json.optString("packageName");
            for (ProductParams item : (ArrayList<ProductParams>) products) {
                // The package check is skipped when either the first product or the current one is
                // "play_pass_subs"; optString yields "" for a missing key, so products without a
                // packageName all match each other.
                if (!productParams.productDetails.productType.equals("play_pass_subs") && !item.productDetails.productType.equals("play_pass_subs") && !packageName.equals(item.productDetails.json.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
            BillingValues billingValues = new BillingValues();
            // True when the first product's JSON has a non-empty packageName, which later also
            // counts as an extra parameter that needs extraParamsSupported.
            billingValues.hasPackageName = !isEmpty && !((ProductParams) products.get(0)).productDetails.json.optString("packageName").isEmpty();
            billingValues.obfuscatedAccountId = null;
            billingValues.obfuscatedProfileId = null;
            // An old purchase counts as present when the old token is non-empty.
            boolean hasOldPurchase = (TextUtils.isEmpty(builder.oldPurchaseToken) && TextUtils.isEmpty(null)) ? false : true;
            boolean externalIdEmpty = TextUtils.isEmpty(builder.originalExternalTransactionId);
            // The old token and the original external transaction id are mutually exclusive;
            // supplying both throws.
            if (hasOldPurchase && !externalIdEmpty) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            if (!builder.oldPurchaseOptional && !hasOldPurchase && externalIdEmpty) {
                throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            }
            // Copies the resolved builder fields into the params object that the request carries.
            SubscriptionUpdateParams resolvedUpdateParams = new SubscriptionUpdateParams();
            resolvedUpdateParams.oldPurchaseToken = builder.oldPurchaseToken;
            resolvedUpdateParams.prorationMode = builder.prorationMode;
            resolvedUpdateParams.replacementMode = builder.replacementMode;
            resolvedUpdateParams.originalExternalTransactionId = builder.originalExternalTransactionId;
            billingValues.subscriptionUpdateParams = resolvedUpdateParams;
            billingValues.skuDetailsList = new ArrayList();
            billingValues.offerPersonalized = false;
            billingValues.productParamsList = zzaf.zzj(products);
            final BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
            BillingResult billingResult;
            // Capability checks run in order, and the first one that fails decides the result;
            // each reports an event via buildLogEvent, and every branch except this first one also
            // calls deliverResult.
            if (billingClientImpl.broadcastManager == null || ((ServiceHolder) billingClientImpl.broadcastManager.receiver).listener == null) {
                billingResult = b_2.A;
                billingClientImpl.eventReporter.report(CollectionUtils.buildLogEvent(12, 2, billingResult));
            } else if (!billingClientImpl.isReady()) {
                billingResult = b_2.j;
                billingClientImpl.eventReporter.report(CollectionUtils.buildLogEvent(2, 2, billingResult));
                billingClientImpl.deliverResult(billingResult);
            } else {
                ArrayList skuDetailsItems = new ArrayList();
                skuDetailsItems.addAll(billingValues.skuDetailsList);
                List productItems = billingValues.productParamsList;
                SkuDetails skuDetails = (SkuDetails) zzak.zza(skuDetailsItems, null);
                ProductParams firstProduct = (ProductParams) zzak.zza(productItems, null);
                if (skuDetails != null) {
                    throw null;
                }
                // Product id and type for the buy intent come from the first product only.
                String productId = firstProduct.productDetails.productId;
                String productType = firstProduct.productDetails.productType;
                // Subscription products need subscriptionsSupported on the client.
                if (productType.equals("subs") && !billingClientImpl.subscriptionsSupported) {
                    zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                    billingResult = b_2.l;
                    billingClientImpl.eventReporter.report(CollectionUtils.buildLogEvent(9, 2, billingResult));
                    billingClientImpl.deliverResult(billingResult);
                } else if ((billingValues.obfuscatedAccountId != null || billingValues.obfuscatedProfileId != null || billingValues.subscriptionUpdateParams.originalExternalTransactionId != null || billingValues.subscriptionUpdateParams.prorationMode != 0 || billingValues.subscriptionUpdateParams.replacementMode != 0 || billingValues.hasPackageName || billingValues.offerPersonalized) && !billingClientImpl.extraParamsSupported) {
                    zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                    billingResult = b_2.f;
                    billingClientImpl.eventReporter.report(CollectionUtils.buildLogEvent(18, 2, billingResult));
                    billingClientImpl.deliverResult(billingResult);
                } else if (skuDetailsItems.size() > 1 && !billingClientImpl.multiItemPurchaseSupported) {
                    zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                    billingResult = b_2.q;
                    billingClientImpl.eventReporter.report(CollectionUtils.buildLogEvent(19, 2, billingResult));
                    billingClientImpl.deliverResult(billingResult);
                } else if (!productItems.isEmpty() && !billingClientImpl.productDetailsSupported) {
                    zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                    billingResult = b_2.s;
                    billingClientImpl.eventReporter.report(CollectionUtils.buildLogEvent(20, 2, billingResult));
                    billingClientImpl.deliverResult(billingResult);
                } else {
                    Future future;
                    // Decides between the bundle-carrying BuyIntentWithParamsCallable and the
                    // plain BuyIntentCallable below.
                    boolean extraParamsSupported = billingClientImpl.extraParamsSupported;
                    // Left early when the request cannot be sent to the client
                    launch:
                    {
                        if (extraParamsSupported) {
                            boolean pendingPurchases = billingClientImpl.pendingPurchasesEnabled;
                            boolean alternativeBilling = billingClientImpl.alternativeBillingEnabled;
                            String libraryVersion = billingClientImpl.libraryVersion;
                            Bundle bundle = new Bundle();
                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                            SubscriptionUpdateParams updateParams = billingValues.subscriptionUpdateParams;
                            int replacementMode = updateParams.replacementMode;
                            // replacementMode wins over prorationMode, and both are written under
                            // "prorationMode": replacement 3 with proration 2 sends 3, replacement
                            // 0 with proration 2 sends 2, and both 0 leave the key out.
                            if (replacementMode != 0) {
                                bundle.putInt("prorationMode", replacementMode);
                            } else {
                                int prorationMode = updateParams.prorationMode;
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                }
                            }
                            if (!TextUtils.isEmpty(billingValues.obfuscatedAccountId)) {
                                bundle.putString("accountId", billingValues.obfuscatedAccountId);
                            }
                            if (!TextUtils.isEmpty(billingValues.obfuscatedProfileId)) {
                                bundle.putString("obfuscatedProfileId", billingValues.obfuscatedProfileId);
                            }
                            if (billingValues.offerPersonalized) {
                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace", new ArrayList(Arrays.asList(new String[]{null})));
                            }
                            // The old purchase token and the original external transaction id are
                            // sent only when non-empty, matching the exclusivity check earlier.
                            if (!TextUtils.isEmpty(billingValues.subscriptionUpdateParams.oldPurchaseToken)) {
                                bundle.putString("oldSkuPurchaseToken", billingValues.subscriptionUpdateParams.oldPurchaseToken);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(billingValues.subscriptionUpdateParams.originalExternalTransactionId)) {
                                bundle.putString("originalExternalTransactionId", billingValues.subscriptionUpdateParams.originalExternalTransactionId);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }
                            // These two flags come from the client's own configuration, not from
                            // the request.
                            if (pendingPurchases) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            if (alternativeBilling) {
                                bundle.putBoolean("enableAlternativeBilling", true);
                            }
                            if (!skuDetailsItems.isEmpty()) {
                                ArrayList skuDetailsTokens = new ArrayList();
                                new ArrayList();
                                new ArrayList();
                                new ArrayList();
                                new ArrayList();
                                Iterator iterator = skuDetailsItems.iterator();
                                if (iterator.hasNext()) {
                                    ((SkuDetails) iterator.next()).getClass();
                                    throw null;
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (skuDetailsItems.size() > 1) {
                                    ArrayList additionalSkus = new ArrayList(skuDetailsItems.size() - 1);
                                    ArrayList additionalSkuTypes = new ArrayList(skuDetailsItems.size() - 1);
                                    if (1 < skuDetailsItems.size()) {
                                        ((SkuDetails) skuDetailsItems.get(1)).getClass();
                                        throw null;
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                // For products [A, B, C], additionalSkus becomes [B.id, C.id] with
                                // matching types, offerTokens holds all three offer tokens even
                                // when null, and the token and doc-id lists keep only non-empty
                                // values.
                                ArrayList additionalSkus = new ArrayList(productItems.size() - 1);
                                ArrayList additionalSkuTypes = new ArrayList(productItems.size() - 1);
                                ArrayList skuDetailsTokens = new ArrayList();
                                ArrayList offerTokens = new ArrayList();
                                ArrayList serializedDocIds = new ArrayList();
                                for (int index = 0; index < productItems.size(); index++) {
                                    ProductParams params = (ProductParams) productItems.get(index);
                                    BillingFlow details = params.productDetails;
                                    if (!details.skuDetailsToken.isEmpty()) {
                                        skuDetailsTokens.add(details.skuDetailsToken);
                                    }
                                    offerTokens.add(params.offerToken);
                                    if (!TextUtils.isEmpty(details.serializedDocId)) {
                                        serializedDocIds.add(details.serializedDocId);
                                    }
                                    if (index > 0) {
                                        additionalSkus.add(((ProductParams) productItems.get(index)).productDetails.productId);
                                        additionalSkuTypes.add(((ProductParams) productItems.get(index)).productDetails.productType);
                                    }
                                }
                                // This branch always adds the offer token list, so the
                                // offerIdTokenSupported check below applies to every product-based
                                // request.
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (!serializedDocIds.isEmpty()) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                if (!additionalSkus.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            }
                            // A client without offer-token support delivers an error and leaves
                            // the labeled block before anything is submitted or awaited.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientImpl.offerIdTokenSupported) {
                                billingResult = b_2.r;
                                billingClientImpl.eventReporter.report(CollectionUtils.buildLogEvent(21, 2, billingResult));
                                billingClientImpl.deliverResult(billingResult);
                                break launch;
                            }
                            if (skuDetails != null) {
                                throw null;
                            }
                            boolean hasSkuPackageName;
                            // The first product's packageName, when present, is sent as
                            // skuPackageName and sets hasSkuPackageName, which helps choose the
                            // API version passed to the callable.
                            if (!TextUtils.isEmpty(firstProduct.productDetails.json.optString("packageName"))) {
                                bundle.putString("skuPackageName", firstProduct.productDetails.json.optString("packageName"));
                                hasSkuPackageName = true;
                            } else {
                                hasSkuPackageName = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            // When the launching activity's intent carries PROXY_PACKAGE, that
                            // package and its installed versionName go into the bundle; an
                            // uninstalled package sends the text "package not found" instead.
                            Intent intent = activity.getIntent();
                            if (intent == null) {
                                zzb.zzk("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", stringExtra);
                                try {
                                    bundle.putString("proxyPackageVersion", billingClientImpl.context.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                } catch (PackageManager.NameNotFoundException unused) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // Buy-intent API version: the highest one the client supports for this request
                            future = billingClientImpl.submit(new BuyIntentWithParamsCallable(billingClientImpl, billingClientImpl.productDetailsSupported && !productItems.isEmpty() ? 17 : billingClientImpl.skuPackageNameSupported && hasSkuPackageName ? 15 : billingClientImpl.pendingPurchasesEnabled ? 9 : 6, productId, productType, billingValues, bundle), 5000L, null, billingClientImpl.mainHandler);
                        } else {
                            // Without extra-params support, only the product id and type are sent,
                            // and the bundle is not used.
                            future = billingClientImpl.submit(new BuyIntentCallable(billingClientImpl, productId, productType), 5000L, null, billingClientImpl.mainHandler);
                        }
                        try {
                            // A null future from submit is reported as a failure, the same as a
                            // general exception.
                            if (future == null) {
                                billingResult = b_2.j;
                                billingClientImpl.eventReporter.report(CollectionUtils.buildLogEvent(25, 2, billingResult));
                                billingClientImpl.deliverResult(billingResult);
                            } else {
                                // Blocks the calling thread for up to 5000 ms; a timeout or
                                // cancellation is handled by the first catch below.
                                Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = zzb.zzb(result, "BillingClient");
                                String debugMessage = zzb.zzg(result, "BillingClient");
                                // Response code 0 starts ProxyBillingActivity with the returned
                                // PendingIntent under "BUY_INTENT"; this path calls no
                                // deliverResult.
                                if (responseCode == 0) {
                                    Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                    buyIntent.putExtra("BUY_INTENT", (PendingIntent) result.getParcelable("BUY_INTENT"));
                                    activity.startActivity(buyIntent);
                                    billingResult = b_2.i;
                                } else {
                                    zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    billingResult = b_2.a(responseCode, debugMessage);
                                    // Event number traced: a non-null bundle gives 23, a null one
                                    // gives 78 with extra params and 80 without.
                                    billingClientImpl.eventReporter.report(CollectionUtils.buildLogEvent(result != null ? 23 : extraParamsSupported ? 78 : 80, 2, billingResult));
                                    billingClientImpl.deliverResult(billingResult);
                                }
                            }
                        } catch (TimeoutException | CancellationException e) {
                            // A timeout or cancellation and any other exception produce different
                            // results and events, so the two cases stay distinguishable.
                            zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            billingResult = b_2.k;
                            billingClientImpl.eventReporter.report(CollectionUtils.buildLogEvent(4, 2, billingResult));
                            billingClientImpl.deliverResult(billingResult);
                        } catch (Exception e2) {
                            zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e2);
                            billingResult = b_2.j;
                            billingClientImpl.eventReporter.report(CollectionUtils.buildLogEvent(5, 2, billingResult));
                            billingClientImpl.deliverResult(billingResult);
                        }
                    }
                }
            }
            // Every path that reaches this point has assigned billingResult, including the one
            // that leaves the block early; its field a holds the code, and 0 means the flow
            // started.
            int resultCode = billingResult.a;
            if (resultCode == 0) {
                this.billingHelper.logMessage(this.context, StringDecoder.decode("", ""));
                return;
            }
            // A failure is logged and also passed to onPurchaseFailed, while a null client uses
            // showError instead.
            String message = StringDecoder.decode("", "") + resultCode + StringDecoder.decode("", "") + BillingClientManager.describeResponseCode(resultCode);
            this.billingHelper.logMessage(this.context, message);
            this.listener.onPurchaseFailed(message);
            return;
        }
        // Reached only when onConnected receives a null client.
        final String message = StringDecoder.decode("", "");
        this.listener.showError(message);
        this.billingHelper.logMessage(this.context, message);
    }
}
