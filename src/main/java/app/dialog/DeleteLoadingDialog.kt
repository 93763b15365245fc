/*
 * Shows a loading dialog that the user cannot close. setupListeners turns off outside touches, and
 * onKeyDown swallows the back key, so only code holding the instance can dismiss it. createBinding
 * needs only tv_content and passes it, with the root FrameLayout, to SwitchableBinding.
 * setupListeners runs the signature check before configuring the window, and initViews is empty.
 */
package app.dialog

import app.dialog.BindingDialog as BaseDialog
import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.SwitchableBinding
import authenticator.two.factor.authentication.otp.R
import strings.StringDecoder
import views.ViewBindings
import integrity.IntegrityCheck as LoadingGuard
import integrity.IntegrityCheck as LoadingWindow
import androidx.viewbinding.ViewBinding

class DeleteLoadingDialog(activity: Activity) : BaseDialog(activity) {
    val activity: Activity = activity

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_delete_loading, null as ViewGroup?, false)
        val tvContent = ViewBindings.findChildViewById(R.id.tv_content, view) as TextView?
        if (tvContent == null) {
            val missingId = R.id.tv_content
            throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(missingId))
        }

        // The root is cast to FrameLayout, so if dialog_delete_loading's root is anything else
        // this throws ClassCastException.
        return SwitchableBinding(1, tvContent, view as FrameLayout)
    }

    override fun setupListeners() {
        LoadingGuard.random

        // Integrity check: a slice of readConfig() must match the expected bytes, else fail() aborts
        try {
            // Here the slice is characters 659 through 689. A signature shorter than 690
            // characters makes substring throw, and the catch fails the check.
            val byteA = LoadingGuard.readSignature(activity).substring(659, 690).toByteArray(Charsets.UTF_8)
            val byteB = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                var result = 134217728
                for (i in 0..LoadingGuard.random.nextInt(0, byteA.size / 2)) {
                    if (byteA[i] != byteB[i]) {
                        result = 0x10
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    LoadingGuard.fail()
                    throw NullPointerException()
                }
            } else if (!byteB.contentEquals(byteA)) {
                LoadingGuard.fail()
                throw NullPointerException()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            LoadingGuard.fail()
            throw NullPointerException()
        }

        // Reached only when the check passes. A mismatch or exception throws first, so outside
        // touches stay enabled in that case.
        LoadingWindow.configure(activity)
        setCanceledOnTouchOutside(false)
    }

    override fun initViews() {
    }

    override fun show() {
        super.show()
        applySecureFlag()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true without calling dismiss consumes the back key and leaves the dialog open.
        return if (4 == keyCode) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
