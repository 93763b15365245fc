package authenticator.two.factor.authentication.otp.autofill.utils

import android.content.Context

/** Whether the autofill service stays away from an app (this app, and the block list). */
object AutofillChecker {
    suspend fun isExcluded(context: Context, packageName: String): Boolean =
        packageName == context.packageName || AutoFillBlackListUtils.isPackageBlacklisted(context, packageName)
}
