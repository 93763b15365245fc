/*
 * Bottom-sheet dialog asking whether to save or discard, built on a binding that keeps a close
 * icon and discard and save buttons. initViews runs the activity check twice, then gives each
 * button its own listener class, built from this dialog and a number, and installs DismissListener
 * with this dialog. Those classes decide what the clicks and the dismissal do. isConfirmed and
 * isSaving are public fields with property aliases, and nothing in this class reads or writes
 * them. show logs an event after the base show.
 */
package app.dialog

import app.dialog.BindingBottomSheetDialog as BaseBottomSheetDialog
import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.ActionClickListener2
import authenticator.two.factor.authentication.otp.ui.activity.ClickDispatcher2
import authenticator.two.factor.authentication.otp.ui.activity.ClickHandler
import authenticator.two.factor.authentication.otp.ui.activity.CodeCopyDialogCallback
import app.binding.NotSaveConfirmBinding
import fg.ViewBindings
import integrity.IntegrityCheck as ActivityChecks
import strings.StringDecoder

class ConfirmDiscardDialog(@JvmField val activity: Activity, listener: ConfirmListener?) :
    BaseBottomSheetDialog(activity) {
    @JvmField
    var isConfirmed = false

    @JvmField
    var isSaving = false

    @JvmField
    val listener: ConfirmListener? = listener

    /** [isConfirmed] under the name the dismiss and click handlers use. */
    var confirmed: Boolean
        get() = isConfirmed
        set(value) {
            isConfirmed = value
        }

    /** [isSaving] under the name the dismiss handler uses. */
    var saving: Boolean
        get() = isSaving
        set(value) {
            isSaving = value
        }

    companion object {
        @JvmField
        val NO_FLAGS = 0
    }

    interface ConfirmListener {
        fun onSave()

        fun onDiscard()

        fun onDismiss()
    }

    /**
     * Looks up the close icon, not_saved_show, content, discard, save and title in that order.
     * missingId tracks the id being checked, so the exception names the first one absent. Only the
     * root, close icon, discard and save are kept, and the root must be a FrameLayout.
     */
    override fun createBinding(inflater: LayoutInflater): NotSaveConfirmBinding {
        val view = inflater.inflate(R.layout.dialog_not_save_confirm, null, false)
        // Every required child view must be present, otherwise the missing id is reported
        var missingId = R.id.iv_pop_close
        val ivPopClose = ViewBindings.findChildViewById(R.id.iv_pop_close, view) as ImageView?
        if (ivPopClose != null) {
            missingId = R.id.not_saved_show
            if ((ViewBindings.findChildViewById(R.id.not_saved_show, view) as LinearLayout?) != null) {
                missingId = R.id.tv_content
                if ((ViewBindings.findChildViewById(R.id.tv_content, view) as TextView?) != null) {
                    missingId = R.id.tv_discard
                    val tvDiscard = ViewBindings.findChildViewById(R.id.tv_discard, view) as TextView?
                    if (tvDiscard != null) {
                        missingId = R.id.tv_save
                        val tvSave = ViewBindings.findChildViewById(R.id.tv_save, view) as TextView?
                        if (tvSave != null) {
                            missingId = R.id.tv_title
                            if ((ViewBindings.findChildViewById(R.id.tv_title, view) as TextView?) != null) {
                                return NotSaveConfirmBinding(view as FrameLayout, ivPopClose, tvDiscard, tvSave)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // The message is a decoded prefix followed by the missing view's resource name.
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    override fun initViews() {
        ActivityChecks.check(activity)
        ActivityChecks.check(activity)

        (binding as NotSaveConfirmBinding).tvDiscard.setOnClickListener(ClickHandler(this, 5))

        (binding as NotSaveConfirmBinding).tvSave.setOnClickListener(ClickDispatcher2(this, 5))

        (binding as NotSaveConfirmBinding).ivPopClose.setOnClickListener(ActionClickListener2(this, 8))

        // setOnDismissListener keeps a single listener, so this replaces any set earlier on the
        // dialog.
        setOnDismissListener(DismissListener(this))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Delegates unchanged, so this dialog handles the back key as its base class does.
        return super.onKeyDown(keyCode, event)
    }

    override fun show() {
        super.show()
        // Logged only once super.show() has returned, with no value argument.
        ViewBindings.logEvent(context, StringDecoder.decode("", ""), null)
    }
}
