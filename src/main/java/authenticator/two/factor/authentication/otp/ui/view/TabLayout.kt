/*
 * A four-tab bar in which each tap goes through onClick. That method ignores rapid repeats, skips
 * the tab already recorded in selectedTab, and colours the chosen icon and label with color_text
 * and the other three with color_grey. It then reports the index, 0 to 3, through
 * MainActivity.selectTab. The first, second and fourth tabs also post two preference flags to
 * BackupState, and the third and fourth log an EventLogger event. Tabs chosen from code use
 * performClick, so they pass the same checks as a tap. The first tab may instead show an AdManager
 * interstitial.
 */
package authenticator.two.factor.authentication.otp.ui.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ad.AdManager
import authenticator.two.factor.authentication.otp.backup.BackupState
import authenticator.two.factor.authentication.otp.ui.activity.MainActivity
import authenticator.two.factor.authentication.otp.ui.fragment.DiscoverFragment as FeatureFragment
import authenticator.two.factor.authentication.otp.util.ActivityStack as ActivityTracker
import authenticator.two.factor.authentication.otp.util.EventLogger
import authenticator.two.factor.authentication.otp.util.BackupPreferences as PrefsUtil
import authenticator.two.factor.authentication.otp.util.ActivityUtils as UserUtil
import strings.StringDecoder as m_2
import app.binding.TabLayoutBinding

/**
 * The context goes through normalizeFontScale before the LinearLayout constructor runs, so every
 * view inflated here sees the adjusted font scale.
 */
class TabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(normalizeFontScale(context), attrs, defStyleAttr), View.OnClickListener {
    /**
     * Views of the inflated tab_layout, assigned once in init.
     */
    private val binding: TabLayoutBinding
    /**
     * The single listener; it is cast to MainActivity before each selectTab call, so it must be a
     * MainActivity or null for the cast to succeed.
     */
    private var tabCheckedListener: OnTabCheckedListener? = null

    companion object {
        // Resets the font scale to 1 when the system font size enlarges text.
        private fun normalizeFontScale(context: Context): Context {
            val metrics = context.resources.displayMetrics
            // A zero or negative density would make the ratio below meaningless or divide by zero,
            // so the original context is kept.
            if (metrics.density <= 0f || metrics.scaledDensity <= 0f) return context

            // The ratio equals the user's font scale; for example, a density of 2.0 and a
            // scaledDensity of 2.6 give 1.3, which is above 1 and gets reset, while 0.85 is kept
            // as is.
            val densityToScaledDensity = metrics.scaledDensity / metrics.density
            if (densityToScaledDensity <= 1.0f) return context

            // The configuration is copied so that the shared resources configuration is not
            // changed.
            val config = Configuration(context.resources.configuration)
            config.fontScale = 1.0f
            return context.createConfigurationContext(config)
        }
    }
    /**
     * The index of the highlighted tab, 0 to 3; -1 means none, so the first click on any tab
     * passes its already-selected check.
     */
    private var selectedTab = -1

    /**
     * Time of the last accepted click, in milliseconds; rejected clicks do not update it.
     */
    private var lastClickTime = 0L

    /**
     * Set by selectFirstTabSilently and read and cleared only in the third-tab branch of onClick.
     */
    private var suppressSelection = false

    /**
     * Sets the flag, then clicks the third tab, whose branch skips its openSource assignment and
     * logging. If that click is dropped by the debounce or because tab 2 is already selected, the
     * flag stays set for the next third-tab click.
     */
    fun selectFirstTabSilently() {
        suppressSelection = true
        binding.tabThird.performClick()
    }

    fun selectSecondTab() {
        binding.tabSecond.performClick()
    }

