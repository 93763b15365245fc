/*
 * Watches a scan banner for BannerAdManager3. When the banner closes after the host has marked it
 * loaded, it calls AdHelper.notifyNewScanBannerAd(true). The host's loaded flag is cleared on
 * every close. Load and failure are ignored.
 */
package authenticator.two.factor.authentication.otp.ads;

import android.content.Context;

import adlistener.BannerAdListener;

/**
 * 扫描横幅广告监听器
 */
public final class ScanBannerAdCallback implements BannerAdListener {

    public final BannerAdManager3 host;

    public ScanBannerAdCallback(BannerAdManager3 host) {
        this.host = host;
    }

    @Override
    public void onBannerLoaded() {
    }

    @Override
    public void onBannerFailed(String error) {
    }

    @Override
    public void onBannerClosed(Context context) {
        if (host.loaded) {
            AdHelper.INSTANCE.notifyNewScanBannerAd(true);
        }
        host.loaded = false;
    }
}
