package gate

import android.content.Context

/** Answers, from the remote settings, whether a feature is blocked, active or allowed. */
interface FeatureGate {

    fun isBlocked(context: Context?): Boolean

    fun isActive(context: Context?): Boolean

    fun isAllowed(context: Context?): Boolean
}
