/*
 * One click listener serves many screens: the constructor pairs a host object with an integer
 * type, and onClick casts the host to the class that type needs and runs that screen's action.
 * Types 0 to 10 each have their own branch. Any other value falls into the else branch, which
 * treats the target as a PlanFourFragment. If the target and type do not match, the cast fails
 * with a ClassCastException when the click happens, not when the listener is built. The clicked
 * view passed to onClick is never read.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import analytics.EventLogger
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity
import app.binding.ManualAddBinding
import app.binding.ActivityBinding as PlanBinding
import strings.StringDecoder
import app.dialog.ConfirmDiscardDialog
import app.dialog.DeleteDataDialog
import subscription.BaseSubscriptionFragment
import subscription.PlanFourFragment
import subscription.SkuPlanTwoFragment
import app.util.AndroidUtils
import app.util.AppLogger
import app.util.BillingHelper
import app.util.ToastHelper
import app.util.WebViewChecker
import java.util.Locale
import authenticator.two.factor.authentication.otp.ui.activity.BaseSubscriptionActivity as SubscriptionBaseActivity

/**
 * target is typed as Any, so the compiler does not check it against type; the caller must pass the
 * matching class, for example a ManuallyAddActivity for type 4.
 */
class ActionClickListener2(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The click is logged first, and then purchases are queried with a callback bound
                // to this same activity.
                val b = target as SubscriptionBaseActivity
                EventLogger.logClickEvent(b, StringDecoder.decode("", ""), null)
                BillingHelper.queryPurchases(b, PurchaseQueryCallback(b))
            }
            1 -> {
                val b = target as AccountScreen
                // The click is logged before close() so the event is recorded while the screen
                // still exists.
                EventLogger.logClickEvent(b as android.content.Context, StringDecoder.decode("", ""), null)
                b.close()
            }
            2 -> {
                val b = target as CodeCopyDetailActivity
                // This is null when there is no current entry. hexKey holds the code that
                // CodeRefreshRunnable writes each second.
                val copyText = b.currentEntry?.hexKey
                // Any clipboard failure is logged and swallowed, so the toast and copy event below
                // still run.
                try {
                    (b.getSystemService(StringDecoder.decode("", "")) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText(null, copyText))
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
                ToastHelper.showToast(
                    b,
                    b.getString(R.string.code_copied),
                    StringDecoder.decode("", ""),
                    true
                )
                EventLogger.logCopyEvent(b, StringDecoder.decode("", ""), null)
            }
            3 -> {
                val b = target as FAQActivity
                b.trackEvent(StringDecoder.decode("", ""), 4.toString())
                // AuthWebActivity starts only when checkWebView returns false; otherwise this
                // click does nothing beyond the tracked event.
                if (!WebViewChecker.checkWebView(b)) {
                    AuthWebActivity.start(
                        b,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        null
                    )
                }
            }
            4 -> {
                val b = target as ManuallyAddActivity
                // The keyboard is hidden before submit() runs.
                AndroidUtils.hideKeyboard((b.binding as ManualAddBinding).input)
                b.submit()
            }
            5 -> {
                val b = target as NoWebViewActivity
                val intent = Intent(
                    StringDecoder.decode("", ""),
                    Uri.parse(StringDecoder.decode("", ""))
                )
                // resolveActivity checks that some activity can handle the intent before starting
                // it, which avoids ActivityNotFoundException. If neither intent resolves, nothing
                // happens.
                if (intent.resolveActivity(b.getPackageManager()) != null) {
                    b.startActivity(intent)
                } else {
                    // Fall back to the WebView address when the first target cannot be handled
                    val fallbackIntent = Intent(
                        StringDecoder.decode("", ""),
                        Uri.parse(WebViewChecker.WEBVIEW_PACKAGE)
                    )
                    if (fallbackIntent.resolveActivity(b.getPackageManager()) != null) {
                        b.startActivity(fallbackIntent)
                    }
                }
            }
            6 -> {
                val b = target as GuideOverlay
                val guide = b.guide
                // A null guide means there is nothing to act on, so the click is ignored.
                if (guide != null) {
                    (guide as com.binioter.guideview.e).a(true)
                }
            }
            7 -> (target as DeleteDataDialog).dismiss()
            8 -> (target as ConfirmDiscardDialog).dismiss()
            9 -> {
                val b = target as BaseSubscriptionFragment
                // The check uses getActivity(), while the web screen is started from hostActivity.
                if (!WebViewChecker.checkWebView(b.getActivity())) {
                    AuthWebActivity.start(
                        b.hostActivity,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        null
                    )
                }
            }
            10 -> (target as SkuPlanTwoFragment).startPurchase()
            else -> {
                // These setters select only the end option and clear the start and center ones.
                // The continue label is uppercased with the default locale.
                val b = target as PlanFourFragment
                (b.layout as PlanBinding).planTitle.setText(R.string.subs_title)
                (b.layout as PlanBinding).planDescription.setText(R.string.subs_subtitle)
                b.setTitleText(b.getString(R.string.continue2).uppercase(Locale.getDefault()))
                b.color = StringDecoder.decode("", "")
                b.setStartSelected(false)
                b.setCenterSelected(false)
                b.setEndSelected(true)
            }
        }
    }
}
