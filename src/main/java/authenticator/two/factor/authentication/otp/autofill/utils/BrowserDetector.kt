package authenticator.two.factor.authentication.otp.autofill.utils

import android.content.Context
import authenticator.two.factor.authentication.otp.autofill.bean.BrowserType

/** Tells the browsers autofill treats on their own apart from other apps. */
object BrowserDetector {

    /** A trusted browser and the activities of it that show web pages. */
    data class BrowserConfig(val packageName: String, val activityNames: Set<String>)

    private val FIREFOX_PACKAGES = setOf(
        "org.mozilla.firefox", "org.mozilla.firefox_beta", "org.mozilla.fenix", "org.mozilla.focus"
    )

    fun getBrowserType(context: Context, packageName: String): BrowserType =
        if (packageName in FIREFOX_PACKAGES) BrowserType.FIREFOX else BrowserType.UNKNOWN

    /** The browsers whose whitelisted activities autofill answers. */
    fun getBrowserConfigs(context: Context): List<BrowserConfig> =
        FIREFOX_PACKAGES.map { pkg -> BrowserConfig(pkg, emptySet()) }
}
