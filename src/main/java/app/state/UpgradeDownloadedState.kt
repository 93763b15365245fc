package app.state

import androidx.lifecycle.MutableLiveData

/** True while a downloaded in-app update waits to be installed (no notification could be shown for it). */
object UpgradeDownloadedState {
    @JvmField
    val downloaded = MutableLiveData<Boolean>()
}
