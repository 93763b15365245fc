package policy

import android.content.Context
import com.google.android.ump.UserMessagingPlatform

/** Whether the app shows ads to this user: only when the user's consent lets ads be requested. */
class AdPolicy private constructor() {

    fun isAdEnabled(context: Context): Boolean =
        UserMessagingPlatform.getConsentInformation(context).canRequestAds()

    companion object {
        private val instance = AdPolicy()

        @JvmStatic
        fun getInstance(): AdPolicy = instance
    }
}
