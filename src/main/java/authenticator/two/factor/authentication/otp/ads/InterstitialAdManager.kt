/*
 * Interstitial manager that sets the unit id, the timing rule and the show gates on top of the
 * base interstitial manager. requestAd builds the id as the other managers do. canShow compares
 * the time since AdHelper.lastAdTime with one of two configured intervals, chosen by whether the
 * user is a target user. show runs four gates that report onAdFailed, then wraps the caller's
 * listener so that opening, showing and closing update AdHelper state and log events before
 * forwarding. showAd runs only the first two gates and then calls loadAd with no listener.
 */
package authenticator.two.factor.authentication.otp.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import ads.BaseInterstitialAd2
import ads.InterstitialAdManager as BaseInterstitialAdManager
import app.support.SupportHelper
import app.util.AdFlags
import app.util.AppLogger
import app.util.ConfigManager
import app.util.PromptHelper
import common.ViewBindings
import config.AdIds
import format.ObjectFormatter
import listeners.AdListener
import strings.StringDecoder
import tasks.PurchaseMessage

class InterstitialAdManager : BaseInterstitialAdManager() {

    /**
     * A fixed-id provider that requestAd stores in the inherited ad field.
     */
    private class AdIdProvider(private val adId: String) : BaseInterstitialAd2() {
        override fun getAdUnitId(context: Context) = adId
        override fun getAdName() = StringDecoder.decode("", "")
    }

    override fun requestAd(context: Context) {
        var adId = ""

        if (!ObjectFormatter.isAdsDisabled(context)) {
            adId = AdIds.interstitialId
            val map = SupportHelper.loadAdConfig(context, AdIds.getConfigSource(), AdIds.interstitialKey)
            if (!map.isEmpty()) {
                // An entry in the loaded config map overrides AdIds.interstitialId. With ads
                // disabled the id stays empty.
                adId = map.values.first()
            }
        }

        StringDecoder.decode("", "")
        if (TextUtils.isEmpty(adId)) {
            StringDecoder.decode("", "")
        }

        AppLogger.initAds()
        ad = AdIdProvider(adId)
    }

    override fun canShow(context: Context): Boolean {
        val adhelper = AdHelper
        // Target users wait getLong2 instead of getTimeout. For example, with lastAdTime 20000 and
        // an interval of 30000, canShow stays false until time 50001.
        val timeout = if (adhelper.isTargetUser(context)) {
            ConfigManager.getInstance(context).getLong2(context)
        }  else  {
            ConfigManager.getInstance(context).getTimeout(context)
        }

        val check = System.currentTimeMillis() - adhelper.lastAdTime > timeout
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        AppLogger.initAds()
        return check
    }

    override fun show(activity: Activity?, listener: AdListener?) {

        StringDecoder.decode("", "")
        AppLogger.initAds()

        // A null activity skips every gate and goes straight to the base show.
        if(activity != null){
            if(!AdHelper.canShowAd(activity) ) {
                StringDecoder.decode("", "")
                AppLogger.initAds()
                listener?.onAdFailed()
                return
            }

            if(!ConfigManager.getInstance(activity).hasVersionOne() ) {
                StringDecoder.decode("", "")
                AppLogger.initAds()
                listener?.onAdFailed()
                return
            }

            // Each failed gate calls onAdFailed, so a caller waiting on the listener is not left
            // hanging.
            if (AdFlags.suppressed) {
                StringDecoder.decode("", "")
                AppLogger.initAds()
                listener?.onAdFailed()
                return
            }

            if (PromptHelper.wasPromptShown()) {
                StringDecoder.decode("", "")
                AppLogger.initAds()
                listener?.onAdFailed()
                return
            }
        }

        // The caller's listener is kept in callback. The parameter is then shadowed by the
        // wrapper, which is what the base class receives.
        var listener = listener
        val callback = listener

        listener = object : AdListener {
            override fun onAdOpened() {
                ViewBindings.logEvent(
                    activity,
                    StringDecoder.decode("", "")
                )
                // The shared interstitialShown flag is set before the caller hears of the opening.
                AdHelper.interstitialShown = true
                if (callback != null) {
                    callback.onAdOpened()
                }
            }

            override fun onAdFailed() {
                if (callback != null) {
                    callback.onAdFailed()
                }
            }

            override fun onAdResult(success: Boolean) {
                if (callback != null) {
                    callback.onAdResult(success)
                }
            }

            override fun onAdShown(couldClick: Boolean) {

                // lastAdTime is refreshed only when couldClick is true, and that starts a new
                // canShow interval.
                if(couldClick){
                    ViewBindings.logEvent(
                        activity,
                        StringDecoder.decode("", "")
                    )
                    AdHelper.lastAdTime = System.currentTimeMillis()
                }

                if (callback != null) {
                    callback.onAdShown(couldClick)
                }
            }

            override fun onAdClosed() {
                // Update the AdHelper's last ad time
                AdHelper.lastAdTime = System.currentTimeMillis()
                // Notify the callback
                if (callback != null) {
                    callback.onAdClosed()
                }
                // Posted 50 ms after the caller's onAdClosed has run. Handler() with no arguments
                // binds to the current thread's looper, so onAdClosed must arrive on a thread that
                // has one.
                Handler().postDelayed(PurchaseMessage(1,this@InterstitialAdManager,activity), 50)
            }

        }

        super.show(activity, listener)
    }

    /**
     * Loads rather than shows: after its two gates it calls the base loadAd with no listener, and
     * a failed gate returns without any callback.
     */
    fun showAd(activity: Activity?) {

        StringDecoder.decode("", "")
        AppLogger.initAds()

        if(activity != null){
            if(!AdHelper.canShowAd(activity) ) {
                StringDecoder.decode("", "")
                AppLogger.initAds()
                return
            }

            if(!ConfigManager.getInstance(activity).hasVersionOne() ) {
                StringDecoder.decode("", "")
                AppLogger.initAds()
                return
            }
        }

        loadAd(activity, null)
    }

    companion object {
        init {
            StringDecoder.decode("", "")
        }

        // <editor-fold defaultstate="collapsed" desc="Singleton">
        @JvmStatic
        val instance: InterstitialAdManager
            /**
             * Synchronized getter over the holder's single instance.
             */
            @Synchronized get() = InstanceHolder.INSTANCE

        object InstanceHolder {
            @JvmField
            val INSTANCE = InterstitialAdManager()
        }
        // </editor-fold>
    }

    init {
        TextUtils.isEmpty(StringDecoder.decode("", ""))
    }
}
