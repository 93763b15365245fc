package billing

import android.content.Context
import app.util.DeepLinkManager

/** Whether the user has paid: the flag the last purchase query stored (unpaid without a store). */
object BillingState {
    @JvmStatic
    fun isPremium(context: Context): Boolean = DeepLinkManager.isFeatureEnabled(context)
}
