/*
 * Runs the second home-screen banner slot and mirrors HomeBannerFirst. It resolves an ad unit id
 * from config or a fallback, and reports load, failure and impression outcomes to Flutter. A
 * successful load here destroys HomeBannerFirst's loaded banner, so the two slots replace each
 * other.
 */
package authenticator.two.factor.authentication.otp.ads

import android.annotation.SuppressLint
import android.content.Context
import ads2.BannerAdController
import bindings.ViewBindings
import app.bridge.FlutterBootstrap
import callback.AdCallback
import config.AdConfig
import format.ObjectFormatter
import strings.StringDecoder
import app.support.SupportHelper
import app.util.ActivityStack

@SuppressLint("StaticFieldLeak")
object HomeBannerSecond : BannerAdController() {
    override fun getAdUnitId(context: Context): String {
        // A blocked context gives an empty id, and the config lookup below is skipped entirely.
        val processedId = if (ObjectFormatter.isBlocked(context)) {
            ""
        } else {
            val configs = SupportHelper.loadAdConfig(context, AdConfig.configKey(), AdConfig.serverKey)
            // If the config map has entries, its first value is used; if it has none,
            // AdConfig.fallbackId is used.
            if (configs.isNotEmpty()) {
                configs.values.first()
            } else {
                AdConfig.fallbackId
            }
        }
        return processedId
    }

    override fun getAdName(): String {
        return StringDecoder.decode("", "")
    }

    init {
        listener = object : AdCallback {
            override fun onAdLoadFailed(error: String) {
                // The check keeps an already loaded banner from being reported as false after a
                // later failed attempt.
                if (!HomeBannerSecond.isLoaded()) { // Send failure event to Flutter
                    FlutterBootstrap.api?.sendFlagEvent(
                        HomeBannerSecond.getAdName(),
                        false,
                        {},
                    )
                }
            }

            override fun onAdLoaded(context: Context?) {
                if (context != null) {
                    // When a context is given, HomeBannerFirst is destroyed if it is loaded,
                    // leaving this slot's banner in its place.
                    if (HomeBannerFirst.isLoaded()) {
                        HomeBannerFirst.destroy(context)
                    }
                }
                // Send success event to Flutter
                FlutterBootstrap.api?.sendFlagEvent(HomeBannerSecond.getAdName(), true, {})
            }

            // Logging happens only on a real impression, while Flutter gets the impression value
            // asynchronously in either case.
            override fun onAdShow(impression: Boolean) {
                if (impression) {
                    ViewBindings.logEvent(
                        ActivityStack.Holder.currentActivity(),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                    )
                }
                // Send impression event to Flutter
                FlutterBootstrap.api?.sendFlagEventAsync(
                    HomeBannerSecond.getAdName(),
                    impression,
                    {},
                )
            }

            override fun onAdLoad() {
                ViewBindings.logEvent(
                    ActivityStack.Holder.currentActivity(),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                )
                // Sets the same bannerId field and hasLoaded flag that HomeBannerFirst writes, so
                // whichever slot loads last decides the bannerId value.
                ViewBindings.bannerId = StringDecoder.decode("", "")
                AdHelper.hasLoaded = true
            }
        }
    }
}
