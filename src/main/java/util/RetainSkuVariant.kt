package util

import config.RemoteValues
import strings.StringDecoder

/** Which plan the paywall's retain offer sells: a Remote Config value (its key and default are hidden). */
object RetainSkuVariant {
    @JvmStatic
    fun get(): String = RemoteValues.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
}
