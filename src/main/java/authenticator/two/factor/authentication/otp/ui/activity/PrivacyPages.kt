package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity

/** The trial-expired offer's privacy and terms pages: the app's web page screen (their addresses are hidden). */
typealias PrivacyActivity = AuthWebActivity

typealias UserAgreementActivity = AuthWebActivity
