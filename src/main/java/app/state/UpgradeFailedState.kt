package app.state

import androidx.lifecycle.MutableLiveData

/** Whether the last in-app update failed (install failed, or the update was refused where it is required). */
object UpgradeFailedState {
    @JvmField
    val failed = MutableLiveData<Boolean>()
}
