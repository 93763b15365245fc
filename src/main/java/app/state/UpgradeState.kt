package app.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether an in-app update is available; the home screens observe it. */
class UpgradeState : ViewModel() {

    companion object {
        /** True while an update is available. */
        @JvmField
        val INSTANCE = MutableLiveData<Boolean>()

        val updateAvailable: MutableLiveData<Boolean>
            get() = INSTANCE
    }
}
