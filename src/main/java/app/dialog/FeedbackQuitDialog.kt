/*
 * Asks the user whether to leave the feedback screen. Continue only dismisses the sheet. Leave
 * dismisses it, then uses the FeedBackDialogCallback2 to reach FeedBackActivity, hide the keyboard
 * from its input field and finish it. createBinding requires five child views but keeps the root
 * and two buttons. initViews configures the window first and then runs the signature check, so a
 * failed check throws after configuration but before either button is wired. The back key
 * dismisses without touching the activity.
 */
package app.dialog

import app.dialog.BindingBottomSheetDialog as BaseBottomSheetDialog
import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.binding.FeedbackBinding
import app.binding.FeedbackQuitBinding
import app.util.DebouncedClickListener
import app.util.KeyboardUtils
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity
import authenticator.two.factor.authentication.otp.ui.activity.FeedBackDialogCallback2
import strings.StringDecoder
import views.ViewBindings
import integrity.IntegrityCheck as QuitGuard
import quitwindow.QuitWindow
import androidx.viewbinding.ViewBinding

/**
 * The listener is accepted as FeedBackDialogCallback2 and stored as FeedbackQuitCallback, which
 * the later cast relies on.
 */
class FeedbackQuitDialog(s1: Activity, r: FeedBackDialogCallback2?) : BaseBottomSheetDialog(s1) {
    val activity: Activity = s1
    /**
     * Only ever set from the constructor's FeedBackDialogCallback2, so the cast in the Leave
     * handler holds. When it is null, Leave just dismisses.
     */
    val callback: FeedbackQuitCallback? = r

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_feedback_quit, null as ViewGroup?, false)
        val ivPopClose = ViewBindings.findChildViewById(R.id.iv_pop_close, view) as ImageView?
        if (ivPopClose == null) {
            val resourceId = R.id.iv_pop_close
            throw NullPointerException(
                StringDecoder.decode("", "") + view.resources.getResourceName(resourceId)
            )
        } else {
            val tvContent = ViewBindings.findChildViewById(R.id.tv_content, view) as TextView?
            if (tvContent == null) {
                val resourceId = R.id.tv_content
                throw NullPointerException(
                    StringDecoder.decode("", "") + view.resources.getResourceName(resourceId)
                )
            } else {
                val tvContinue = ViewBindings.findChildViewById(R.id.tv_continue, view) as TextView?
                if (tvContinue == null) {
                    val resourceId = R.id.tv_continue
                    throw NullPointerException(
                        StringDecoder.decode("", "") + view.resources.getResourceName(resourceId)
                    )
                } else {
                    val tvLeave = ViewBindings.findChildViewById(R.id.tv_leave, view) as TextView?
                    if (tvLeave == null) {
                        val resourceId = R.id.tv_leave
                        throw NullPointerException(
                            StringDecoder.decode("", "") + view.resources.getResourceName(resourceId)
                        )
                    } else {
                        val tvTitle = ViewBindings.findChildViewById(R.id.tv_title, view) as TextView?
                        if (tvTitle == null) {
                            val resourceId = R.id.tv_title
                            throw NullPointerException(
                                StringDecoder.decode("", "") + view.resources.getResourceName(resourceId)
                            )
                        } else {
                            // iv_pop_close, tv_content and tv_title are checked above but left out
                            // of the binding.
                            return FeedbackQuitBinding(view as FrameLayout, tvContinue, tvLeave)
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        // Unlike DeleteDataDialog, configure runs before the check here, so it takes effect even
        // when the check then fails.
        QuitWindow.configure(activity)

        // Integrity check: a slice of readConfig() must match the expected bytes, else fail() aborts
        try {
            // The slice is characters 2361 through 2391, 31 characters. A shorter signature throws
            // and is treated as a failure.
            val byteA = QuitGuard.readSignature(activity).substring(2361, 2392).toByteArray(Charsets.UTF_8)
            val byteB = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                var result = 134217728
                // With 31 bytes, size/2 is 15, so between 1 and 15 leading bytes are compared. The
                // clock-parity branch above chooses this path only on an even millisecond.
                for (i in 0..QuitGuard.random.nextInt(0, byteA.size / 2)) {
                    if (byteA[i] != byteB[i]) {
                        result = 0x10
                        break
                    }
                }
                // result is 0x8000000 only when no mismatch occurred, so the xor is 0 and the
                // check passes.
                if ((result xor 0x8000000) != 0) {
                    QuitGuard.fail()
                    throw NullPointerException()
                }
            } else if (!byteB.contentEquals(byteA)) {
                QuitGuard.fail()
                throw NullPointerException()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            QuitGuard.fail()
            throw NullPointerException()
        }

        (binding as FeedbackQuitBinding).tvContinue.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Leaves FeedBackActivity and its input untouched.
                dismiss()
            }
        })

        (binding as FeedbackQuitBinding).tvLeave.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // dismiss comes first, so the sheet is already closing when the activity finishes.
                dismiss()
                callback?.let { dialogCallback ->
                    val feedbackDialogCallback2 = dialogCallback as FeedBackDialogCallback2
                    val tag = FeedBackActivity.TAG
                    val feedBackActivity = feedbackDialogCallback2.activity
                    val binding = feedBackActivity.binding
                    // If the activity's binding is null, neither the keyboard is hidden nor the
                    // activity finished, and only the sheet closes.
                    if (binding != null) {
                        val viewBinding = binding as FeedbackBinding
                        // Hides the keyboard from the input field before finish, while the view
                        // still exists.
                        KeyboardUtils.hideKeyboard(viewBinding.inputField)
                        feedBackActivity.finish()
                    }
                }
            }
        })
    }

    override fun show() {
        super.show()
        applySecureFlag()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key code 4, the back key, closes only the sheet and consumes the event, unlike Leave,
        // which also finishes the activity.
        if (4 == keyCode) {
            dismiss()
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    interface FeedbackQuitCallback
}
