/*
 * Runs a first-launch language picker: it lists every LanguageUtils.Language entry under a leading
 * "tap to enter" row, shows a native ad, and routes onward once the user confirms. initViews runs
 * an integrity check, styles the window, fills the RecyclerView adapter and wires three debounced
 * click targets to confirmLanguage. It also picks either the banner or the full native ad slot
 * through AdHelper.isBannerFirst, and updateAdLayout later shows that slot through
 * InterstitialAdManager2. The wasPaused and adDisplayed flags are set by the lifecycle callbacks
 * and the ad listener and kept across saved state. When both are set, onResume shows a shaking
 * "tap to enter" overlay, which dispatchTouchEvent hides on a tap outside it.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.list.LanguageAdapter
import authenticator.two.factor.authentication.otp.MyApp
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ads.AdHelper
import authenticator.two.factor.authentication.otp.ads.InterstitialAdManager2
import authenticator.two.factor.authentication.otp.util.LanguageUtils
import app.base.ViewBindingActivity as BaseViewBindingActivity
import app.binding.ConstraintBinding
import app.binding.GuideLanguageBinding
import listeners.AdListener as EventListener
import com.airbnb.lottie.LottieAnimationView
import com.lib.flutter.encrypt.NativeGuideLanApi
import androidx.viewbinding.ViewBinding as LayoutBinding
import strings.StringDecoder
import app.binding.ViewFinder
import integrity.IntegrityCheck
import model.LanguageItem
import network.NetworkChecker
import setup.ActivitySetup
import app.startflow.StartRouter
import state.NetworkState
import app.util.AnalyticsLogger
import app.util.DeepLinkManager as AndroidUtils
import app.util.AppLogger
import app.util.DebouncedClickListener
import viewutil.ObjectFormatter as VisibilityHelper

class GuideLanguageActivity : BaseViewBindingActivity(), NativeGuideLanApi {

    /**
     * Set by onPause and onStop and cleared in onResume once the overlay has been shown; onResume
     * shows the overlay only when this and adDisplayed are both true.
     */
    var wasPaused = false
    /**
     * Set only by the onAdDisplayed callback in updateAdLayout; both flags are written in
     * onSaveInstanceState and read back in onRestoreInstanceState, so a recreated activity still
     * knows an ad was shown.
     */
    var adDisplayed = false
    /**
     * Expects the base class's viewBinding to hold the GuideLanguageBinding returned by
     * createBinding; a null or different value makes the cast throw.
     */
    private val binding get() = viewBinding as GuideLanguageBinding
    /**
     * Assigned in initViews; confirmLanguage reads its selectedPosition, so no click may reach
     * confirmLanguage before initViews has run.
     */
    lateinit var languageAdapter: LanguageAdapter
    /**
     * Moves clTapToEnter from 0 to 10 and back; created and started in onResume, then cancelled
     * and nulled both by an outside tap in dispatchTouchEvent and by onDestroy.
     */
    @JvmField
    var shakeRightAnimator: ObjectAnimator? = null
    /**
     * The mirrored animator, from 0 to -10 and back; onResume creates it alongside the right one
     * but starts only the right one.
     */
    @JvmField
    var shakeLeftAnimator: ObjectAnimator? = null




    override fun initViews(savedInstanceState: Bundle?) {
        // Tamper check: part of the value from IntegrityCheck must match the expected bytes
        try {
            // A signature shorter than the requested range makes substring throw, which the catch
            // below turns into IntegrityCheck.fail().
            val signature = IntegrityCheck.getAppSignature(this).substring(931, 962)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // On an even millisecond only a prefix up to a random limit is compared; otherwise the
            // two byte arrays must match in full. Any mismatch, in either branch, ends in
            // IntegrityCheck.fail().
            if (System.currentTimeMillis() % 2 == 0L) {
                // With a 31-character ASCII slice there are 31 bytes, so limit falls in 0..14 and
                // the loop compares indices 0 through limit.
                val limit = IntegrityCheck.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    // Getting past limit with every byte equal stores the same value as 0x8000000,
                    // so the xor below is zero; a mismatch stores 16, whose xor is non-zero and
                    // leads to fail.
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!expected.contentEquals(bytes)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        ActivitySetup.setUp(this)
        StringDecoder.decode("", "")
        // Registers this activity as the NativeGuideLanApi implementation; onDestroy sets it back
        // to null.
        NativeGuideLanApi.impl = this@GuideLanguageActivity
        AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""))
        // Translucent status must be cleared for the white statusBarColor set below to be drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val color = ContextCompat.getColor(this, R.color.white)
        NetworkState.get(this).refresh()
        window.statusBarColor = color
        // When initial setup is needed, the navigation bar is hidden in sticky immersive mode, and
        // onWindowFocusChanged reapplies the same flags; otherwise the layout extends behind a
        // light navigation bar.
        window?.let { window ->
            if (AndroidUtils.needsInitialSetup(this)) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            } else {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
        setTheme(R.style.BaseLightTheme)
        (binding.rvLanguage.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        binding.rvLanguage.layoutManager = LinearLayoutManager(this)
        // Adds one item per enum name and then inserts the tap-to-enter text at index 0, so enum
        // entry i sits at list position i + 1; three languages give four rows.
        val languages = ArrayList<LanguageItem>()
        for (language in LanguageUtils.Language.values()) {
            languages.add(LanguageItem(language.name))
        }
        val tapToEnter = resources.getString(R.string.tap_to_enter)
        LanguageUtils.applyLanguage(this, NetworkState.get(this).languageIndex)
        languages.add(0, LanguageItem(tapToEnter))
        var defaultLanguageIndex = NetworkState.get(this).languageIndex
        languageAdapter = LanguageAdapter(
            this,
            languages,
            defaultLanguageIndex,
        )
        languageAdapter.listener = GuideLanguageCallback(this)
        binding.rvLanguage.adapter = languageAdapter
        // All three click targets call the same confirmLanguage, each through its own
        // DebouncedClickListener.
        binding.llCheck.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
               confirmLanguage(this@GuideLanguageActivity)
            }
        })
        binding.llCheckTapToEnter.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                confirmLanguage(this@GuideLanguageActivity)
            }
        })
        binding.clTapToEnter.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
            confirmLanguage(this@GuideLanguageActivity)
            }
        })

        // In banner-first mode only the banner loading animation plays, and the barrier references
        // the banner slot's ids; otherwise the full native slot is used. The barrier therefore
        // follows whichever ad slot is in use.
        var idsL = if (AdHelper.isBannerFirst(this)) {
            VisibilityHelper.setVisibility(this,  View.GONE, binding.adLoadingView)
            VisibilityHelper.setVisibility( this,View.VISIBLE, binding.adLoadingViewBanner)
            (viewBinding as GuideLanguageBinding?)?.adLoadingViewBanner?.playAnimation()
            intArrayOf(R.id.ad_layout_native_banner, R.id.ad_loading_view_banner)
        } else {
            VisibilityHelper.setVisibility( this,View.GONE, binding.adLoadingViewBanner)
            VisibilityHelper.setVisibility( this,View.VISIBLE, binding.adLoadingView)
            (viewBinding as GuideLanguageBinding?)?.adLoadingView?.playAnimation()
            intArrayOf(R.id.ad_layout, R.id.ad_loading_view)
        }
        binding.barrier.referencedIds = idsL
        viewsInitialized = true
    }


    /**
     * Offline, or with the AndroidUtils feature enabled, all four ad views are hidden. Otherwise
     * nothing changes until InterstitialAdManager2 reports a ready ad, so the loading animation
     * keeps playing until then. Once an ad is ready, one slot is made visible and passed to
     * showBanner.
     */
    override fun updateAdLayout() {
        if (!NetworkChecker.getInstance().isOnline(this) || AndroidUtils.isFeatureEnabled(this)) {
            VisibilityHelper.setVisibility(this,
                View.GONE,
                binding.adLayout.root,
                binding.adLoadingView,
                binding.adLayoutNativeBanner,
                binding.adLoadingViewBanner
            )
        } else {
            if (InterstitialAdManager2.getInstance().isAdReady()) {
                StringDecoder.decode("", "")
                AdHelper.isBannerFirst(this)
                AppLogger.initAds()
                // Recomputes the same banner-first choice as initViews, so the slot shown here
                // matches the barrier ids set there.
                if (AdHelper.isBannerFirst(this)) {
                    VisibilityHelper.setVisibility(
                        this,
                        View.GONE,
                        binding.adLayout.root, binding.adLoadingView, binding.adLoadingViewBanner
                    )
                    VisibilityHelper.setVisibility(this, View.VISIBLE, binding.adLayoutNativeBanner)

                    InterstitialAdManager2.getInstance().showBanner(
                        this,
                        binding.adLayoutNativeBanner,
                        object : EventListener {
                            // Recording the display makes the next pause-then-resume show the
                            // tap-to-enter overlay.
                            override fun onAdDisplayed() {
                                adDisplayed = true
                            }

                            // A successful display stops the Lottie loading animation, which would
                            // otherwise keep running beside the ad.
                            override fun onAdResult(isAdDisplayed: Boolean) {
                                if (isAdDisplayed) {
                                    (viewBinding as GuideLanguageBinding?)?.adLoadingViewBanner?.cancelAnimation()
                                }
                            }

                            override fun onAdClosed() {
                            }

                            override fun onAdLoaded() {
                            }
                        }
                    )
                } else {
                    // Full native mode hides the banner container and both loading views and shows
                    // the native ad layout root.
                    VisibilityHelper.setVisibility(this,
                        View.GONE,
                        binding.adLayoutNativeBanner, binding.adLoadingView, binding.adLoadingViewBanner)
                    VisibilityHelper.setVisibility(this,
                        View.VISIBLE,
                        binding.adLayout.root)
                    InterstitialAdManager2.getInstance().showBanner(
                        this,
                        binding.adLayout.root,
                        object : EventListener {
                            override fun onAdDisplayed() {
                                adDisplayed = true
                            }

                            // Mirrors the banner listener: stops the non-banner loading animation
                            // when the ad is shown.
                            override fun onAdResult(isAdDisplayed: Boolean) {
                                if (isAdDisplayed) {
                                    (viewBinding as GuideLanguageBinding?)?.adLoadingView?.cancelAnimation()
                                }
                            }

                            override fun onAdClosed() {
                            }

                            override fun onAdLoaded() {
                            }
                        }
                    )
                }
            }
        }
    }
    /**
     * On a finger-down while the overlay is visible, a touch outside both clTapToEnter and
     * llCheckTapToEnter hides both views and stops both shakes. It then returns true, so that
     * touch reaches no other view. Touches inside either view go through normal dispatch, where
     * their click listeners call confirmLanguage.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        if (ev.action == MotionEvent.ACTION_DOWN && binding.clTapToEnter.visibility == View.VISIBLE) {
            if (!Rect().apply { binding.clTapToEnter.getGlobalVisibleRect(this) }
                    .contains(ev.x.toInt(), ev.y.toInt()) &&
                !Rect().apply { binding.llCheckTapToEnter.getGlobalVisibleRect(this) }
                    .contains(ev.x.toInt(), ev.y.toInt())) {
                binding.clTapToEnter.visibility = View.GONE
                binding.llCheckTapToEnter.visibility = View.GONE
                shakeLeftAnimator?.cancel()
                shakeLeftAnimator = null
                shakeRightAnimator?.cancel()
                shakeRightAnimator = null
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }
    /**
     * Apart from this screen's own cleanup, destroys both the pending and the current native ad
     * held by the InterstitialAdManager2 singleton and nulls them, so the singleton no longer
     * holds ads tied to this activity.
     */
    public override fun onDestroy() {
        super.onDestroy()
        NativeGuideLanApi.impl=null
        shakeLeftAnimator?.cancel()
        shakeLeftAnimator = null
        shakeRightAnimator?.cancel()
        shakeRightAnimator = null
        val adManager = InterstitialAdManager2.getInstance()
        adManager.pendingAd?.let {
            it.destroyNativeAd(this)
            adManager.pendingAd=null
        }
        adManager.ad?.let {
            it.destroyNativeAd(this)
            adManager.ad=null
        }
    }



    /**
     * Back is consumed, so this screen can only be left through confirmLanguage.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Also set in onStop, so leaving for an ad counts as a pause whether the activity is only
     * paused or fully stopped.
     */
    public override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    /**
     * Keys must match those written in onSaveInstanceState; missing keys fall back to false, and
     * then no overlay is shown.
     */
    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        wasPaused = savedInstanceState.getBoolean(StringDecoder.decode("", ""), false)
        adDisplayed = savedInstanceState.getBoolean(StringDecoder.decode("", ""), false)
    }


    /**
     * The overlay appears only when the activity was paused after an ad had been displayed. Both
     * flags are then reset, so each such pause shows it once.
     */
    public override fun onResume() {
        super.onResume()
        if (wasPaused && adDisplayed) {
            binding.llTapToEnter.visibility = View.VISIBLE
            binding.clTapToEnter.visibility = View.VISIBLE
            binding.llCheckTapToEnter.visibility = View.VISIBLE
            // Each shake runs 1000 ms on a linear curve through 0, 10, 0 on the property named by
            // the decoded string; only the right shake is started here.
            shakeRightAnimator = ObjectAnimator.ofFloat(binding.clTapToEnter, StringDecoder.decode("", ""), 0f, 10f, 0f).apply {
                duration = 1000
                interpolator = LinearInterpolator()
                addListener(ShakeRightListener(this@GuideLanguageActivity))
            }
            shakeLeftAnimator = ObjectAnimator.ofFloat(binding.clTapToEnter, StringDecoder.decode("", ""), 0f, -10f, 0f).apply {
                duration = 1000
                interpolator = LinearInterpolator()
                addListener(ShakeLeftListener(this@GuideLanguageActivity))
            }
            shakeRightAnimator?.start()
            wasPaused = false
            adDisplayed = false
        }
        // Going offline while away hides every ad view on return, as updateAdLayout does.
        if (!NetworkChecker.getInstance().isOnline(this) || AndroidUtils.isFeatureEnabled(this)) {
            VisibilityHelper.setVisibility(this,
                View.GONE,
                binding.adLayout.root, binding.adLoadingView, binding.adLayoutNativeBanner, binding.adLoadingViewBanner)
        }
    }
    /**
     * Persists both flags so the overlay decision survives recreation.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(StringDecoder.decode("", ""), wasPaused)
        outState.putBoolean(StringDecoder.decode("", ""), adDisplayed)
    }
    public override fun onStop() {
        super.onStop()
        wasPaused = true
    }

    /**
     * Regaining focus can bring the system bars back, so the immersive flags from initViews are
     * applied again after a 500 ms delay.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && AndroidUtils.needsInitialSetup(this)) {
            Handler().postDelayed({
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }, 500)
        }
    }

    /**
     * Inflates the layout and looks up each required child in a fixed order, recording the id it
     * is about to look for in id, or in adLayoutId for children of ad_layout. A missing child
     * jumps to the matching label, and the throw after it reports that id's resource name. A view
     * of the wrong type makes its as-cast throw ClassCastException instead.
     */
    override fun createBinding(inflater: LayoutInflater): LayoutBinding {
        val view = inflater.inflate(R.layout.activity_guide_language, null, false)
        var id = R.id.ad_layout
        val adLayoutView = ViewFinder.findChildView(R.id.ad_layout, view)
        run missingId@{
            // A missing ad_layout leaves id at R.id.ad_layout, so the outer throw names that
            // resource.
            if (adLayoutView == null) return@missingId
            var adLayoutId = R.id.ad_action_button
            // These checks only require the ad children to exist; none is stored except ad_layout
            // itself, wrapped in ConstraintBinding. For example, if ad_cover_imageview is missing,
            // adLayoutId still holds its id when the check exits.
            run missingAdLayoutId@{
                if (ViewFinder.findChildView(R.id.ad_action_button, adLayoutView) == null) return@missingAdLayoutId
                adLayoutId = R.id.ad_choices_linearLayout
                if (ViewFinder.findChildView(R.id.ad_choices_linearLayout, adLayoutView) == null) return@missingAdLayoutId
                adLayoutId = R.id.ad_cover_imageview
                if (ViewFinder.findChildView(R.id.ad_cover_imageview, adLayoutView) == null) return@missingAdLayoutId
                adLayoutId = R.id.ad_cover_layout
                if (ViewFinder.findChildView(R.id.ad_cover_layout, adLayoutView) == null) return@missingAdLayoutId
                adLayoutId = R.id.ad_cover_mediaview
                if (ViewFinder.findChildView(R.id.ad_cover_mediaview, adLayoutView) == null) return@missingAdLayoutId
                adLayoutId = R.id.ad_describe_textview
                if (ViewFinder.findChildView(R.id.ad_describe_textview, adLayoutView) == null) return@missingAdLayoutId
                adLayoutId = R.id.ad_icon_container
                if (ViewFinder.findChildView(R.id.ad_icon_container, adLayoutView) == null) return@missingAdLayoutId
                adLayoutId = R.id.ad_icon_imageview
                if (ViewFinder.findChildView(R.id.ad_icon_imageview, adLayoutView) == null) return@missingAdLayoutId
                adLayoutId = R.id.ad_native_layout
                if (ViewFinder.findChildView(R.id.ad_native_layout, adLayoutView) == null) return@missingAdLayoutId
                adLayoutId = R.id.ad_title_textview
                if (ViewFinder.findChildView(R.id.ad_title_textview, adLayoutView) == null) return@missingAdLayoutId
                adLayoutId = R.id.ll_ad_title
                if (ViewFinder.findChildView(R.id.ll_ad_title, adLayoutView) == null) return@missingAdLayoutId
                adLayoutId = R.id.ll_ad_title_info
                if (ViewFinder.findChildView(R.id.ll_ad_title_info, adLayoutView) == null) return@missingAdLayoutId
                val adLayout = ConstraintBinding(adLayoutView as ConstraintLayout)
                id = R.id.ad_layout_native_banner
                val adLayoutNativeBanner =
                    ViewFinder.findChildView(R.id.ad_layout_native_banner, view) as FrameLayout? ?: return@missingId
                id = R.id.ad_loading_view
                val adLoadingView =
                    ViewFinder.findChildView(R.id.ad_loading_view, view) as LottieAnimationView? ?: return@missingId
                id = R.id.ad_loading_view_banner
                val adLoadingViewBanner =
                    ViewFinder.findChildView(R.id.ad_loading_view_banner, view) as LottieAnimationView? ?: return@missingId
                id = R.id.barrier
                val barrier = ViewFinder.findChildView(R.id.barrier, view) as Barrier? ?: return@missingId
                id = R.id.cl_tap_to_enter
                val clTapToEnter =
                    ViewFinder.findChildView(R.id.cl_tap_to_enter, view) as ConstraintLayout? ?: return@missingId
                id = R.id.iv_close
                // iv_close and toolbar must exist but are not kept in the binding.
                if (ViewFinder.findChildView(R.id.iv_close, view) == null) return@missingId
                id = R.id.ll_check
                val llCheck = ViewFinder.findChildView(R.id.ll_check, view) as LinearLayoutCompat? ?: return@missingId
                id = R.id.ll_check_tap_to_enter
                val llCheckTapToEnter =
                    ViewFinder.findChildView(R.id.ll_check_tap_to_enter, view) as LinearLayout? ?: return@missingId
                id = R.id.ll_tap_to_enter
                val llTapToEnter =
                    ViewFinder.findChildView(R.id.ll_tap_to_enter, view) as LinearLayoutCompat? ?: return@missingId
                id = R.id.rv_language
                val rvLanguage = ViewFinder.findChildView(R.id.rv_language, view) as RecyclerView? ?: return@missingId
                id = R.id.toolbar
                if (ViewFinder.findChildView(R.id.toolbar, view) == null) return@missingId
                // view_shadow is the one optional child; it is passed on even when null.
                val viewShadow = ViewFinder.findChildView(R.id.view_shadow, view)
                return GuideLanguageBinding(
                    view as FrameLayout, adLayout, adLayoutNativeBanner,
                    adLoadingView, adLoadingViewBanner, barrier, clTapToEnter, llCheck,
                    llCheckTapToEnter, llTapToEnter, rvLanguage, viewShadow
                )
            }
            // Reached only by exiting missingAdLayoutId, so the name is looked up against the ad
            // layout's resources.
            val resourceName = adLayoutView.resources.getResourceName(adLayoutId)
            throw NullPointerException(StringDecoder.decode("", "") + resourceName)
        }
        // Reached by any exit from missingId, with id naming the last lookup attempted.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        init {
            StringDecoder.decode("", "")
        }

        /**
         * Logs an event, applies the adapter's selected position through
         * LanguageUtils.changeLanguage on MyApp.instance, starts the next route, and finishes this
         * activity. Because finish() runs here, Back from the next screen does not return to the
         * picker.
         */
        @JvmStatic
        fun confirmLanguage(activity: GuideLanguageActivity) {
            activity.apply {
                AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""))
                LanguageUtils.changeLanguage(
                    MyApp.instance,
                    activity.languageAdapter.selectedPosition,
                    true
                )
                StartRouter.startRoute(activity, StringDecoder.decode("", ""))
                finish()
            }
        }
    }


}
