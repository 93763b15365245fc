/*
 * Holds a non-cancelable loading dialog built around a Lottie animation view, plus a companion
 * slot for one shared instance. createBinding inflates the layout and throws with the resource
 * name when the animation view is absent, setupListeners turns off cancelling, and show applies
 * the secure flag after the base show.
 */
package app.dialog

import app.dialog.BindingDialog as BaseDialog
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.ToggleScrollBinding
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.OldUserActivity
import com.airbnb.lottie.LottieAnimationView
import strings.StringDecoder

class LoadingDialogs {
    companion object {
        /**
         * Starts null and is not assigned anywhere in this class.
         */
        var instance: LoadingDialog? = null
    }

    class LoadingDialog(activity: OldUserActivity) :
        BaseDialog(activity) {
        override fun initViews() {}
        override fun createBinding(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
            val viewRoot = inflater.inflate(R.layout.dialog_loading, null, false)
            val ivLoading =
                views.ViewBindings.findChildViewById(R.id.iv_loading, viewRoot) as LottieAnimationView? ?: throw
                java.lang.NullPointerException(
                    StringDecoder.decode("", "").plus(viewRoot.resources.getResourceName(
                        R.id.iv_loading
                    ))
                )
            val viewBinding = ToggleScrollBinding(0, ivLoading, viewRoot as LinearLayout)
            return viewBinding
        }

        override fun setupListeners() {
            // With cancelable false, back presses and outside touches do not close the dialog, so
            // it stays until code dismisses it.
            setCancelable(false)
        }

        override fun show() {
            super.show()
            applySecureFlag()
        }
    }

}
