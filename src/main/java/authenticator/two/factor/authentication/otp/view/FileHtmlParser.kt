package authenticator.two.factor.authentication.otp.view

/** The count-down end listener under the name the decompiled views use. */
typealias FileHtmlParser = CountDownView.OnCountDownListener
