package authenticator.two.factor.authentication.otp.view

import android.content.Context
import android.content.Intent
import android.view.View
import authenticator.two.factor.authentication.otp.ui.activity.AppLockActivity

/**
 * Click actions that start a screen from a view's context; [kind] picks which. Kind 4: the
 * app-lock guide's action text opens the app-lock settings and hides the guide.
 */
class ContextClickListener(val kind: Int, val context: Context, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            4 -> {
                context.startActivity(Intent(context, AppLockActivity::class.java))
                (target as View).visibility = View.GONE
            }
        }
    }
}
