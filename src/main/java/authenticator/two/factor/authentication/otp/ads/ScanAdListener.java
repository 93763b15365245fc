/*
 * Handles the scan ad's events. A show logs an event with a parameter, sets
 * ViewBindings.pendingTitle and marks AdHelper.scanAdShown. A dismiss always calls
 * AdHelper.notifyNewScanBannerAd(false) and logs a second event only when the ad was shown. Load
 * and close are ignored.
 */
package authenticator.two.factor.authentication.otp.ads;

import android.app.Activity;

import listeners.AdListener;
import strings.StringDecoder;
import tracking.ViewBindings;

/**
 * 扫描广告监听器，处理广告事件
 */

public final class ScanAdListener implements AdListener {

    public final Activity context;

    public ScanAdListener(Activity context) {
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
        // 不做处理
    }

    @Override
    public void onAdShown() {
        // 扫描广告展示埋点
        String eventName = StringDecoder.decode("", "");
        String eventParam = StringDecoder.decode("", "");
        ViewBindings.logEventWithParams(context, eventName, eventParam);
        ViewBindings.pendingTitle = StringDecoder.decode("", "");
        AdHelper.scanAdShown = true;
    }

    @Override
    public void onAdDismissed(boolean isAdShowed) {
        // This runs whether or not the ad was shown, unlike the event log below it.
        AdHelper.INSTANCE.notifyNewScanBannerAd(false);
        if (isAdShowed) {
            String eventName = StringDecoder.decode("", "");
            String eventParam = StringDecoder.decode("", "");
            ViewBindings.logEventWithParams(context, eventName, eventParam);
        }
    }

    @Override
    public void onAdClosed() {
    }
}
