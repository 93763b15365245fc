package authenticator.two.factor.authentication.otp.ui.fragment

import app.util.AppLogger
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2

/**
 * Handles the click action on a password item in the list
 */
internal class PasswordItemClickHandler(
    private val fragment: DeletedSearchFragment
) : Function1<m3.d_2, Unit> {
    override fun invoke(passwordEntity: m3.d_2) {
        AppLogger.logInfo(d_2.s("", "") + passwordEntity)

        fragment.I(passwordEntity)

        d_2.S0(
            fragment.F(),
            d_2.s("", ""),
            d_2.s("", ""),
        )

        if (c_2.h(fragment.F())) {
            d_2.S0(
                fragment.F(),
                d_2.s("", ""),
                d_2.s("", ""),
            )
        } else {
            d_2.S0(
                fragment.F(),
                d_2.s("", ""),
                d_2.s("", ""),
            )
        }
    }
}
