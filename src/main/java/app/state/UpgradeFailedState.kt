package app.state

import androidx.lifecycle.MutableLiveData

/** Whether the last in-app update failed; the screens that offer the update observe it. */
object UpgradeFailedState {
    @JvmField
    val failed = MutableLiveData<Boolean>()
}
