package authenticator.two.factor.authentication.otp.ui.activity.web

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import app.ads.debug.AdTestDeviceHelper
import app.support.DebugConfig
import authenticator.two.factor.authentication.otp.ads.BannerAd
import authenticator.two.factor.authentication.otp.ads.BannerAdManager2

// The web screen's collapsible banner, in the names the screen uses for BannerAdManager2's parts.

/** The banner that the manager holds. */
internal var BannerAdManager2.bannerAd: BannerAd?
    get() = ad
    set(value) {
        ad = value
    }

/** A load was asked for and has not ended yet. */
internal var BannerAdManager2.loadRequested: Boolean
    get() = loading
    set(value) {
        loading = value
    }

internal fun BannerAdManager2.isAdLoaded(): Boolean = isAdReady()

internal fun BannerAdManager2.showAd(activity: Activity, layout: LinearLayout) = showBannerAd(activity, layout)

/** Where the banner collapses to, as the ad request's "collapsible" extra takes it. */
internal val BannerAd.collapsible: String
    get() = position

internal fun BannerAd.getLogTag(): String = getAdName()

/** A debug build loads the test banner (empty unit id) instead of the configured one. */
internal fun AdTestDeviceHelper.isTestDevice(@Suppress("UNUSED_PARAMETER") context: Context): Boolean =
    DebugConfig.isDebugBuild

/** The ad unit ids that remote config holds for [key] (see [app.support.SupportHelper.loadAdConfig]). */
internal fun app.support.SupportHelper.Companion.loadIdMap(context: Context, key: String?, dataset: String?) =
    loadAdConfig(context, key, dataset)
