package authenticator.two.factor.authentication.otp.ui.activity

import com.android.billingclient.api.Purchase
import purchase.ErrorListener

/** The end of the old home's retain-offer purchase: once it ended, a purchase may be started again. */
class OldUserLoginAction(val activity: OldUserActivity) : ErrorListener {
    override fun onFailure(message: String?) {
        activity.purchaseStarted = false
    }

    override fun onSuccess(purchases: List<Purchase>?) {
        activity.purchaseStarted = false
    }

    override fun onCancel(message: String?) {
        activity.purchaseStarted = false
    }
}
