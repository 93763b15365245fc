/*
 * Runs a subscription paywall screen. On creation it checks the app's signing data, installs one
 * plan page fragment chosen from remote config, wires the close, restore and retain-page buttons,
 * and registers for an event and for billing restores. A purchase goes through startPurchase,
 * which blocks re-entry with purchaseInProgress and turns off app-open ads while billing runs.
 * When a purchase fails it can bring up one of three retain UIs, either two in-layout pages or a
 * dialog, picked by RetainUiVariant. Leaving goes through handleExitRequest, which either shows
 * the discount offer dialog or calls the subclass's showStartFlowAd, and onKeyDown, allowsOpenAd
 * and onDestroy all read the shared overlay, retain-page and dialog state.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding

import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ads.AppOpenAdManager
import authenticator.two.factor.authentication.otp.base.event.Event

import app.base.ViewBindingActivity as BaseViewBindingActivity
import app.billing.BillingClientManager
import app.base.ActivityCallbacks
import app.binding.ActivityBinding
import app.binding.PremiumAccessBinding
import app.binding.PremiumBinding
import app.dialog.PayRetainDialog
import app.dialog.SubscribeRetainDialog
import app.debug.settings.ActionClickListener as ActivityActionHandler
import app.debug.settings.ViewClickDispatcher as ActivityClickHandler
import app.lifecycle.AppLifecycleObserver
import authenticator.two.factor.authentication.otp.base.event.EventListener
import subscription.PlanDFragment
import subscription.PlanFourFragment
import plan.SkuPlanFragment
import subscription.SkuPlanOneFragment
import subscription.SkuPlanThreeFragment
import subscription.SkuPlanTwoFragment
import purchase.ErrorListener
import app.rx.bind.RxUtils
import integrity.IntegrityCheck as SignatureChecker
import feature.FeatureChecker
import strings.StringDecoder
import app.support.SupportHelper
import tracking.EventTracker
import app.util.AndroidUtils
import app.util.BillingHelper
import app.util.ConfigManager
import app.util.DeepLinkManager
import app.util.DensityUtils
import app.util.Prefs
import util.RetainSkuVariant
import util.RetainUiVariant
import app.util.SpanUtils
import app.util.ToastHelper
import verify.CertificateChecker
import authenticator.two.factor.authentication.otp.ui.activity.GuideScrollListener2 as GuideScrollListener
import authenticator.two.factor.authentication.otp.ui.activity.ClickDispatcher as CloseClickHandler
import authenticator.two.factor.authentication.otp.ui.activity.ActionClickListener as RetainBClickHandler
import authenticator.two.factor.authentication.otp.ui.activity.ActionClickListenerAlt as RetainCClickHandler
import authenticator.two.factor.authentication.otp.ui.activity.ActionClickListener2 as RestoreClickHandler
import authenticator.two.factor.authentication.otp.ui.activity.PlaceholderClickListener as EmptyClickListener
import authenticator.two.factor.authentication.otp.ui.activity.EmptyClickListener as BlankClickListener
import authenticator.two.factor.authentication.otp.ui.activity.KeyDismissListener as RetainDialogKeyListener

import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.Purchase
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import java.nio.charset.Charset
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

/**
 * Subclasses supply onSetupContent and showStartFlowAd. initViews, createBinding, the key handling
 * and the lifecycle overrides are final here, so a subclass changes this screen's flow through
 * those two hooks and through the public methods that click handlers call.
 */
