/*
 * Add-account screen variant whose permission-denied hooks lead into add flows. When online, the
 * gallery and storage hooks set ActivityNavigator.actionSource and hand a callback object to
 * AdHelper.showAd instead of starting a flow; offline they call startAddFlow or startPhotoFlow
 * directly. Both flows record a subscription source, then open either the feature screen or a
 * subscription screen.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Intent;

import authenticator.two.factor.authentication.otp.ads.AdHelper;
import strings.StringDecoder;
import network.ConnectivityUtils;
import app.util.ConfigManager;
import app.util.DeepLinkManager;
import app.util.SubscriptionRouter;
import authenticator.two.factor.authentication.otp.util.ActivityNavigator;

public class BlueWhiteAddActivityNewUser extends AddAccountActivity {

    @Override
    public final void onManualPermissionDenied() {
        FA2GuideActivity.start(this, StringDecoder.decode("", ""));
    }

    @Override
    public final void onGalleryPermissionDenied() {
        ActivityNavigator.actionSource = StringDecoder.decode("", "");
        if (ConnectivityUtils.isOffline(this)) {
            startAddFlow();
        } else {
            EnterFlowCallback callback = new EnterFlowCallback(this, 0);
            AdHelper.showAd(this, callback);
        }
    }

    @Override
    public final void onStoragePermissionDenied() {
        ActivityNavigator.actionSource = StringDecoder.decode("", "");
        if (ConnectivityUtils.isOffline(this)) {
            startPhotoFlow();
        } else {
            PhotoFlowCallback callback = new PhotoFlowCallback(this, 0);
            AdHelper.showAd(this, callback);
        }
    }

    @Override
    public final void onScanPermissionDenied() {
        startScanActivity();
    }

    public final void startAddFlow() {
        String prefix = StringDecoder.decode("", "");
        ConfigManager.getInstance(this);
        // The source is the decoded prefix followed by ConfigManager's tag for this context.
        ActivityNavigator.subscriptionSource = prefix + ConfigManager.getTag(this);
        // Checked in order: an enabled feature opens manual entry directly. Otherwise a pro user
        // gets the review subscription screen and anyone else gets the plain one.
        if (DeepLinkManager.isFeatureEnabled(this)) {
            ManuallyAddActivity.start(this);
        } else if (SubscriptionRouter.isProUser(this)) {
            startActivity(new Intent(this, SubscriptionReviewActivityToEnter.class));
        } else {
            startActivity(new Intent(this, SubscriptionActivityToEnter.class));
        }
    }

    public final void startPhotoFlow() {
        String prefix = StringDecoder.decode("", "");
        ConfigManager.getInstance(this);
        ActivityNavigator.subscriptionSource = prefix + ConfigManager.getTag(this);
        if (DeepLinkManager.isFeatureEnabled(this)) {
            startActivity(new Intent(this, PictureSelectorActivity.class));
        } else {
            Intent intent;
            if (SubscriptionRouter.isProUser(this)) {
                intent = new Intent(this, SubscriptionReviewActivityToPhoto.class);
            } else {
                intent = new Intent(this, SubscriptionActivityToPhoto.class);
            }
            // Request code 1001 identifies this launch in onActivityResult. The direct
            // PictureSelectorActivity launch above asks for no result.
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * This override returns nothing. It sets the action source and shows an ad with an
     * AddAccountCallback.
     */
    @Override
    public final void isActivityAlive() {
        ActivityNavigator.actionSource = StringDecoder.decode("", "");
        AddAccountCallback callback = new AddAccountCallback(this, 0);
        AdHelper.showAd(this, callback);
    }
}
