/*
 * A subscription-retention screen built as a custom view. Construction inflates its layout, fills
 * the description, headline, subtitle and price text, and sets margins by the screen's
 * height-to-width ratio. attachActivity styles the host's system bars and sizes the toolbar around
 * the status bar. Taps on the root and on four debounced controls all reach onClick, which logs
 * events and passes subscribe, link or close actions to the listener. onViewDetached runs a single
 * count-up animation on counter; when it ends, a coroutine in scope keeps pushing counter to the
 * ticker until the view leaves the window and the scope is cancelled.
 */
package authenticator.two.factor.authentication.otp.ui.view

import app.binding.SubsPayRetainBinding

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import authenticator.two.factor.authentication.otp.subs.SubsManager
import authenticator.two.factor.authentication.otp.util.ActivityUtils
import authenticator.two.factor.authentication.otp.util.AppServiceLauncher
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.ImportPrefs
import authenticator.two.factor.authentication.otp.util.BackupPreferences as PreferenceStore
import authenticator.two.factor.authentication.otp.view.ticker.TickerView

import callback.OnPayRetainViewListener

import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import config.AppConstants
import statusbar.StatusBarCache

import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import authenticator.two.factor.authentication.otp.R

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so both Kotlin code and
 * XML inflation can build the view; defStyleAttr falls back to DEFAULT_STATE.
 */
