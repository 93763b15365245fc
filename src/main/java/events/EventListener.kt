package events

/** The app event listener ([authenticator.two.factor.authentication.otp.base.event.EventListener]) under this name. */
typealias EventListener = authenticator.two.factor.authentication.otp.base.event.EventListener
