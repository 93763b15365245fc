/*
 * Routes ad requests, identified by placement key, to the matching ad manager. callback is an
 * AdRouterCallback with three jobs: resolveKey maps a placement id to a key stored in Prefs,
 * isReady reports whether the ad for a key can be shown now, and loadAd starts loading it. Both
 * isReady and loadAd need a top activity from ActivityStack and give up without one. Each of them
 * branches over four decoded keys in the same order: two fall through to the home banner checks,
 * and the others go to the splash, app-open or interstitial managers. placementIds holds two
 * decoded ids.
 */
package authenticator.two.factor.authentication.otp.ads

import android.app.Application
import android.content.Context
import authenticator.two.factor.authentication.otp.ads.AdRouterCallback
import app.bridge.FlutterBootstrap
import app.support.SupportHelper
import authenticator.two.factor.authentication.otp.util.ActivityStack
import app.util.AppLogger
import app.util.ConfigManager
import app.util.DeepLinkManager
import app.util.Prefs
import format.ObjectFormatter
import network.ConnectivityUtils
import strings.StringDecoder
import authenticator.two.factor.authentication.otp.ads.FlutterEncryptConfigCallback1LoadAd1 as LoadAdCallback1
import authenticator.two.factor.authentication.otp.ads.FlutterEncryptConfigCallback1LoadAd2 as LoadAdCallback2
import authenticator.two.factor.authentication.otp.ads.FlutterEncryptConfigCallback1LoadAd3 as LoadAdCallback3
import authenticator.two.factor.authentication.otp.ads.FlutterEncryptConfigCallback1LoadAd4 as LoadAdCallback4
import authenticator.two.factor.authentication.otp.ads.InterstitialAdManager2 as CloseClickListener

object FlutterEncryptConfig {

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    /**
     * A fixed list of two ids, built when the object is first accessed.
     */
    @JvmField
    val placementIds: List<String> = ObjectFormatter.asList(
        arrayOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    )

    @JvmField
    val callback: AdRouterCallback = object : AdRouterCallback {
        override fun resolveKey(
            app: Application,
            placementId: String
        ): String {
            // A missing preference and a null result both give an empty key.
            val key = Prefs.getString(placementId, "") ?: ""
            StringDecoder.decode("", "")
            return key
        }

        override fun isReady(context: Context,
                             placementKey: String): Boolean {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            // Without a foreground activity nothing can be checked, so the placement counts as not
            // ready.
            val activity = ActivityStack.instance.getTopActivity() ?: return false

            // The two banner placements continue to the banner checks below
            when (placementKey) {
                StringDecoder.decode("", "") -> {
                }
                StringDecoder.decode("", "") -> {
                }
                // When the support flag is set, the splash manager answers. Otherwise the app-open
                // manager answers, unless connectivity is blocked, in which case the ad is not
                // ready.
                StringDecoder.decode("", "") -> {
                    if (SupportHelper.isFlagSet(context)) {
                        return SplashAdManager.getInstance().isAdAvailable(activity)
                    }
                    return if(!ConnectivityUtils.isBlocked(context)){
                        AppOpenAdManager3.getInstance().isFresh(activity)
                    } else false
                }
                // Readiness here comes from InterstitialAdManager2, imported under the alias
                // CloseClickListener.
                StringDecoder.decode("", "") ->
                    return CloseClickListener.getInstance().isAdReady()
                else -> return false
            }

            // Only the two fall-through keys reach this point. The result is true only when the
            // key equals one of BannerAdHelper's placements and that banner reports it is loaded.
            if (placementKey == BannerAdHelper.firstPlacement){
                return HomeBannerFirst.isLoaded()
            }

            if (placementKey == BannerAdHelper.secondPlacement){
                return HomeBannerSecond.isLoaded()
            }

            return false
        }

        // Nothing is cleared on reset.
        override fun onReset() {

        }

        override fun loadAd(
            app: Application,
            placementKey: String
        ) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            // Without a top activity the load request is dropped silently.
            val activity = ActivityStack.instance.getTopActivity() ?: return

            // The two banner placements continue to the banner checks below
            when (placementKey) {
                StringDecoder.decode("", "") -> {
                }
                StringDecoder.decode("", "") -> {
                }
                StringDecoder.decode("", "") -> {
                    if (SupportHelper.isFlagSet(
                            app
                        )
                    ) {
                        // The loading path mirrors isReady: the splash manager when the flag is
                        // set, and the app-open manager when connectivity is not blocked.
                        SplashAdManager.getInstance()
                            .loadAd(activity, LoadAdCallback1())
                        return
                    } else if(!ConnectivityUtils.isBlocked(app)){
                        AppOpenAdManager3.getInstance()
                            .loadAd(activity, LoadAdCallback2())
                        return
                    }else{
                        // With connectivity blocked, the app-open load still starts, without a
                        // callback. A false flag event is then sent through the Flutter bridge,
                        // but only when its api is available.
                        AppOpenAdManager3.getInstance()
                            .loadAd(activity, null)

                        val api = FlutterBootstrap.api
                        api?.sendFlagEvent(StringDecoder.decode("", ""), false,
                            LoadAdCallback3()
                        )
                        return
                    }
                }
                // Every branch above returns, so only the two banner keys reach the gates below.
                StringDecoder.decode("", "") -> {
                    CloseClickListener.getInstance().loadAd(activity, LoadAdCallback4())
                    return
                }
                else -> return
            }

            StringDecoder.decode("", "")
            StringDecoder.decode("", "") + placementKey
            AppLogger.initAds()

            // Banner loading must pass three gates in order: the deep-link feature must be off,
            // AdHelper.canShowAd must allow it, and the config must be the default version. Each
            // failure only logs and returns.
            if (DeepLinkManager.isFeatureEnabled(activity)) {
                StringDecoder.decode("", "")
                AppLogger.initAds()
                return
            }

            if (!AdHelper.canShowAd(activity)) {
                StringDecoder.decode("", "")
                AppLogger.initAds()
                return
            }

            if (!ConfigManager.getInstance(activity).isDefaultVersion()) {
                StringDecoder.decode("", "")
                AppLogger.initAds()
                return
            }

            // A key that matches neither placement loads nothing.
            if (placementKey == BannerAdHelper.firstPlacement) {
                HomeBannerFirst.load(activity)
            } else if (placementKey == BannerAdHelper.secondPlacement) {
                HomeBannerSecond.load(activity)
            }
        }
    }
}
