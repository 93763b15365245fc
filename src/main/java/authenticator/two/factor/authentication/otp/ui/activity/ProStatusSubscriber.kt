/*
 * Receives the Boolean from a pipeline on the detail screen and, on true, applies the same report,
 * count, flag and int-reset steps as ProStatusRestoreSubscriber. It does not set matchedEntry.
 * Instead, it marks a stored boolean once and sets isRedirected. A false value is only logged.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import strings.StringDecoder
import app.model.OtpAuthAccount
import observer.AdCallback
import app.support.SupportHelper
import app.util.AppLogger
import app.util.Prefs

class ProStatusSubscriber(
    val activity: CodeCopyDetailActivity,
    val entry: OtpAuthAccount?
) : AdCallback() {
    override fun onNext(v: Any) {
        val booleanValue = v as Boolean
        val str = StringDecoder.decode("", "")
        val str2 = StringDecoder.decode("", "")
        val codeCopyDetailActivity: CodeCopyDetailActivity = this.activity
        AppLogger.logInfo(str + booleanValue + str2 + codeCopyDetailActivity.currentEntry)

        if (booleanValue) {
            val entry = this.entry
            // The report passes true only until SupportHelper's flag is set, which happens right
            // after.
            if (!SupportHelper.isFlagSetCompat(codeCopyDetailActivity)) {
                CodeCopyDetailActivity.Companion.reportAccountEvent(codeCopyDetailActivity, true, entry)
                SupportHelper.markEnabled(codeCopyDetailActivity)
            } else {
                CodeCopyDetailActivity.Companion.reportAccountEvent(codeCopyDetailActivity, false, entry)
            }
            codeCopyDetailActivity.incrementCopyCount()
            codeCopyDetailActivity.isOldUser = true

            Prefs.putInt2(
                codeCopyDetailActivity,
                StringDecoder.decode("", ""),
                0
            )
            codeCopyDetailActivity.isAutoLoad = true


            // This is a one-time gate: the first true result finds the stored boolean false, sets
            // it, and sets isRedirected. Later results see it as true and skip this block.
            if (!Prefs.getBoolean2(
                    codeCopyDetailActivity,
                    StringDecoder.decode("", ""),
                    false
                )
            ) {
                Prefs.putBoolean2(
                    codeCopyDetailActivity,
                    StringDecoder.decode(
                        "",
                        ""
                    ), true
                )
                codeCopyDetailActivity.isRedirected = true
            }

        }
    }
}
