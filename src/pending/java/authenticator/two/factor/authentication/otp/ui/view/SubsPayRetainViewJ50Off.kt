/*
 * Builds a subscription retention offer view. It inflates an animated offer layout, fills it with
 * the remaining offer time, a per-day price for the yearly product and the original and discounted
 * prices, and wires up its buttons. Every outcome goes through dispatchResult, which reports true
 * for a close and false for a claim or an expired countdown. countDownStarted is set once the
 * layout's animation ends, and it controls whether detachActivity reports a close. A Fragment
 * lifecycle owner can be attached and released, but lifecycle events are ignored.
 */
package authenticator.two.factor.authentication.otp.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import authenticator.two.factor.authentication.otp.R
import androidx.fragment.app.Fragment as LifecycleOwnerFragment
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.AppServiceLauncher
import authenticator.two.factor.authentication.otp.util.BackupPreferences as PreferenceStore
import authenticator.two.factor.authentication.otp.view.SubscriptionOffer50PercentAnimLayout
import billing.AppConstants
import callback.PayRetainViewListener
import app.binding.ItemBtnSubsAnimLayoutBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class SubsPayRetainViewJ50Off @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseSubsPayRetainView(context, attrs, defStyle), LifecycleEventObserver {

    companion object {
        init {
            com.facebook.appevents.m_2.e("", "")
        }
    }
    private val binding: ItemBtnSubsAnimLayoutBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.j_50_item_btn_subs_anim_layout, this, false)
        addView(view)
        if (view == null) {
            throw NullPointerException(com.facebook.appevents.m_2.e("", ""))
        }
        // The inflated root must be a SubscriptionOffer50PercentAnimLayout, or the cast throws.
        // The same view is passed as both arguments of the binding.
        ItemBtnSubsAnimLayoutBinding(view as SubscriptionOffer50PercentAnimLayout, view)
    }
    private var lifecycleOwner: LifecycleOwnerFragment? = null

    /**
     * Set to true by the animation end listener and never reset. While it is false, detachActivity
     * does nothing.
     */
    private var countDownStarted = false

    /**
     * Holds the time of the last accepted result. Starting at 0 lets the first dispatch through.
     */
    private var lastClickTime = 0L

    init {
        val remainingMillis = PreferenceStore.getInstance(context).getOfferRemainingMillis(context)

        binding.root.apply {
            // Remaining offer time split into minutes, seconds and milliseconds
            this.daysLeft = (remainingMillis / 60000).toInt()
            // Example: 125500 ms gives 2 in daysLeft, 5 in hoursLeft and 500 in minutesLeft.
            this.hoursLeft = (remainingMillis % 60000 / 1000).toInt()
            this.minutesLeft = (remainingMillis % 60000 % 1000).toInt()

            setAnimEndListener {
                countDownStarted = true
            }

            setCountDownEndListener {
                onCountDownEnd()
            }
            // A price of 0 micros selects a fixed fallback of 19.99 or 14.99, picked by the check
            // below. Any other value is converted to an amount. Either figure is divided by 365
            // and formatted with US symbols, so the 14.99 fallback gives about 0.041 per day.
            val priceMicros = AppConstants.getPriceMicros(context, AppConstants.getYearlyProductId(context))
            setPricePerDay(
                "${
                    AppServiceLauncher.formatPrice(
                        context,
                        DecimalFormat(
                            com.facebook.appevents.m_2.e(
                                "",
                                ""
                            ),
                            DecimalFormatSymbols(
                                Locale.US
                            )
                        )
                            .format(
                                (if (priceMicros == 0L) {
                                    if (androidx.privacysandbox.ads.adservices.java.internal.a_2.D(
                                            context,
                                            context,
                                            com.facebook.appevents.m_2.e("", "")
                                        )
                                    ) 19.99 else 14.99
                                } else AppServiceLauncher.toPriceAmount(priceMicros))
                                        / 365.0
                            )
                    )
                }"
            )
            setOriginalPrice("${AppServiceLauncher.getOriginalPrice(context)}")
            setDiscountedPrice("${AppServiceLauncher.getDiscountedPrice(context)}")
            // Swallow clicks on the offer layout
            setOnClickListener { }

            setTermOfUse {
                listener?.onTermsOfUseClick()
            }

            setPrivacyPolicy {
                listener?.onPrivacyPolicyClick()
            }

            setCloseButton {
                dispatchResult(true)
                true
            }

            setClaimNow {
                refreshPayRetain()
            }
        }

    }

    override fun onLifecycleOwnerAttached(lifecycleOwner: LifecycleOwnerFragment) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Stops observing the stored owner's lifecycle and forgets it. Does nothing if no owner was
     * attached.
     */
    override fun onViewAttached() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }

    override fun attachActivity(activity: Activity) {}

    override fun detachActivity() {
        if (countDownStarted) {
            // The layout's own binding may be null. In that case no timer is cancelled, but the
            // close is still dispatched.
            binding.root.binding?.apply {
                anim.countDown.timer?.cancel()
            }
            dispatchResult(true)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}

    /**
     * Called by the claim button. It cancels the countdown timer first, then reports a non-close
     * result and logs an action.
     */
    override fun refreshPayRetain() {
        binding.root.binding?.apply {
            anim.countDown.timer?.cancel()
        }
        dispatchResult(false)
        AppLogger.logAction(com.facebook.appevents.m_2.e("", ""))
    }

    private fun dispatchResult(isClose: Boolean){
        // Debounce: a call at 5600 ms after one accepted at 5000 ms is dropped, so a double tap,
        // or a close racing a countdown end, reaches the listener only once.
        if (System.currentTimeMillis() - lastClickTime < 1000L) return
        lastClickTime = System.currentTimeMillis()
        listener?.onPayRetainResult(isClose)
    }

    override fun setOnPayRetainViewListener(listener: PayRetainViewListener?) {
        this.listener = listener
    }

    private fun onCountDownEnd(){
        // Waits 300 ms on the main thread, then logs and reports a non-close result. That result
        // still passes through the one-second debounce.
        MainScope().launch {
            MainScope().launch {
                delay(300)
                AppLogger.logEvent(com.facebook.appevents.m_2.e("", ""))
                dispatchResult(false)
            }
        }
    }
}
