package config

import strings.StringDecoder

/** Ad unit ids of the app-open, interstitial and banner ads (hidden strings), with their remote-config keys. */
object AdIds {
    val appOpenId: String = StringDecoder.decode("", "")
    val appOpenKey: String = StringDecoder.decode("", "")
    val bannerId: String = StringDecoder.decode("", "")
    val bannerKey: String = StringDecoder.decode("", "")
    val interstitialId: String = StringDecoder.decode("", "")
    val interstitialKey: String = StringDecoder.decode("", "")

    /** The remote-config entry that holds the ids. */
    fun getConfigSource(): String = StringDecoder.decode("", "")
}
