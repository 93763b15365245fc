/*
 * Sends clicks from many screens through one listener. The constructor pairs a target object with
 * an integer action code, and onClick casts the target to the type that code expects, then runs
 * that screen's handler. Codes 0 to 14 each have their own branch, and any other code treats the
 * target as a PlanDFragment. If the code and the target type don't match, a ClassCastException is
 * thrown at click time, so every construction site must pass a matching pair. Most branches log an
 * event before doing the screen's work, such as closing, querying purchases, checking a typed
 * secret or sharing text.
 */
package app.debug.settings

import analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import app.util.AnalyticsLogger
import app.util.AppLogger
import app.util.BillingHelper
import app.util.KeyboardUtils
import app.util.Prefs
import app.util.RegionUtils
import app.util.ToastHelper
import app.util.WebViewChecker
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.base.event.Event
import authenticator.two.factor.authentication.otp.debug.DebugActivity
import authenticator.two.factor.authentication.otp.debug.DebugPayRetainActivity
import authenticator.two.factor.authentication.otp.opt.Base32String
import authenticator.two.factor.authentication.otp.opt.TokenCalculator
import authenticator.two.factor.authentication.otp.ui.activity.AddAccountActivity
import authenticator.two.factor.authentication.otp.ui.activity.BaseScanActivity
import authenticator.two.factor.authentication.otp.ui.activity.BaseSubscriptionActivity
import authenticator.two.factor.authentication.otp.ui.activity.SubscriptionReviewActivity2 as BaseSubscriptionReviewActivity
import authenticator.two.factor.authentication.otp.ui.activity.BillingResultListener
import authenticator.two.factor.authentication.otp.ui.activity.BlueWhiteAddActivityNewUser
import authenticator.two.factor.authentication.otp.ui.activity.CodeCopyDetailActivity
import authenticator.two.factor.authentication.otp.ui.activity.FAQActivity
import authenticator.two.factor.authentication.otp.ui.activity.GuideMaskViewFactory
import authenticator.two.factor.authentication.otp.ui.activity.ManuallyAddActivity
import authenticator.two.factor.authentication.otp.ui.activity.ManuallyAddDialogCallback
import authenticator.two.factor.authentication.otp.ui.activity.PurchaseResultCallback
import authenticator.two.factor.authentication.otp.ui.activity.ScanActivityNewUser
import authenticator.two.factor.authentication.otp.ui.activity.SettingActivity
import authenticator.two.factor.authentication.otp.ui.activity.SortActivity
import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity
import callback.LimitDialogCallback
import codec.Base32Decoder
import com.google.firebase.auth.FirebaseAuth
import dialog.AccountLimitDialog
import dialog.SecretKeyHelpDialog
import app.dialog.DialogHolder.DeleteFailedDialog as AccountDialog
import app.list.SignedInGuideCallback as GuideStepListener
import app.model.OtpAuthAccount
import strings.StringDecoder
import subscription.BaseSubscriptionFragment
import subscription.PlanDFragment
import subscription.SkuPlanTwoFragment
import authenticator.two.factor.authentication.otp.util.ActivityUtils as UserState
import java.util.Locale
import java.util.Objects

/**
 * Shared click listener; [action] selects which screen handler runs on [target].
 */
