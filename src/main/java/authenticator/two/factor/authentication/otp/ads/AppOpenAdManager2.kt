/*
 * Supplies the app-open unit id and the timing rule to the base app-open manager. requestAd picks
 * the id: it stays empty when ads are disabled, otherwise it is AdIds.appOpenId, replaced by the
 * first value of the loaded config map when that map is not empty. The id is wrapped in a provider
 * and stored in the inherited ad field. canShow lets target users through at once and others only
 * after the configured timeout since AdHelper.lastAdTime.
 */
package authenticator.two.factor.authentication.otp.ads

import android.content.Context
import android.text.TextUtils
import ads.AppOpenAdBase
import ads.AppOpenAdManager2 as BaseAppOpenAdManager
import app.support.SupportHelper
import app.util.AppLogger
import app.util.ConfigManager
import config.AdIds
import format.ObjectFormatter
import strings.StringDecoder

class AppOpenAdManager2 : BaseAppOpenAdManager() {

    /**
     * Hands a fixed id to the base class, and a null id becomes an empty string.
     */
    private class AppOpenAdIdProvider(private val adId: String?) : AppOpenAdBase() {
        override fun getAdUnitId(context: Context): String {
            return adId ?: ""
        }
        override fun getAdName(): String {
            return StringDecoder.decode("", "")
        }
    }

    override fun requestAd(context: Context) {
        var adId = ""

        if (!ObjectFormatter.isAdsDisabled(context)) {
            adId = AdIds.appOpenId
            val map = SupportHelper.loadAdConfig(context, AdIds.getConfigSource(), AdIds.appOpenKey)
            if (!map.isEmpty()) {
                // Which value counts as first depends on the map's iteration order.
                adId = map.values.first()
            }
        }

        StringDecoder.decode("", "")
        if (TextUtils.isEmpty(adId)) {
            StringDecoder.decode("", "")
        }

        AppLogger.initAds()
        ad = AppOpenAdIdProvider(adId)
    }

    override fun canShow(context: Context): Boolean {
        val adhelper = AdHelper
        if (adhelper.isTargetUser(context)) return true

        val timeout = ConfigManager.getInstance(context).getTimeout(context)

        // The comparison is strict: with lastAdTime 10000 and a timeout of 5000, this is true only
        // from time 15001 on.
        val check = System.currentTimeMillis() - adhelper.lastAdTime > timeout

        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        AppLogger.initAds()
        return check
    }

    // <editor-fold defaultstate="collapsed" desc="Singleton">
    object InstanceHolder {
        /**
         * A single shared instance, created the first time InstanceHolder is used.
         */
        @JvmField
        val INSTANCE = AppOpenAdManager2()
    }
    // </editor-fold>

    init {
        TextUtils.isEmpty(StringDecoder.decode("", ""))
    }
}
