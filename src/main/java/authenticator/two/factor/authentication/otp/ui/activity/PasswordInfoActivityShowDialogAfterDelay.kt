/*
 * Suspends for 100 ms, then shows a DialogUtils dialog titled info_title on the
 * PasswordInfoActivity, so it must be called from a coroutine.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.util.DialogUtils
import kotlinx.coroutines.delay

suspend fun PasswordInfoActivity.showDialogAfterDelay() {
    delay(100)

    this.apply {
        DialogUtils.show(
            this,
            this.getString(R.string.info_title),
            com.facebook.appevents.m_2.e("", ""),
            true
        )
    }

}
