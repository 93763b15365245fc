/*
 * Passes the save-confirm dialog's two choices on to the detail activity. Save goes on only when
 * the activity reports the user is signed in, and then shows the matching entry. Cancel logs
 * events split by a compat flag. It then either opens the old-user or new-user screen at once and
 * finishes, or shows an interstitial ad whose close does the same routing through the nested
 * listener.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.ads.AdHelper
import callback.AdCallback
import common.CommonUtils
import strings.StringDecoder as StringCipher
import app.dialog.SaveConfirmDialog
import app.model.OtpAuthAccount
import app.support.SupportHelper

/**
 * Lightweight listener that delegates Save/Cancel callbacks from the dialog to the activity.
 */
class CodeCopyDetailListener(
    val activity: CodeCopyDetailActivity,
) : SaveConfirmDialog.SaveConfirmListener {

    /**
     * The passed account is not read; the activity finds the entry to show on its own, and nothing
     * happens if ensureSignedIn returns false.
     */
    override fun onSave(otpAuthAccount: OtpAuthAccount?) {
        if (activity.ensureSignedIn()) {
            activity.showMatchingEntry()
        }
    }

    override fun onCancel() {
        // Each branch logs two events: old-user events when the compat flag is set, new-user
        // events otherwise.
        if (SupportHelper.isFlagSetCompat(activity)) {
            CommonUtils.logOldUserEvent(activity, StringCipher.decode("", ""), StringCipher.decode("", ""))
            CommonUtils.logOldUserEvent(activity, StringCipher.decode("", ""), StringCipher.decode("", ""))
        } else {
            CommonUtils.logNewUserEvent(activity, StringCipher.decode("", ""), StringCipher.decode("", ""))
            CommonUtils.logNewUserEvent(activity, StringCipher.decode("", ""), StringCipher.decode("", ""))
        }
        // A true result routes straight away. A false result hands the routing to
        // AdDismissListener, so it only runs after the ad closes.
        if (activity.shouldShowPrompt()) {
            CommonUtils.logEvent(activity, StringCipher.decode("", ""), null)
            if (SupportHelper.isFlagSetCompat(activity)) {
                OldUserActivity.start(activity, false)
            } else {
                NewUserActivity.start(activity)
            }
            // Finishing after starting the next screen removes this activity from the back stack.
            activity.finish()
        } else {
            AdHelper.showInterstitialAd(activity, AdDismissListener(activity))
        }
    }

    /**
     * Repeats the prompt branch of onCancel, but only when the ad closes, so the detail activity
     * stays open behind the ad until then.
     */
    class AdDismissListener(
        val activity: CodeCopyDetailActivity
    ) : AdCallback {
        override fun onAdClosed() {
            CommonUtils.logEvent(activity, StringCipher.decode("", ""), null)
            if (SupportHelper.isFlagSetCompat(activity)) {
                OldUserActivity.start(activity, false)
            } else {
                NewUserActivity.start(activity)
            }
            activity.finish()
        }
    }
}
