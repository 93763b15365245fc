/*
 * Routes one View click to one of twelve handlers, chosen by the action id fixed at construction,
 * so many screens can share this listener class. The stored target is cast to the concrete
 * activity, fragment or dialog that the id expects. A caller must therefore pair each id with a
 * matching target, or the cast throws ClassCastException at click time. The handlers close
 * screens, start other screens, request media permission, start billing queries or purchases, save
 * the sorted account order, and log analytics events.
 */
package app.debug.settings;

import android.os.Build;
import android.view.View;

import app.util.AnalyticsLogger;
import androidx.core.app.ActivityCompat;
import dao.AccountDao;
import database.DatabaseProvider;
import app.dialog.PayRetainDialog;
import app.model.OtpAuthAccount;
import app.rx.bind.RxUtils;
import authenticator.two.factor.authentication.otp.util.ActivityUtils;
import strings.StringDecoder;
import app.util.AndroidUtils;
import app.util.BillingHelper;
import app.util.ClickGuard;
import app.util.PermissionHelper;
import authenticator.two.factor.authentication.otp.util.ActivityNavigator;
import app.util.ToastHelper;

import authenticator.two.factor.authentication.otp.ads.AppOpenAdManager;
import authenticator.two.factor.authentication.otp.base.event.Event;
import authenticator.two.factor.authentication.otp.debug.DebugPayRetainActivity;
import authenticator.two.factor.authentication.otp.ui.activity.ActivityCallbackHolder;
import authenticator.two.factor.authentication.otp.ui.activity.AddAccountActivity;
import authenticator.two.factor.authentication.otp.ui.activity.BaseScanActivity;
import authenticator.two.factor.authentication.otp.ui.activity.BillingPurchaseListener;
import authenticator.two.factor.authentication.otp.ui.activity.BillingResultListener;
import authenticator.two.factor.authentication.otp.ui.activity.BooleanSubscriber;
import authenticator.two.factor.authentication.otp.ui.activity.DispatchCallback;
import authenticator.two.factor.authentication.otp.ui.activity.FA2GuideActivity;
import authenticator.two.factor.authentication.otp.ui.activity.FAQActivity;
import authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity;
import authenticator.two.factor.authentication.otp.ui.activity.ManuallyAddActivity;
import authenticator.two.factor.authentication.otp.ui.activity.ScanActivityNewUser;
import authenticator.two.factor.authentication.otp.ui.activity.SettingActivity;
import authenticator.two.factor.authentication.otp.ui.activity.SortActivity;
import authenticator.two.factor.authentication.otp.ui.activity.BaseSubscriptionActivity;
import authenticator.two.factor.authentication.otp.ui.activity.SubscriptionReviewActivity2;
import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity;
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;

import com.luck.picture.lib.permissions.PermissionChecker;

import java.util.List;

import subscription.PlanDFragment;
import subscription.SkuPlanThreeFragment;
import authenticator.two.factor.authentication.otp.R;

