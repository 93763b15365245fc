package authenticator.two.factor.authentication.otp.ui.activity

/** The detail screen's name for [EntryMapper] kind 0: stores the renamed account over its row. */
typealias UpdateAccountFunction = EntryMapper
