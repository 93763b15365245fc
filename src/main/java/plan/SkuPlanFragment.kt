package plan

/** The paywall's plan page under the name BaseSubscriptionActivity gives it. */
typealias SkuPlanFragment = subscription.BaseSubscriptionFragment
