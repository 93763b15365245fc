package net

import android.content.Context
import format.ObjectFormatter

/**
 * The launch screen's start-up questions: the first-run set-up (the session record, as the
 * Application does it through core.ConnectivityUtils) and whether ads are off for this user
 * (a subscriber sees none).
 */
object ConnectivityUtils {
    @JvmStatic
    fun init(context: Context) = core.ConnectivityUtils.initialize(context)

    @JvmStatic
    fun isAdDisabled(context: Context): Boolean = ObjectFormatter.isAdsDisabled(context)
}
