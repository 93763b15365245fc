/*
 * Decides whether a home banner may be shown and hands the request to one of two placement
 * objects. showBanner runs three gates in order: the DeepLinkManager feature flag,
 * AdHelper.canShowAds and ConfigManager's isDefaultVersion. Only when all pass does it match the
 * placement string against BANNER_1 or BANNER_2.
 */
package authenticator.two.factor.authentication.otp.ads

import android.widget.FrameLayout
import app.base.AnyBindingActivity as BaseViewBindingActivity
import app.util.AppLogger
import app.util.ConfigManager
import app.util.DeepLinkManager
import strings.StringDecoder

object BannerAdHelper {
    init {
        StringDecoder.decode("", "")
    }

    @JvmField
    val BANNER_1: String = StringDecoder.decode("", "")
    @JvmField
    val BANNER_2: String = StringDecoder.decode("", "")

    /** The Flutter side's names of the two home banner placements. */
    val firstPlacement: String get() = BANNER_1
    val secondPlacement: String get() = BANNER_2

    init {
        StringDecoder.decode("", "")
    }

    /**
     * Hiển thị banner vào FrameLayout nếu điều kiện cho phép (AdHelper.canShowAds).
     */
    @JvmStatic
    fun showBanner(activity: BaseViewBindingActivity, frameLayout: FrameLayout, placement: String?) {
        StringDecoder.decode("", "")
        AppLogger.d()

        // The first gate that fails yields false, and the later checks are not evaluated.
        val allowed = if (DeepLinkManager.isFeatureEnabled(activity)) {
            StringDecoder.decode("", "")
            AppLogger.d()
            false
        } else if (!AdHelper.canShowAds(activity)) {
            StringDecoder.decode("", "")
            AppLogger.d()
            false
        } else if (!ConfigManager.getInstance(activity).isDefaultVersion) {
            StringDecoder.decode("", "")
            AppLogger.d()
            false
        } else true

        if (allowed) {
            // A null or unmatched placement takes no branch of this when, so nothing is shown and
            // no failure is reported.
            when (placement) {
                BANNER_1 -> HomeBannerFirst.showIn(activity, frameLayout)
                BANNER_2 -> HomeBannerSecond.showIn(activity, frameLayout)
            }
        }
    }
}
