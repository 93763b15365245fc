/*
 * Routes clicks from several screens through one listener class, where the constructor's kind
 * picks the action and target is the object that action works on. Kinds 0 to 8 each cast target to
 * the type their branch expects, so a mismatched pair throws ClassCastException on the first
 * click, not when the listener is built. Any other kind does nothing. Some branches only flip a
 * flag or dismiss a dialog, while kind 3 walks a chain of listeners to reach an activity and then
 * picks among several dialogs.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View

import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity
import app.binding.ProgressEditBinding
import strings.StringDecoder
import app.dialog.DialogManager as AutoTimeDialog
import app.dialog.ConfirmDiscardDialog
import app.dialog.DeleteAccountDialog
import authenticator.two.factor.authentication.otp.ui.activity.OldUserCallback5 as OldUserRetainCallback
import app.dialog.RetainDialogManager
import app.list.GuestGuideCallback as AccountGuideListener
import retain.RetainDialogConfig
import subscription.BaseSubscriptionFragment
import subscription.PlanFourFragment
import subscription.SkuPlanTwoFragment
import tracking.ViewBindings
import app.util.KeyboardUtils
import app.util.SubscriptionRouter
import app.util.WebViewChecker

// kind selects which click action this listener runs
class ClickDispatcher2 : android.view.View.OnClickListener {

    /**
     * Fixed at construction, so one instance always runs the same branch; the caller must pair it
     * with a target of the matching type.
     */
    val kind: Int
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }
    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> {
                // The keyboard is hidden in both outcomes. If the activity allows exit, the back
                // action runs directly; otherwise a discard confirmation is shown, with a callback
                // bound to the same activity.
                val activity = target as CodeCopyDetailActivity
                KeyboardUtils.hideKeyboard((activity.binding as ProgressEditBinding).editText)
                if (activity.canExit) {
                    activity.handleBackAction()
                } else {
                    val dialog = ConfirmDiscardDialog(activity, CodeCopyDialogCallback(activity))
                    dialog.show()
                }
            }
            1 -> {
                val faqActivity = target as FAQActivity
                faqActivity.openWebPage(StringDecoder.decode("", ""), 3.toString())
                // The web page is always requested first; AuthWebActivity is launched in addition
                // only when checkWebView returns false for this activity.
                if (!WebViewChecker.checkWebView(faqActivity)) {
                    AuthWebActivity.launch(
                        faqActivity,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        null,
                    )
                }
            }
            2 -> {
                val activity = target as NoWebViewActivity
                activity.finish()
            }
            3 -> {
                // Reaching the activity takes four steps: overlay.listener, then the adapter's
                // guideCallback, then that callback's activity. If listener or guideCallback is
                // null, the whole dialog flow is skipped and only the guide handling at the end
                // runs.
                val overlay = target as GuideOverlay
                val listener = overlay.listener
                if (listener != null) {
                    val guideCallback = (listener as AccountGuideListener).adapter.guideCallback
                    if (guideCallback != null) {
                        val activity = (guideCallback as OldUserSecondListener).activity
                        // Cleared before any dialog decision, so the activity no longer treats the
                        // guide as visible, whichever path follows.
                        activity.guideShowing = false
                        ViewBindings.logEvent(
                            activity,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        );
                        ViewBindings.logEvent(
                            activity,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        );
                        // The auto-time dialog takes precedence; the retain or subscription flow
                        // runs only when this check is false.
                        if (AutoTimeDialog.isAutoTimeDisabled(activity)) {
                            AutoTimeDialog.showAutoTimeDialog(activity, StringDecoder.decode("", ""), null)
                        } else {
                            StringDecoder.decode("", "")
                            if (RetainDialogConfig.isEnabled(activity)) {
                                // A dialog shown on a finishing or destroyed activity fails with a
                                // window token error, so the retain flow is silently skipped in
                                // that state.
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    // The dialog is created once and kept on the activity. The
                                    // isShowing check stops a second tap from showing it again or
                                    // calling markShown twice.
                                    if (activity.retainDialog == null) {
                                        activity.retainDialog = RetainDialog(activity, OldUserRetainCallback(activity))
                                    }
                                    if (!activity.retainDialog!!.isShowing) {
                                        RetainDialogManager.markShown()
                                        activity.retainDialog!!.show()
                                        ViewBindings.logEventWithExtras(activity, StringDecoder.decode("", ""), null);
                                    }
                                }
                            } else {
                                // When the retain config is off, the subscription screen opens
                                // directly instead of the dialog.
                                SubscriptionRouter.open(activity)
                            }
                            // Set on both the retain and subscription paths, but not when the
                            // auto-time dialog was shown.
                            activity.entrySource = StringDecoder.decode("", "")
                        }
                    }
                }
                // Runs whether or not the listener chain above was complete.
                val guide = overlay.guide
                if (guide != null) {
                    (guide as com.binioter.guideview.e).a(false)
                }
            }
            4 -> {
                val dialog = target as DeleteAccountDialog
                dialog.dismiss()
            }
            5 -> {
                val dialog = target as ConfirmDiscardDialog
                // The flag is set before dismissing, and onSave runs afterwards, only if a
                // listener was attached.
                dialog.isConfirmed = true
                dialog.dismiss()
                val listener = dialog.listener
                listener?.onSave()
            }
            6 -> {
                val fragment = target as BaseSubscriptionFragment
                // The check is made with fragment.activity, while the launch uses
                // fragment.hostActivity.
                if (!WebViewChecker.checkWebView(fragment.activity)) {
                    AuthWebActivity.launch(
                        fragment.hostActivity,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        null,
                    )
                }
            }
            7 -> {
                val fragment = target as SkuPlanTwoFragment
                fragment.applyTrialState()
            }
            8 -> {
                val fragment = target as PlanFourFragment
                fragment.selectSecondPlan()
            }
            else -> {
                // the menu layout needs no action on click
            }
        }
    }
}
