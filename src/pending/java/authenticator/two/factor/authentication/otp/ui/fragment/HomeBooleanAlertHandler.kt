package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.util.s1_2
import authenticator.two.factor.authentication.otp.util.z0_2
import strings.StringDecoder as d_2

internal class HomeBooleanAlertHandler(private val fragment: HomeFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(t : Boolean) {
        z0_2.b(d_2.s("", "") + t)

        // Show the message once, then reset the flag
        if (t) {
            s1_2.a(
                fragment.d,
                fragment.getString(2131821457),
                d_2.s("", ""),
                true
            )

            c4.d_2.l.j(false)
        }
    }

}
