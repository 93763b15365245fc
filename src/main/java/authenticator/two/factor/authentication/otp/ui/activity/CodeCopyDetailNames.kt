package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import ads.BaseBannerAd
import ads2.NativeBannerAdController
import ads2.adName
import authenticator.two.factor.authentication.otp.ads.AdBannerHelper
import authenticator.two.factor.authentication.otp.ads.AdUnitConfig
import authenticator.two.factor.authentication.otp.ads.BannerAdManager
import authenticator.two.factor.authentication.otp.ads.SharedAdConfig
import ads.FullscreenAd
import com.google.android.gms.ads.AdLoader
import listeners.AdListener
import listeners.LoadListener

/*
 * The account detail screen (CodeCopyDetailActivity) comes from another generation of the code than
 * the classes it uses: these are its names for classes and members that exist under other names.
 */

/** The duplicate dialog's answers when a new account is the same as a stored one. */
typealias DuplicateAccountListener = CodeCopyActionCallback

/** The duplicate dialog's answers when a renamed account is the same as a stored one. */
typealias DuplicateNameListener = CodeCopyFlowCallback

/** Hears that the new account was stored. */
typealias AccountInsertObserver = ProStatusSubscriber

/** Hears that the renamed account was stored. */
typealias AccountUpdateObserver = CopyCodeAction

/** The answers of the "leave without saving?" dialog. */
typealias LifecycleExitListener = CodeCopyDialogCallback

/** Stores a new account ([ActionDispatchHandler] kind 0 over the account DAO). */
typealias InsertAccountFunction = ActionDispatchHandler

/** The account list's extras and flags, as the detail screen names them. */
val OldUserActivity.Companion.KEY_MATCHED_ENTRY: String get() = EXTRA_RESUME_ACCOUNT

val OldUserActivity.Companion.KEY_ADDED_ENTRY: String get() = EXTRA_PENDING_ACCOUNT

/** Back from the detail screen: the list reloads (the account list's reload flag). */
var OldUserActivity.Companion.openedFromDetail: Boolean
    get() = skipRefresh
    set(value) {
        skipRefresh = value
    }

/** Back from the detail screen after the first account: the list's first-start flag. */
var OldUserActivity.Companion.openedFromRedirect: Boolean
    get() = fromAutoLock
    set(value) {
        fromAutoLock = value
    }

/** The banner of the old generation ([BannerAdManager]). */
fun BannerAdManager.Companion.getInstance(): BannerAdManager = instance

var BannerAdManager.bannerAd: FullscreenAd?
    get() = ad
    set(value) {
        ad = value
    }

val BannerAdManager.isShown: Boolean get() = isShowing

val BannerAdManager.name: String? get() = adTag

var BannerAdManager.isRequested: Boolean
    get() = loaded
    set(value) {
        loaded = value
    }

fun BannerAdManager.load(activity: Activity, listener: LoadListener?) = loadAd(activity, listener)

/** The native banner's holder: the one loading ([nativeBannerAd]) and the one loaded ([floatingAd]). */
var SharedAdConfig.nativeBannerAd: AdUnitConfig?
    get() = ad
    set(value) {
        ad = value
    }

var SharedAdConfig.floatingAd: BaseBannerAd?
    get() = adState
    set(value) {
        adState = value
    }

val SharedAdConfig.isShown: Boolean get() = loading

val SharedAdConfig.name: String? get() = adTag

/** A native banner: its loaded ad and view, layout, ad-choices corner. */
val NativeBannerAdController.loadedAd get() = nativeAd

val NativeBannerAdController.loadedView get() = adView

var NativeBannerAdController.layoutRes: Int
    get() = layoutId
    set(value) {
        layoutId = value
    }

var NativeBannerAdController.style: Int
    get() = adChoicesPlacement
    set(value) {
        adChoicesPlacement = value
    }

fun NativeBannerAdController.destroy(context: Context) = destroyNativeAd(context)

fun NativeBannerAdController.load(activity: Activity, builder: AdLoader.Builder) = requestAd(activity, builder)

fun NativeBannerAdController.tag(): String = adName

/** Whether an ad is loaded already, to be shown without a new request. */
fun NativeBannerAdController.isCached(context: Context): Boolean = nativeAd != null && adView != null

/** Reports the loaded ad as loaded. */
fun NativeBannerAdController.showCached(context: Context) {
    if (this is BaseBannerAd) callback.onLoaded(context)
}

/** The type of banner last shown ([AdBannerHelper.adUnitId]) and showing one. */
val AdBannerHelper.bannerStyle: String? get() = adUnitId

fun AdBannerHelper.showBanner(activity: Activity, adContainer: LinearLayout?, listener: AdListener?) =
    loadBanner(activity, adContainer, listener)

/** What opens the detail screen after an ad: the account list, through its context. */
typealias CodeCopyHost = app.list.AccountAdapter
