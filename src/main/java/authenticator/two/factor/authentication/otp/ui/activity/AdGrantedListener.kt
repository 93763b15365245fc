/*
 * Ad callback that, once the ad finishes, starts CodeCopyDetailActivity's old-user screen with
 * true.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import ads.AdCallback as AdListener

class AdGrantedListener(val activity: CodeCopyDetailActivity) : AdListener {
    override fun onAdFinished() {
        CodeCopyDetailActivity.Companion.startOldUserActivity(activity, true)
    }
}
