package authenticator.two.factor.authentication.otp.ads

import android.app.Activity
import android.content.Context
import app.util.FlagPrefs
import androidx.lifecycle.MutableLiveData as v_2
import ig.Navigator
import jg.AdApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.AppLogger
import app.util.Prefs

object AdHelper {
    init {
        sa.StringDecoder.decode("", "")
    }

    val scanBannerAd: v_2<Boolean> = v_2<Boolean>()
    val codeInfoAd = v_2<Boolean>()
    val guideBannerAd = v_2<Boolean>()

    var adLoading: Boolean = false
    var adsInitialized: Boolean = false
    var adShowing: Boolean = false
    var openAdShowing: Boolean = false
    var openAdLoading: Boolean = false
    var bannerReady: Boolean = false

    var nativeReady: Boolean = false
    var rewardReady: Boolean = false

    var firstShow = false

    // When the first flag is set, its companion flag decides; otherwise ads are allowed.
    fun isAdAllowed(context: Context): Boolean =
        if (FlagPrefs.get("", "HpIfpasT", Prefs.getInstance(), context, false))
            FlagPrefs.get("", "", Prefs.getInstance(), context, true)
        else true

    fun shouldShowAd(context: Context): Boolean =
        if (FlagPrefs.get("", "", Prefs.getInstance(), context, false))
            Prefs.getInstance()
                .getBoolean2(context, sa.StringDecoder.decode("", ""), AdApi.isEnabledByDefault())
        else AdApi.isEnabledByDefault()

    fun isNavigatorAdEnabled(context: Context): Boolean =
        if (FlagPrefs.get("", "", Prefs.getInstance(), context, false))
            FlagPrefs.get("", "", Prefs.getInstance(), context, false)
        else if (Navigator.adMode == 1) true else false

    var lastAdTime: Long = 0

    fun notifyNewCodeInfoAd(hasNewAd: Boolean) {
        MainScope().launch {
            delay(50)
            withContext(Dispatchers.Main) { codeInfoAd.value = hasNewAd }
        }
    }

    fun notifyNewGuideCollapsibleBannerAd(hasNewAd: Boolean) {
        MainScope().launch {
            delay(50)
            withContext(Dispatchers.Main) { guideBannerAd.value = hasNewAd }
        }
    }

    fun notifyNewScanBannerAd(hasNewAd: Boolean) {
        MainScope().launch {
            delay(50)
            withContext(Dispatchers.Main) { scanBannerAd.value = hasNewAd }
        }
    }

    fun showAdOrCallback(activity: Activity?, callback: s2.AdCallback?) {
        if (activity == null) {
            callback!!.onDone()
            return
        }
        val adState = synchronized(InterstitialAdManager::class.java) {
            InterstitialAdManager.StateHolder.state
        }
        if (adState.isFresh(activity)) {
            InterstitialAdManager.getInstance().show(activity, CallbackAdListener(callback))
        } else {
            callback!!.onDone()

            sa.StringDecoder.decode("", "")

            AppLogger.initAds()
            InterstitialAdManager.getInstance().showAd(activity)
        }
    }
}
