package authenticator.two.factor.authentication.otp.ad

import android.app.Activity
import com.bytedance.sdk.openadsdk.activity.TTBaseActivity
import com.google.android.gms.ads.AdActivity

/** Tells the ad SDKs' own screens apart from the app's, and shows the interstitial before a step. */
object ActivityFilter {
    @JvmStatic
    fun getInstance(): ActivityFilter = this

    /** Whether [activity] is a full-screen ad screen of the ads SDK or of Pangle. */
    @JvmStatic
    fun matches(activity: Activity?): Boolean = activity is AdActivity || activity is TTBaseActivity

    @JvmStatic
    fun showAd(activity: Activity, next: Runnable?) {
        InterstitialAdHelper.show(activity, next)
    }

    @JvmStatic
    fun showInterstitial(activity: Activity, next: Runnable?) {
        InterstitialAdHelper.show(activity, next)
    }

    /** Before the add-password form. */
    @JvmStatic
    fun showAddPasswordAd(activity: Activity, next: Runnable?) {
        InterstitialAdHelper.show(activity, next)
    }
}
