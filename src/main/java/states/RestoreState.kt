package states

import androidx.lifecycle.MutableLiveData

/** A restore from backup finished while the account list was away (the legacy home observes [event] and clears it when it goes away). */
object RestoreState {
    @JvmField
    val event = MutableLiveData<Boolean>()
}
