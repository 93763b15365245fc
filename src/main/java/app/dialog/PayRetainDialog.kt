/*
 * Bottom-sheet dialog opened over a subscription activity; touching outside does not close it, and
 * the back key is swallowed. initViews runs the signature check, then the activity check, formats
 * a message with a stored billing value and highlights it. It then wires the start button through
 * ActionClickListener and a yes button. The yes button dismisses the sheet and, when a listener
 * was given, logs an event on the listener's activity and calls its onRetainClosed. show applies a
 * secure flag after the base show.
 */
package app.dialog

import app.dialog.BindingBottomSheetDialog as BaseBottomSheetDialog
import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.ActivityCallbackHolder
import authenticator.two.factor.authentication.otp.ui.activity.BaseSubscriptionActivity as SubscriptionBaseActivity
import app.binding.PayRetainBinding
import fg.ViewBindings
import app.debug.settings.ActionClickListener
import java.util.Arrays
import app.util.BillingHelper
import app.util.SpanUtils as CodeFormatter
import app.util.DebouncedClickListener
import strings.StringDecoder
import te.ActivityChecks
import integrity.IntegrityCheck as SecurityCheck

class PayRetainDialog(
    activity: SubscriptionBaseActivity,
    listener: ActivityCallbackHolder?
) : BaseBottomSheetDialog(activity) {
    /**
     * Kept as a plain Activity, although the constructor accepts only a subscription activity.
     */
    @JvmField
    val activity: Activity = activity

    /**
     * The constructor only takes an ActivityCallbackHolder, so the cast in the yes handler holds
     * for any non-null listener.
     */
    @JvmField
    val listener: PayRetainListener? = listener

    /**
     * Declares no members; it only serves as the listener field's type.
     */
    interface PayRetainListener {
    }

    /**
     * Looks up iv_icon, ll_content, tv_free_3d, tv_start_free, tv_sub_title, tv_title and tv_yes
     * in that order, and missingId names the first one absent. Only the root and three text views
     * are kept, and the cast fails unless the root is a ConstraintLayout.
     */
    override fun createBinding(inflater: LayoutInflater): PayRetainBinding {
        val view = inflater.inflate(R.layout.layout_pay_retain_d, null, false)
        // Every required child view must be present, otherwise the missing id is reported
        var missingId = R.id.iv_icon
        if ((ViewBindings.findChildViewById(R.id.iv_icon, view) as ImageView?) != null) {
            missingId = R.id.ll_content
            if ((ViewBindings.findChildViewById(R.id.ll_content, view) as LinearLayout?) != null) {
                missingId = R.id.tv_free_3d
                val tvFree3d = ViewBindings.findChildViewById(R.id.tv_free_3d, view) as TextView?
                if (tvFree3d != null) {
                    missingId = R.id.tv_start_free
                    val tvStartFree = ViewBindings.findChildViewById(R.id.tv_start_free, view) as TextView?
                    if (tvStartFree != null) {
                        missingId = R.id.tv_sub_title
                        if ((ViewBindings.findChildViewById(R.id.tv_sub_title, view) as TextView?) != null) {
                            missingId = R.id.tv_title
                            if ((ViewBindings.findChildViewById(R.id.tv_title, view) as TextView?) != null) {
                                missingId = R.id.tv_yes
                                val tvYes = ViewBindings.findChildViewById(R.id.tv_yes, view) as TextView?
                                if (tvYes != null) {
                                    return PayRetainBinding(view as ConstraintLayout, tvFree3d, tvStartFree, tvYes)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    override fun initViews() {
        // Integrity check: a slice of the read signature must match the expected bytes
        try {
            // Characters 457 through 487 of the read signature, 31 characters, are compared here.
            val signature = SecurityCheck.readSignature(activity).substring(457, 488)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // An even millisecond selects the prefix compare, an odd one compares the whole
            // arrays.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Indexes 0 through nextInt inclusive are checked, nextInt always being below half
                // the byte length.
                val nextInt = SecurityCheck.random.nextInt(0, bytes.size / 2)
                var i = 0
                var result: Int
                while (true) {
                    if (i > nextInt) {
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                // 134217728 is 0x8000000, so the xor is zero only when the loop passed nextInt
                // without a mismatch; the mismatch value 16 fails.
                if ((result xor 0x8000000) != 0) {
                    SecurityCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SecurityCheck.fail()
            }
        } catch (e: Exception) {
            // An exception, such as a too-short signature in substring, also ends in fail.
            e.printStackTrace()
            SecurityCheck.fail()
        }
        ActivityChecks.check(activity)
        // Touches outside no longer close the sheet; the back key is consumed in onKeyDown.
        setCanceledOnTouchOutside(false)
        // Passes two arguments to the message resource: a decoded string, then the value
        // BillingHelper has stored for this activity.
        val s = String.format(
            activity.getString(R.string.pay_retain_dialog_message),
            StringDecoder.decode("", ""),
            BillingHelper.getStoredValue(activity)
        )
        (binding as PayRetainBinding).tvFree3d.text = CodeFormatter.highlightKeywords(activity, s)
        (binding as PayRetainBinding).tvStartFree.setOnClickListener(ActionClickListener(this, 9))
        (binding as PayRetainBinding).tvYes.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Dismissal is requested before the host is notified.
                dismiss()
                val callback = listener
                if (callback != null) {
                    val holder = callback as ActivityCallbackHolder
                    val event = StringDecoder.decode("", "")
                    val host = holder.activity
                    // The event is tracked against the holder's activity, not this dialog's
                    // context.
                    ViewBindings.trackEvent(host, event, null)
                    host.onRetainClosed()
                }
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Returning true consumes the back key, so it cannot dismiss the sheet.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun show() {
        super.show()
        applySecureFlag()
    }
}
