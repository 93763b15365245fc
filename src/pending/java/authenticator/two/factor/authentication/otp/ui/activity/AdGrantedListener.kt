package authenticator.two.factor.authentication.otp.ui.activity

import ads.AdListener

class AdGrantedListener(val activity: CodeCopyDetailActivity) : AdListener {
    override fun onAdFinished() {
        CodeCopyDetailActivity.Companion.startOldUserActivity(activity, true)
    }
}
