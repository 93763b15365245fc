package c4

import androidx.lifecycle.MutableLiveData

/**
 * A notice waits for the main screen's 2FA tab (shrunk name kept from its caller): HomeFragment
 * observes [l], shows the notice as a toast (HomeBooleanAlertHandler) and clears it.
 */
object d_2 {
    @JvmField
    val l = MutableLiveData<Boolean>()
}
