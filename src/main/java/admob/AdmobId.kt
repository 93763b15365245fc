package admob

import strings.StringDecoder

/** The ad unit id of the collapsible and native banners on the code and web screens (hidden strings). */
object AdmobId {
    val uS_ID: String = StringDecoder.decode("", "")
    val serverKey: String = StringDecoder.decode("", "")

    /** The remote-config entry that may replace [uS_ID]. */
    fun configKey(): String = StringDecoder.decode("", "")

    fun getConfigKey(): String = configKey()
}