class SubsPayRetainViewI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STATE
) : BaseSubsPayRetainView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Assigned in init right after inflation, so every later method can read the screen's views
     * through it.
     */
    private lateinit var binding: SubsPayRetainBinding
    /**
     * Bound to the main dispatcher and cancelled in onDetachedFromWindow; once cancelled, a later
     * launch from createRunnable runs no loop.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Cleared on the first onViewDetached call, so the animation and the ticker loop start at most
     * once per instance.
     */
    private var animationPending: Boolean = true

    /**
     * Replaced in init with the plan read from PreferenceStore.
     */
    private var trialRetainPlan = m_2.e("", "")

    /**
     * nextInt(1001) yields 0 to 1000, so the start value lies in 7000..8000; for example, a draw
     * of 250 gives 7250.
     */
    private var counter = Random().nextInt(1001) + 7000

    override fun attachActivity(activity: Activity) {
        // Both branches set a transparent status bar with dark icons and bind the title bar; they
        // differ only in hiding the navigation bar or making it transparent.
        if (ActivityUtils.shouldHideNavigationBar(context)) {
            val bar = ImmersionBar.with(activity)
            bar.transparentStatusBar()
            bar.statusBarDarkFont(true)
            bar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            bar.titleBar(binding.titleBar)
            bar.init()
        } else {
            val bar = ImmersionBar.with(activity)
            bar.transparentStatusBar()
            bar.statusBarDarkFont(true)
            bar.transparentNavigationBar()
            bar.titleBar(binding.titleBar)
            bar.init()
        }
        val lp = binding.toolbar.layoutParams
        // The toolbar must also cover the transparent status bar. For example, 168 px from dpToPx
        // plus a 72 px status bar gives a 240 px height.
        lp.height =
            DimensionUtil.dpToPx(context, 56f) + StatusBarCache.getStatusBarHeight(context)

        binding.toolbar.setLayoutParams(lp)

        // The top padding equals the status bar height, which pushes the toolbar content below it,
        // with 24 dp on each side.
        val topPadding = StatusBarCache.getStatusBarHeight(context)
        binding.toolbar.setPadding(
            DimensionUtil.dpToPx(context, 24f),
            topPadding,
            DimensionUtil.dpToPx(context, 24f),
            0
        )

    }

    override fun detachActivity() {
        // Closing from the host goes through the close button's click handling, so it logs the
        // close and calls onClose(true) like a user tap.
        binding.closeButton.performClick()
    }

    override fun refreshPayRetain() {

    }

    override fun onViewDetached() {
        if (animationPending) {
            animationPending = false
            // Ramps from 1000 up to the current counter over 1.5 s and writes each frame back into
            // counter; the last frame equals the end value, so counter ends where it began, e.g.
            // 7250.
            val valueAnimator = ValueAnimator.ofInt(1000, counter)
            valueAnimator.setDuration(1500L)
            valueAnimator.addUpdateListener { animator ->
                counter = animator.animatedValue as Int
            }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Periodic ticker updates begin only after the ramp has finished.
                    createRunnable()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            valueAnimator.start()
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        with(binding) {
            // The nested checks match the id against each control in turn. subscribeButton and
            // subscribeText share the same handling, and an id that matches none of the four,
            // including a null view, does nothing.
            if (id == null || id != subscribeButton.id) {
                if (id == null || id != linkText.id) {
                    if (id == null || id != closeButton.id) {
                        if (id != null && id == subscribeText.id) {
                            val ctx = context
                            val key = m_2.e("", "")
                            ImportPrefs.logEvent(ctx, key, m_2.e("", ""))
                            // The same key is logged twice, first with a fixed value and then with
                            // the recorded entry source.
                            ImportPrefs.logEvent(ctx, key, ImportPrefs.entrySource)
                            m_2.e("", "")
                            ImportPrefs.trackEvent(context, m_2.e("", ""))
                            // The purchase source is set before the listener is told, so it is
                            // already in place when the listener acts on the product id.
                            SubsManager.purchaseSource = m_2.e("", "")
                            listener?.onSubscribe(AppConstants.getProductId(context))
                        }
                    } else {
                        ImportPrefs.logEvent(context, m_2.e("", ""), "")
                        m_2.e("", "")
                        listener?.onClose(true)
                    }
                } else {
                    ImportPrefs.logEvent(context, m_2.e("", ""), "")
                    m_2.e("", "")
                    listener?.onLinkClick()
                }
            } else {
                val ctx = context
                val key = m_2.e("", "")
                ImportPrefs.logEvent(ctx, key, m_2.e("", ""))
                ImportPrefs.logEvent(ctx, key, ImportPrefs.entrySource)
                m_2.e("", "")
                ImportPrefs.trackEvent(context, m_2.e("", ""))
                SubsManager.purchaseSource = m_2.e("", "")
                listener?.onSubscribe(AppConstants.getProductId(context))
            }
        }
    }

    /**
     * The listener field comes from the base class, and every onClick branch calls it null-safely,
     * so a null listener only disables the callbacks.
     */
    override fun setOnPayRetainViewListener(listener: OnPayRetainViewListener?) {
        this.listener = listener
    }

    init {
        StringBuilder().append(m_2.e("", "")).append(trialRetainPlan)

        // Inflating with this as the parent gives the root proper layout params, while
        // attachToRoot false lets addView add it and the binding bind that same view.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.layout_subs_pay_retain, this, false) as View
        addView(rootView)
        binding = SubsPayRetainBinding.bind(rootView)

        val string = context.getString(R.string.pay_retain_description)
        binding.descriptionText.setText(String.format(string, m_2.e("", "")))

        val string2 = context.getString(R.string.pay_retain_price_format)
        binding.priceText.setText(String.format(string2, "" + AppServiceLauncher.getDisplayPrice(context) + ""))

        // A click listener makes the root clickable, so taps on empty areas are consumed here
        // instead of reaching views behind the overlay.
        binding.root.setOnClickListener(this)
        // Each control ignores repeat taps within 1000 ms, which keeps a double tap from firing
        // two subscribe or close actions.
        app.util.UiHelpers.setDebouncedClick(binding.subscribeText, 1000L, this)
        app.util.UiHelpers.setDebouncedClick(binding.linkText, 1000L, this)
        app.util.UiHelpers.setDebouncedClick(binding.closeButton, 1000L, this)
        app.util.UiHelpers.setDebouncedClick(binding.subscribeButton, 1000L, this)
        binding.rlss.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->

        })

        // Read after inflation because it needs the context-backed preference store.
        trialRetainPlan = PreferenceStore.getInstance(context).getTrialRetainPlan(context)
        StringBuilder().append(m_2.e("", "")).append(trialRetainPlan)

        binding.tickerView.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
        binding.tickerView.setAnimationInterpolator(LinearInterpolator())

        val widthPixels = context.resources.displayMetrics.widthPixels
        // The height is kept as a float so that the ratio and the 18 percent offset below use
        // float math. For example, 2400 / 1080 ≈ 2.22 counts as a tall screen, while 1920 / 1080 ≈
        // 1.78 does not.
        val td = context.resources.displayMetrics.heightPixels.toFloat()

        // height to width ratio of the screen
        val ad = td / widthPixels

        binding.llipl.visibility = View.GONE
        binding.bannerImage.visibility = View.VISIBLE
        binding.spaceView.visibility = View.VISIBLE
        binding.hintText.visibility = View.GONE
        binding.offerLayout.visibility = View.VISIBLE
        val st = resources.getString(R.string.pay_retain_headline_format)
        binding.headlineText.setText(String.format(st, m_2.e("", "")))
        val st2 = resources.getString(R.string.pay_retain_subtitle_format)
        binding.subtitleText.setText(String.format(st2, m_2.e("", "")))
        val st3 = resources.getString(R.string.request_failed_try_again)
        binding.priceText.setText(String.format(st3, "" + AppServiceLauncher.getDisplayPrice(context) + ""))

        val planParams = binding.planLayout.layoutParams as LinearLayoutCompat.LayoutParams
        planParams.leftMargin = resources.getDimension(R.dimen.pay_retain_plan_margin_horizontal).toInt()
        planParams.rightMargin = resources.getDimension(R.dimen.pay_retain_plan_margin_horizontal).toInt()
        planParams.bottomMargin = resources.getDimension(R.dimen.pay_retain_plan_margin_bottom).toInt()
        binding.planLayout.setLayoutParams(planParams)

        (binding.priceText.layoutParams as LinearLayoutCompat.LayoutParams).topMargin =
            resources.getDimension(R.dimen.common_margin_8).toInt()

        var params = binding.weekly.layoutParams as LinearLayout.LayoutParams
        params.bottomMargin = resources.getDimension(R.dimen.offer_close_margin_top).toInt()
        binding.weekly.setLayoutParams(params)
        params = binding.yearlyyp.layoutParams as LinearLayout.LayoutParams
        params.bottomMargin = resources.getDimension(R.dimen.offer_close_margin_top).toInt()
        binding.yearlyyp.setLayoutParams(params)

        var lp1 = binding.fl1.layoutParams as LinearLayoutCompat.LayoutParams
        lp1.marginStart = 0
        binding.fl1.setLayoutParams(lp1)

        lp1 = binding.fl3.layoutParams as LinearLayoutCompat.LayoutParams
        lp1.marginStart = 0
        binding.fl3.setLayoutParams(lp1)

        lp1 = binding.fl2.layoutParams as LinearLayoutCompat.LayoutParams
        lp1.marginStart = 0
        binding.fl2.setLayoutParams(lp1)

        val kp2Params = binding.kp2.layoutParams as ConstraintLayout.LayoutParams
        // The margin scales with screen height. For example, 2400 × 0.18 = 432 minus a 40 px
        // offset gives 392, and toInt truncates any fraction.
        kp2Params.topMargin = (td * 0.18f - resources.getDimension(R.dimen.pay_retain_key_point_offset)).toInt()
        binding.kp2.setLayoutParams(kp2Params)

        val scrollParams = binding.rlss.layoutParams as ConstraintLayout.LayoutParams
        // Screens at least twice as tall as wide get the tall top margin for the scroll area;
        // others get 40 dp.
        if (ad >= 2f) {
            scrollParams.topMargin = resources.getDimension(R.dimen.pay_retain_scroll_margin_top_tall).toInt()
        } else {
            scrollParams.topMargin = resources.getDimension(R.dimen.common_margin_40).toInt()
        }
        binding.rlss.setLayoutParams(scrollParams)

        // Only subscribeButton is shown, so subscribe taps arrive through its branch in onClick.
        binding.btnRetainCv.visibility = View.VISIBLE
        binding.subscribeText.visibility = View.GONE
        binding.subscribeButton.visibility = View.VISIBLE
        binding.subscribeButton.setText(resources.getString(R.string.pay_retain_subscribe_now))
        binding.subscribeButton.setAllCaps(true)
        val lp34 = binding.btnRetainCv.layoutParams as LinearLayoutCompat.LayoutParams
        // The same 2.0 ratio threshold decides the button's bottom margin, which keeps the scroll
        // area and the button consistent.
        if (ad >= 2f) {
            lp34.bottomMargin = resources.getDimension(R.dimen.pay_retain_button_margin_bottom_tall).toInt()
        } else {
            lp34.bottomMargin = resources.getDimension(R.dimen.common_margin_24).toInt()
        }
        binding.btnRetainCv.setLayoutParams(lp34)

    }


    // After a short pause, raises the counter by 3 every 3 seconds while the job is active
    private fun createRunnable() {
        // Starting from 7250, the ticker shows 7253 after 1.5 s, then 7256 three seconds later,
        // and so on until the scope is cancelled.
        scope.launch {
            delay(1500L)
            while (isActive) {
                counter += 3
                withContext(Dispatchers.Main) {
                    binding.tickerView.setText(counter.toString())
                }
                delay(3000L)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling ends the ticker loop, including a pending delay, so it never updates the view
        // after it has left the window.
        scope.cancel()
    }

    companion object {

        /**
         * Passing 0 as defStyleAttr means no default style attribute is looked up.
         */
        const val DEFAULT_STATE = 0
    }
}
