package state

import androidx.lifecycle.MutableLiveData

/** Whether a share notice waits for the main screen; cleared when the main screen goes away. */
object ShareNotice {
    @JvmField
    val hasNotice = MutableLiveData<Boolean>()
}
