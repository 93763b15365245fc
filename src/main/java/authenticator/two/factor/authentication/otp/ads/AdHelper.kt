package authenticator.two.factor.authentication.otp.ads

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.util.FlagPrefs
import ig.Navigator
import jg.AdApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.Prefs
import androidx.preference.PreferenceManager
import app.callback.ActionListener
import authenticator.two.factor.authentication.otp.ad.InterstitialAdHelper
import authenticator.two.factor.authentication.otp.ad.InterstitialAdManager
import com.google.android.ump.UserMessagingPlatform
import com.journeyapps.barcodescanner.CaptureActivity
import policy.AdPolicy
import strings.StringDecoder
import util.AdStatus

object AdHelper {
    init {
        StringDecoder.decode("", "")
    }

    val scanBannerAd: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val codeInfoAd = MutableLiveData<Boolean>()
    val guideBannerAd = MutableLiveData<Boolean>()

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
        if (Prefs.getBoolean2(context, StringDecoder.decode("", "HpIfpasT"), false))
            Prefs.getBoolean2(context, StringDecoder.decode("", ""), true)
        else true

    fun shouldShowAd(context: Context): Boolean =
        if (Prefs.getBoolean2(context, StringDecoder.decode("", ""), false))
            Prefs
                .getBoolean2(context, StringDecoder.decode("", ""), AdApi.isEnabledByDefault())
        else AdApi.isEnabledByDefault()

    fun isNavigatorAdEnabled(context: Context): Boolean =
        if (Prefs.getBoolean2(context, StringDecoder.decode("", ""), false))
            Prefs.getBoolean2(context, StringDecoder.decode("", ""), false)
        else if (Navigator.adMode == 1) true else false

    @JvmField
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

    @JvmStatic
    fun notifyNewScanBannerAd(hasNewAd: Boolean) {
        MainScope().launch {
            delay(50)
            withContext(Dispatchers.Main) { scanBannerAd.value = hasNewAd }
        }
    }

    fun showAdOrCallback(activity: Activity?, callback: ads.AdCallback?) {
        if (activity == null) {
            callback!!.run()
            return
        }
        val adState = synchronized(InterstitialAdManager::class.java) {
            InterstitialAdManager.getInstance()
        }
        if (adState.isLoaded(activity)) {
            InterstitialAdManager.getInstance().show(activity) { callback?.run() }
        } else {
            callback!!.run()

            StringDecoder.decode("", "")

            InterstitialAdManager.getInstance().load(activity, null)
        }
    }

    /** The screens' text runs right to left (the native ads lay out their views to match). */
    @JvmField
    var rtl = false

    /** Whether the device was online when the app started (set by the splash screen). */
    @JvmField
    var hasInternet = true

    /** Ads are held back for now (a loading interstitial then asks for no retry). */
    @JvmField
    var adsBlocked = false

    /** When the last splash or app-open ad closed. */
    @JvmField
    var lastFullscreenAdTime: Long = 0

    /** Which ad the user tapped last: the app-open ad manager then skips the ad on the way back. */
    @JvmField
    var openAdClicked = false

    @JvmField
    var fullScreenAdClicked = false

    @JvmField
    var rewardAdClicked = false

    @JvmField
    var bannerAdClicked = false

    @JvmField
    var nativeAdClicked = false

    @JvmField
    var delegateAdClicked = false

    @JvmField
    var secondaryDelegateAdClicked = false

    @JvmField
    var activityAdClicked = false

    /** Which full-screen ads were shown in this session. */
    @JvmField
    var splashAdShown = false

    @JvmField
    var appOpenAdShown = false

    @JvmField
    var interstitialShown = false

    @JvmField
    var scanAdShown = false

    /** The last interstitial shown belonged to the scan flow, or to another screen. */
    @JvmField
    var scanFlag = false

    @JvmField
    var fallbackFlag = false

    /** A home banner and an interstitial have been loaded. */
    @JvmField
    var hasLoaded = false

    @JvmField
    var adLoaded = false

    /** The shortest time between two interstitials that count toward the interval. */
    const val MIN_AD_INTERVAL_MS = 30_000L

    /** Whether the banners may load: true once a full-screen ad closed, false while one is up. */
    val adState = MutableLiveData<Boolean>()

    @JvmStatic
    fun notifyAdStateChanged(canLoadAds: Boolean) {
        adState.postValue(canLoadAds)
    }

