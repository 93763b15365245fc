package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import app.dialog.RateDialog
import authenticator.two.factor.authentication.otp.util.RateHelper

/**
 * The rate sheet's answer: the user chose to rate, so the store page opens and no rate prompt
 * shows again. [kind] 1: asked by the main screen ([fromExit]: on leaving it; [force]: the first prompt).
 */
class RateDialogCallback @JvmOverloads constructor(
    val kind: Int = 0,
    val activity: Activity? = null,
    val fromExit: Boolean = false,
    val force: Boolean = false
) : RateDialog.RateListener {
    override fun onRate() {
        val context = activity ?: return
        RateHelper.markRated(context)
        rating.ui.RateHelper.openStore(context, rating.ui.RateHelper(context, false).config)
        if (kind == 1 && fromExit) {
            context.finish()
        }
    }
}
