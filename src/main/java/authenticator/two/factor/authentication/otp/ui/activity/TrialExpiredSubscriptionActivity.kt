/*
 * Shows a full-screen offer once the trial has ended, with a price title, a struck-through yearly
 * price, a tip giving the days since a stored start time, and a countdown. On the first resume it
 * fills in the tip and starts the countdown 200 ms later. The countdown ending while the screen is
 * resumed, the close button and the back key all lead to goToAdOrFinish. That method either opens
 * AdLoadingActivity or finishes this screen. The subscribe button opens the subscription screen,
 * launches a purchase and finishes. The activity observes its own lifecycle to keep isResumed
 * current, and onDestroy cancels the timer, the pending handler posts and the billing session.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import analytics.EventLogger
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import authenticator.two.factor.authentication.otp.ui.activity.PendingScreenAction as ActionCallback
import authenticator.two.factor.authentication.otp.ad.AdManager
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.AppServiceLauncher
import authenticator.two.factor.authentication.otp.util.PreferenceHelper
import authenticator.two.factor.authentication.otp.util.BackupPreferences as PreferenceStore
import authenticator.two.factor.authentication.otp.util.SpannableTextUtils
import authenticator.two.factor.authentication.otp.view.CountDownBackground
import authenticator.two.factor.authentication.otp.view.CountDownView
import app.base.PlainBindingActivity as BaseActivity
import billing.SubscriptionManager
import callback.AdCallbackHolder
import app.util.UiHelpers
import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import config.AppConstants
import app.binding.TrialExpiredBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import startup.ActivityInitializer
import systemui.SystemUiHelper
import java.util.concurrent.TimeUnit
import authenticator.two.factor.authentication.otp.R

class TrialExpiredSubscriptionActivity : BaseActivity(), LifecycleEventObserver {

    /**
     * Runs on the main thread and holds the delayed countdown start, so the close button and
     * onDestroy can drop it with removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())
    private var adShown = false
    private var isBackgrounded = false
    private var isTimerRunning = false

    companion object {
        const val INITIAL_COUNT = 0
    }

    /**
     * Casts the base binding to the type that inflateBinding creates, so each view below is
     * reached through this typed accessor.
     */
    private fun getViewBinding(): TrialExpiredBinding = binding as TrialExpiredBinding
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return TrialExpiredBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityInitializer.initialize(this)
        SystemUiHelper.setup(this)

        // Runs only when the activity is being re-created from saved state: a pending action is
        // looked up and run only if it is non-empty.
        if (savedInstanceState != null) {
            AppLogger.log(m_2.e("", ""))
            val screen = AppServiceLauncher.getPendingAction(this)
            if (!screen.isNullOrEmpty()) {
                AppServiceLauncher.runPendingAction(this, ActionCallback(12, this, screen))
            }
        }

        // Makes the status bar transparent with light icons, hides the navigation bar, pads
        // statusBarView under the status bar and draws full screen.
        val immersionBar: ImmersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(false)
        immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        immersionBar.titleBar(getViewBinding().statusBarView)
        immersionBar.fullScreen(true)
        immersionBar.init()

        val title = resources.getString(R.string.trial_expired_price_title)
        // The same variant comparison picks the product id here and the fallback price below, so
        // both always follow one variant.
        var price = AppConstants.getPrice(
            this,
            if (m_2.e("", "") == PreferenceStore.getInstance(this).getVariant(this)) AppConstants.altProductId
            else AppConstants.defaultProductId
        )
        // Fall back to the stored price when none could be resolved
        if (TextUtils.isEmpty(price)) {
            price = if (m_2.e("", "") == PreferenceStore.getInstance(this).getVariant(this)) {
                AppServiceLauncher.altFallbackPrice
            } else {
                AppServiceLauncher.fallbackPrice
            }
        }
        // Appends the Unicode pop-directional-isolate character after the price before formatting
        // it into the title string.
        getViewBinding().tvPriceTitle.text = String.format(title, "" + price + '\u2069')

        val year = String.Companion.format(
            resources.getString(R.string.trial_expired_original_price),
            "" + AppServiceLauncher.getPriceWithCurrencyYear(this) + ""
        )

        val yearText = SpannableString(year)
        // The strikethrough covers index 0 up to but not including the last character; for a
        // 12-character string it spans characters 0 to 10.
        yearText.setSpan(StrikethroughSpan(), 0, yearText.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        getViewBinding().tvOriginalPrice.setText(yearText)

        // Restyles the shared button for this screen and hides its icon view when the button's
        // inner binding exists.
        getViewBinding().btnSubscribe.setBackground(R.drawable.bg_trial_expired_button)
        getViewBinding().btnSubscribe.setPaddingVertical(resources.getDimensionPixelSize(R.dimen.common_padding_16))
        getViewBinding().btnSubscribe.setAllCaps(true)
        getViewBinding().btnSubscribe.setText(resources.getString(R.string.trial_expired_subscribe_button))
        getViewBinding().btnSubscribe.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.trial_expired_button_text
            )
        )
        getViewBinding().btnSubscribe.binding?.iconView?.visibility = View.GONE

        // The countdown digits get a rounded background sized from resources, with white colons
        // and a separate colour for units.
        val backgroundTime = CountDownBackground()
        backgroundTime.cornerRadius = resources.getDimensionPixelSize(R.dimen.countdown_corner_radius)

        getViewBinding().countDownView.setCountDownBackground(backgroundTime)
        getViewBinding().countDownView
            .setColonColor(ContextCompat.getColor(this, R.color.white))
        getViewBinding().countDownView
            .setUnitColor(ContextCompat.getColor(this, R.color.countdown_unit_text))

        (binding as TrialExpiredBinding?)?.tvPrivacy.underline()
        (binding as TrialExpiredBinding?)?.tvTerms.underline()

        // Both links are debounced, record the source, then open their page on top of this one
        // without finishing it.
        UiHelpers.setDebouncedClick((binding as TrialExpiredBinding?)?.tvPrivacy) {
            ActivityNavigator.lastSource = m_2.e("", "")
            startCloseActivityAnim(PrivacyActivity::class.java)
        }

        UiHelpers.setDebouncedClick((binding as TrialExpiredBinding?)?.tvTerms) {
            ActivityNavigator.lastSource = m_2.e("", "")
            startCloseActivityAnim(UserAgreementActivity::class.java)
        }

        // On screens at least 600 dp wide the button width is capped at 576 dp in pixels; at
        // density 2 the cap is 1152 px, so a 1300 px dimension becomes 1152.
        if (resources.configuration.smallestScreenWidthDp >= 600) {
            val margin = (576 * resources.displayMetrics.density).toInt()
            val width = resources.getDimension(R.dimen.subscribe_button_width).toInt()
            val finalWidth = if (width > margin) margin else width
            val params =
                getViewBinding().btnSubscribe.layoutParams
            params.width = finalWidth
            getViewBinding().btnSubscribe.layoutParams = params
        } else {
            // On narrower screens whose second size entry divided by the first is below 2 (for
            // example 1920 / 1080 ≈ 1.78), the banner, countdown and price block get smaller
            // bottom margins from resources.
            if (AccountProvider.getScreenSize(this)[1].toFloat() / AccountProvider.getScreenSize(
                    this
                )[0] < 2f
            ) {
                var params: ViewGroup.MarginLayoutParams =
                    getViewBinding().ivBanner.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.trial_expired_banner_margin_bottom)
                getViewBinding().ivBanner.layoutParams =
                    params
                params = getViewBinding().countDownView.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.trial_expired_countdown_margin_bottom)
                getViewBinding().countDownView.layoutParams =
                    params
                params = getViewBinding().llPrice.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.trial_expired_price_margin_bottom)
                getViewBinding().llPrice.layoutParams =
                    params
            }
        }

        // Records the source, opens the subscription screen, resets both animations, launches the
        // purchase flow and then finishes this screen.
        getViewBinding().btnSubscribe.setOnClickListener {
            ActivityNavigator.lastSource = m_2.e("", "")
            ActivityNavigator.switchToSubscriptionActivity(
                this,
                m_2.e("", "")
            )
            getViewBinding().lottieForeground.playAnimation()
            getViewBinding().lottieForeground.cancelAnimation()
            getViewBinding().lottieBackground.playAnimation()
            getViewBinding().lottieBackground.cancelAnimation()
            SubscriptionManager.getInstance().launchPurchase(this)
            finish()
        }

        // Drops any pending countdown start before leaving, so it cannot fire after the user
        // closes the screen.
        getViewBinding().ivClose.setOnClickListener {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null)
            }
            goToAdOrFinish()
        }

        // Registering here makes onStateChanged receive every lifecycle event of this activity,
        // which is what keeps isResumed current.
        lifecycle.addObserver(this)
    }

    /** Opens [screen] (the privacy and terms pages) over this offer. */
    private fun startCloseActivityAnim(screen: Class<*>) {
        startActivity(Intent(this, screen))
    }

    // Underlines the whole current text of the view, if any
    private fun TextView?.underline() {
        val span = SpannableString(this?.text)
        val text = this?.text
        if (text != null) {
            span.setSpan(UnderlineSpan(), 0, text.length, 0)
        }
        // With a null receiver the safe call skips the assignment, so a missing view is left
        // alone.
        this?.text = span
    }

    /**
     * Guards the tip and countdown setup so that returning to the screen does not restart the
     * countdown.
     */
    private var firstResume = true

    /**
     * Starts as true and is then rewritten on every lifecycle event; any event other than
     * ON_RESUME, including ON_START and ON_PAUSE, sets it to false.
     */
    private var isResumed = true
    override fun onResume() {
        super.onResume()
        // Billing is started on every resume with a new TrialExpiredCallback; the matching release
        // happens only in onDestroy.
        SubscriptionManager.getInstance().start(
            this, m_2.e("", ""), TrialExpiredCallback(this)
        )

        if (firstResume) {
            getViewBinding().tvDaysTip.visibility = View.VISIBLE
            val tip = getString(R.string.trial_expired_days_tip)
            // Number of whole days since the stored start time, if it is set and not in the future
            val startTime = PreferenceHelper.getInstance().getLong(this, m_2.e("", ""), 0L)
            val currentTimeMillis = System.currentTimeMillis()
            // A start time 3 days and 5 hours in the past gives "3", because toDays truncates; a
            // zero or future start time uses the fixed text instead.
            val days = if (startTime != 0L && startTime <= currentTimeMillis) {
                TimeUnit.MILLISECONDS.toDays(currentTimeMillis - startTime).toString()
            } else {
                m_2.e("", "")
            }
            getViewBinding().tvDaysTip.text =
                SpannableTextUtils.toStyledText(
                    this,
                    String.format(tip, days)
                )
            // 开始倒计时
            getViewBinding().countDownBackground.visibility = View.VISIBLE
            // The tip is shown at double scale, and nothing in this activity resets it.
            getViewBinding().tvDaysTip.scaleX = 2.0f
            getViewBinding().tvDaysTip.scaleY = 2.0f
            // The start is posted through handler rather than called directly, so closing or
            // destroying the screen within 200 ms cancels it.
            handler.postDelayed(
                { startCountDownTime() }, 200L
            )
            firstResume = false
        }
    }

    /**
     * Called on every event from this activity's own lifecycle once it is registered in initView.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        isResumed = event == Lifecycle.Event.ON_RESUME
    }

    /**
     * When an ad may be shown, an event is tracked only if one is already loaded,
     * AdLoadingActivity is started with an extra, and this screen stays open. Otherwise the
     * countdown is cancelled, an event is logged and the screen finishes.
     */
    fun goToAdOrFinish() {
        ActivityNavigator.lastSource = m_2.e("", "")
        if (AdManager.getInstance().canShowAd(this)) {
            if (AdManager.getInstance().isAdLoaded(this)) {
                ActivityNavigator.trackEvent(
                    this,
                    m_2.e("", ""),
                    null
                )
            }
            val intent = Intent(this, AdLoadingActivity::class.java)
            intent.putExtra(
                m_2.e("", ""),
                m_2.e("", "")
            )
            startActivity(intent)
            // The callback is stored in a static holder after the ad screen is started, keeping a
            // reference to this activity.
            AdCallbackHolder.callback = TrialExpiredCallback(this)
        } else {
            getViewBinding().countDownView.timer?.cancel()

            EventLogger.logEvent(
                this,
                m_2.e("", "")
            )
            finish()
        }
    }


    private fun startCountDownTime() {
        // Only the end of the countdown is handled; per-tick updates are left to CountDownView.
        getViewBinding().countDownView.start(object : CountDownView.OnCountDownListener {
            override fun onCountDownEnd() {
                lifecycleScope.launch {
                    MainScope().launch {
                        // Waits 300 ms after the countdown ends and navigates only if the screen
                        // is still resumed, so a countdown ending while the user is elsewhere does
                        // nothing.
                        delay(300)
                        if (isResumed) {
                            goToAdOrFinish()
                        }
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer may be null if the countdown never started, for example when the screen is
        // destroyed within the 200 ms delay.
        getViewBinding().countDownView.timer?.cancel()
        handler.removeCallbacksAndMessages(null)

        getViewBinding().lottieForeground.playAnimation()
        getViewBinding().lottieForeground.cancelAnimation()
        getViewBinding().lottieBackground.playAnimation()
        getViewBinding().lottieBackground.cancelAnimation()
        // Pairs with the start call in onResume, so the billing session outlives pauses and ends
        // only with the activity.
        SubscriptionManager.getInstance().release()
        lifecycle.removeObserver(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the content is hidden every key, including back, is consumed and ignored.
        if (getViewBinding().clContent.visibility != View.VISIBLE) {
            return true
        }
        // Back is handled on ACTION_DOWN only: it is tracked and routed through goToAdOrFinish.
        // Other keys, and the matching ACTION_UP, go to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode && event != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                ActivityNavigator.trackAction(
                    this,
                    m_2.e("", ""),
                    ""
                )
                goToAdOrFinish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
