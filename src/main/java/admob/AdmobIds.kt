package admob

import strings.StringDecoder

/**
 * The AdMob ad unit id of each placement (hidden strings), and the remote-config keys whose
 * values may replace them.
 */
object AdmobIds {
    val appOpenDefaultId: String = StringDecoder.decode("", "")
    val appOpenServerKey: String = StringDecoder.decode("", "")
    val bannerDefaultId: String = StringDecoder.decode("", "")
    val bannerServerKey: String = StringDecoder.decode("", "")
    val interstitialDefaultId: String = StringDecoder.decode("", "")
    val interstitialServerKey: String = StringDecoder.decode("", "")
    val rewardedDefaultId: String = StringDecoder.decode("", "")
    val splashDefaultId: String = StringDecoder.decode("", "")
    val splashServerKey: String = StringDecoder.decode("", "")

    /** The remote-config entry that holds the ad unit ids. */
    fun configKey(): String = StringDecoder.decode("", "")
}
