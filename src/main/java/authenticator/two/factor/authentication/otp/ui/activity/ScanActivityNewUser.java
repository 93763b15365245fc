/*
 * Scan screen variant that turns the permission-granted and storage-denied callbacks into camera
 * and photo flows, setting CommonUtils.sourceKey before each. With a network the flow starts at
 * once; without one, AdHelper runs first and starts the flow as its completion callback. Each flow
 * sets CommonUtils.pageKey. If DeepLinkManager's feature check passes, it opens manual entry or
 * the picture selector directly; otherwise it routes to a subscription screen chosen by
 * SubscriptionRouter.isProUser.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Intent;

import network.ConnectivityUtils;

import app.util.AnalyticsLogger;
import app.util.ConfigManager;
import app.util.DeepLinkManager;
import app.util.SubscriptionRouter;

import authenticator.two.factor.authentication.otp.ads.AdHelper;

import common.CommonUtils;

import strings.StringDecoder;

public class ScanActivityNewUser extends BaseScanActivity {
    @Override
    public final void onPermissionGranted() {
        CommonUtils.sourceKey = StringDecoder.decode("", "");
        if (ConnectivityUtils.hasNetwork(this)) {
            startCameraFlow();


        } else {
            AdHelper.INSTANCE.show(this, this::startCameraFlow);
        }

    }

    @Override
    public final void onStorageDenied() {
        CommonUtils.sourceKey = StringDecoder.decode("", "");
        if (ConnectivityUtils.hasNetwork(this)) {
            startPhotoFlow();

        } else {
            AdHelper.INSTANCE.show(ScanActivityNewUser.this, this::startPhotoFlow);

        }

    }

    @Override
    public final void handleBackPress() {
        CommonUtils.sourceKey = StringDecoder.decode("", "");
        // Back shows the ad and finishes only inside its callback.
        AdHelper.INSTANCE.show(this, this::finish);

    }

    @Override
    public final void initScanner() {
        AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""),null,StringDecoder.decode("", ""));
    }

    public final void startCameraFlow() {
        // pageKey is rebuilt on every call from a decoded prefix plus a ConfigManager string,
        // before either route is taken.
        CommonUtils.pageKey =
            StringDecoder.decode("", "") + ConfigManager.getInstance(this).getString(this);
        if (DeepLinkManager.isFeatureEnabled(this)) {
            ManuallyAddActivity.start(this);
        } else {
            if (SubscriptionRouter.isProUser(this)) {
                startActivity(new Intent(this, SubscriptionReviewActivityToEnter.class));
            } else {
                startActivity(new Intent(this, SubscriptionActivityToEnter.class));
            }
        }
    }

    public final void startPhotoFlow() {
        CommonUtils.pageKey =
            StringDecoder.decode("", "") + ConfigManager.getInstance(this).getString(this);
        if (DeepLinkManager.isFeatureEnabled(this)) {
            startActivity(new Intent(this, PictureSelectorActivity.class));
        } else {
            Intent intent = SubscriptionRouter.isProUser(this)
                ? new Intent(this, SubscriptionReviewActivityToPhoto.class)
                : new Intent(this, SubscriptionActivityToPhoto.class);
            // The photo subscription screens are started for result with request code 1001;
            // SubscriptionActivityToPhoto sets result code 1002 before it finishes.
            startActivityForResult(intent, 1001);
        }
    }

}
