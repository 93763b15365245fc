/*
 * Answers an Android autofill request by deciding whether the requesting app is a browser, a
 * non-browser app showing web content, or a native app, and then picks the reply. The first fill
 * context gives the package, the activity and any web domain, while the last fill context is
 * parsed into page info. That page info feeds the per-package checks and the lookup of username
 * and password ids. Before the final branching, the package, domain and version details are
 * recorded through ActivityNavigator. Each branch then passes the callback to a single reply call,
 * either directly or through callbackResponse, replyFailure or the FillReplies helpers.
 */
package authenticator.two.factor.authentication.otp.autofill.service

import android.app.assist.AssistStructure
import android.os.Build
import android.service.autofill.FillCallback
import android.service.autofill.FillRequest

import authenticator.two.factor.authentication.otp.autofill.bean.AppType
import authenticator.two.factor.authentication.otp.autofill.bean.BrowserType
import authenticator.two.factor.authentication.otp.autofill.utils.AppInfo
import authenticator.two.factor.authentication.otp.autofill.utils.AutofillChecker
import authenticator.two.factor.authentication.otp.autofill.utils.BrowserDetector
import authenticator.two.factor.authentication.otp.autofill.utils.BrowserPackages
import authenticator.two.factor.authentication.otp.autofill.utils.GuideClickListener
import authenticator.two.factor.authentication.otp.autofill.utils.PageParser
import authenticator.two.factor.authentication.otp.autofill.utils.ViewNodeParser
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import app.util.AppLogger

import app.util.LogText

import strings.StringDecoder as m_2

import detectors.PageDetector

import filters.FilterSet

import authenticator.two.factor.authentication.otp.util.ActivityNavigator as CategoryNameFormatter

import pagecheck.BasicPageCheck as ClickListener

import logging.Logger

import matchers.VariantMatcher

import pagecheck.BasicPageCheck
import pagecheck.ModePageCheck

import replies.FillReplies

import rules.RuleSet

import selectors.SelectorSet

import pagecheck.BasicPageCheck as CenteredImageSpan

/**
 * Handles a fill request for onFillRequest in AuthAutoFillService.
 * It determines the source app type (native, browser, WebView) and how to
 * answer the request based on the target app package and web domain.
 */
