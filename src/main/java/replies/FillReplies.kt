package replies

import android.service.autofill.FillCallback
import android.service.autofill.FillResponse

/** The autofill service's answers that fill nothing. */
object FillReplies {
    /** How long the system is asked not to bother the service about an app whose pages it can't fill (ms). */
    const val IGNORE_MS = 30_000L

    /** Nothing to offer for this request. */
    @JvmStatic
    fun sendEmpty(callback: FillCallback) = callback.onSuccess(null)

    /** The page can't be filled (an unsupported browser page): nothing, and no requests for a while. */
    @JvmStatic
    fun sendIgnore(callback: FillCallback) =
        callback.onSuccess(FillResponse.Builder().disableAutofill(IGNORE_MS).build())
}
