package authenticator.two.factor.authentication.otp.subs

import androidx.lifecycle.MutableLiveData

/** Whether the user holds a paid plan, for the screens that change when it changes. */
object SubscriptionState {
    @JvmField
    val status = MutableLiveData<Boolean>()
}
