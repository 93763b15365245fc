package common

import android.content.Context
import util.ConsentConfig

/** The screens' door to the consent answer: whether ads (and the content shown with them) may load. */
class ConsentManager private constructor() {

    fun interface ConsentCallback {
        fun onResult(allowed: Boolean)
    }

    /** Answers [callback] once consent is settled (at once when it is). */
    fun requestConsent(callback: ConsentCallback) {
        ConsentConfig.whenSettled { callback.onResult(it) }
    }

    companion object {
        private val instance = ConsentManager()

        @JvmStatic
        fun getInstance(context: Context?): ConsentManager = instance
    }
}
