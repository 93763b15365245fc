/*
 * Handles a click on an authenticator entry in the DeletedSearchFragment list by asking the
 * fragment to restore it, then recording events through ActivityNavigator.logEvent. One event is
 * logged on every click, then exactly one more chosen by whether AppUtils reports a new install.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.AppUtils
import strings.StringDecoder as d_2

/**
 * Handles the click action on an authenticator item in the list
 */
internal class TwoFaItemClickHandler(
    private val fragment: DeletedSearchFragment
) : Function1<entity.AuthEntry, Unit> {
    override fun invoke(authenticatorEntity: entity.AuthEntry) {
        AppLogger.logInfo(d_2.s("", "") + authenticatorEntity)

        // Restore runs first, so no event is logged unless the restore call returns normally.
        fragment.restore(authenticatorEntity)

        authenticator.two.factor.authentication.otp.util.ActivityNavigator.logEvent(
            fragment.requireContext(),
            d_2.s("", ""),
            d_2.s("", ""),
        )

        // The install check is made on every click rather than cached, so the chosen event
        // reflects the status at click time.
        if (AppUtils.isNewInstall(fragment.requireContext())) {
            authenticator.two.factor.authentication.otp.util.ActivityNavigator.logEvent(
                fragment.requireContext(),
                d_2.s("", ""),
                d_2.s("", ""),
            )
        } else {
            authenticator.two.factor.authentication.otp.util.ActivityNavigator.logEvent(
                fragment.requireContext(),
                d_2.s("", ""),
                d_2.s("", ""),
            )
        }
    }
}
