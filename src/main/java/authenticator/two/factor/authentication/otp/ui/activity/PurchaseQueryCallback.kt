package authenticator.two.factor.authentication.otp.ui.activity

/** The paywall's "restore" answer under the name its restore button uses (see [BillingResultListener]). */
class PurchaseQueryCallback(activity: BaseSubscriptionActivity) : BillingResultListener(activity)
