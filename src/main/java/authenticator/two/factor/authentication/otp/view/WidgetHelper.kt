package authenticator.two.factor.authentication.otp.view

import android.view.View

/**
 * Hears the clicks on the auto-fill guide card ([AutoFllGuideDialog]): its button, its icon and
 * the dimmed area around it all report here (the card itself swallows clicks).
 */
fun interface WidgetHelper {
    fun onAction(view: View)
}
