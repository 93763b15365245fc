/*
 * Offers a guide from a bottom sheet and reports the user's choice through GuideHelpCallback.
 * createBinding requires four child views and keeps the root, the close icon and the Guide me
 * button. initViews configures the window through setup.ActivitySetup and then runs the signature
 * check before wiring either button. Guide me and the back key both dismiss first and then call
 * onGuideMe or onCancel. The close icon is handed to a ClickDispatcher.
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
import app.binding.GuideHelpBinding
import app.util.DebouncedClickListener
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.ClickDispatcher
import strings.StringDecoder
import integrity.IntegrityCheck as GuideGuard
import setup.ActivitySetup as GuideWindow
import views.ViewBindings
import androidx.viewbinding.ViewBinding

class GuideHelpDialog(s: Activity, r: GuideHelpCallback?) : BaseBottomSheetDialog(s) {
    val activity: Activity = s
    val callback: GuideHelpCallback? = r

    companion object {
        const val ZERO = 0
    }

    /**
     * Each missing view throws with its resource name. tv_content and tv_title are required but
     * not passed into GuideHelpBinding.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_guide_help, null as ViewGroup?, false)
        val ivPopClose = ViewBindings.findChildViewById(R.id.iv_pop_close, view) as ImageView?
        if (ivPopClose == null) {
            val missingId = R.id.iv_pop_close
            throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(missingId))
        }

        val tvContent = ViewBindings.findChildViewById(R.id.tv_content, view) as TextView?
        if (tvContent == null) {
            val missingId = R.id.tv_content
            throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(missingId))
        }

        val tvGuideMe = ViewBindings.findChildViewById(R.id.tv_guide_me, view) as TextView?
        if (tvGuideMe == null) {
            val missingId = R.id.tv_guide_me
            throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(missingId))
        }

        val tvTitle = ViewBindings.findChildViewById(R.id.tv_title, view) as TextView?
        if (tvTitle == null) {
            val missingId = R.id.tv_title
            throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(missingId))
        }

        return GuideHelpBinding(view as FrameLayout, ivPopClose, tvGuideMe)
    }

    override fun initViews() {
        // GuideWindow is setup.ActivitySetup, not IntegrityCheck, so this configure is a different
        // call from the one the other dialogs make after their checks.
        GuideWindow.configure(activity)

        // Integrity check: a slice of readConfig() must match the expected bytes, else fail() aborts
        try {
            // The slice is characters 532 through 562, 31 characters. Any exception while reading
            // or comparing it reaches the catch and fails the check.
            val byteA = GuideGuard.readSignature(activity).substring(532, 563).toByteArray(Charsets.UTF_8)
            val byteB = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                var result = 134217728
                // On an even millisecond, between 1 and 15 leading bytes of the 31 are compared.
                // On an odd one, the whole arrays must match.
                for (i in 0..GuideGuard.random.nextInt(0, byteA.size / 2)) {
                    if (byteA[i] != byteB[i]) {
                        result = 0x10
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    GuideGuard.fail()
                    throw NullPointerException()
                }
            } else if (!byteB.contentEquals(byteA)) {
                GuideGuard.fail()
                throw NullPointerException()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            GuideGuard.fail()
            throw NullPointerException()
        }

        (binding as GuideHelpBinding).ivPopClose.setOnClickListener(ClickDispatcher(this, 5))

        (binding as GuideHelpBinding).tvGuideMe.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Dismisses before notifying, so the callback runs after the sheet has started
                // closing. A null callback makes this a plain dismiss.
                dismiss()
                callback?.onGuideMe()
            }
        })
    }

    override fun show() {
        super.show()
        applySecureFlag()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key, key code 4, dismisses, calls onCancel and consumes the event. Other keys
        // go to the base class.
        return if (4 == keyCode) {
            dismiss()
            callback?.onCancel()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Gets one call per user choice: onGuideMe from the Guide me button and onCancel from the back
     * key.
     */
    interface GuideHelpCallback {
        fun onGuideMe()
        fun onCancel()
    }
}
