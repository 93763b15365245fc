/*
 * Ad callback that opens the detail screen for entry, through the host's context, once the ad
 * finishes.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import ads.AdCallback as AdListener
import app.model.OtpAuthAccount

class OpenCodeCopyDetailAction(
    val host: CodeCopyHost,
    val entry: OtpAuthAccount
) : AdListener {
    override fun onAdFinished() {
        CodeCopyDetailActivity.Companion.startDetail(host.context, entry)
    }
}
