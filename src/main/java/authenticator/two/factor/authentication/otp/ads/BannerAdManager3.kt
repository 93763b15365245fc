/*
 * Singleton banner manager that builds its ad object from a configured unit id and shows it into a
 * parent view after gate checks. createAd picks the id. In test mode it stays empty. Otherwise it
 * starts from AdmobIds.bannerDefaultId and is replaced by the first value of the server-loaded
 * config map when that map is non-empty. showBanner checks AdHelper.canShowAds and
 * ConfigManager.isAllowedNow, then hands off to the inherited showAd with a ScanAdListener.
 */
package authenticator.two.factor.authentication.otp.ads

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import admob.AdmobIds
import ads.FullscreenAd
import ads.InterstitialManager
import app.support.SupportHelper
import app.util.AppLogger
import app.util.ConfigManager
import strings.StringDecoder
import format.ObjectFormatter

/**
 * Quản lý quảng cáo banner.
 */
class BannerAdManager3 : InterstitialManager() {

    @JvmField
    var isLoaded = false

    init {
        // Đặt tên tag cho quảng cáo
        var adTag = StringDecoder.decode("", "")
        // The inherited adTag is overwritten only when the decoded tag is non-empty.
        if (!TextUtils.isEmpty(adTag)) {
            this.adTag = adTag
        }
    }

    /**
     * Left empty, so this subclass adds no preparation step of its own.
     */
    override fun prepareAd() {
    }

    override fun createAd(context: Context) {
        //----------------------------------
        // 1. Lấy adUnitId cho quảng cáo
        //----------------------------------
        var adTest = ""
        if (ObjectFormatter.isTestMode(context)) {
            adTest = ""
        } else {
            adTest = AdmobIds.bannerDefaultId
            val configKey = AdmobIds.configKey()
            val configKeyDefault = AdmobIds.bannerServerKey
            val adUnitIds = SupportHelper.loadAdConfig(context, configKey, configKeyDefault)
            if (!adUnitIds.isEmpty()) {
                // Only the first entry is used; with two configured ids, the one iterated first
                // wins.
                adTest = adUnitIds.values.first()
            }
        }
        StringDecoder.decode("", "")

        // Nếu không có adTest code hợp lệ thì log cảnh báo
        if (TextUtils.isEmpty(adTest)) {
            StringDecoder.decode("", "")
        }
        AppLogger.d()

        // Tạo đối tượng quảng cáo
        ad = object  : FullscreenAd(){
            // The anonymous ad captures adTest, so the id chosen during createAd is returned on
            // every call.
            override fun getAdUnitId(context: Context): String {
                return adTest
            }
            override fun getAdName(): String {
                return StringDecoder.decode("", "")
            }

        }
    }

    companion object {
        @Synchronized
        @JvmStatic
        fun getInstance(): BannerAdManager3 {
            // BannerHolder assigns a newly constructed object to this field, so the !! cannot
            // throw.
            return BannerHolder.instance!!
        }
    }

    object BannerHolder {
        val instance: BannerAdManager3? = BannerAdManager3()
    }

    fun showBanner(
        context: Activity?,
        parentView: ViewGroup,
    ){
        StringDecoder.decode("", "")
        AppLogger.d()
        // With a null activity both gates are skipped and showAd still runs with the null context.
        if (context != null) {
            if (!AdHelper.canShowAds(context)) {
                StringDecoder.decode("", "")
                AppLogger.d()
                return
            }

            if (!ConfigManager.getInstance(context).isAllowedNow(context)) {
                StringDecoder.decode("", "")
                AppLogger.d()
                return
            }
        }
        showAd(
            context, parentView, ScanAdListener(
                context
            )
        )
    }
}
