package states

import androidx.lifecycle.MutableLiveData

/** A backup sync finished while the account list was away (the legacy home observes [event] and clears it when it goes away). */
object SyncState {
    @JvmField
    val event = MutableLiveData<Boolean>()
}
