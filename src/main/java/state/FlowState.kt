package state

import androidx.lifecycle.MutableLiveData

/** A start-flow event for the new-user home, which observes it and clears it when it goes away. */
object FlowState : MutableLiveData<Boolean>()
