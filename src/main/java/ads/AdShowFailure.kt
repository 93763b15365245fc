package ads

import listeners.AdListener
import strings.StringDecoder

/** A banner or full-screen ad that could not be shown: the (hidden) reason is read and the listener hears that the ad failed. */
object AdShowFailure {
    @JvmStatic
    fun report(text: String, key: String, listener: AdListener?) {
        StringDecoder.decode(text, key)
        listener?.onAdFailed()
    }
}
