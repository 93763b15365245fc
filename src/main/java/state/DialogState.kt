package state

import androidx.lifecycle.MutableLiveData

/** Set when a prompt for the new-user home waits; on return the home shows it as a toast and clears it. */
object DialogState : MutableLiveData<Boolean>()
