/*
 * Picks and launches the next screen of a start-up sequence. refreshStartRoute stores one of four
 * route sequences in currentRoute, chosen from a support flag, ad availability and connectivity.
 * startRoute asks resolveRoute for the key after the caller's key, maps that key to an activity
 * class and starts it. resolveRoute wraps at the end of the sequence and skips the loading and
 * subscription steps under set conditions. It diverts to the code detail screen while
 * DeepLinkManager.pendingLink is set, and startRoute clears that link once handled.
 */
package app.startflow

import feature.FeatureChecker
import network.ConnectivityUtils
import android.content.Context
import android.content.Intent
import app.support.SupportHelper
import app.util.AppLogger
import app.util.DeepLinkManager
import app.util.Prefs
import app.util.SubscriptionRouter
import authenticator.two.factor.authentication.otp.ads.AdHelper
import authenticator.two.factor.authentication.otp.ui.activity.CodeCopyDetailActivity
import authenticator.two.factor.authentication.otp.ui.activity.GuideActivity
import authenticator.two.factor.authentication.otp.ui.activity.GuideLanguageActivity
import authenticator.two.factor.authentication.otp.ui.activity.NewUserActivity
import authenticator.two.factor.authentication.otp.ui.activity.OldUserActivity
import authenticator.two.factor.authentication.otp.ui.activity.OpenLoadingActivity
import authenticator.two.factor.authentication.otp.ui.activity.SplashActivity
import authenticator.two.factor.authentication.otp.ui.activity.SubscriptionActivityForStartFlow
import authenticator.two.factor.authentication.otp.ui.activity.SubscriptionReviewActivityForStartFlow
import authenticator.two.factor.authentication.otp.util.ActivityNavigator as ViewBindings
import strings.StringDecoder

object StartRouter {
    init {
        StringDecoder.decode("", "")
    }

    /**
     * Each key is matched by exact equality against the pieces of the split sequence and against
     * the when branches in startRoute.
     */
    private val splashRoute = StringDecoder.decode("", "")
    private val guideLanguageRoute = StringDecoder.decode("", "")
    private val guideRoute = StringDecoder.decode("", "")
    private val openLoadingRoute = StringDecoder.decode("", "")
    private val subscriptionRoute = StringDecoder.decode("", "")
    private val newOrOldUserRoute = StringDecoder.decode("", "")
    private val codeCopyDetailRoute = StringDecoder.decode("", "")
    private val guidedStartRoute = StringDecoder.decode("", "")
    private val adGuidedRoute = StringDecoder.decode("", "")
    private val plainStartRoute = StringDecoder.decode("", "")
    private val subscriptionStartRoute = StringDecoder.decode("", "")
    // Route keys in start order, joined by a separator
    private var currentRoute = StringDecoder.decode("", "")

    /**
     * Branch order matters: the support flag is checked first, so connectivity decides only when
     * the flag is unset. For example, flag set with an ad available gives adGuidedRoute even
     * offline, while flag unset and offline gives plainStartRoute.
     */
    fun refreshStartRoute(context: Context) {
        currentRoute = when {
            SupportHelper.isFlagSet(context) -> {
                if (AdHelper.adCallback.isAdAvailable(context)) adGuidedRoute else guidedStartRoute
            }
            !ConnectivityUtils.isOnline(context) -> plainStartRoute
            else -> subscriptionStartRoute
        }
        AppLogger.logError(StringDecoder.decode("", "") + currentRoute)
    }

