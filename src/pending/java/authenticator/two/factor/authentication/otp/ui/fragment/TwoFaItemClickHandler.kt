package authenticator.two.factor.authentication.otp.ui.fragment

import app.util.AppLogger
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2

/**
 * Handles the click action on an authenticator item in the list
 */
internal class TwoFaItemClickHandler(
    private val fragment: DeletedSearchFragment
) : Function1<m3.b_2, Unit> {
    override fun invoke(authenticatorEntity: m3.b_2) {
        AppLogger.logInfo(d_2.s("", "") + authenticatorEntity)

        fragment.G(authenticatorEntity)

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
