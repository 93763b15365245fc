package authenticator.two.factor.authentication.otp.widget

import android.content.ComponentName

/** The app's widget kinds named the way the widget guide logs and pins them: the provider class names. */
object AuthenticatorWidgetProvider {
    @JvmStatic
    fun toWidgetTypes(providers: List<ComponentName>): Set<String> =
        providers.mapTo(LinkedHashSet()) { it.className }
}
