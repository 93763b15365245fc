package authenticator.two.factor.authentication.otp.ads

import ads.InterstitialAdManager
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.util.AdFailures
import app.base.AnyBindingActivity as BaseViewBindingActivity
import listeners.AdListener
import config.AdConfig
import strings.StringDecoder
import format.ObjectFormatter
import app.support.SupportHelper
import app.util.AppLogger
import app.util.ConfigManager

class AdManager : InterstitialAdManager() {

    init {
        TextUtils.isEmpty(StringDecoder.decode("", ""))
    }

    override fun requestAd(context: Context) {
        val counterName = AdConfig.adPrefix
        val adUnitId = if (ObjectFormatter.isAdFree(context)) {
            ""
        } else {
            val adId = AdConfig.adId
            val map = SupportHelper.loadAdConfig(
                context,
                AdConfig.sessionKey(),
                AdConfig.remoteKey
            )

            // A remotely configured ad unit id takes precedence over the built-in one
            if (map.isNotEmpty()) map.values.first() else adId
        }

        StringDecoder.decode("", "")
        if (TextUtils.isEmpty(adUnitId)) {
            StringDecoder.decode("", "")
        }
        AppLogger.initAds()
        ad = AdUnitConfig(adUnitId)
    }

    override fun canShow(context: Context?): Boolean {
        return true
    }

    override fun show(activity: Activity?, traceable: AdListener?) {
        StringDecoder.decode("", "")
        AppLogger.initAds()
        if (activity != null && (
                !AdHelper.isAdsEnabled(activity) ||
                !ConfigManager.getInstance(activity).isPermitted(activity) ||
                !AdHelper.isShowAllowed(activity)
            )
        ) {
            AdFailures.report("", "", traceable)
            return
        }

        val callback = AdCallbackWrapper(activity as BaseViewBindingActivity?, traceable)
        super.show(activity, callback)
    }

    fun showAdIfAllowed(activity: Activity?) {
        StringDecoder.decode("", "")
        AppLogger.initAds()
        if (activity != null && (
                !AdHelper.isAdsEnabled(activity) ||
                !ConfigManager.getInstance(activity).isPermitted(activity) ||
                !AdHelper.isShowAllowed(activity)
            )
        ) {
            StringDecoder.decode("", "")
            AppLogger.initAds()
            return
        }

        loadAd(activity, null as AdListener?)
    }

    object SingletonHolder {
        val instance = AdManager()
    }
}
