package util

import ads.AdCallback
import consent.EventBus

/**
 * Whether the consent question is settled, and what it allows: the start screen's consent update
 * ends in [listener]; those who asked before that ([whenSettled]) hear the answer then.
 */
object ConsentConfig {

    @Volatile
    var settled = false
        private set

    private val waiting = ArrayList<(Boolean) -> Unit>()

    /** Ads' start-up step, run once the consent update ended: records it and answers the waiting. */
    @JvmField
    val listener: AdCallback = object : AdCallback {
        override fun onFinished() {
            val answers: List<(Boolean) -> Unit>
            synchronized(waiting) {
                settled = true
                answers = ArrayList(waiting)
                waiting.clear()
            }
            val allowed = EventBus.getInstance().canRequestAds()
            answers.forEach { it(allowed) }
        }
    }

    /** Hands [answer] whether ads may be requested, at once if consent is settled, else once it is. */
    @JvmStatic
    fun whenSettled(answer: (Boolean) -> Unit) {
        synchronized(waiting) {
            if (!settled) {
                waiting.add(answer)
                return
            }
        }
        answer(EventBus.getInstance().canRequestAds())
    }
}
