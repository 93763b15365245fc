/*
 * Scan screen variant in which every exit passes through AdHelper. Permission granted, storage
 * denied and Back each set CommonUtils.sourceKey, show the ad, and act in its callback. Depending
 * on DeepLinkManager.isFeatureEnabled, the callbacks open manual entry or the picture selector, or
 * else SubscriptionActivity, which the photo path starts for result with code 1001.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Intent;

import app.util.AnalyticsLogger;
import app.util.DeepLinkManager;

import authenticator.two.factor.authentication.otp.ads.AdHelper;

import common.CommonUtils;

import strings.StringDecoder;

public class ScanActivityOldUser extends BaseScanActivity {
    @Override
    public final void onPermissionGranted() {
        CommonUtils.sourceKey = StringDecoder.decode("", "");
        AdHelper.INSTANCE.show(this, () -> startActivity(DeepLinkManager.isFeatureEnabled(this)
            ? new Intent(this, ManuallyAddActivity.class)
            : new Intent(this, SubscriptionActivity.class)));

    }

    @Override
    public final void onStorageDenied() {
        CommonUtils.sourceKey = StringDecoder.decode("", "");
        AdHelper.INSTANCE.show(this, () -> {
            if (DeepLinkManager.isFeatureEnabled(this)) {
                startActivity(new Intent(this, PictureSelectorActivity.class));
            } else {
                startActivityForResult(new Intent(this, SubscriptionActivity.class), 1001);
            }
        });
    }

    @Override
    public final void handleBackPress() {
        CommonUtils.sourceKey = StringDecoder.decode("", "");
        AdHelper.INSTANCE.show(this, this::finish);
    }

    @Override
    public final void initScanner() {
        // initScanner here only logs an analytics event.
        AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""),null,StringDecoder.decode("", ""));
    }

}
