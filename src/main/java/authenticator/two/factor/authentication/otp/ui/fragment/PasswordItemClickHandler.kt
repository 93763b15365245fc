/*
 * Handles a click on an entry in the DeletedSearchFragment list by asking the fragment to restore
 * that password entry and then recording events through ActivityNavigator.logEvent. One event is
 * logged on every click, followed by exactly one more whose arguments depend on whether AppUtils
 * reports a new install.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.AppUtils
import strings.StringDecoder as d_2

/**
 * Handles the click action on a password item in the list
 */
internal class PasswordItemClickHandler(
    private val fragment: DeletedSearchFragment
) : Function1<model.PasswordEntry, Unit> {
    override fun invoke(passwordEntity: model.PasswordEntry) {
        AppLogger.logInfo(d_2.s("", "") + passwordEntity)

        // Restore happens before any event is logged, so the events only follow a restore call
        // that returned normally.
        fragment.restore(passwordEntity)

        authenticator.two.factor.authentication.otp.util.ActivityNavigator.logEvent(
            fragment.requireContext(),
            d_2.s("", ""),
            d_2.s("", ""),
        )

        // isNewInstall is checked on each click, so the second event can change between clicks as
        // the install status changes.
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
