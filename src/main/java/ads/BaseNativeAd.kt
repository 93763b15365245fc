/*
 * Loads a native ad and places it into a caller's layout as a card or banner view. load records
 * the caller's listener, installs listener2 as the controller's listener and starts an AdLoader
 * request through the subclass's requestAd, so load events reach callback through listener2. show
 * builds adView from nativeAd once, moves it into the given layout and reports the outcome to
 * showCallback at its end on every path. nativeAd, adView and isLoading are shared state that make
 * load skip while a request is in flight or content already exists.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ads.debug.AdTestDeviceHelper
import app.util.AppLogger
import ads2.NativeCardAdController
import ads2.NativeCardAdListener
import authenticator.two.factor.authentication.otp.R
import com.google.android.gms.ads.AdLoader
import listeners.LoadListener as AdEventListener
import listeners.AdListener
import callback.AdCallback
import strings.StringDecoder

abstract class BaseNativeAd: NativeCardAdController() {
    var callback: AdEventListener? = null
    var showCallback: AdListener? = null

    /**
     * onAdResult is ignored here, so the outcomes show passes to listener do not reach
     * showCallback; show reports them itself at its end.
     */
    val listener2: AdCallback =
        object : AdCallback {
            override fun onAdClicked(c: Context) {
                callback?.onAdClicked(c)
            }

            override fun onAdShown() {
                showCallback?.onAdShown()
            }

            override fun onAdDismissed() {
                showCallback?.onAdClosed()
            }

            override fun onAdResult(isSuccess: Boolean) {
                // 无
            }

            override fun onAdLoaded(context: Context) {
                callback?.onLoaded(context)
            }

            override fun onAdFailed(msg: String?) {
                callback?.onLoadFailed(msg)
            }
        }

    fun load(activity: Activity, callback: FullscreenLoadListener?) {
        // The callbacks are replaced before the early returns, so a call made while a load is in
        // flight still sends that load's results to the newest callback.
        this.callback = callback
        this.listener = listener2

        if (isLoading) return
        if (nativeAd != null) return

        // An existing nativeAd or adView is kept for show to reuse, so no new request starts until
        // those are cleared.
        if (adView != null) return
        val ctx = activity.applicationContext.applicationContext
        if (isClickLimitReached(ctx)) {
            onLoadFailed(ctx)
            return
        }

        try {
            val builder = AdLoader.Builder(ctx, getAdUnitId(ctx))
            builder.withAdListener(NativeCardAdListener(this@BaseNativeAd, ctx))
            requestAd(ctx, builder)
            // isLoading is set only after requestAd returns; if requestAd throws, the catch leaves
            // it false and reports the failure with the ad name prefixed to the message.
            isLoading = true
            AdTestDeviceHelper.debugLogger.log(
                ctx,
                "${getAdName()} load"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            isLoading = false
            listener?.onAdFailed("${getAdName()}:${e.message}")
            AdTestDeviceHelper.debugLogger.logError(ctx, e)
        }
    }

    fun show(activity: Activity?, adLayout: ViewGroup, displayListener: ForwardingFullscreenDisplayListener?) {
        showCallback = displayListener
        var suc = false
        // The labeled block lets the exception path leave early with return@attach while still
        // reaching the final report to showCallback below.
        run attach@{
            if (activity == null) {
                listener?.onAdResult(false)
            } else {
                val ctx = activity.applicationContext
                if (nativeAd == null) {
                    listener?.onAdResult(false)
                    AdTestDeviceHelper.debugLogger.log(
                        ctx,
                        "${getAdName()}: nativeAd is null"
                    )
                } else {
                    try {
                        // adView is built once and reused by later shows; adStyle 3 selects the
                        // card layout and any other value the banner layout.
                        if (adView == null) {
                            adView = if (adStyle == 3) {
                                createCardView(
                                    ctx,
                                    R.layout.ad_native_card_custom,
                                    nativeAd!!
                                )
                            } else {
                                createBannerView(
                                    ctx,
                                    R.layout.ad_native_banner_custom,
                                    nativeAd!!
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listener?.onAdResult(false)
                        AdTestDeviceHelper.debugLogger.log(
                            ctx,
                            "${getAdName()}: show failed ${e.message}"
                        )
                        return@attach
                    }

                    if (adView != null) {
                        try {
                            adLayout.removeAllViews()
                            (adView?.parent as ViewGroup?)?.removeAllViews()
                            adLayout.addView(adView)
                            adView?.setVisibility(View.VISIBLE)
                            listener?.onAdResult(true)
                            AdTestDeviceHelper.debugLogger.log(
                                ctx,
                                "${getAdName()}: show success"
                            )
                            // suc turns true only after the view is added and made visible; every
                            // other path leaves it false.
                            suc = true
                        } catch (e: Exception) {
                            listener?.onAdResult(false)
                            AdTestDeviceHelper.debugLogger.log(
                                ctx,
                                "${getAdName()}: show failed ${e.message}"
                            )
                        }
                    } else {
                        AdTestDeviceHelper.debugLogger.log(
                            ctx,
                            "${getAdName()}: show failed view is null"
                        )
                        listener?.onAdResult(false)
                    }
                }
            }
        }

        getAdName()
        StringDecoder.decode("", "")
        if (suc) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        AppLogger.log()
        // Reached on every path above, including a null activity or missing nativeAd, so
        // showCallback hears the result of each call.
        showCallback?.onAdResult(suc)
    }

}
