/*
 * Recomputes the current entry's TOTP code and shows it with the seconds left in its window. Each
 * run re-posts itself on the activity's mainHandler after 1000 ms, so once posted it keeps
 * repeating every second.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.opt.TokenCalculator
import app.binding.ProgressEditBinding
import codec.Base32Decoder
import app.model.OtpAuthAccount
import app.util.SpanUtils
import java.util.Locale

class CodeRefreshRunnable(val activity: CodeCopyDetailActivity) : Runnable {
    override fun run() {
        val codeCopyDetailActivity = this.activity
        val otpAuthAccount: OtpAuthAccount? = codeCopyDetailActivity.currentEntry
        if (otpAuthAccount != null) {
            // The secret is uppercased with Locale.ROOT before Base32 decoding. The result is
            // stored in hexKey, which the copy action reads.
            otpAuthAccount.hexKey =
                TokenCalculator.calculateTotp(
                    Base32Decoder().decode(otpAuthAccount.secret.uppercase(Locale.ROOT)),
                    TokenCalculator.DEFAULT_ALGORITHM
                )
        }
        val codecopyDetailActivityOld: OtpAuthAccount? = codeCopyDetailActivity.currentEntry
        if (codecopyDetailActivityOld != null) {
            (codeCopyDetailActivity.binding as ProgressEditBinding).subtitle.setText(
                SpanUtils.formatCode(
                    codecopyDetailActivityOld.hexKey
                )
            )
            // Worked example: at epoch second 1000, 1000 % 30 = 10, so 30 - 10 = 20 is shown. The
            // value runs from 30 down to 1 and never reaches 0.
            val interval: Long = 30
            // Seconds left in the current 30-second window
            val currTime: Int =
                (interval - ((System.currentTimeMillis() / 1000) % interval)).toInt()

            (codeCopyDetailActivity.binding as ProgressEditBinding).hint.setText(currTime.toString())
            (codeCopyDetailActivity.binding as ProgressEditBinding).progress.setProgress(currTime)
        }
        // The run is re-posted even when there is no current entry, so the loop continues.
        codeCopyDetailActivity.mainHandler.postDelayed(this, 1000)
    }
}
