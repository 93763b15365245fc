package authenticator.two.factor.authentication.otp.ui.activity

import android.widget.ImageView
import app.binding.ImportLoadingViewBinding
import authenticator.two.factor.authentication.otp.view.SubsAnimButtonView

/** The trial-expired offer's names for the subscribe button's binding and its icon. */
val SubsAnimButtonView.binding: ImportLoadingViewBinding?
    get() = s

val ImportLoadingViewBinding.iconView: ImageView
    get() = loadingIcon