    /** The debug screen's ad switch: its preference keeps the value, on unless turned off. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecoder.decode("", ""), true)

    /**
     * This user gets ads: the switch is on and the user's consent lets ads be requested. Billing
     * answers unpaid, so no one is exempt as a subscriber.
     */
    @JvmStatic
    fun isAdEnabled(context: Context): Boolean = isEnabled(context) && AdPolicy.getInstance().isAdEnabled(context)

    @JvmStatic
    fun isAdsEnabled(context: Context): Boolean = isAdEnabled(context)

    /** A full-screen ad may be shown now: ads are on and no other full-screen ad is on screen. */
    @JvmStatic
    fun canShowAds(context: Context?): Boolean = context != null && isAdEnabled(context) && !AdStatus.busy

    @JvmStatic
    fun canShowAd(context: Context?): Boolean = canShowAds(context)

    @JvmStatic
    fun canShowBanner(context: Context): Boolean = isAdEnabled(context)

    /** Enough time went by since the last interstitial that counted. */
    @JvmStatic
    fun isShowAllowed(@Suppress("UNUSED_PARAMETER") context: Context): Boolean =
        System.currentTimeMillis() - lastAdTime >= MIN_AD_INTERVAL_MS

    /** The ads SDK may take requests (the app starts it once consent allows). */
    @JvmStatic
    fun isAdInitialized(context: Context): Boolean =
        UserMessagingPlatform.getConsentInformation(context).canRequestAds()

    /** The ad state the debug screen reports. */
    @JvmStatic
    fun getAdState(context: Context): Boolean = canShowAds(context)

    /** The app runs its first session since install (the launch count that MyApp keeps is at most one). */
    @JvmStatic
    fun isFirstSession(context: Context?): Boolean =
        context != null && Prefs.getInt2(context, StringDecoder.decode("", ""), 0) <= 1

    /** Ads of the first session don't start the interval between interstitials. */
    @JvmStatic
    fun isCooldownExempt(context: Context?): Boolean = isFirstSession(context)

    /** Returning users see the banners; new users don't in their first session. */
    @JvmStatic
    fun isTargetUser(context: Context?): Boolean = context != null && !isFirstSession(context)

    /** The native banner goes above the native card (a stored setting). */
    @JvmStatic
    fun isBannerFirst(context: Context): Boolean =
        Prefs.getBoolean2(context, StringDecoder.decode("", ""), false)

    /** The native ad uses its primary layout style (a stored setting, on by default). */
    @JvmStatic
    fun isPrimaryStyle(context: Context): Boolean =
        Prefs.getBoolean2(context, StringDecoder.decode("", ""), true)

    /** The screen is one of the scanner screens. */
    fun isScanFlow(activity: Activity?): Boolean = activity is CaptureActivity

    /** Shows the interstitial if one is ready, then runs [next]; with no ad ready it runs [next] at once. */
    @JvmStatic
    fun showAd(activity: Activity?, next: ActionListener?) {
        if (activity == null || !canShowAds(activity)) {
            runStep(next)
            return
        }
        InterstitialAdHelper.show(activity) { runStep(next) }
    }

    @JvmStatic
    fun show(activity: Activity?, next: ActionListener?) = showAd(activity, next)

    @JvmStatic
    fun showInterstitial(activity: Activity?, next: ActionListener?) = showAd(activity, next)

    /** Shows the interstitial, then tells [callback] that it closed. */
    @JvmStatic
    fun showInterstitialAd(activity: Activity?, callback: callback.AdCallback?) =
        showAd(activity) { callback?.onAdClosed() }

    /** The interstitial between the guide's pages, then [next]. */
    @JvmStatic
    fun loadIterationAd(activity: Activity?, next: () -> Unit) = showAd(activity) { next() }

    /** The step after an ad: an [ads.AdCallback] runs whichever hook it overrides. */
    private fun runStep(next: ActionListener?) {
        if (next is ads.AdCallback) next.run() else next?.onAction()
    }

    /** Loads the interstitial ahead of time and tells whether one is ready. */
    class Preloader internal constructor() {
        fun preload(activity: Activity, callback: ((Boolean) -> Unit)?) {
            if (isAdEnabled(activity)) InterstitialAdManager.getInstance().load(activity, callback)
            else callback?.invoke(false)
        }

        fun isAdAvailable(context: Context): Boolean = InterstitialAdManager.getInstance().isLoaded(context)
    }

    @JvmField
    val adLoader = Preloader()

    val adCallback: Preloader get() = adLoader
}
