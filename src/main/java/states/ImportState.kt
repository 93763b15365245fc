package states

import androidx.lifecycle.MutableLiveData

/** An import finished while the account list was away; on return the list shows a toast (the legacy home observes [event] and clears it when it goes away). */
object ImportState {
    @JvmField
    val event = MutableLiveData<Boolean>()
}
