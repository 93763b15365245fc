package authenticator.two.factor.authentication.otp.ui.activity

import app.dialog.ConfirmDiscardDialog
import app.dialog.SubscribeRetainDialog
import app.list.AccountAdapter
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import feature.FeatureChecker
import strings.StringDecoder
import subscription.PlanFourFragment
import subscription.SkuPlanOneFragment
import subscription.SkuPlanThreeFragment

// The names that the shared click listeners of this package use for parts of the screens they serve.

/** The save / discard prompt was answered (its dismiss then tells the listener nothing more). */
internal var ConfirmDiscardDialog.confirmed: Boolean
    get() = isConfirmed
    set(value) {
        isConfirmed = value
    }

/** The home list's item listener, which the first-account guide reports to. */
internal val AccountAdapter.guideCallback get() = itemListener

/** Submits the entered account, as the add button does. */
internal fun ManuallyAddActivity.submit() {
    binding.tvAdd.performClick()
}

// The plan pages' parts: their own binding, whose continue button the handlers relabel, and the picked plan.

internal val SkuPlanOneFragment.footerBinding get() = binding
internal val app.binding.SkuPlanOneBinding.actionText get() = tvContinue

internal val SkuPlanThreeFragment.purchaseBinding get() = binding
internal val app.binding.SkuPlanThreeBinding.actionText get() = tvContinue

internal var SkuPlanThreeFragment.selectedPlan: String?
    get() = selectedSku
    set(value) {
        selectedSku = value
    }

/** The plan-four page keeps the picked plan in `subtitle`. */
internal var PlanFourFragment.color: String?
    get() = subtitle
    set(value) {
        subtitle = value
    }

// The old-user home's retain offer, as the first-account guide's "turn on backup" step opens it.

/** The home's retain offer dialog (the home keeps it as subscribeDialog). */
internal var OldUserActivity.retainDialog: SubscribeRetainDialog?
    get() = subscribeDialog
    set(value) {
        subscribeDialog = value
    }

/** Where the paywall was entered from (kept for the events that follow). */
internal var OldUserActivity.entrySource: String
    get() = ActivityNavigator.entrySource
    set(value) {
        ActivityNavigator.entrySource = value
    }

/** Builds the home's retain offer: the stored plan price (struck out) and the stored plan name. */
internal fun RetainDialog(activity: OldUserActivity, listener: SubscribeRetainDialog.SubscribeListener?): SubscribeRetainDialog {
    val price = FeatureChecker.getStoredString(activity, StringDecoder.decode("", "")) ?: ""
    val plan = FeatureChecker.getStoredString(activity, StringDecoder.decode("", "")) ?: ""
    return SubscribeRetainDialog(activity, price, plan, listener)
}

