package app.util

import android.util.Log
import listeners.AdListener
import strings.StringDecoder

/**
 * Reports an ad that could not be shown (the shrinker had moved this helper under
 * `androidx.recyclerview.widget.o_2`): logs the hidden reason and tells the listener it failed.
 */
object AdFailures {
    @JvmStatic
    fun report(text: String, key: String, listener: AdListener?) {
        Log.d("AdFailures", StringDecoder.decode(text, key))
        listener?.onAdFailed()
    }
}