// Shared click listener; the action id selects which screen's handler runs.
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Ids 0 to 10 each select their own case; any other value, negative included, runs the default
     * branch.
     */
    public final int actionId;
    /**
     * Typed as View.OnCreateContextMenuListener because Android activities, fragments and dialogs
     * all implement it, so one field can hold any of the targets cast below.
     */
    public final View.OnCreateContextMenuListener target;

    public ActionClickListener(View.OnCreateContextMenuListener target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int actionId = this.actionId;
        View.OnCreateContextMenuListener target = this.target;

        // Each branch returns straight after its work, so exactly one handler runs per click.
        switch (actionId) {
            case 0:
                // Id 0 only closes the target activity.
                DebugPayRetainActivity activity = (DebugPayRetainActivity) target;
                int flag = DebugPayRetainActivity.DEFAULT_MODE;
                activity.finish();
                return;

            case 1:
                AddAccountActivity addActivity = (AddAccountActivity) target;
                int mode = AddAccountActivity.STATE_IDLE;
                addActivity.isActivityAlive();
                return;

            case 2:
                BaseScanActivity scanActivity = (BaseScanActivity) target;
                int configFlag = BaseScanActivity.DEFAULT_MODE;
                // Navigation is recorded with different arguments for the new-user scan screen and
                // for other scan screens, and it happens before the permission check, so it runs
                // on every click.
                if (scanActivity instanceof ScanActivityNewUser) {
                    ActivityNavigator.navigate(scanActivity, StringDecoder.g("", ""),
                            StringDecoder.g("", ""), StringDecoder.g("", ""));
                } else {
                    ActivityNavigator.navigate(scanActivity, StringDecoder.g("", ""), StringDecoder.g("", ""),
                            StringDecoder.g("", ""));
                }
                // From API 33 the read-images permission replaces read-external-storage for media,
                // so the check matches the device's API level; the gallery opens at once only when
                // that permission is already granted.
                if (Build.VERSION.SDK_INT >= 33 ? PermissionChecker.isCheckReadImages(scanActivity)
                        : PermissionChecker.isCheckReadExternalStorage(scanActivity)) {
                    scanActivity.openGallery();
                } else {
                    // The permission name comes from PermissionHelper for this activity, and the
                    // result is delivered back to the activity with request code 108.
                    ActivityCompat.requestPermissions(scanActivity,
                            new String[]{PermissionHelper.getPermissionString(scanActivity)}, 108);
                    // Stores the request time in a static field of PermissionRequireDialog, set
                    // only on the branch that actually sends a request.
                    PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
                }
                return;

            case 3:
                BaseSubscriptionActivity subActivity = (BaseSubscriptionActivity) target;
                String mSubscriptionItemTitle = BaseSubscriptionActivity.DEFAULT_PRICE;
                // The event is logged first, then the purchase query runs with a
                // BillingResultListener bound to the same activity, which receives the result.
                AnalyticsLogger.trackEvent(subActivity, StringDecoder.g("", ""), null);
                BillingHelper.queryPurchases(subActivity, new BillingResultListener(subActivity));
                return;

            case 4:
                SubscriptionReviewActivity2 reviewActivity = (SubscriptionReviewActivity2) target;
                String sub = SubscriptionReviewActivity2.defaultSubtitle;
                AnalyticsLogger.trackClick(reviewActivity, StringDecoder.g("", ""));
                // Checks run in order: a VIP user gets an error toast and an extra event, a
                // billing client that is not ready gets an unavailable toast, and otherwise a
                // purchase starts only if none is in progress.
                if (reviewActivity.isVip) {
                    ToastHelper.showToast(reviewActivity, reviewActivity.getResources().getString(R.string.error_try_again),
                            StringDecoder.g("", ""), true);
                    AnalyticsLogger.trackEvent(reviewActivity, StringDecoder.g("", ""), null);
                } else if (!reviewActivity.isBillingReady) {
                    ToastHelper.showToast(reviewActivity, reviewActivity.getResources().getString(R.string.purchase_unavailable),
                            StringDecoder.g("", ""), true);
                } else if (!reviewActivity.isPurchasing) {
                    // The flag is set before purchase is called, so a second tap during the flow
                    // falls through every branch and does nothing; this method never sets it back.
                    reviewActivity.isPurchasing = true;
                    // Clears a static flag on AppOpenAdManager before the billing flow starts;
                    // nothing here sets it back.
                    AppOpenAdManager.isEnabled = false;
                    String source = StringDecoder.g("", "");
                    // The currently selected SKU is passed as the product id.
                    String productId = reviewActivity.selectedSku;
                    BillingHelper.purchase(reviewActivity, new BillingPurchaseListener(reviewActivity), source,
                            productId);
                }
                return;

            case 5:
                FAQActivity faqActivity = (FAQActivity) target;
                int initialPage = FAQActivity.initialTab;
                // The action is logged even when the click is then dropped as a fast repeat.
                faqActivity.logAction(StringDecoder.g("", ""), String.valueOf(6));
                // ClickGuard drops repeat taps, so rapid double taps open the web page only once.
                if (!ClickGuard.isFastClick(faqActivity)) {
                    AuthWebActivity.start(faqActivity,
                            StringDecoder.g("", ""), StringDecoder.g("", ""), null);
                }
                return;

            case 6:
                ManuallyAddActivity manualActivity = (ManuallyAddActivity) target;
                int flagsInt = ManuallyAddActivity.FLAG_NONE;
                if (!ClickGuard.isFastClick(manualActivity)) {
                    // The keyboard is hidden before leaving the manual-entry screen.
                    AndroidUtils.hideKeyboard(manualActivity);
                    // New users get the intro variant of the guide; everyone else gets the plain
                    // start.
                    if (ActivityUtils.isNewUser(manualActivity)) {
                        FA2GuideActivity.startWithIntro(manualActivity, StringDecoder.g("", ""));
                    } else {
                        FA2GuideActivity.start(manualActivity, StringDecoder.g("", ""));
                    }
                }
                return;

            case 7:
                SettingActivity settingActivity = (SettingActivity) target;
                String desc = SettingActivity.TAG;
                // Feedback is opened first, and the event is logged after the start call returns.
                FeedBackActivity.start(settingActivity, StringDecoder.g("", ""));
                AnalyticsLogger.logEvent(settingActivity, StringDecoder.g("", ""), null);
                return;

            case 8:
                SortActivity sortActivity = (SortActivity) target;
                int defaultValue = SortActivity.INITIAL_STATE;
                // The account DAO comes from the database singleton for this context.
                AccountDao accountDao = DatabaseProvider.getInstance(sortActivity).getAccountDao();
                // The adapter's list is in the user's sorted order and is what gets saved.
                List<OtpAuthAccount> data = sortActivity.getAdapter().getData();
                AccountDao accountDaoImpl = accountDao;
                io.reactivex.Observable accountSource =
                        io.reactivex.Observable.just(data);
                DispatchCallback saveCallback = new DispatchCallback(accountDaoImpl, 0);
                // applySchedulers sets the threads for the save; BooleanSubscriber takes the
                // result, and this click does not wait for it.
                RxUtils.applySchedulers(new io.reactivex.internal.operators.observable.ObservableMap<>(accountSource, saveCallback))
                        .subscribe(new BooleanSubscriber());
                Event event = Event.getInstance();
                String sortEventName = StringDecoder.g("", "");
                // The named event is posted right after the save is subscribed, before it is known
                // to have finished.
                Event.post(sortActivity, sortEventName);
                // The screen closes straight away while the save may still be running.
                sortActivity.finish();
                return;

            case 9:
                PayRetainDialog dialog = (PayRetainDialog) target;
                // Without a listener the click does nothing; with one, the listener must be an
                // ActivityCallbackHolder or the cast throws.
                if (dialog.listener != null) {
                    PayRetainDialog.PayRetainListener listener = dialog.listener;
                    ActivityCallbackHolder holder = (ActivityCallbackHolder) listener;
                    String retainEventName = StringDecoder.g("", "");
                    BaseSubscriptionActivity subscriptionActivity = holder.activity;
                    AnalyticsLogger.trackEvent(subscriptionActivity, retainEventName, null);
                    // The purchase source is set before startPurchase so the purchase started next
                    // carries it.
                    subscriptionActivity.setPurchaseSource(StringDecoder.g("", ""));
                    subscriptionActivity.startPurchase(true, true);
                }
                return;

            case 10:
                SkuPlanThreeFragment skuFragment = (SkuPlanThreeFragment) target;
                int panelState = SkuPlanThreeFragment.DEFAULT_INDEX;
                // Id 10 applies the trial state on the plan fragment.
                skuFragment.applyTrialState();
                return;

            // Catches every id not listed above, so any such id must come with a PlanDFragment
            // target.
            default:
                PlanDFragment planDFragment = (PlanDFragment) target;
                int pos = PlanDFragment.DEFAULT_VALUE;
                planDFragment.selectSecondPlan();
        }
    }
}
