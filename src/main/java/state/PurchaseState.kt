package state

import androidx.lifecycle.MutableLiveData

/** Set when a purchase has just gone through, so the screens can react; reset once handled. */
object PurchaseState {
    val purchaseSuccess = MutableLiveData<Boolean>()
}
