package authenticator.two.factor.authentication.otp.ui.fragment

/** The screen that hosts the introduction pages (the pages move it on and back). */
interface IntroductionPageListener
