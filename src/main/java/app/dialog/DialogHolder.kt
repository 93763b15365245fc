/*
 * Holds at most one DeleteFailedDialog in failedDialog. The dialog property reads and writes that
 * same field under a second name, so both always refer to one instance. The dialog reports a
 * failed save and turns off cancelling, so neither the back key nor an outside touch closes it;
 * only its two click handlers remain. Whether FirebaseAuth's f is null picks the message text and
 * the analytics event names in both the settings handler and show. Unlike the other dialogs, it
 * runs no signature check.
 */
package app.dialog

import app.dialog.BindingBottomSheetDialog as BaseBottomSheetDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DeleteFailedBinding
import app.debug.settings.ViewClickDispatcher
import app.util.DebouncedClickListener
import app.util.SpanUtils
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.OldUserActivity
import com.google.firebase.auth.FirebaseAuth
import strings.StringDecoder
import helpers.ViewBindings
import androidx.viewbinding.ViewBinding

object DialogHolder {
    /**
     * Null until a caller stores a dialog; nothing in this object clears it.
     */
    var failedDialog: DeleteFailedDialog? = null

    class DeleteFailedDialog(activity: OldUserActivity) : BaseBottomSheetDialog(activity) {

        companion object {
            const val ZERO = 0
        }

        /**
         * Five views must be present, and any missing one throws with its resource name.
         */
        override fun createBinding(inflater: LayoutInflater): ViewBinding {
            val view = inflater.inflate(R.layout.dialog_delete_failed, null as ViewGroup?, false)
            val ivPopClose = ViewBindings.findChildViewById(R.id.iv_pop_close, view) as ImageView?
            if (ivPopClose == null) {
                val missingId = R.id.iv_pop_close
                throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(missingId))
            }

            val ivPopWarn = ViewBindings.findChildViewById(R.id.iv_pop_warn, view) as ImageView?
            if (ivPopWarn == null) {
                val missingId = R.id.iv_pop_warn
                throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(missingId))
            }

            val tvContent = ViewBindings.findChildViewById(R.id.tv_content, view) as TextView?
            if (tvContent == null) {
                val missingId = R.id.tv_content
                throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(missingId))
            }

            val tvGo2set = ViewBindings.findChildViewById(R.id.tv_go2set, view) as TextView?
            if (tvGo2set == null) {
                val missingId = R.id.tv_go2set
                throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(missingId))
            }

            val tvTitle = ViewBindings.findChildViewById(R.id.tv_title, view) as TextView?
            if (tvTitle == null) {
                val missingId = R.id.tv_title
                throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(missingId))
            }

            // iv_pop_warn and tv_title are required above but not passed on. The binding exposes
            // only the close icon, the content text and the settings button.
            return DeleteFailedBinding(
                view as ConstraintLayout,
                ivPopClose,
                tvContent,
                tvGo2set
            )
        }

        override fun initViews() {
            setCancelable(false)

            // Picks the sign-in variant of the message when f is null and the plain one otherwise,
            // so the text follows the state at the moment initViews runs.
            val messageResId = if (FirebaseAuth.getInstance().f == null) {
                R.string.save_failed_sign_in_message
            } else {
                R.string.save_failed_message
            }

            // highlightKeywords styles the chosen string before it is set. The safe calls below
            // skip each step silently if binding is null.
            val spannedContent = SpanUtils.highlightKeywords(context, context.getString(messageResId))
            (binding as DeleteFailedBinding?)?.tvContent?.setText(spannedContent)

            (binding as DeleteFailedBinding?)?.closeIcon?.setOnClickListener(ViewClickDispatcher(this, 12))

            (binding as DeleteFailedBinding?)?.tvGo2set?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    // The Intent carries only a decoded action string, with no data or component.
                    // dismiss follows the launch.
                    context.startActivity(Intent(StringDecoder.decode("", "")))
                    dismiss()

                    // Uses the same null test on f as the message, so the reported event matches
                    // the text the user saw.
                    val eventName = if (FirebaseAuth.getInstance().f == null) {
                        StringDecoder.decode("", "")
                    } else {
                        StringDecoder.decode("", "")
                    }
                    ViewBindings.reportEvent(context, eventName, null)
                }
            })
        }

        override fun show() {
            super.show()

            // Checked again at show time, so the event reflects f's state when the dialog appears
            // rather than when it was built.
            val eventName = if (FirebaseAuth.getInstance().f == null) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            ViewBindings.reportEvent(context, eventName, null)
            // Applied after super.show, when the window exists.
            applySecureFlag()
        }
    }

    /** The home screen's name for [failedDialog]. */
    var dialog: DeleteFailedDialog?
        get() = failedDialog
        set(value) {
            failedDialog = value
        }
}
