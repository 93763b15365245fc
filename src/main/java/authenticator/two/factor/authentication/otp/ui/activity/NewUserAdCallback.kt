package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import app.bridge.ValueListener
import authenticator.two.factor.authentication.otp.ads.BannerAdHelper

/** The Flutter side named the banner placement of the new-user home: the banner is shown in the ad layout. */
class NewUserAdCallback(private val activity: NewUserActivity) : ValueListener {
    override fun onResult(value: String) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.binding.adLoadingView.visibility = View.GONE
        activity.binding.adLayout.visibility = View.VISIBLE
        BannerAdHelper.showBanner(activity, activity.binding.adLayout, value)
    }

    override fun onCancel() = Unit
}
