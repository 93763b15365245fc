package app.state

import androidx.lifecycle.MutableLiveData

/** Whether an in-app update has been downloaded and waits to be installed. */
object UpgradeDownloadedState {
    @JvmField
    val downloaded = MutableLiveData<Boolean>()
}
