package c4

import androidx.lifecycle.MutableLiveData

/**
 * A notice waits for the main screen's 2FA tab: HomeFragment
 * observes [pending], shows the notice as a toast (HomeBooleanAlertHandler) and clears it.
 */
object HomeNotice {
    @JvmField
    val pending = MutableLiveData<Boolean>()
}