    /**
     * currentCls is the key of the current step, not a class name; a null key, or one absent from
     * the sequence, resolves to null and nothing is launched.
     */
    @JvmStatic
    fun startRoute(context: Context, currentCls: String?) {
        val nextCls = resolveRoute(context, currentCls)
        val targetClassName: String? = when (nextCls) {
            splashRoute -> SplashActivity::class.java.name
            guideLanguageRoute -> GuideLanguageActivity::class.java.name
            guideRoute -> GuideActivity::class.java.name
            newOrOldUserRoute -> (if (SupportHelper.isFlagSetCompat(context)) OldUserActivity::class.java else NewUserActivity::class.java).name
            openLoadingRoute -> OpenLoadingActivity::class.java.name
            codeCopyDetailRoute -> CodeCopyDetailActivity::class.java.name
            subscriptionRoute -> {
                // Sets ActivityNavigator.entrySource from the support flag before the launch; pro
                // users get the review variant of the subscription screen.
                ViewBindings.entrySource = if (SupportHelper.isFlagSet(context)) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                if (SubscriptionRouter.isProUser(context)) SubscriptionReviewActivityForStartFlow::class.java.name else SubscriptionActivityForStartFlow::class.java.name
            }
            else -> null
        }

        targetClassName?.let { className ->
            val cls = Class.forName(className)
            AppLogger.logError(StringDecoder.decode("", "") + cls.simpleName)
            // The code detail screen is started through its own helper with the pending link,
            // which is then cleared so later resolveRoute calls stop diverting to it.
            if (CodeCopyDetailActivity::class.java.isAssignableFrom(cls)) {
                val otpAuthAccount = DeepLinkManager.pendingLink
                AppLogger.logError(StringDecoder.decode("", "") + otpAuthAccount)
                CodeCopyDetailActivity.start(context, otpAuthAccount!!, StringDecoder.decode("", ""), SupportHelper.isFlagSetCompat(context))
                DeepLinkManager.pendingLink = null
                AppLogger.logError(StringDecoder.decode("", ""))
            } else {
                context.startActivity(Intent(context, cls))
            }
        }
    }

    /**
     * Returns the element after currentRoute in the split sequence: for [A, B, C], B gives C and C
     * wraps to A. The loop does not break, so a key listed twice yields the successor of its last
     * occurrence.
     */
    private fun resolveRoute(context: Context, currentRoute: String?): String? {
        AppLogger.logError(StringDecoder.decode("", "") + this.currentRoute + StringDecoder.decode("", "") + currentRoute)
        var nextRoute: String? = null
        val routes = this.currentRoute.split(StringDecoder.decode("", ""))
        for ((index, route) in routes.withIndex()) {
            if (route == currentRoute) {
                nextRoute = if (index < routes.size - 1) routes[index + 1] else routes[0]
            }
        }
        // Each skip recurses with the skipped key as current, moving one step further: for [A,
        // OpenLoading, B], starting from A returns B.
        if (DeepLinkManager.isFeatureEnabled(context) && (nextRoute == openLoadingRoute || nextRoute == subscriptionRoute)) {
            AppLogger.logError(StringDecoder.decode("", "") + nextRoute + StringDecoder.decode("", ""))
            nextRoute = resolveRoute(context, nextRoute)
        }
        val proUser = SubscriptionRouter.isProUser(context)
        val adAvailable = FeatureChecker.isEnabled(context)
        // The loading step is also dropped for pro users or when FeatureChecker reports disabled.
        if ((proUser || !adAvailable) && nextRoute == openLoadingRoute) {
            AppLogger.logError(StringDecoder.decode("", "") + proUser + StringDecoder.decode("", "") + adAvailable + StringDecoder.decode("", "") + nextRoute + StringDecoder.decode("", ""))
            nextRoute = resolveRoute(context, nextRoute)
        }
        // A pending deep link replaces the new-or-old-user step with the code detail step, after a
        // true preference flag is stored.
        if (nextRoute == newOrOldUserRoute && DeepLinkManager.pendingLink != null) {
            AppLogger.logError(StringDecoder.decode("", "") + nextRoute + StringDecoder.decode("", ""))
            Prefs.putBoolean2(context, StringDecoder.decode("", ""), true)
            nextRoute = codeCopyDetailRoute
        }
        AppLogger.logError(StringDecoder.decode("", "") + nextRoute)
        return nextRoute
    }
}
