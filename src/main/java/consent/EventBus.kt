package consent

import ads.AdCallback
import com.google.android.ump.ConsentInformation

/**
 * The start screen's consent request, shared with its listeners: the consent information being
 * updated and the step to run once consent is settled (ads' start-up, [util.ConsentConfig.listener]).
 */
class EventBus private constructor() {

    /** Runs once the consent update ended, well or not. */
    @Volatile
    var listener: AdCallback? = null

    /** The consent information the update runs on. */
    @Volatile
    var consentInformation: ConsentInformation? = null

    /** Whether ads may be requested under the consent known now. */
    fun canRequestAds(): Boolean = consentInformation?.canRequestAds() ?: false

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = instance
    }
}
