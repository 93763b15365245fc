package util

import config.RemoteValues
import strings.StringDecoder

/** Which retain page (B, C or the dialog) the paywall shows after a failed purchase: a Remote Config value. */
object RetainUiVariant {
    @JvmStatic
    fun get(): String = RemoteValues.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
}