    /**
     * Highlights the first tab directly, without the debounce or the selectedTab == 0 check, and
     * notifies the listener before posting the two BackupState flags.
     */
    fun highlightFirstTab() {
        selectedTab = 0
        binding.iconFirst.setColorFilter(ContextCompat.getColor(context, R.color.color_text))
        binding.labelFirst.setTextColor(ContextCompat.getColor(context, R.color.color_text))
        binding.labelFirst.setTextAppearance(R.style.TabLabelText)
        binding.iconSecond.setColorFilter(ContextCompat.getColor(context, R.color.color_grey))
        binding.labelSecond.setTextColor(ContextCompat.getColor(context, R.color.color_grey))
        binding.labelSecond.setTextAppearance(R.style.TabLabel)
        binding.iconThird.setColorFilter(ContextCompat.getColor(context, R.color.color_grey))
        binding.labelThird.setTextColor(ContextCompat.getColor(context, R.color.color_grey))
        binding.labelThird.setTextAppearance(R.style.TabLabel)
        binding.iconFourth.setColorFilter(ContextCompat.getColor(context, R.color.color_grey))
        binding.labelFourth.setTextColor(ContextCompat.getColor(context, R.color.color_grey))
        binding.labelFourth.setTextAppearance(R.style.TabLabel)
        (tabCheckedListener as MainActivity?)?.selectTab(0)
        // Each flag is read with a default of false and posted, so observers are updated
        // asynchronously on the main thread.
        BackupState.backupStatus.postValue(
            PrefsUtil.getInstance().getBoolean(
                context, m_2.e("", ""), false
            )
        )
        BackupState.syncStatus.postValue(
            PrefsUtil.getInstance().getBoolean(
                context, m_2.e("", ""), false
            )
        )
    }

    init {
        // Inflated with attachToRoot false and then added explicitly, so the binding is created
        // from the returned root view.
        val layout = LayoutInflater.from(context).inflate(R.layout.tab_layout, this, false)
        addView(layout)
        binding =
            TabLayoutBinding.bind(layout)

        // Consumes clicks on the bar itself.
        binding.root.setOnClickListener { }
        binding.tabSecond.setOnClickListener(this)
        binding.tabThird.setOnClickListener(this)
        binding.tabFirst.setOnClickListener(this)
        binding.tabFourth.setOnClickListener(this)
        // Registers a TabLayoutCallback for this bar as the sync layout's animation listener.
        binding.syncLayout.setOnAnimationListener(TabLayoutCallback(this))
    }

    /**
     * Each of these three setters takes a View visibility constant and applies it to one badge
     * view.
     */
    fun setRedDotVisibility(visibility: Int) {
        binding.redDot.visibility = visibility
    }

    fun setPasswordRedDotVisibility(visibility: Int) {
        binding.passwordRedDot.visibility = visibility
    }

    fun setBackupRedDotVisibility(visibility: Int) {
        binding.backupRedDot.visibility = visibility
    }

    /** The bar's views, for the screen that selects a tab by clicking it. */
    val tabBinding: TabLayoutBinding get() = binding

    /**
     * Goes through selectSecondTab and performClick, so the debounce and the selectedTab == 1
     * check apply.
     */
    fun selectPasswordTab() = selectSecondTab()

    /**
     * Unlike selectFirstTabSilently, this leaves the flag alone, so the click sets openSource and
     * logs an event. A call within 99 ms of an accepted click is dropped.
     */
    fun selectDiscoverTab() {
        binding.tabThird.performClick()
    }

    /**
     * Replaces any previously set listener.
     */
    fun setOnTabCheckedListener(listener: OnTabCheckedListener) {
        this.tabCheckedListener = listener
    }