class ViewClickDispatcher(
    @JvmField val target: Any,
    @JvmField val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored; everything a branch needs comes from the target and the action
     * code fixed at construction.
     */
    override fun onClick(view: View) {
        val empty = ""
        when (action) {
            0 -> {
                (target as DebugActivity).handleDebugAction()
            }
            1 -> {
                (target as DebugPayRetainActivity).finish()
            }
            // Both add screens log one event and then close. The new-user subclass is checked
            // first, so it gets the new-user event instead of the general add event.
            2 -> {
                val activity = target as AddAccountActivity
                if (activity is BlueWhiteAddActivityNewUser) {
                    EventTracker.logNewUserEvent(activity, StringDecoder.decode("", ""), null)
                } else {
                    EventTracker.logAddEvent(activity, StringDecoder.decode("", ""), null)
                }
                activity.onCloseClicked()
            }
            3 -> {
                // This follows the same pattern as action 2: ScanActivityNewUser logs its own
                // analytics event, any other scan screen logs the other one, and both then close.
                val activity = target as BaseScanActivity
                if (activity is ScanActivityNewUser) {
                    AnalyticsLogger.logEvent(
                        activity, StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), StringDecoder.decode("", "")
                    )
                } else {
                    AnalyticsLogger.logEvent(
                        activity, StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), StringDecoder.decode("", "")
                    )
                }
                activity.onCloseClicked()
            }
            // Logs the tap, then asks BillingHelper for existing purchases; the result goes to a
            // BillingResultListener bound to this activity.
            4 -> {
                val activity = target as BaseSubscriptionActivity
                EventTracker.logSubscriptionEvent(activity, StringDecoder.decode("", ""), null)
                BillingHelper.queryPurchases(activity, BillingResultListener(activity))
            }
            5 -> {
                val activity = target as BaseSubscriptionReviewActivity
                EventTracker.logSubscriptionEvent(activity, StringDecoder.decode("", ""), null)
                BillingHelper.queryPurchases(activity, PurchaseResultCallback(activity))
            }
            // Puts the account name field into editing: the cursor moves to the end, the field
            // takes focus, the edit icon is removed from the layout and the keyboard opens.
            6 -> {
                val activity = target as CodeCopyDetailActivity
                val nameEdit = activity.binding.accountNameShow
                // The selection index equals the text length, so for a 7-character name the cursor
                // lands at index 7, after the last character.
                nameEdit.setSelection(nameEdit.text.length)
                activity.binding.accountNameShow.requestFocus()
                activity.binding.editIcon.visibility = View.GONE
                KeyboardUtils.showKeyboard(activity.binding.accountNameShow)
            }
            7 -> {
                val activity = target as FAQActivity
                activity.trackClick(StringDecoder.decode("", ""), 5.toString())
                // The web screen opens only when WebViewChecker.handle returns false; a true
                // result means nothing more happens on this click.
                if (!WebViewChecker.handle(activity)) {
                    AuthWebActivity.start(
                        activity,
                        StringDecoder.decode("", ""), StringDecoder.decode("", ""), null
                    )
                }
            }
            8 -> {
                val activity = target as ManuallyAddActivity
                // The keyboard is hidden before either branch runs, so it also closes when the
                // limit dialog appears.
                KeyboardUtils.hideKeyboard(activity.binding.accountNameEdit)
                // At the account limit only the limit dialog is shown; the secret is not checked
                // at all.
                if (AccountLimitDialog.shouldShow(activity)) {
                    AccountLimitDialog.show(activity, StringDecoder.decode("", ""), LimitDialogCallback())
                } else {
                    // Non-null when the entered secret is too short or not valid Base32
                    val error: String? = try {
                        // Base32 packs 5 bits per character, so 16 characters decode to 10 bytes
                        // and pass, while 8 characters decode to 5 bytes and fail the minimum of
                        // 10.
                        if (Base32String.decode(activity.getSecretKey()).size < 10)
                            StringDecoder.decode("", "") else null
                    } catch (e: Exception) {
                        StringDecoder.decode("", "")
                    }
                    if (error != null) {
                        // Each failure logs one analytics event plus two tracker events; whether
                        // the user counts as old decides between new-user and manual-add events.
                        if (!UserState.isOldUser(activity)) {
                            AnalyticsLogger.logEvent(
                                activity, StringDecoder.decode("", ""), null,
                                StringDecoder.decode("", "")
                            )
                            EventTracker.logNewUserEvent(
                                activity, StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                            EventTracker.logNewUserEvent(
                                activity, StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                        } else {
                            AnalyticsLogger.logEvent(
                                activity, StringDecoder.decode("", ""), null,
                                StringDecoder.decode("", "")
                            )
                            EventTracker.logManualAddEvent(
                                activity, StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                            EventTracker.logManualAddEvent(
                                activity, StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                        }
                        ToastHelper.showToast(
                            activity, activity.getString(R.string.debug_toast_done), StringDecoder.decode("", ""),
                            true
                        )
                        // The field's error state is rebuilt on every failed attempt: it takes
                        // focus, may show the error label, and gets warning colours on its box and
                        // hint.
                        activity.binding.secretKeyEdit.requestFocus()
                        val text: CharSequence = Objects.requireNonNull(activity.binding.secretKeyEdit.text)
                        // The label depends on the raw text length, not on the decode result: a
                        // 12-character entry shows it, while a 20-character entry that fails
                        // decoding only gets warning colours.
                        if (text.length < 16) {
                            activity.binding.secretKeyError.visibility = View.VISIBLE
                        }
                        activity.binding.secretKeyLayout.setBoxStrokeColor(activity.getColor(R.color.auth_toast_warning))
                        activity.binding.secretKeyLayout
                            .setHintTextColor(ColorStateList.valueOf(activity.getColor(R.color.auth_toast_warning)))
                        // The failure counter and help dialog are skipped for a finishing or
                        // destroyed activity, so no dialog is opened on a screen that is going
                        // away.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            // Show the help dialog after repeated invalid attempts
                            val count = Prefs.getInt(activity, StringDecoder.decode("", ""), 0) + 1
                            Prefs.putInt(activity, StringDecoder.decode("", ""), count)
                            if (count >= 2) {
                                // The help dialog is created once and kept on the activity, so
                                // later failures reuse the same instance.
                                if (activity.tipDialog == null) {
                                    activity.tipDialog = SecretKeyHelpDialog(activity, ManuallyAddDialogCallback(activity))
                                }
                                // The counter is reset only when the dialog is actually shown;
                                // while it is already showing, further failures keep raising the
                                // stored count.
                                if (!activity.tipDialog!!.isShowing) {
                                    activity.tipDialog!!.show()
                                    Prefs.putInt(activity, StringDecoder.decode("", ""), 0)
                                }
                            }
                        }
                    } else {
                        // A valid secret builds a new account with an empty issuer, the raw secret
                        // and the typed account name.
                        val account = OtpAuthAccount()
                        account.issuer = ""
                        account.secret = activity.getSecretKey()
                        account.accountName = activity.binding.accountNameEdit.text.toString()
                        // The secret is uppercased with Locale.ROOT, so case mapping does not vary
                        // with the device language; the decoded bytes and DEFAULT_PERIOD go to
                        // TokenCalculator, and its result is stored in hexKey.
                        account.hexKey = TokenCalculator.calculate(
                            Base32Decoder().decode(account.secret.uppercase(Locale.ROOT)),
                            TokenCalculator.DEFAULT_PERIOD
                        )
                        // Clears any earlier warning: INVISIBLE hides the error label but keeps
                        // its space, and the box and hint return to theme blue.
                        activity.binding.secretKeyEdit.requestFocus()
                        activity.binding.secretKeyError.visibility = View.INVISIBLE
                        activity.binding.secretKeyLayout
                            .setBoxStrokeColor(activity.getColor(R.color.auth_common_theme_color_blue))
                        activity.binding.secretKeyLayout
                            .setHintTextColor(ColorStateList.valueOf(activity.getColor(R.color.auth_common_theme_color_blue)))
                        if (!UserState.isOldUser(activity)) {
                            Event.getInstance().logEvent(activity, StringDecoder.decode("", ""))
                        } else {
                            Event.getInstance().logEvent(activity, StringDecoder.decode("", ""))
                        }
                        val source = StringDecoder.decode("", "")
                        // The detail screen receives the inverse of isOldUser, the same test the
                        // event branches use.
                        val isNewUser = !UserState.isOldUser(activity)
                        CodeCopyDetailActivity.start(activity, account, source, isNewUser)
                        if (!UserState.isOldUser(activity)) {
                            AnalyticsLogger.logEvent(
                                activity, StringDecoder.decode("", ""), null,
                                StringDecoder.decode("", "")
                            )
                        } else {
                            AnalyticsLogger.logEvent(
                                activity, StringDecoder.decode("", ""), null,
                                StringDecoder.decode("", "")
                            )
                        }
                        KeyboardUtils.hideKeyboard(activity.binding.accountNameEdit)
                        // Finishing after the detail screen starts removes the manual entry form
                        // from the back stack, so Back does not return to it.
                        activity.finish()
                    }
                }
            }
            9 -> {
                // The guide and the listener are each used only when non-null; if both are null,
                // the click does nothing.
                val factory = target as GuideMaskViewFactory
                val guide = factory.guide
                if (guide != null) {
                    (guide as com.binioter.guideview.e).a(true)
                }
                val listener = factory.listener
                if (listener != null) {
                    // Objects.requireNonNull throws NullPointerException when the listener's host
                    // is null; otherwise the call has no other effect here.
                    Objects.requireNonNull((listener as GuideStepListener).host)
                }
            }
            10 -> {
                // Builds the share text by filling share_text_format with the share title and one
                // decoded value, then offers it through a chooser titled with that same title.
                val context: Context = target as SettingActivity
                val title = context.getString(R.string.share_title)
                val shareText = String.format(
                    context.getString(R.string.share_text_format), context.getString(R.string.share_title),
                    StringDecoder.decode("", "")
                )
                // A failure to build or start the intent is logged and not rethrown, so the
                // setting event below is still recorded.
                try {
                    val intent = Intent(StringDecoder.decode("", ""))
                    intent.type = StringDecoder.decode("", "")
                    intent.putExtra(StringDecoder.decode("", ""), shareText)
                    context.startActivity(Intent.createChooser(intent, title))
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
                EventTracker.logSettingEvent(context, StringDecoder.decode("", ""), null)
            }
            11 -> {
                (target as SortActivity).finish()
            }
            12 -> {
                val dialog = target as AccountDialog
                dialog.dismiss()
                val context = dialog.context
                val first: String
                val second: String
                if (FirebaseAuth.getInstance().currentUser == null) {
                    first = ""
                    second = ""
                } else {
                    first = ""
                    second = ""
                }
                EventTracker.logAccountEvent(context, StringDecoder.decode(first, second), null)
            }
            13 -> {
                // Nothing runs unless the fragment has a listener, and the host must be a
                // BaseSubscriptionActivity or the cast throws ClassCastException.
                val listener = (target as BaseSubscriptionFragment).listener
                if (listener != null) {
                    val activity = (target as BaseSubscriptionFragment).hostActivity as BaseSubscriptionActivity
                    EventTracker.logSubscriptionClick(activity, StringDecoder.decode("", ""))
                    StringDecoder.decode("", "")
                    val bothEnabled = Prefs.getBoolean(activity, StringDecoder.decode("", ""), false) &&
                        Prefs.getBoolean(activity, StringDecoder.decode("", ""), false)
                    // Both flags default to false when unset. This pair is tested before the
                    // purchased state, so when both are set a purchase starts even for a purchased
                    // user.
                    if (bothEnabled) {
                        // With both flags set, a third flag, which is true when unset, leads to
                        // purchaseSelected; if it is false, purchase(false, false) runs.
                        if (Prefs.getBoolean(activity, StringDecoder.decode("", ""), true)) {
                            activity.purchaseSelected()
                        } else {
                            activity.purchase(false, false)
                        }
                    } else if (activity.purchased) {
                        activity.onAlreadyPurchased()
                        EventTracker.logSubscriptionEvent(activity, StringDecoder.decode("", ""), null)
                    } else if (StringDecoder.decode("", "") != RegionUtils.getRegion() &&
                        StringDecoder.decode("", "") != RegionUtils.getRegion()
                    ) {
                        // Reached only when the region matches neither decoded value; the
                        // fragment's selected SKU then chooses between purchaseSelected and
                        // purchase(false, false).
                        val fragment = activity.subscriptionFragment
                        if (TextUtils.equals(
                                if (fragment != null) fragment.selectedSku else empty,
                                StringDecoder.decode("", "")
                            )
                        ) {
                            activity.purchaseSelected()
                        } else {
                            activity.purchase(false, false)
                        }
                    } else {
                        // A region that matches either of the two decoded values goes straight to
                        // purchase(false, false).
                        activity.purchase(false, false)
                    }
                }
            }
            14 -> {
                // Switches this fragment to its third plan: it sets the title, subtitle and an
                // uppercased continue label in the default locale, records the SKU, then clears
                // plans one and two before selecting plan three.
                val fragment = target as SkuPlanTwoFragment
                (fragment.layout as app.binding.ActivityBinding).titleText.setText(R.string.subs_title)
                (fragment.layout as app.binding.ActivityBinding).subtitleText.setText(R.string.subs_subtitle)
                fragment.purchaseButtonBinding.buttonText.text =
                    fragment.getString(R.string.subs_continue_button).uppercase(Locale.getDefault())
                fragment.selectedSku = StringDecoder.decode("", "")
                fragment.setPlanOneSelected(false)
                fragment.setPlanTwoSelected(false)
                fragment.setPlanThreeSelected(true)
            }
            else -> {
                (target as PlanDFragment).onContinueClicked()
            }
        }
    }
}
