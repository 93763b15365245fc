package authenticator.two.factor.authentication.otp.ui.activity

import subscription.BaseSubscriptionFragment

/**
 * The paywall screen as the host of its plan page (the page's `listener`). The page asks nothing
 * of it yet (its continue button goes through ViewClickDispatcher); it names the host screen.
 * It stands for NewUserCameraAdCallback's kind 3, whose other cases are library code that can't
 * be built here.
 */
class PlanHostCallback(@JvmField val activity: BaseSubscriptionActivity) : BaseSubscriptionFragment.Callback
