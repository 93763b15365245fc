package authenticator.two.factor.authentication.otp.autofill.utils

import authenticator.two.factor.authentication.otp.autofill.bean.AppType

/** Where an autofill request comes from: the kind of app, its package and activity, and the page's domain. */
data class AppInfo(val type: AppType, val packageName: String, val className: String, val url: String)
