/*
 * Load listener for BannerAdManager. A load while the owner's loaded flag is set reports an ad
 * state change to AdHelper, and the flag is then cleared.
 */
package authenticator.two.factor.authentication.otp.ads;

import android.content.Context;

import listeners.LoadListener;

public final class GuideDismissListener implements LoadListener {
    public final BannerAdManager owner;

    public GuideDismissListener(BannerAdManager bannerAdManager) {
        this.owner = bannerAdManager;
    }

    @Override
    public final void onAdClicked() {

    }

    @Override
    public final void onAdFailed(String str) {


    }

    @Override
    public final void onAdLoaded(Context context) {

        BannerAdManager bannerAdManager = this.owner;
        if (bannerAdManager.loaded) {
            AdHelper.notifyAdStateChanged(true);
        }
        // Cleared on every load, so only the first load after it was set notifies. Failures leave
        // it unchanged.
        bannerAdManager.loaded = false;
    }
}
