package state

import androidx.lifecycle.MutableLiveData

/** Whether a team notice waits for the user (the team tab shows a red dot). */
object TeamNotice {
    val hasNotice = MutableLiveData<Boolean>()
}
