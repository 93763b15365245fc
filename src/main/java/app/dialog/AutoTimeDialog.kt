/*
 * Bottom-sheet dialog that inflates its layout into a binding, runs an activity check and a
 * signature check, then wires a close icon, highlighted content text and a settings button.
 * Pressing the settings button sets isConfirmed, calls the listener's onConfirm and dismisses the
 * sheet. The dismiss listener then calls onDismiss only when isConfirmed is unset, and clears the
 * flag afterwards. So a confirmation yields onConfirm alone, and any other way of closing yields
 * onDismiss. show applies a secure flag after the base show.
 */
package app.dialog

import app.dialog.BindingBottomSheetDialog as BaseBottomSheetDialog
import views.ViewBindings
import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.SwitchClickListener
import app.binding.AutoTimeBinding
import java.util.Arrays
import integrity.IntegrityCheck as SecurityCheck
import app.util.SpanUtils as CodeFormatter
import app.util.DebouncedClickListener
import strings.StringDecoder
import integrity.IntegrityCheck as ActivityChecks

class AutoTimeDialog(@JvmField val activity: Activity, @JvmField val listener: AutoTimeListener?) :
    BaseBottomSheetDialog(activity) {
    @JvmField
    var isConfirmed = false

    companion object {
        @JvmField
        val NO_FLAGS: Int = 0
    }

    interface AutoTimeListener {
        fun onConfirm()

        fun onDismiss()
    }

    /**
     * Looks up the close icon, content, settings button and title in that order. missingId always
     * holds the id being checked, so the exception names the first absent view. The title must
     * exist but is not kept in the binding.
     */
    override fun createBinding(inflater: LayoutInflater): AutoTimeBinding {
        val view = inflater.inflate(R.layout.dialog_automatic_time, null, false)
        // Every required child view must be present, otherwise the missing id is reported
        var missingId = R.id.iv_pop_close
        val ivPopClose = ViewBindings.findChildViewById(R.id.iv_pop_close, view) as ImageView?
        if (ivPopClose != null) {
            missingId = R.id.tv_content
            val tvContent = ViewBindings.findChildViewById(R.id.tv_content, view) as TextView?
            if (tvContent != null) {
                missingId = R.id.tv_go2set
                val tvGo2set = ViewBindings.findChildViewById(R.id.tv_go2set, view) as TextView?
                if (tvGo2set != null) {
                    missingId = R.id.tv_title
                    if ((ViewBindings.findChildViewById(R.id.tv_title, view) as TextView?) != null) {
                        return AutoTimeBinding(view as FrameLayout, ivPopClose, tvContent, tvGo2set)
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    override fun initViews() {
        ActivityChecks.check(activity)
        // Integrity check: a slice of the read signature must match the expected bytes
        try {
            // Takes characters 1317 through 1347 of the read signature; a shorter string throws,
            // and the catch below turns that into a failure.
            val signature = SecurityCheck.readSignature(activity).substring(1317, 1348)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The clock's parity picks the mode: on an even millisecond only a prefix is compared,
            // otherwise the whole arrays.
            if (System.currentTimeMillis() % 2 == 0L) {
                // The loop compares indexes 0 through nextInt inclusive, and nextInt is always
                // below half the byte length.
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
                // 134217728 equals 0x8000000, so the xor is zero only when the loop ran past
                // nextInt with no mismatch; the mismatch value 16 leads to fail.
                if ((result xor 0x8000000) != 0) {
                    SecurityCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SecurityCheck.fail()
            }
        } catch (e: Exception) {
            // Any exception thrown during the check, including index errors, also ends in fail.
            e.printStackTrace()
            SecurityCheck.fail()
        }

        (binding as AutoTimeBinding).ivPopClose.setOnClickListener(SwitchClickListener(this, 3))
        (binding as AutoTimeBinding).tvContent.text =
            CodeFormatter.highlightKeywords(activity, activity.getString(R.string.auto_time_dialog_content))
        (binding as AutoTimeBinding).tvGo2set.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                isConfirmed = true
                if (listener != null) {
                    listener.onConfirm()
                }
                dismiss()
            }
        })

        setOnDismissListener(DialogInterface.OnDismissListener {
            if (!isConfirmed) {
                listener?.onDismiss()
            }
            // Clearing the flag after each dismiss lets a later showing of the same dialog report
            // onDismiss again.
            isConfirmed = false
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun show() {
        super.show()
        applySecureFlag()
    }
}
