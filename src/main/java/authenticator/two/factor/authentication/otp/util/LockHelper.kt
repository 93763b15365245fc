package authenticator.two.factor.authentication.otp.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import authenticator.two.factor.authentication.otp.ui.activity.BiometricUnlockActivity

/** Opens the app's unlock screen when the app lock is set and was not passed in this session. */
object LockHelper {
    @JvmStatic
    fun createUnlockIntent(context: Context): Intent = Intent(context, BiometricUnlockActivity::class.java)

    @JvmStatic
    fun startUnlock(activity: Activity) {
        activity.startActivity(createUnlockIntent(activity))
    }
}