internal suspend fun AuthAutoFillService.handleFillRequest(request: FillRequest, callback: FillCallback) {
    // first() throws if fillContexts is empty. Only this first context is used to identify the app
    // and domain.
    val structure = request.fillContexts.first().structure

    // A missing activityComponent gives empty strings rather than null, so later package and class
    // comparisons simply fail to match.
    val appPackage = structure.activityComponent?.packageName ?: ""
    val activityClass = structure.activityComponent?.className ?: ""
    // Stays empty unless the window scan below finds a domain, and an empty value steers the
    // classification away from INNER_WEBVIEW.
    var webDomain = ""

    // Any exception during the scan is logged and swallowed, so the request goes on with whatever
    // webDomain holds at that point, which is empty unless the assignment had already finished.
    try {
        // Windows are scanned in order and the loop breaks at the first non-empty result, so
        // domains in later windows are never seen.
        for (i in 0 until structure.windowNodeCount) {
            val windowNode = structure.getWindowNodeAt(i)
            val rootNode: AssistStructure.ViewNode? = windowNode?.rootViewNode
            if (rootNode != null) {
                // 提取页面内容用于分析
                val content = ViewNodeParser.findWebDomain(rootNode)
                if (content.isNotEmpty()) {
                    AppLogger.log(m_2.e("", "") + content)
                    // The normalized form is what appinfo later exposes as url.
                    webDomain = ViewNodeParser.normalizeDomain(content)
                    break
                }
            }
        }
    } catch (e: Exception) {
        LogText.r("", "", StringBuilder(), e)
    }

    // Order matters: a package recognised as a browser is BROWSER even when a domain was found.
    // For a package not recognised as a browser, a domain such as "example.com" gives
    // INNER_WEBVIEW and an empty domain gives NATIVE_APP.
    val appType = when {
        BrowserDetector.getBrowserType(this, appPackage) != BrowserType.UNKNOWN -> AppType.BROWSER
        webDomain.isNotEmpty() -> AppType.INNER_WEBVIEW
        else -> AppType.NATIVE_APP
    }

    val appinfo = AppInfo(appType, appPackage, activityClass, webDomain)
    AppLogger.log(m_2.e("", "") + appinfo)

    val packageName = appinfo.packageName
    // Firefox packages get an empty reply before page parsing, the exclusion check or any
    // recording.
    if (BrowserDetector.getBrowserType(this, packageName) == BrowserType.FIREFOX) {
        AppLogger.log(m_2.e("", ""))
        FillReplies.sendEmpty(callback)
        return
    }

    // Parsing uses the last context, while identification used the first. With a single context
    // they are the same structure.
    val fillStructure = request.fillContexts.last().structure
    val pageInfo = PageParser.parsePage(fillStructure, isManual = false)

    val className = appinfo.className
    val url = appinfo.url

    // Excluded packages are answered empty after parsing but before anything is recorded.
    if (AutofillChecker.isExcluded(this, packageName)) {
        Logger.appendAndLog("", "", StringBuilder(), packageName)
        FillReplies.sendEmpty(callback)
        return
    }

    // Browsers record only a non-empty package name. The other two types record only when a domain
    // exists, and they also record a package-and-version tag.
    when (appinfo.type) {
        AppType.BROWSER -> if (packageName.isNotEmpty()) {
            ActivityNavigator.record(this, m_2.e("", ""), packageName)
        }
        AppType.INNER_WEBVIEW, AppType.NATIVE_APP -> {
            val domain = appinfo.url
            if (domain.isNotEmpty()) {
                ActivityNavigator.record(this, m_2.e("", ""), domain)
                val pkg = appinfo.packageName
                // An empty package name, a failed lookup or a null versionName each fall back to
                // the m_2 string, so the tag is always built.
                val packageInfo = if (pkg.isNotEmpty()) try {
                    packageManager.getPackageInfo(pkg, 0).versionName ?: m_2.e("", "")
                } catch (e: Exception) {
                    val builder = StringBuilder()
                    LogText.s("", "", builder, pkg)
                    LogText.r("", "", builder, e)
                    m_2.e("", "")
                } else m_2.e("", "")

                // Joins package and version with an underscore, for example
                // "com.example.app_1.2.3".
                val versionTag = "${pkg}_$packageInfo"
                ActivityNavigator.record(this, m_2.e("", ""), versionTag)
                ActivityNavigator.record(this, m_2.e("", ""), domain)
            }
        }
    }

    // Runs for every request that gets past the exclusion check, whatever its type.
    // CategoryNameFormatter is an import alias of ActivityNavigator.
    ActivityNavigator.record(this, m_2.e("", ""), "")
    CategoryNameFormatter.format(this, m_2.e("", ""))

    when {
        appinfo.type == AppType.BROWSER -> {
            val trustedBrowsers = BrowserDetector.getBrowserConfigs(this)
            // Despite its name, pair is a Boolean. It is true only when one config matches both
            // the package and the exact activity class.
            val pair = trustedBrowsers.any { it.packageName == packageName && it.activityNames.contains(className) }
            AppLogger.log(m_2.e("", "") + pair)

            if (pair) {
                // The check evaluates all fill contexts against the detected url, and canFill
                // alone decides between a built response and a failure reply.
                val fillResponse = authenticator.two.factor.authentication.otp.autofill.utils.WebPageCheck(this, url).evaluate(this, request.fillContexts)
                if (fillResponse.canFill) {
                    callbackResponse(packageName, url, fillResponse, callback)
                } else {
                    replyFailure(callback)
                }
            } else {
                FillReplies.sendEmpty(callback)
            }
        }

        // Web content inside a non-browser app skips the browser-config check and goes straight to
        // the page check.
        appinfo.type == AppType.INNER_WEBVIEW -> {
            AppLogger.log(m_2.e("", ""))
            val fillResponse = authenticator.two.factor.authentication.otp.autofill.utils.WebPageCheck(this, url).evaluate(this, request.fillContexts)
            if (fillResponse.canFill) {
                callbackResponse(packageName, url, fillResponse, callback)
            } else {
                replyFailure(callback)
            }
        }

        else -> {
            AppLogger.log(m_2.e("", ""))
            // This branch only sees NATIVE_APP, so packages in this set were not recognised by
            // getBrowserType, and this list gives them a second, package-based route.
            val knownBrowserPkgs = setOf(
                BrowserPackages.PACKAGE_CHROME, BrowserPackages.PACKAGE_ADBLOCK, BrowserPackages.PACKAGE_EDGE,
                BrowserPackages.PACKAGE_CHROME_DEV, BrowserPackages.PACKAGE_MI, BrowserPackages.PACKAGE_COCCOC,
                BrowserPackages.PACKAGE_OPERA, BrowserPackages.PACKAGE_SAMSUNG, BrowserPackages.PACKAGE_QQ,
                BrowserPackages.PACKAGE_CHROME_BETA, BrowserPackages.PACKAGE_DOLPHIN, BrowserPackages.PACKAGE_EDGE_GAPP,
                BrowserPackages.PACKAGE_USC, BrowserPackages.PACKAGE_OPPO, BrowserPackages.PACKAGE_VIVO,
                BrowserPackages.PACKAGE_KIWI, BrowserPackages.PACKAGE_HONOR, BrowserPackages.PACKAGE_HUAWEI
            )
            // Computed up front but consulted only for packages in the set.
            val activitySupported = BrowserPackages.isKnownActivity(this, className)

            if (packageName in knownBrowserPkgs) {
                // A listed package with an activity class not known to BrowserPackages gets an
                // empty reply.
                if (!activitySupported) {
                    val builder = StringBuilder()
                    LogText.s("", "", builder, packageName)
                    Logger.appendAndLog("", "", builder, className)
                    FillReplies.sendEmpty(callback)
                    return
                }

                // Each listed package is mapped to a checker built with a package-specific int.
                // Packages with no checker count as supported without any page matching.
                val isSupported = when (packageName) {
                    BrowserPackages.PACKAGE_YANDEX, BrowserPackages.PACKAGE_YANDEX_ALPHA -> false
                    else -> {
                        val checker = when (packageName) {
                            // ClickListener and CenteredImageSpan are import aliases of
                            // BasicPageCheck, so those arms also build BasicPageCheck, only with
                            // different arguments.
                            BrowserPackages.PACKAGE_CHROME, BrowserPackages.PACKAGE_CHROME_DEV -> BasicPageCheck(0)
                            BrowserPackages.PACKAGE_MI -> ModePageCheck(1)
                            BrowserPackages.PACKAGE_EDGE -> RuleSet(22).also { m_2.e("", "") }
                            BrowserPackages.PACKAGE_OPERA -> SelectorSet(22).also { m_2.e("", "") }
                            BrowserPackages.PACKAGE_SAMSUNG -> FilterSet(1)
                            BrowserPackages.PACKAGE_KIWI -> ModePageCheck(0)
                            BrowserPackages.PACKAGE_HONOR -> PageDetector()
                            BrowserPackages.PACKAGE_COCCOC -> VariantMatcher(7)
                            BrowserPackages.PACKAGE_QQ -> VariantMatcher(8)
                            BrowserPackages.PACKAGE_USC, BrowserPackages.PACKAGE_EDGE_GAPP,
                            BrowserPackages.PACKAGE_ADBLOCK, BrowserPackages.PACKAGE_CHROME_BETA -> ClickListener(8)
                            BrowserPackages.PACKAGE_DOLPHIN -> ClickListener(9)
                            BrowserPackages.PACKAGE_HUAWEI -> CenteredImageSpan(3)
                            BrowserPackages.PACKAGE_OPPO, BrowserPackages.PACKAGE_VIVO -> ClickListener(10)
                            else -> null
                        }
                        if (checker == null) {
                            true
                        } else {
                            LogText.z(
                                StringBuilder().append(m_2.e("", "")).append(pageInfo.domain).append('/'),
                                pageInfo.path
                            )
                            // The hints of all fields are flattened into one list, which is used
                            // here only for the log line.
                            val hints = ArrayList<Any?>()
                            for (field in pageInfo.fields) {
                                hints.addAll(field.hints)
                            }
                            AppLogger.log(m_2.e("", "") + hints.joinToString(m_2.e("", "")))
                            // also passes the match result through unchanged, so it becomes
                            // isSupported after being logged.
                            checker.matches(pageInfo).also {
                                val builder = StringBuilder()
                                LogText.s("", "", builder, packageName)
                                Logger.appendFlagAndLog("", "", builder, it)
                            }
                        }
                    }
                }

                if (!isSupported) {
                    AppLogger.log(m_2.e("", ""))
                    // On SDK 29 and above an unsupported page gets the ignore reply, and on older
                    // SDKs it gets an empty reply.
                    if (Build.VERSION.SDK_INT >= 29) {
                        FillReplies.sendIgnore(callback)
                    } else {
                        FillReplies.sendEmpty(callback)
                    }
                    return
                }

                // On this path the ids are not null-checked before buildResponse, unlike the
                // unlisted-package path below.
                val (usernameId, passwordId) = findAutofillIds(pageInfo)
                AppLogger.log(m_2.e("", "") + usernameId + m_2.e("", "") + passwordId)

                val listener = GuideClickListener.buildResponse(this, Pair(usernameId, passwordId), url, packageName)
                // A null result from buildResponse falls back to an empty reply.
                if (listener != null) {
                    callback.onSuccess(listener)
                } else {
                    FillReplies.sendEmpty(callback)
                }
            } else {
                val (usernameId, passwordId) = findAutofillIds(pageInfo)
                AppLogger.log(m_2.e("", "") + usernameId + m_2.e("", "") + passwordId)

                // Both ids must be found. If either is null, control drops to the empty reply
                // after the log line.
                if (usernameId != null && passwordId != null) {
                    val listener = GuideClickListener.buildResponse(this, Pair(usernameId, passwordId), url, packageName)
                    if (listener != null) {
                        callback.onSuccess(listener)
                    } else {
                        FillReplies.sendEmpty(callback)
                    }
                    return
                }

                AppLogger.log(m_2.e("", ""))
                FillReplies.sendEmpty(callback)
            }
        }
    }
}
