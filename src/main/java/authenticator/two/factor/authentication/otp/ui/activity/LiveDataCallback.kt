/*
 * Receives the boolean values of the ad-state observation that CodeCopyDetailActivity.initViews
 * registers. On true, it shows the banner in the activity's ad_layout and uses setAdVisible to
 * show or hide the container as the load succeeds or fails. On false, it does nothing.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import listeners.AdListener
import authenticator.two.factor.authentication.otp.ads.AdBannerHelper
import strings.StringDecoder
import app.util.AppLogger

internal class LiveDataCallback(val activity: CodeCopyDetailActivity) : (Boolean) -> Unit {
    override fun invoke(canLoadAds: Boolean) {
        StringDecoder.decode("", "")
        AppLogger.trace()
        if (canLoadAds) {
            // Each true value requests a new banner; nothing here skips the request when a banner
            // is already showing.
            AdBannerHelper.showBanner(
                activity,
                activity.binding.adLayout,
                object : AdListener {
                    override fun onAdFailed() {
                        CodeCopyDetailActivity.setAdVisible(activity, false)
                    }

                    override fun onAdShown() {
                    }

                    override fun onAdLoaded(visible: Boolean) {
                        CodeCopyDetailActivity.setAdVisible(activity, visible)
                    }

                    override fun onAdClosed() {
                    }
                }
            )
        }
    }

}
