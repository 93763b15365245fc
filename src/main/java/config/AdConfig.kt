package config

import strings.StringDecoder

/** Ad unit ids of the interstitial and the home banners (hidden strings), with their remote-config keys. */
object AdConfig {
    val adPrefix: String = StringDecoder.decode("", "")
    val adId: String = StringDecoder.decode("", "")
    val remoteKey: String = StringDecoder.decode("", "")
    val fallbackId: String = StringDecoder.decode("", "")
    val serverKey: String = StringDecoder.decode("", "")

    fun sessionKey(): String = StringDecoder.decode("", "")

    fun configKey(): String = StringDecoder.decode("", "")
}
