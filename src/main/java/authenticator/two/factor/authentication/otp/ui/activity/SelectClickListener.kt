package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View

/** The review paywall's plan rows: kind 1 picks the month plan, kind 2 the three-day trial plan. */
class SelectClickListener(val target: SubscriptionReviewActivity2, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> target.showAlternatePlanState()
            else -> target.showSelectedPlanState()
        }
    }
}
