/*
 * Load listener for BannerAdManager2. When a banner loads while the owner's loading flag is set,
 * AdHelper is told that a new guide collapsible banner is ready.
 */
package authenticator.two.factor.authentication.otp.ads;

import android.content.Context;

import listeners.LoadListener;



public final class CollapsibleBannerListener implements LoadListener {
    public final BannerAdManager2 owner;

    public CollapsibleBannerListener(BannerAdManager2 bannerAdManager2) {
        this.owner = bannerAdManager2;
    }

    @Override
    public final void onAdClicked() {

    }

    @Override
    public final void onAdFailed(String str) {


    }

    @Override
    public final void onAdLoaded(Context context) {

        BannerAdManager2 bannerAdManager2 = this.owner;
        if (bannerAdManager2.loading) {
            AdHelper.INSTANCE.notifyNewGuideCollapsibleBannerAd(true);
        }
        // The flag is cleared after every load, so only the first load after it was set sends the
        // notice. A failure leaves it set.
        bannerAdManager2.loading = false;
    }
}
