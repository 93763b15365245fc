/*
 * Receives the outcome of a purchase started from SubscriptionReviewActivity2 and reports it back
 * to that activity. Each of the three callbacks sets AppOpenAdManager.purchaseFlowActive to true
 * and clears the activity's isPurchasing flag. Failure logs an error event and shows the
 * payment-error toast. Success logs a purchase event tied to the selected SKU and then calls
 * handlePurchased. Cancellation only resets the two flags.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ads.AppOpenAdManager;

import purchase.ErrorListener;
import com.android.billingclient.api.Purchase;
import strings.StringDecoder;
import tracking.ViewBindings;
import app.util.ToastHelper;

import java.util.List;

/**
 * Billing listener for SubscriptionReviewActivity2.
 */
public final class BillingPurchaseListener implements ErrorListener {

	public final SubscriptionReviewActivity2 activity;

	public BillingPurchaseListener(SubscriptionReviewActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onPurchaseFailed(String str) {
		AppOpenAdManager.purchaseFlowActive = true;
		ViewBindings.logPurchaseError(this.activity,
				StringDecoder.decode("", ""), null);
		this.activity.isPurchasing = false;
		SubscriptionReviewActivity2 activity = this.activity;
		activity.getClass();
		ToastHelper.showToast(activity, activity.getResources().getString(R.string.text_payment_errror),
				StringDecoder.decode("", ""), true);
	}

	@Override
	public void onPurchasesUpdated(List<Purchase> list) {
		AppOpenAdManager.purchaseFlowActive = true;
		String selectedSku = this.activity.selectedSku;
		String eventName;
		// The switch uses the hash first and then confirms with equals, because different strings
		// can share a hash code. An SKU that matches none of the six known values leaves eventName
		// null, and the purchase is still logged with that null name. selectedSku must be
		// non-null, or hashCode throws NullPointerException.
		switch (selectedSku.hashCode()) {
			case -1405779515:
				if (selectedSku.equals(StringDecoder.decode("", ""))) {
					eventName = StringDecoder.decode("", "");
					break;
				}
				eventName = null;
				break;
			case -393401695:
				if (selectedSku.equals(StringDecoder.decode("", ""))) {
					eventName = StringDecoder.decode("", "");
					break;
				}
				eventName = null;
				break;
			case -282502885:
				if (selectedSku.equals(StringDecoder.decode("", ""))) {
					eventName = StringDecoder.decode("",
							"");
					break;
				}
				eventName = null;
				break;
			case 854298270:
				if (selectedSku.equals(StringDecoder.decode("", ""))) {
					eventName = StringDecoder.decode("", "");
					break;
				}
				eventName = null;
				break;
			case 1826170619:
				if (selectedSku.equals(StringDecoder.decode("", ""))) {
					eventName = StringDecoder.decode("",
							"");
					break;
				}
				eventName = null;
				break;
			case 2006040853:
				if (selectedSku.equals(StringDecoder.decode("", ""))) {
					eventName = StringDecoder.decode("", "");
					break;
				}
				eventName = null;
				break;
			default:
				eventName = null;
				break;
		}
		ViewBindings.logPurchase(this.activity,
				StringDecoder.decode("", ""), eventName);
		// isPurchasing is cleared before handlePurchased runs, so that method already sees the
		// activity as not purchasing.
		this.activity.isPurchasing = false;
		this.activity.handlePurchased();
	}

	@Override
	public void onCancelled(String str) {
		AppOpenAdManager.purchaseFlowActive = true;
		this.activity.isPurchasing = false;
	}

}
