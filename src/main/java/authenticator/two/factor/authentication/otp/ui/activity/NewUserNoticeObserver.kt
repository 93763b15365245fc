package authenticator.two.factor.authentication.otp.ui.activity

import androidx.lifecycle.Observer
import app.util.ToastHelper
import authenticator.two.factor.authentication.otp.MyApp
import state.DialogState
import authenticator.two.factor.authentication.otp.R

/** A notice waits for the new-user home (DialogState): shown as a toast once the home is in front, then cleared. */
class NewUserNoticeObserver(private val activity: NewUserActivity) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true && activity.resumed) {
            val context = MyApp.instance
            ToastHelper.showToast(context, context.getString(R.string.purchase_success), ToastHelper.TYPE_SUCCESS, true)
            DialogState.value = false
        }
    }
}