    override fun onClick(v: View?) {
        // Ignore repeated clicks within 100 ms.
        val now = System.currentTimeMillis()
        // For example, after an accepted click at time 1000, a click at 1050 is dropped. A click
        // with a difference of 0 ms, or any later than 99 ms, passes.
        if (now - lastClickTime in 1..99) return
        lastClickTime = System.currentTimeMillis()

        when (v?.id) {
            binding.tabFirst.id -> {
                if (selectedTab == 0) return
                // When the ad flag is set, it is cleared and the interstitial is shown instead of
                // highlighting. selectedTab is not changed here, so a later first-tab click is not
                // short-circuited.
                if (AdManager.showAdOnReturn) {
                    AdManager.showAdOnReturn = false
                    AdManager.showInterstitial(ActivityTracker.currentActivity(), TabLayoutCallback(this))
                } else highlightFirstTab()
            }

            binding.tabSecond.id -> {
                if (selectedTab == 1) return
                selectedTab = 1
                binding.iconSecond.setColorFilter(ContextCompat.getColor(context, R.color.color_text))
                binding.labelSecond.setTextColor(ContextCompat.getColor(context, R.color.color_text))
                binding.labelSecond.setTextAppearance(R.style.TabLabelText)
                binding.iconFirst.setColorFilter(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelFirst.setTextColor(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelFirst.setTextAppearance(R.style.TabLabel)
                binding.iconThird.setColorFilter(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelThird.setTextColor(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelThird.setTextAppearance(R.style.TabLabel)
                binding.iconFourth.setColorFilter(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelFourth.setTextColor(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelFourth.setTextAppearance(R.style.TabLabel)
                // The second tab posts the flags before notifying the listener, while the first
                // and fourth tabs post them afterwards.
                BackupState.backupStatus.postValue(
                    PrefsUtil.getInstance().getBoolean(
                        context, m_2.e("", ""), false
                    )
                )
                BackupState.syncStatus.postValue(
                    PrefsUtil.getInstance().getBoolean(
                        context, m_2.e("", ""), false
                    )
                )
                (tabCheckedListener as MainActivity?)?.selectTab(1)
            }

            binding.tabThird.id -> {
                if (selectedTab == 2) return
                // Only clicks that are not suppressed set openSource and log, choosing the
                // new-user event when isNewUser is true.
                if (!suppressSelection) {
                    FeatureFragment.openSource = m_2.e("", "")
                    if (UserUtil.isNewUser(context)) {
                        EventLogger.logNewUserEvent(context, m_2.e("", ""), null)
                    } else {
                        EventLogger.logEvent(context, m_2.e("", ""), null)
                    }
                } else {
                    suppressSelection = false
                }
                // This branch posts no BackupState flags.
                selectedTab = 2
                binding.iconThird.setColorFilter(ContextCompat.getColor(context, R.color.color_text))
                binding.labelThird.setTextColor(ContextCompat.getColor(context, R.color.color_text))
                binding.labelThird.setTextAppearance(R.style.TabLabelText)
                binding.iconFirst.setColorFilter(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelFirst.setTextColor(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelFirst.setTextAppearance(R.style.TabLabel)
                binding.iconSecond.setColorFilter(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelSecond.setTextColor(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelSecond.setTextAppearance(R.style.TabLabel)
                binding.iconFourth.setColorFilter(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelFourth.setTextColor(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelFourth.setTextAppearance(R.style.TabLabel)
                (tabCheckedListener as MainActivity?)?.selectTab(2)
            }

            binding.tabFourth.id -> {
                if (selectedTab == 3) return
                // The event is logged before the highlight changes, and only when the fourth tab
                // was not already selected.
                if (UserUtil.isNewUser(context)) {
                    EventLogger.logNewUserEvent(context, m_2.e("", ""), null)
                } else {
                    EventLogger.logEvent(context, m_2.e("", ""), null)
                }

                selectedTab = 3
                binding.iconFourth.setColorFilter(ContextCompat.getColor(context, R.color.color_text))
                binding.labelFourth.setTextColor(ContextCompat.getColor(context, R.color.color_text))
                binding.labelFourth.setTextAppearance(R.style.TabLabelText)
                binding.iconFirst.setColorFilter(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelFirst.setTextColor(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelFirst.setTextAppearance(R.style.TabLabel)
                binding.iconSecond.setColorFilter(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelSecond.setTextColor(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelSecond.setTextAppearance(R.style.TabLabel)
                binding.iconThird.setColorFilter(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelThird.setTextColor(ContextCompat.getColor(context, R.color.color_grey))
                binding.labelThird.setTextAppearance(R.style.TabLabel)
                (tabCheckedListener as MainActivity?)?.selectTab(3)
                BackupState.backupStatus.postValue(
                    PrefsUtil.getInstance().getBoolean(
                        context, m_2.e("", ""), false
                    )
                )
                BackupState.syncStatus.postValue(
                    PrefsUtil.getInstance().getBoolean(
                        context, m_2.e("", ""), false
                    )
                )
            }
        }
    }
}
