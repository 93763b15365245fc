/*
 * Bottom-sheet dialog built from the dialog_rate_tks layout, keeping only its root and tv_send in
 * the binding. initViews runs the context check and the signature check, makes the binding's title
 * view dismiss the sheet on click, and installs DismissHandler with this dialog and 1. All
 * RateListener methods have empty defaults, so implementers override only the ones they need; this
 * class never calls them. show applies a secure flag after the base show.
 */
package app.dialog

import app.dialog.BindingBottomSheetDialog as BaseBottomSheetDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import authenticator.two.factor.authentication.otp.R
import app.binding.RelativeTextBinding
import views.ViewBindings
import java.util.Arrays
import strings.StringDecoder
import integrity.IntegrityCheck as SecurityCheck
import integrity.IntegrityCheck as ActivityChecks

/**
 * The same context goes to the base class and is kept here for the checks.
 */
class RateDialog(@JvmField val context2: Context, @JvmField val listener: RateListener?) :
    BaseBottomSheetDialog(context2) {
    interface RateListener {
        fun onRate() {}

        /** The dialog was closed without a rating. */
        fun onCancel() {}

        /** The dialog went away (DismissHandler). */
        fun onDismissed() {}
    }

    /**
     * Looks up emoji_layout, main_layout, rate_emoji and tv_send in order, and missingId names the
     * first absent one. The root must be a RelativeLayout, otherwise the cast fails.
     */
    override fun createBinding(inflater: LayoutInflater): RelativeTextBinding {
        val view = inflater.inflate(R.layout.dialog_rate_tks, null, false)
        // Every required child view must be present, otherwise the missing id is reported
        var missingId = R.id.emoji_layout
        if ((ViewBindings.findChildViewById(R.id.emoji_layout, view) as LinearLayout?) != null) {
            missingId = R.id.main_layout
            if ((ViewBindings.findChildViewById(R.id.main_layout, view) as RelativeLayout?) != null) {
                missingId = R.id.rate_emoji
                if ((ViewBindings.findChildViewById(R.id.rate_emoji, view) as ImageView?) != null) {
                    missingId = R.id.tv_send
                    val tvSend = ViewBindings.findChildViewById(R.id.tv_send, view) as TextView?
                    if (tvSend != null) {
                        return RelativeTextBinding(view as RelativeLayout, tvSend)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    override fun initViews() {
        ActivityChecks.check(context2)
        // Integrity check: a slice of the read signature must match the expected bytes
        try {
            // Characters 1446 through 1476 of the read signature are compared.
            val signature = SecurityCheck.readSignature(context2).substring(1446, 1477)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The clock's parity chooses a random-length prefix compare on even milliseconds, a
            // full array compare otherwise.
            if (System.currentTimeMillis() % 2 == 0L) {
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
                // 134217728 equals 0x8000000, so only a loop that passed nextInt without a
                // mismatch avoids fail; the mismatch value 16 fails.
                if ((result xor 0x8000000) != 0) {
                    SecurityCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SecurityCheck.fail()
            }
        } catch (e: Exception) {
            // Any exception, including a too-short signature, is printed and then fails.
            e.printStackTrace()
            SecurityCheck.fail()
        }
        (binding as RelativeTextBinding).title.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        // Replaces any earlier dismiss listener, because a dialog holds only one.
        setOnDismissListener(DismissHandler(this, 1))
    }

    override fun show() {
        super.show()
        applySecureFlag()
    }
}