abstract class BaseSubscriptionActivity : BaseViewBindingActivity(),
    ActivityCallbacks, EventListener {

    /**
     * When true, startPurchase launches no billing flow: it shows the error toast, logs, hides the
     * loading overlay and returns. The purchased getter exposes it, and it stays false until
     * something assigns it.
     */
    @JvmField
    var hasPurchase: Boolean = false

    /**
     * Re-entry guard for startPurchase. It is set just before launchPurchase and cleared by all
     * three billing callbacks and by onResume, so coming back to the screen unlocks purchasing
     * even if no callback arrived.
     */
    @JvmField
    var purchaseInProgress = false

    /**
     * Built lazily by showOfferDialog and reused after that, so its price and title come from the
     * first call. onDestroy dismisses it and clears the reference.
     */
    @JvmField
    var exitDialog: SubscribeRetainDialog? = null

    /**
     * The pay-retain dialog used by the third retain variant after a failed purchase. While it is
     * showing, a further failure shows the error toast instead of a second dialog, and onKeyDown
     * treats any key as a request to leave.
     */
    @JvmField
    var activeDialog: PayRetainDialog? = null

    /**
     * The six-step text fade sequence from showPayLoading's config-matched branch, kept so
     * hideLoadingState can stop it. The other branch's scale animation is never stored here.
     */
    @JvmField
    var loadingAnimator: AnimatorSet? = null

    /**
     * The plan fragment installed by showPageFragment. Its planKey picks the SKU in startPurchase,
     * the retain condition after a failure and the tag from getCurrentPageTag. While it is null,
     * every planKey read here falls back to an empty string.
     */
    @JvmField
    var currentPageState: SkuPlanFragment? = null

    /**
     * When false, startPurchase shows the purchase_unavailable toast and returns before
     * purchaseInProgress is touched, so no lock is left behind.
     */
    @JvmField
    var canPurchase = true

    @JvmField
    var lastActionTime: Long = 0L

    /**
     * Reads a stored string and removes three regex patterns from it one after another. If the
     * stored value is empty it returns a fixed decoded fallback instead. showOfferDialog puts this
     * text next to the doubled priceValue.
     */
    val storedPrice: String
        get() {
            val price = FeatureChecker.getStoredString(this, StringDecoder.decode("", ""))
            return if (TextUtils.isEmpty(price)) StringDecoder.decode("", "")
            else price.replace(StringDecoder.decode("", "").toRegex(), "").replace(
                StringDecoder.decode("", "").toRegex(),
                ""
            ).replace(StringDecoder.decode("", "").toRegex(), "")
        }

    /**
     * Turns a stored long amount, held in millionths, into a Double by way of a formatted string.
     */
    val priceValue: Double
        get() {
            val rawPrice = FeatureChecker.getStoredLong(
                this,
                StringDecoder.decode("", "")
            )
            // A stored 0 returns 14.99 directly, without formatting or parsing.
            if (rawPrice == 0L) return 14.99
            // Locale.US symbols fix the decimal separator as a dot whatever the device locale, so
            // the parse below does not depend on the locale.
            val df =
                DecimalFormat(StringDecoder.decode("", ""), DecimalFormatSymbols(Locale.US))
            // The long is divided by 1E06 as a Double first; for example, 9990000 becomes 9.99.
            // The result is then formatted and one regex replacement is applied before parsing.
            val parsed = df.format(rawPrice / 1E06)
                .replace(StringDecoder.decode("", "").toRegex(), StringDecoder.decode("", ""))

            // If SpanUtils cannot parse the text the getter returns 0.0 instead of throwing, so
            // showOfferDialog would then show a doubled price of 0.0.
            return try {
                SpanUtils.parseNumber(parsed)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0.0
            }
        }

    /**
     * Steps run in this order: the two signature checks, the plan fragment, the status-bar layout,
     * the listeners, event registration, the restore checks, an optional immediate offer dialog,
     * the history query and secureMode, and the subclass hook last.
     */
    final override fun initViews(savedInstanceState: Bundle?) {
        // Integrity checks: a slice of each signature string must match the expected bytes, else the app aborts
        val divisor = 2L
        try {
            // Takes the 31 characters at indices 1896 to 1926. A shorter signature string makes
            // substring throw, and the catch below treats that the same as a mismatch.
            val signature = SignatureChecker.getSignature(this).substring(1896, 1927)
            val charset: Charset = Charsets.UTF_8
            val actual = signature.toByteArray(charset)
            val expected = "".toByteArray(charset)
            val currentTimeMillis = System.currentTimeMillis()
            // On an even millisecond only a prefix is compared. checkedUntil is drawn from 0 up
            // to, but not including, half the byte count, and the loop then checks indices 0
            // through checkedUntil inclusive.
            if (currentTimeMillis % divisor == 0L) {
                val checkedUntil = SignatureChecker.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                // The loop ends with result 134217728 once every compared byte has matched, or
                // with 16 at the first mismatch.
                while (true) {
                    if (index > checkedUntil) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // 134217728 is 0x8000000, so the xor is zero only for the all-matched result; 16
                // xor 0x8000000 is non-zero and calls onTampered.
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.onTampered()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureChecker.onTampered()
            }
        } catch (e: Exception) {
            // Any exception, including a failed substring or signature lookup, leads to
            // onTampered, just like a mismatch.
            e.printStackTrace()
            SignatureChecker.onTampered()
        }
        // The same scheme is applied to CertificateChecker's data, this time slicing indices 2437
        // to 2467.
        try {
            val signature = CertificateChecker.getSignature(this).substring(2437, 2468)
            val charset: Charset = Charsets.UTF_8
            val actual = signature.toByteArray(charset)
            val expected = "".toByteArray(charset)
            if (System.currentTimeMillis() % divisor == 0L) {
                val checkedUntil = CertificateChecker.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > checkedUntil) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    CertificateChecker.onTampered()
                }
            } else if (!Arrays.equals(expected, actual)) {
                CertificateChecker.onTampered()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateChecker.onTampered()
        }
        // The plan page goes in before the listeners and before onSetupContent. A later registered
        // event can replace it through onEvent.
        showPageFragment()
        EventTracker.logPageView(this, StringDecoder.decode("", ""))
        applyStatusBarLayout()

        // createBinding is final and returns an ActivityBinding, so this cast holds for every
        // subclass.
        val activityBinding = binding as ActivityBinding
        // Each retain page's scroll view gets its own scroll listener, each built with this
        // activity.
        activityBinding.llPayRetainB.scrollView.setOnScrollChangeListener(GuideScrollListener(this))
        activityBinding.llPayRetainC.scrollView.setOnScrollChangeListener(ScrollVisibilityListener(this))

        // The same handler class is attached with different integers to different buttons:
        // RetainBClickHandler gets 0 on page B's close button and 1 on its continue button, and
        // RetainCClickHandler does the same for page C.
        RxUtils.setDebouncedOnClickListener(CloseClickHandler(this, 1), activityBinding.ivClose)
        RxUtils.setDebouncedOnClickListener(RetainBClickHandler(this, 0), activityBinding.llPayRetainB.ivClose)
        RxUtils.setDebouncedOnClickListener(RetainCClickHandler(this, 0), activityBinding.llPayRetainC.ivClose)
        RxUtils.setDebouncedOnClickListener(RestoreClickHandler(this, 0), activityBinding.tvRestore)
        RxUtils.setDebouncedOnClickListener(
            ActivityClickHandler(this, 4),
            activityBinding.llPayRetainB.tvSecondaryAction
        )
        RxUtils.setDebouncedOnClickListener(
            ActivityActionHandler(this, 3),
            activityBinding.llPayRetainC.tvSecondaryAction
        )
        // The two retain pages' root layouts also get debounced listeners, but these are built
        // without a reference to this activity.
        RxUtils.setDebouncedOnClickListener(EmptyClickListener(0), activityBinding.llPayRetainB.rootLayout)
        RxUtils.setDebouncedOnClickListener(BlankClickListener(), activityBinding.llPayRetainC.rootLayout)
        RxUtils.setDebouncedOnClickListener(RetainBClickHandler(this, 1), activityBinding.llPayRetainB.tvContinue)
        RxUtils.setDebouncedOnClickListener(RetainCClickHandler(this, 1), activityBinding.llPayRetainC.tvContinue)

        AppLifecycleObserver.instance.observe(this, SwitchableCallbackHandler(this, 1))

        val event = Event.getInstance()
        val eventNames = arrayOf(StringDecoder.decode("", ""))
        // Subscribes this activity to one named event. onEvent rebuilds the plan page when that
        // event arrives.
        Event.register(this, this, *eventNames)

        // Two restore checks with different keys run before any purchase can be started from this
        // screen.
        BillingHelper.checkAndRestore(this, StringDecoder.decode("", ""))
        BillingHelper.checkAndRestore(this, StringDecoder.decode("", ""))

        // When the launching intent carries a matching extra, the offer dialog opens right away,
        // with no close or Back press needed.
        if (intent != null && TextUtils.equals(
                intent.getStringExtra(StringDecoder.decode("", "")),
                StringDecoder.decode("", "")
            )
        ) showOfferDialog()

        onStartFlowSkipped()
        secureMode = true
        // Runs last, after the fragment, listeners, registrations and secureMode are in place, so
        // a subclass's setup can rely on all of them.
        onSetupContent()
    }

    /** Sets up what this paywall adds to the common page (called once the page is built). */
    abstract fun onSetupContent()

    /** Leaves the paywall towards the feature it guards (after a purchase, or when the user closes it). */
    abstract fun showStartFlowAd()

    /**
     * Skips the dismiss on a finishing or destroyed activity. The reference is kept afterwards, so
     * later checks see a dialog that exists but is not showing.
     */
    fun dismissActiveDialog() {
        if (!isFinishing && !isDestroyed) {
            val dialog: Dialog? = activeDialog
            if (dialog != null && dialog.isShowing) activeDialog!!.dismiss()
        }
    }

    /**
     * Undoes showPayLoading. It brings back the bars hidden there, reapplies the toolbar layout,
     * stops the text sequence when it was created and hides the overlay.
     */
    fun hideLoadingState() {
        val bar = ImmersionBar.with(this)
        bar.hideBar(BarHide.FLAG_SHOW_BAR)
        bar.init()
        applyStatusBarLayout()

        ConfigManager.getInstance(this)
        // loadingAnimator is created only when the config code matches this same value, so the
        // same test guards stopping it. Removing the set's listeners first means end() and
        // cancel() do not notify AnimatorStartListener; listeners attached to the single animators
        // inside the set stay attached.
        if (TextUtils.equals(ConfigManager.getCode(this), StringDecoder.decode("", ""))) {
            loadingAnimator?.let {
                it.removeAllListeners()
                it.end()
                it.cancel()
            }
        }

        (binding as ActivityBinding).flPayLoading.visibility = View.GONE
    }

    /**
     * Makes the status bar transparent with dark icons and pads the toolbar by the status-bar
     * height, so the toolbar's content starts below the bar. On the initial-setup path it also
     * hides the navigation bar, goes full screen and enables keyboard handling.
     */
    fun applyStatusBarLayout() {
        val activityBinding = binding as ActivityBinding
        if (DeepLinkManager.needsInitialSetup(this)) {
            val bar = ImmersionBar.with(this)
            bar.transparentStatusBar()
            bar.statusBarDarkFont(true)
            bar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            bar.titleBar(activityBinding.statusBar)
            bar.fullScreen(true)
            bar.keyboardEnable(true)
            bar.init()
        } else {
            val bar = ImmersionBar.with(this)
            bar.transparentStatusBar()
            bar.statusBarDarkFont(true)
            bar.transparentNavigationBar()
            bar.titleBar(activityBinding.statusBar)
            bar.init()
        }

        val layoutParams: ViewGroup.LayoutParams = activityBinding.toolbar.layoutParams
        // The height is toPx(56) plus the status-bar height. For example, if toPx gives 147 and
        // the status bar is 63, the toolbar becomes 210 tall with 63 of top padding, leaving 147
        // for its content.
        layoutParams.height = DensityUtils.toPx(this, 56f) + ImmersionBar.getStatusBarHeight(this)
        activityBinding.toolbar.layoutParams = layoutParams
        activityBinding.toolbar.setPadding(
            DensityUtils.toPx(this, 24f),
            ImmersionBar.getStatusBarHeight(this),
            DensityUtils.toPx(this, 24f),
            0
        )
    }

    /**
     * Overwrites the current fragment's planKey, which startPurchase reads next to choose the SKU
     * and the analytics tag. When no fragment exists yet the call changes nothing.
     */
    fun setCurrentPageTag(planKey: String) {
        val currentFragment = this.currentPageState
        if (currentFragment != null) currentFragment.planKey = planKey
    }

    /**
     * Compares the remote plan code with four values in order; the first match decides the page.
     * Any other code, including an empty one, gets PlanDFragment.
     */
    fun showPageFragment() {
        ConfigManager.getInstance(this)
        val code = ConfigManager.getPlanCode(this)
        val targetFragment: SkuPlanFragment = if (StringDecoder.decode("", "") == code) {
            SkuPlanOneFragment()
        } else if (StringDecoder.decode("", "") == code) {
            SkuPlanTwoFragment()
        } else if (PLACEHOLDER_TITLE == code) {
            SkuPlanThreeFragment()
        } else if (StringDecoder.decode("", "") == code) {
            PlanFourFragment()
        } else {
            PlanDFragment()
        }
        // currentPageState is updated before the transaction is committed, so planKey reads and
        // setCurrentPageTag reach the new fragment even before it is attached.
        currentPageState = targetFragment
        // The listener is set on each newly built fragment, because a rebuild from onEvent creates
        // a fresh instance.
        targetFragment.listener = NewUserCameraAdCallback(this, 3)
        val fragmentManager = this.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // replace removes whatever fragment is in the container, so repeated calls from onEvent
        // leave one plan page. commit schedules the transaction rather than running it at once.
        transaction.replace((binding as ActivityBinding).fragmentContainer.id, targetFragment)
        transaction.commit()
    }

    /**
     * Covers the screen with a blurred snapshot of itself and styles and shows a message. It then
     * plays the Lottie animation, runs one of two text animations and finally attaches
     * ActivityAnimationEndListener to the Lottie view.
     */
    fun showPayLoading() {
        val activityBinding = binding as ActivityBinding
        var bitmap: Bitmap? = null
        val currentWindow: Window? = this.window

        // Each link of the window, decor view and root view chain is null-checked. If any link is
        // missing, no snapshot is taken and the overlay appears without a blurred background.
        if (currentWindow != null) {
            val decorView: View? = currentWindow.decorView
            if (decorView != null) {
                val rootView: View? = decorView.rootView
                if (rootView != null) {
                    // The snapshot is taken while the overlay is still hidden, so the blur shows
                    // the paywall page that sits under it.
                    rootView.isDrawingCacheEnabled = true
                    rootView.buildDrawingCache()
                    bitmap = rootView.drawingCache
                }
            }
        }

        if (bitmap != null) {
            // The intrinsic blur runs at radius 25, the largest ScriptIntrinsicBlur accepts, and
            // writes its result back into the same bitmap. The RenderScript context is destroyed
            // straight after.
            val rs = RenderScript.create(this)
            val input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_FULL, 1)
            val output = Allocation.createTyped(rs, input.type)
            val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setInput(input)
            script.setRadius(25.0f)
            script.forEach(output)
            output.copyTo(bitmap)
            rs.destroy()

            activityBinding.flPayLoading.background = BitmapDrawable(resources, bitmap)
        }

        activityBinding.flPayLoading.visibility = View.VISIBLE
        val bar = ImmersionBar.with(this)
        // Hides all system bars while the overlay is up; hideLoadingState shows them again.
        bar.hideBar(BarHide.FLAG_HIDE_BAR)
        bar.init()

        // The template is filled with PLACEHOLDER_TITLE. extractMatches gives the substrings to
        // highlight, and stripSeparators gives the text in which they are searched and that is
        // finally displayed.
        val messageFormat = String.format(getString(R.string.subs_message_format), PLACEHOLDER_TITLE)
        val priceList = SpanUtils.extractMatches(messageFormat)
        val cleanText = SpanUtils.stripSeparators(messageFormat)
        val builder = SpannableStringBuilder(cleanText)

        if (priceList.size != 0) {
            for (price in priceList as ArrayList<String>) {
                if (TextUtils.isEmpty(price)) continue
                // indexOf finds only the first occurrence of each match, and it relies on the
                // match still being present in the stripped text so the span range is valid.
                val start = cleanText.indexOf(price)

                builder.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.auth_pay_loading_text_color)),
                    start,
                    price.length + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // RelativeSizeSpan(1.3f) draws each match 30% larger than the rest of the message.
                builder.setSpan(
                    RelativeSizeSpan(1.3f),
                    start,
                    price.length + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The TypefaceSpan constructor that takes a Typeface exists from API 28, so older
                // devices get the colour and size spans but not the lato_black font.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    builder.setSpan(
                        TypefaceSpan(ResourcesCompat.getFont(this, R.font.lato_black)!!),
                        start,
                        price.length + start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        // In the config-matched branch below, this text is replaced at once by the loading
        // message.
        activityBinding.tvStartYour.text = builder

        activityBinding.lottiePayLoading.removeAllAnimatorListeners()
        activityBinding.lottiePayLoading.setAnimation(StringDecoder.decode("", ""))
        activityBinding.lottiePayLoading.playAnimation()

        ConfigManager.getInstance(this)
        // Config matched: tvStartYour and tvNoPayment take turns. Each fades in over 200 ms, holds
        // for 800 ms and fades out over 200 ms, so the whole sequence lasts 2 × 1200 = 2400 ms.
        if (TextUtils.equals(ConfigManager.getCode(this), StringDecoder.decode("", ""))) {
            val loadingMsg = String.format(getString(R.string.subs_loading_message))
            val loadingList = SpanUtils.extractMatches(loadingMsg)
            val loadingText = SpanUtils.stripSeparators(loadingMsg)
            val currentBuilder = SpannableStringBuilder(loadingText)

            if (loadingList.size != 0) {
                for (s in loadingList as ArrayList<String>) {
                    if (TextUtils.isEmpty(s)) continue
                    val startIdx = loadingText.indexOf(s)

                    currentBuilder.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this, R.color.auth_pay_loading_text_color)),
                        startIdx,
                        s.length + startIdx,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        currentBuilder.setSpan(
                            TypefaceSpan(ResourcesCompat.getFont(this, R.font.lato_black)!!),
                            startIdx,
                            s.length + startIdx,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            activityBinding.tvStartYour.text = currentBuilder
            activityBinding.tvStartYour.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps tvNoPayment's space in the layout, so its later
            // fade-in does not move the other views.
            activityBinding.tvNoPayment.visibility = View.INVISIBLE

            val fadeIn = ObjectAnimator.ofFloat(activityBinding.tvStartYour, View.ALPHA, 0f, 1f)
            fadeIn.duration = 200L

            // An animator from 1 to 1 changes nothing on screen. It only holds the text fully
            // visible for 800 ms within the sequence.
            val stayVisible = ObjectAnimator.ofFloat(activityBinding.tvStartYour, View.ALPHA, 1f, 1f)
            stayVisible.duration = 800L

            val fadeOut = ObjectAnimator.ofFloat(activityBinding.tvStartYour, View.ALPHA, 1f, 0f)
            fadeOut.duration = 200L
            // ShowButtonAnimationListener runs at the end of the first text's fade-out, and
            // ViewSwapAnimatorListener at the end of the second's.
            fadeOut.addListener(ShowButtonAnimationListener(this))

            val f3 = ObjectAnimator.ofFloat(activityBinding.tvNoPayment, View.ALPHA, 0f, 1f)
            f3.duration = 200L

            val f4 = ObjectAnimator.ofFloat(activityBinding.tvNoPayment, View.ALPHA, 1f, 1f)
            f4.duration = 800L

            val f5 = ObjectAnimator.ofFloat(activityBinding.tvNoPayment, View.ALPHA, 1f, 0f)
            f5.duration = 200L
            f5.addListener(ViewSwapAnimatorListener(this))

            // Stored in loadingAnimator so hideLoadingState can stop the sequence early.
            loadingAnimator = AnimatorSet()
            loadingAnimator!!.playSequentially(fadeIn, stayVisible, fadeOut, f3, f4, f5)
            loadingAnimator!!.addListener(AnimatorStartListener(this))
            loadingAnimator!!.start()
        } else {
            // Other config: no text swap. tvStartYour grows from 0 to full size in 400 ms,
            // overshoots to 1.1 in 160 ms and settles back to 1.0 in 400 ms, 960 ms in all. This
            // set is not stored, so hideLoadingState cannot stop it.
            activityBinding.tvStartYour.visibility = View.VISIBLE

            val scaleX = ObjectAnimator.ofFloat(activityBinding.tvStartYour, View.SCALE_X, 0.0f, 1.0f)
            val scaleY = ObjectAnimator.ofFloat(activityBinding.tvStartYour, View.SCALE_Y, 0.0f, 1.0f)
            scaleX.duration = 400L
            scaleY.duration = 400L

            val initPulse = AnimatorSet()
            initPulse.playTogether(scaleX, scaleY)

            val scaleUpX = ObjectAnimator.ofFloat(activityBinding.tvStartYour, View.SCALE_X, 1.0f, 1.1f)
            val scaleUpY = ObjectAnimator.ofFloat(activityBinding.tvStartYour, View.SCALE_Y, 1.0f, 1.1f)
            scaleUpX.duration = 160L
            scaleUpY.duration = 160L

            val emphasisPulse = AnimatorSet()
            emphasisPulse.playTogether(scaleUpX, scaleUpY)

            val scaleDownX = ObjectAnimator.ofFloat(activityBinding.tvStartYour, View.SCALE_X, 1.1f, 1.0f)
            val scaleDownY = ObjectAnimator.ofFloat(activityBinding.tvStartYour, View.SCALE_Y, 1.1f, 1.0f)
            scaleDownX.duration = 400L
            scaleDownY.duration = 400L

            val entrancePulse = AnimatorSet()
            entrancePulse.playTogether(scaleDownX, scaleDownY)

            val breathingEffect = AnimatorSet()
            breathingEffect.playSequentially(initPulse, emphasisPulse, entrancePulse)
            breathingEffect.start()
        }

        // earlier listeners were removed before playAnimation, so repeated calls leave just this
        // one end listener on the Lottie view.
        activityBinding.lottiePayLoading.addAnimatorListener(ActivityAnimationEndListener(this))
    }

    /**
     * The offer dialog appears only when FeatureChecker's flag is set and, for the start-flow
     * subclass, only while SupportHelper's flag is clear. Every other case leaves through
     * showStartFlowAd.
     */
    fun handleExitRequest() {
        if (FeatureChecker.isFlagSet(this) &&
            (this !is SubscriptionActivityForStartFlow || !SupportHelper.isFlagSet(this))
        ) {
            showOfferDialog()
            EventTracker.logPageView(this, StringDecoder.decode("", ""))
        } else {
            showStartFlowAd()
        }
    }

    /**
     * Does nothing on a finishing or destroyed activity. The dialog is built on the first call and
     * reused after that, so a second call while it is up changes nothing.
     */
    fun showOfferDialog() {
        if (isFinishing || isDestroyed) return

        if (exitDialog == null) {
            val price = FeatureChecker.getStoredString(this, StringDecoder.decode("", ""))
            // Whether the doubled price goes before or after storedPrice depends on whether the
            // stored string, or DEFAULT_PRICE when it is empty, counts as a number. With the 14.99
            // fallback the number part is 29.98.
            val priceText =
                if (SpanUtils.isValidNumber(if (TextUtils.isEmpty(price)) DEFAULT_PRICE else price))
                    (priceValue * 2.0).toString() + storedPrice
                else storedPrice + priceValue * 2.0
            val title = FeatureChecker.getStoredString(this, StringDecoder.decode("", ""))

            // An empty stored title falls back to DEFAULT_TRIAL.
            exitDialog = SubscribeRetainDialog(
                this,
                priceText,
                if (TextUtils.isEmpty(title)) DEFAULT_TRIAL else title,
                object : SubscribeRetainDialog.SubscribeListener {
                    // This callback logs an event and leaves through showStartFlowAd; it starts no
                    // purchase.
                    override fun onSubscribe() {
                        val eventName = StringDecoder.decode("", "")
                        val activity = this@BaseSubscriptionActivity
                        EventTracker.logEvent(activity, eventName, null)
                        activity.showStartFlowAd()
                    }

                    // This callback is the one that buys. Depending on RetainSkuVariant it may
                    // retag the page's plan key, then it starts a retain-scene purchase that is
                    // not a direct buy.
                    override fun onLater() {
                        val action = StringDecoder.decode("", "")
                        val activity = this@BaseSubscriptionActivity
                        EventTracker.logAction(activity, action)

                        val plan = StringDecoder.decode("", "")
                        // If the variant equals either of the first two values, the plan key is
                        // set to one fixed value. Otherwise a third variant value sets another
                        // key, and any other variant keeps the page's current key.
                        if (plan != RetainSkuVariant.get() &&
                            StringDecoder.decode("", "") != RetainSkuVariant.get()
                        ) {
                            if (StringDecoder.decode("", "") == RetainSkuVariant.get()) {
                                activity.setCurrentPageTag(StringDecoder.decode("", ""))
                            }
                        } else {
                            activity.setCurrentPageTag(StringDecoder.decode("", ""))
                        }
                        activity.startPurchase(true, false)
                    }
                })
            // The key listener is attached once, when the dialog is first built.
            exitDialog!!.setOnKeyListener(RetainDialogKeyListener(this, 0))
        }

        if (!exitDialog!!.isShowing) exitDialog!!.show()
    }

    /**
     * isRetainScene and isDirectBuy only choose which analytics event each outcome logs: not a
     * retain scene, a retain scene with direct buy, or any other retain scene.
     */
    fun startPurchase(isRetainScene: Boolean, isDirectBuy: Boolean) {
        // With a purchase already owned, nothing is bought; hiding the loading state removes any
        // overlay that showPayLoading raised before this call.
        if (hasPurchase) {
            showErrorToast()
            when {
                !isRetainScene -> EventTracker.logEvent(this, StringDecoder.decode("", ""), null)
                isDirectBuy -> EventTracker.logEvent(this, StringDecoder.decode("", ""), null)
                else -> EventTracker.logEvent(this, StringDecoder.decode("", ""), null)
            }
            hideLoadingState()
            return
        }

        if (!canPurchase) {
            ToastHelper.showToast(
                this,
                this.resources.getString(R.string.purchase_unavailable),
                StringDecoder.decode("", ""),
                true
            )
            return
        }

        // A second call while billing is pending returns silently. The flag is set before
        // launchPurchase on the same thread, so a quick double tap cannot start two flows.
        if (this.purchaseInProgress) return

        purchaseInProgress = true

        val defaultSku = StringDecoder.decode("", "")
        val retainPlanKey = StringDecoder.decode("", "")
        val pageState = this.currentPageState
        // The alternative SKU is used only when the page's planKey equals the retain plan key. A
        // missing fragment reads as an empty key and gets the default SKU.
        val sku =
            if (retainPlanKey == (if (pageState != null) pageState.planKey else "")) StringDecoder.decode("", "")
            else defaultSku

        // Keeps app-open ads from interrupting the purchase flow
        AppOpenAdManager.canShowAd = false
        val currentFragment = this.currentPageState
        // The page's plan key is sent along with the purchase request. A missing fragment sends an
        // empty key.
        val planKey = if (currentFragment != null) currentFragment.planKey else ""

        BillingHelper.launchPurchase(
            this, object : ErrorListener {
                // Like the other two callbacks, this one turns app-open ads back on and clears
                // purchaseInProgress, so another purchase can start later.
                override fun onPurchaseFailed(errorMsg: String?) {
                    AppOpenAdManager.canShowAd = true
                    val activity = this@BaseSubscriptionActivity
                    when {
                        !isRetainScene -> EventTracker.logEvent(activity, StringDecoder.decode("", ""), null)
                        isDirectBuy -> EventTracker.logEvent(activity, StringDecoder.decode("", ""), null)
                        else -> EventTracker.logEvent(activity, StringDecoder.decode("", ""), null)
                    }
                    activity.hideLoadingState()
                    activity.purchaseInProgress = false

                    val activityBinding = activity.binding as ActivityBinding
                    val pageFragment = activity.currentPageState

                    // A retain UI is offered only when the page's planKey equals one fixed key and
                    // the same start-flow exception as in handleExitRequest does not apply.
                    // Otherwise the outer else shows the error toast and hides both retain pages
                    // and the dialog.
                    if (TextUtils.equals(
                            if (pageFragment != null) pageFragment.planKey else "",
                            StringDecoder.decode("", "")
                        ) && (activity !is SubscriptionActivityForStartFlow || !SupportHelper.isFlagSet(activity))
                    ) {
                        // RetainUiVariant picks retain page B, retain page C or PayRetainDialog.
                        // Any other variant falls through to the error-toast branch at the end.
                        if (TextUtils.equals(StringDecoder.decode("", ""), RetainUiVariant.get())) {
                            val retainB = activityBinding.llPayRetainB
                            // The page is faded in only while it is GONE. If it is already
                            // visible, the error toast shows instead of a second animation. The
                            // animated property name is a decoded string, and
                            // FadeInAnimatorListener receives the animator's events.
                            if (retainB.rootLayout.visibility == View.GONE) {
                                val animator = ObjectAnimator.ofFloat(
                                    retainB.rootLayout,
                                    StringDecoder.decode("", ""),
                                    0f,
                                    1f
                                )
                                animator.duration = 300L
                                animator.addListener(FadeInAnimatorListener(activity))
                                animator.start()
                                EventTracker.logAction(activity, StringDecoder.decode("", ""))
                            } else {
                                activity.showErrorToast()
                            }

                            // Page C and the dialog are closed, so page B is the only retain UI
                            // left up.
                            activityBinding.llPayRetainC.rootLayout.visibility = View.GONE
                            activity.dismissActiveDialog()
                            // The bars are set up as in applyStatusBarLayout, but against page B's
                            // own status-bar view. The SupportHelper flag decides whether the
                            // navigation bar is hidden.
                            if (SupportHelper.isFlagSetCompat(activity)) {
                                val bar = ImmersionBar.with(activity)
                                bar.transparentStatusBar()
                                bar.statusBarDarkFont(true)
                                bar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                bar.titleBar(retainB.statusBar)
                                bar.keyboardEnable(true)
                                bar.init()
                            } else {
                                val bar = ImmersionBar.with(activity)
                                bar.transparentStatusBar()
                                bar.statusBarDarkFont(true)
                                bar.transparentNavigationBar()
                                bar.titleBar(retainB.statusBar)
                                bar.init()
                            }

                            val layoutParams: ViewGroup.LayoutParams = retainB.toolbar.layoutParams
                            // The retain page's toolbar is toPx(40) plus the status bar, shorter
                            // than the main page's toPx(56).
                            layoutParams.height =
                                DensityUtils.toPx(activity, 40f) + ImmersionBar.getStatusBarHeight(activity)
                            retainB.toolbar.layoutParams = layoutParams
                            retainB.toolbar.setPadding(
                                DensityUtils.toPx(activity, 24f),
                                ImmersionBar.getStatusBarHeight(activity),
                                DensityUtils.toPx(activity, 24f),
                                0
                            )

                            // ratio is height over width: 2340×1080 gives about 2.17 and 1920×1080
                            // about 1.78. Below 1.76 the feature rows get 4% of the height as
                            // bottom margin; from 1.76 up both branches give 8%, for example 1920
                            // × 8 / 100 = 153 after integer division.
                            val screenWidth = AndroidUtils.getScreenWidth(activity)
                            val screenHeight = AndroidUtils.getScreenHeight(activity)
                            val ratio = screenHeight.toFloat() / screenWidth
                            val margin = if (ratio < 1.76) {
                                screenHeight * 4 / 100
                            } else if (ratio < 2.0f) {
                                screenHeight * 8 / 100
                            } else {
                                screenHeight * 8 / 100
                            }
                            val layoutParams1: ViewGroup.MarginLayoutParams =
                                retainB.headerView.layoutParams as ConstraintLayout.LayoutParams
                            // The header is 15% of the screen height using integer division, so a
                            // 2340 px screen gives 351 px.
                            layoutParams1.height = screenHeight * 15 / 100
                            retainB.headerView.layoutParams = layoutParams1
                            val layoutParams2 =
                                retainB.llFeatureFirst.layoutParams as LinearLayout.LayoutParams
                            layoutParams2.bottomMargin = margin
                            retainB.llFeatureFirst.layoutParams = layoutParams2
                            val layoutParams3 =
                                retainB.llFeatureSecond.layoutParams as LinearLayout.LayoutParams
                            layoutParams3.bottomMargin = margin
                            retainB.llFeatureSecond.layoutParams = layoutParams3
                            val layoutParams4: LinearLayout.LayoutParams =
                                retainB.tvContinue.layoutParams as LinearLayoutCompat.LayoutParams
                            layoutParams4.bottomMargin = screenHeight * 8 / 100
                            retainB.tvContinue.layoutParams = layoutParams4

                            // The title and the continue button use the same string. The
                            // description fills pay_retain_day_index with PLACEHOLDER_TITLE, and
                            // the price line fills in BillingHelper's stored value.
                            retainB.tvTitle.text = activity.getString(R.string.subs_pay_retain_title)
                            retainB.tvDescription.text = String.format(
                                activity.getString(R.string.pay_retain_day_index),
                                PLACEHOLDER_TITLE
                            )
                            retainB.tvPrice.text = String.format(
                                activity.getString(R.string.pay_retain_price_3_day_then_year),
                                BillingHelper.getStoredValue(activity)
                            )
                            retainB.tvContinue.text = activity.getString(R.string.subs_pay_retain_title)
                        } else if (TextUtils.equals(StringDecoder.decode("", ""), RetainUiVariant.get())) {
                            val retainC = activityBinding.llPayRetainC
                            activityBinding.llPayRetainB.rootLayout.visibility = View.GONE
                            if (retainC.rootLayout.visibility == View.GONE) {
                                val animator = ObjectAnimator.ofFloat(
                                    retainC.rootLayout,
                                    StringDecoder.decode("", ""),
                                    0f,
                                    1f
                                )
                                animator.duration = 300L
                                animator.addListener(ShowViewOnAnimationEndListener(activity))
                                animator.start()
                                EventTracker.logAction(activity, StringDecoder.decode("", ""))
                            } else {
                                activity.showErrorToast()
                            }
                            activity.dismissActiveDialog()
                            if (SupportHelper.isFlagSetCompat(activity)) {
                                val bar = ImmersionBar.with(activity)
                                bar.transparentStatusBar()
                                bar.statusBarDarkFont(true)
                                bar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                bar.titleBar(retainC.statusBar)
                                bar.keyboardEnable(true)
                                bar.init()
                            } else {
                                val bar = ImmersionBar.with(activity)
                                bar.transparentStatusBar()
                                bar.statusBarDarkFont(true)
                                bar.transparentNavigationBar()
                                bar.titleBar(retainC.statusBar)
                                bar.init()
                            }

                            val layoutParams: ViewGroup.LayoutParams = retainC.toolbar.layoutParams
                            layoutParams.height =
                                DensityUtils.toPx(activity, 40f) + ImmersionBar.getStatusBarHeight(activity)
                            retainC.toolbar.layoutParams = layoutParams
                            retainC.toolbar.setPadding(
                                DensityUtils.toPx(activity, 24f),
                                ImmersionBar.getStatusBarHeight(activity),
                                DensityUtils.toPx(activity, 24f),
                                0
                            )

                            val screenWidth = AndroidUtils.getScreenWidth(activity)
                            val screenHeight = AndroidUtils.getScreenHeight(activity)
                            val ratio = screenHeight.toFloat() / screenWidth
                            // The spacing here uses fixed toPx sizes rather than screen
                            // percentages: 24 below a 2.0 ratio and 32 from 2.0 up, applied as top
                            // margins on both feature rows.
                            val margin = if (ratio < 1.76) {
                                DensityUtils.toPx(activity, 24f)
                            } else if (ratio < 2.0f) {
                                DensityUtils.toPx(activity, 24f)
                            } else {
                                DensityUtils.toPx(activity, 32f)
                            }
                            val layoutParams1: ViewGroup.MarginLayoutParams =
                                retainC.headerView.layoutParams as ConstraintLayout.LayoutParams
                            // The header and the scroll view are pushed down by 8% and 7% of the
                            // height, for example 187 and 163 px on a 2340 px tall screen.
                            layoutParams1.topMargin = screenHeight * 8 / 100
                            retainC.headerView.layoutParams = layoutParams1
                            val layoutParams2: ViewGroup.MarginLayoutParams =
                                retainC.scrollView.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams2.topMargin = screenHeight * 7 / 100
                            retainC.scrollView.layoutParams = layoutParams2
                            val layoutParams3 =
                                retainC.llFeatureFirst.layoutParams as LinearLayout.LayoutParams
                            layoutParams3.topMargin = margin
                            retainC.llFeatureFirst.layoutParams = layoutParams3
                            val layoutParams4 =
                                retainC.llFeatureSecond.layoutParams as LinearLayout.LayoutParams
                            layoutParams4.topMargin = margin
                            retainC.llFeatureSecond.layoutParams = layoutParams4
                            val layoutParams5: LinearLayout.LayoutParams =
                                retainC.tvContinue.layoutParams as LinearLayoutCompat.LayoutParams
                            // The continue button keeps 10% of the screen height below it, for
                            // example 234 px on a 2340 px screen.
                            layoutParams5.bottomMargin = screenHeight * 10 / 100
                            retainC.tvContinue.layoutParams = layoutParams5

                            retainC.tvPrice.text = String.format(
                                activity.getString(R.string.pay_retain_price_3_day_then_year),
                                BillingHelper.getStoredValue(activity)
                            )
                            retainC.tvContinue.text = activity.getString(R.string.subs_pay_retain_title)
                        } else if (TextUtils.equals(StringDecoder.decode("", ""), RetainUiVariant.get())) {
                            activityBinding.llPayRetainB.rootLayout.visibility = View.GONE
                            activityBinding.llPayRetainC.rootLayout.visibility = View.GONE
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                val dialog: Dialog? = activity.activeDialog
                                if (dialog != null && dialog.isShowing) {
                                    activity.showErrorToast()
                                } else {
                                    activity.activeDialog =
                                        PayRetainDialog(activity, ActivityCallbackHolder(activity))
                                    if (!activity.activeDialog!!.isShowing) {
                                        activity.activeDialog!!.show()
                                        EventTracker.logAction(activity, StringDecoder.decode("", ""))
                                    }
                                }
                            }
                        } else {
                            // Unknown variant: the same cleanup as the outer else branch.
                            activity.showErrorToast()
                            activityBinding.llPayRetainB.rootLayout.visibility = View.GONE
                            activityBinding.llPayRetainC.rootLayout.visibility = View.GONE
                            activity.dismissActiveDialog()
                        }
                    } else {
                        activity.showErrorToast()
                        activityBinding.llPayRetainB.rootLayout.visibility = View.GONE
                        activityBinding.llPayRetainC.rootLayout.visibility = View.GONE
                        activity.dismissActiveDialog()
                    }
                }

                // Purchase events carry getCurrentPageTag's tag, which is null for an empty or
                // unmapped planKey. The direct-buy retain case logs a plain action instead.
                override fun onPurchaseSuccess(purchases: List<Purchase>) {
                    AppOpenAdManager.canShowAd = true
                    val activity = this@BaseSubscriptionActivity
                    when {
                        !isRetainScene -> EventTracker.logPurchase(
                            activity,
                            StringDecoder.decode("", ""), getCurrentPageTag(activity)
                        )

                        isDirectBuy -> EventTracker.logAction(
                            activity,
                            StringDecoder.decode("", "")
                        )

                        else -> EventTracker.logPurchase(
                            activity,
                            StringDecoder.decode("", ""), getCurrentPageTag(activity)
                        )
                    }
                    activity.hideLoadingState()
                    activity.purchaseInProgress = false
                    // The overlay is hidden and the lock cleared before leaving, so the screen is
                    // idle if the subclass does not finish it.
                    activity.showStartFlowAd()
                }

                // Unlike onPurchaseFailed, this callback logs nothing and offers no retain UI; it
                // only puts the screen back into its idle state.
                override fun onPurchaseError(errorMsg: String?) {
                    AppOpenAdManager.canShowAd = true
                    val activity = this@BaseSubscriptionActivity
                    activity.hideLoadingState()
                    activity.purchaseInProgress = false
                }
            }, sku, planKey
        )
    }

    /**
     * The shared "try again" toast, used by startPurchase, the failure branches and the
     * onAlreadyPurchased alias.
     */
    fun showErrorToast() {
        ToastHelper.showToast(
            this,
            this.resources.getString(R.string.error_try_again),
            StringDecoder.decode("", ""),
            true
        )
    }

    /**
     * True only when a stored preference is true, the pay overlay is hidden and
     * AppOpenAdManager.canShowAd is false. startPurchase sets that flag false just before billing,
     * and each billing callback sets it true again.
     */
    final override fun allowsOpenAd(): Boolean {
        Prefs.getInstance()
        val key = StringDecoder.decode("", "")
        return Prefs.getBoolean(this, key, false) &&
                (binding as ActivityBinding).flPayLoading.visibility == View.GONE &&
                !AppOpenAdManager.canShowAd
    }

    /**
     * Base handling runs first for every event. Only the registered event name rebuilds the plan
     * page, and only while the activity is neither finishing nor destroyed.
     */
    final override fun onEvent(intent: Intent?, eventName: String?) {
        super.onEvent(intent, eventName)
        if (StringDecoder.decode("", "") == eventName && !this.isDestroyed &&
            !this.isFinishing && !this.isFinishing && !this.isDestroyed
        ) this.showPageFragment()
    }

    /**
     * Reads a stored preference and treats a missing value as false.
     */
    final override fun isMainScreen(): Boolean {
        Prefs.getInstance()
        val key = StringDecoder.decode("", "")
        return Prefs.getBoolean(this, key, false)
    }

    /**
     * Inflates the layout without a parent and looks up each required view in turn. id follows the
     * view being looked up, so a missing one stops the chain and its name ends up in the
     * exception.
     */
    final override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val root = inflater.inflate(R.layout.activity_subscribtion, null, false)
        var id = R.id.fl_pay_loading
        val flPayLoading = EventTracker.findChildViewById(R.id.fl_pay_loading, root) as FrameLayout?
        if (flPayLoading != null) {
            id = R.id.fragment_container
            val fragmentContainer = EventTracker.findChildViewById(R.id.fragment_container, root) as FrameLayout?
            if (fragmentContainer != null) {
                id = R.id.iv_close
                val ivClose = EventTracker.findChildViewById(R.id.iv_close, root) as ImageView?
                if (ivClose != null) {
                    id = R.id.ll_pay_retain_b
                    val llPayRetainBRaw = EventTracker.findChildViewById(R.id.ll_pay_retain_b, root)
                    if (llPayRetainBRaw != null) {
                        val llPayRetainB = PremiumBinding.bind(llPayRetainBRaw)
                        id = R.id.ll_pay_retain_c
                        val llPayRetainCRaw = EventTracker.findChildViewById(R.id.ll_pay_retain_c, root)
                        if (llPayRetainCRaw != null) {
                            val llPayRetainC = PremiumAccessBinding.bind(llPayRetainCRaw)
                            id = R.id.lottie_pay_loading
                            val lottiePayLoading =
                                EventTracker.findChildViewById(R.id.lottie_pay_loading, root) as LottieAnimationView?
                            if (lottiePayLoading != null) {
                                id = R.id.statusBar
                                val statusBar = EventTracker.findChildViewById(R.id.statusBar, root)
                                if (statusBar != null) {
                                    id = R.id.subs_root
                                    // subs_root is only checked for presence; the binding's root
                                    // is the inflated view itself, cast to ConstraintLayout.
                                    if (EventTracker.findChildViewById(R.id.subs_root, root) as ConstraintLayout? != null) {
                                        id = R.id.toolbar
                                        val toolbar =
                                            EventTracker.findChildViewById(R.id.toolbar, root) as ConstraintLayout?
                                        if (toolbar != null) {
                                            id = R.id.tv_no_payment
                                            val tvNoPayment =
                                                EventTracker.findChildViewById(R.id.tv_no_payment, root) as TextView?
                                            if (tvNoPayment != null) {
                                                id = R.id.tv_restore
                                                val tvRestore =
                                                    EventTracker.findChildViewById(R.id.tv_restore, root) as TextView?
                                                if (tvRestore != null) {
                                                    id = R.id.tv_start_your
                                                    val tvStartYour =
                                                        EventTracker.findChildViewById(R.id.tv_start_your, root) as TextView?
                                                    if (tvStartYour != null) {
                                                        return ActivityBinding(
                                                            root as ConstraintLayout, flPayLoading,
                                                            fragmentContainer, ivClose, llPayRetainB,
                                                            llPayRetainC, lottiePayLoading, statusBar, toolbar,
                                                            tvNoPayment, tvRestore, tvStartYour
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the first missing view into its full resource name for
        // the exception message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    /**
     * Ends the billing client that onResume connects and dismisses either dialog if it is showing.
     * Only exitDialog's reference is cleared here.
     */
    final override fun onDestroy() {
        super.onDestroy()
        BillingClientManager.getInstance().end()

        exitDialog?.let {
            if (it.isShowing) it.dismiss()
        }

        activeDialog?.let {
            if (it.isShowing) it.dismiss()
        }

        exitDialog = null
    }

    /**
     * Returns true on every path except one: no retain page or dialog is up, the overlay is hidden
     * and the key is not a Back key-down, in which case the base class decides.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (!isFinishing && !isDestroyed) {
            if ((binding as ActivityBinding).llPayRetainC.rootLayout.visibility != View.VISIBLE &&
                (binding as ActivityBinding).llPayRetainB.rootLayout.visibility != View.VISIBLE
            ) {
                val dialog: Dialog? = activeDialog
                if (dialog == null || !dialog.isShowing) {
                    // The pay loading overlay swallows key events
                    val currentBinding = binding
                    if (currentBinding != null &&
                        (currentBinding as ActivityBinding).flPayLoading.visibility == View.VISIBLE
                    ) {
                        return true
                    }
                    if (KeyEvent.KEYCODE_BACK == keyCode && event.action == KeyEvent.ACTION_DOWN) {
                        EventTracker.logEvent(this, StringDecoder.decode("", ""), null)
                        val retainDialog: Dialog? = exitDialog
                        // Back while the offer dialog is showing is consumed without calling
                        // handleExitRequest again.
                        if (retainDialog == null || !retainDialog.isShowing) {
                            handleExitRequest()
                        }
                        return true
                    }
                    return super.onKeyDown(keyCode, event)
                }
            }
            // Reached when a retain page is visible or the pay-retain dialog is showing: any key
            // press logs an event and leaves directly instead of offering the exit dialog.
            EventTracker.logEvent(this, StringDecoder.decode("", ""), null)
            showStartFlowAd()
        }
        return true
    }

    final override fun onPause() {
        // Pauses the Lottie animation along with the activity; onResume resumes it.
        super.onPause()
        (binding as ActivityBinding).lottiePayLoading.pauseAnimation()
    }

    final override fun onResume() {
        super.onResume()
        // Clears the re-entry guard on each resume, so a billing flow whose callback never arrived
        // cannot block later purchases.
        purchaseInProgress = false
        val lottie = (binding as ActivityBinding).lottiePayLoading
        lottie.resumeAnimation() // off screen, Lottie resumes it once shown
        // Connects the billing client on each resume with an UpgradeStateListener for this
        // activity; onDestroy ends it.
        BillingClientManager.getInstance()
            .connect(
                this,
                StringDecoder.decode("", ""),
                UpgradeStateListener(this)
            )
    }

    /** Reads the purchase history once the page is up (whether the user had a plan before). */
    fun onStartFlowSkipped() {
        BillingHelper.queryPurchaseHistory(this)
    }

    /** The click handlers' names for the members above. */
    val purchased: Boolean
        get() = hasPurchase

    val subscriptionFragment: SkuPlanFragment?
        get() = currentPageState

    fun purchase(isRetainScene: Boolean, isDirectBuy: Boolean) = startPurchase(isRetainScene, isDirectBuy)

    fun setPurchaseSource(planKey: String) = setCurrentPageTag(planKey)

    /** Buys the picked plan after the pay-loading animation (its end starts the purchase). */
    fun purchaseSelected() = showPayLoading()

    fun onAlreadyPurchased() = showErrorToast()

    /** The pay-retain dialog's "no" button: leave towards the feature. */
    fun onRetainClosed() = showStartFlowAd()

    /** Close and Back on the page and the retain pages: the offer dialog, or leave. */
    fun showExitDialog() = handleExitRequest()

    /**
     * Decoded once when the class is first used. The decode calls whose results are dropped still
     * run, in this order, between the assignments.
     */
    companion object {
        @JvmField
        val DEFAULT_PRICE: String

        @JvmField
        val DEFAULT_TRIAL: String

        @JvmField
        val PLACEHOLDER_TITLE: String

        init {
            StringDecoder.decode("", "")
            DEFAULT_PRICE = StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            DEFAULT_TRIAL = StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            PLACEHOLDER_TITLE = StringDecoder.decode("", "")
        }

        // Maps the page's planKey to one of eight analytics tags. An empty or unmatched key gives
        // null. The when checks its branches from the top, so if two keys are equal the first
        // branch wins.
        @JvmStatic
        fun getCurrentPageTag(activity: BaseSubscriptionActivity): String? {
            val currentFragment = activity.currentPageState
            val planKey: String = if (currentFragment != null) currentFragment.planKey else ""

            return when (planKey) {
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                else -> null
            }
        }
    }
}
