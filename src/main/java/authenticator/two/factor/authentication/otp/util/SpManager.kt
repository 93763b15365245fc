package authenticator.two.factor.authentication.otp.util

import android.content.Context
import android.text.TextUtils
import strings.StringDecoder

/** The add screen's view of the app lock: whether a lock password is stored (the app lock screen keeps it under a hidden key). */
class SpManager private constructor(private val context: Context) {

    fun isLockEnabled(): Boolean =
        !TextUtils.isEmpty(PreferenceUtils.getInstance().getString(context, StringDecoder.decode("", ""), null))

    companion object {
        @JvmStatic
        fun getInstance(context: Context): SpManager = SpManager(context.applicationContext)
    }
}
