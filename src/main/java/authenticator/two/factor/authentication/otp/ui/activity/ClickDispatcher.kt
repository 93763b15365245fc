/*
 * Routes a click to one of nine handlers, picked by the integer kind fixed at construction. The
 * view passed to onClick is never read; only target and kind matter. Each branch casts target to
 * the type that kind expects, so a mismatched pair throws ClassCastException when the click
 * happens, not when the listener is built.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import analytics.EventLogger
import android.view.View
import android.widget.TextView
import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity
import app.binding.ActivityBinding as LayoutBinding
import app.dialog.DeleteDataDialog
import app.dialog.GuideHelpDialog
import app.dialog.SaveFailedDialog
import strings.StringDecoder
import subscription.SkuPlanOneFragment
import subscription.SkuPlanThreeFragment
import app.util.WebViewChecker
import authenticator.two.factor.authentication.otp.R

class ClickDispatcher(
    val target: Any,
    val kind: Int
): View.OnClickListener {

    // The kind selects which handler runs for the wrapped target.
    override fun onClick(view: View?) {
        // Kinds 0 to 7 have their own branches. Any other value, including negatives, falls to the
        // else branch and is treated as a SkuPlanThreeFragment.
        when (kind) {
            0 -> {
                val textView = target as TextView
                // Kind 0 re-fires the click on the wrapped TextView, so whatever listener that
                // view has runs.
                textView.performClick()
                return
            }
            1 -> {
                val activity = target as BaseSubscriptionActivity
                // The event is logged before handleExitRequest runs.
                EventLogger.sendEvent(activity, StringDecoder.g("", ""), null)
                activity.handleExitRequest()
                return
            }
            2 -> {
                val screen = target as AccountScreen
                screen.onActionClick()
                return
            }
            3 -> {
                val activity = target as FAQActivity
                activity.openWebPage(StringDecoder.g("", ""), 1.toString())
                // The page is always opened first. AuthWebActivity is also started only when
                // checkWebView returns false for this activity.
                if (!WebViewChecker.checkWebView(activity)) {
                    AuthWebActivity.start(activity, StringDecoder.g("", ""), StringDecoder.g("", ""), null)
                }
                return
            }
            4 -> {
                val activity = target as ManageAccountActivity
                // The dialog is shown only while the activity is neither finishing nor destroyed,
                // because showing a window on a dead activity can fail. The event below is logged
                // in every case.
                if (!activity.isFinishing) {
                    if (!activity.isDestroyed) {
                        // The dialog is created on the first click and stored on the activity.
                        // Later clicks reuse and re-show the same instance.
                        if (activity.confirmDialog == null) {
                            activity.confirmDialog = DeleteDataDialog(activity, ManageAccountDialogListener(activity))
                        }
                        activity.confirmDialog?.show()
                    }
                }
                EventLogger.logEvent(activity, StringDecoder.g("", ""))
                return
            }
            5 -> {
                val dialog = target as GuideHelpDialog
                // The dialog is dismissed first. onCancel is then called only if a callback is
                // set; with no callback, the click just closes the dialog.
                dialog.dismiss()
                val guideHelpCallback = dialog.callback
                if (guideHelpCallback != null) {
                    guideHelpCallback.onCancel()
                }
                return
            }
            6 -> {
                val dialog = target as SaveFailedDialog
                dialog.dismiss()
                return
            }
            7 -> {
                val fragment = target as SkuPlanOneFragment
                fragment.handlePlanClick()
                return
            }
            else -> {
                val fragment = target as SkuPlanThreeFragment
                (fragment.layout as LayoutBinding).title.setText(R.string.subs_title)
                (fragment.layout as LayoutBinding).subtitle.setText(R.string.subs_subtitle)
                // Kotlin's uppercase() is locale-invariant, so the button label's case does not
                // depend on the device locale.
                fragment.purchaseBinding.actionText.setText(fragment.getString(R.string.subs_continue_button).uppercase())
                fragment.selectedPlan = StringDecoder.g("", "")
                // Clearing the first two SKUs and selecting the end one leaves exactly one plan
                // marked. selectedPlan is set to match just above.
                fragment.setStartSkuSelected(false)
                fragment.setCenterSkuSelected(false)
                fragment.setEndSkuSelected(true)
                return
            }
        }
    }
}
