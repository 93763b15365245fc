package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import androidx.lifecycle.Observer

/**
 * Watches whether the paid features are on (AppLifecycleObserver). [kind] is the decompiled
 * class's case; 9: the new-user home hides its VIP entry and its ad views once they are on.
 */
class AppFlags(private val target: Any, private val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (kind == 9 && value == true) {
            val activity = target as NewUserActivity
            activity.binding.ivVip.visibility = View.GONE
            activity.binding.adLayout.visibility = View.GONE
            activity.binding.adLoadingView.visibility = View.GONE
            activity.binding.divider.visibility = View.GONE
        }
    }
}
