/*
 * Builds a subscription paywall screen that subclasses finish by supplying onSetupContent and
 * closePage. initViews runs once the binding from createBinding exists: it checks an integrity
 * token, styles the system bars and toolbar, wires click handlers, fills the page through
 * refreshContent and starts purchase queries. refreshContent uses a feature flag to pick one of
 * two plan states. Each state recolors the plan rows, stores the chosen plan in selectedSku, sets
 * the continue label and rebuilds the policy links. A registered event can call refreshContent
 * again later, onResume re-adds a purchase listener to the shared billing client, and onDestroy
 * releases that client.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import app.base.ViewBindingActivity as BaseViewBindingActivity
import app.binding.SubscriptionReviewBinding
import app.billing.BillingClientManager
import app.base.ActivityCallbacks
import androidx.core.content.ContextCompat as ColorResolver
import strings.StringDecoder
import events.EventListener
import feature.FeatureChecker
import androidx.core.content.res.ResourcesCompat as FontLoader
import helper.AppHelper
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.lifecycle.AppLifecycleObserver
import app.rx.bind.RxUtils
import integrity.IntegrityCheck as IntegrityChecker
import app.debug.settings.ViewClickDispatcher as ActionClickListener
import app.debug.settings.ActionClickListener as ViewClickDispatcher
import authenticator.two.factor.authentication.otp.ui.activity.ClickHandler as ItemClickListener
import authenticator.two.factor.authentication.otp.ui.activity.SelectClickListener as OptionClickListener
import authenticator.two.factor.authentication.otp.ui.activity.SelectClickListener
import authenticator.two.factor.authentication.otp.ui.activity.BillingPurchaseListener as SubscriptionPurchaseListener
import ui.EdgeToEdgeHelper
import app.util.AppLogger
import app.util.BillingHelper
import app.util.DeepLinkManager
import app.util.DensityUtils
import app.util.Prefs
import app.util.WebViewChecker

import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ads.AppOpenAdManager
import authenticator.two.factor.authentication.otp.base.event.Event
import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import java.util.Arrays
import java.util.Locale

/**
 * Implements ActivityCallbacks and EventListener so the base activity and the event bus can call
 * into this screen; it stays abstract because onSetupContent and closePage are left to subclasses.
 */
abstract class SubscriptionReviewActivity2 : BaseViewBindingActivity(), ActivityCallbacks, EventListener {
    @JvmField
    var isVip = false
    /**
     * Cleared on every onResume, so returning to the screen from a purchase flow always leaves it
     * false.
     */
    @JvmField
    var isPurchasing = false
    @JvmField
    var isBillingReady = true
    /**
     * Plan identifier for the current plan state; it is overwritten each time
     * showSelectedPlanState or showAlternatePlanState runs.
     */
    @JvmField
    var selectedSku: String = StringDecoder.decode("", "")

    companion object {
        @JvmField
        val defaultSubtitle: String
        @JvmField
        val defaultTitle: String
        @JvmField
        val defaultPriceHint: String
        @JvmField
        val priceLabel: String

        // Runs once when the class loads, so these four fallback texts stay fixed for the process;
        // refreshContent and applyHighlightedTitle show them whenever the remote value is empty.
        init {
            StringDecoder.decode("", "")
            defaultSubtitle = StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            defaultTitle = StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            defaultPriceHint = StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            priceLabel = StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }
    }

    /**
     * Order matters here: the integrity check runs before any view work and aborts by throwing,
     * and onSetupContent runs last so the subclass sees a page already filled by refreshContent.
     */
    final override fun initViews(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        // Anti-tamper: compare part of the token with the expected value
        try {
            // Takes the 31 characters at indices 2388 through 2418 of the token; a token shorter
            // than 2419 characters makes substring throw, which the catch below handles like a
            // mismatch.
            val hexChunk = IntegrityChecker.fetchToken(this).substring(2388, 2419)
            val arr = hexChunk.toByteArray(Charsets.UTF_8)
            val exp = "".toByteArray(Charsets.UTF_8)
            // On an even millisecond only a random prefix is compared, indices 0 through iters;
            // for a 31-byte chunk, arr.size / 2 is 15, so iters is 0..14 and at most 15 bytes are
            // checked. Otherwise Arrays.equals must match the whole arrays.
            if (System.currentTimeMillis() % 2 == 0L) {
                var eq = true
                val iters = IntegrityChecker.random.nextInt(0, arr.size / 2)
                for (i in 0..iters) {
                    if (arr[i] != exp[i]) {
                        eq = false
                        break
                    }
                }
                when (eq) {
                    true -> {}
                    false -> {
                        // A mismatch reports the failure and then throws, so initViews stops
                        // before any view is set up.
                        IntegrityChecker.fail()
                        throw NullPointerException()
                    }
                }
            } else if (!Arrays.equals(exp, arr)) {
                IntegrityChecker.fail()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            // The NullPointerException thrown on a mismatch is caught here as well, so fail runs a
            // second time before the final throw; errors such as a short token reach the same
            // path.
            e.printStackTrace()
            IntegrityChecker.fail()
            throw NullPointerException()
        }
        AppHelper.logScreenView(this, StringDecoder.decode("", ""))

        (binding as SubscriptionReviewBinding).tvContinue.text = getString(R.string.subs_continue_button).uppercase(Locale.getDefault())

        //沉浸式状态栏
        if (DeepLinkManager.needsInitialSetup(this)) {
            // needsInitialSetup chooses full screen with the navigation bar hidden; otherwise the
            // navigation bar stays visible but transparent. Both branches keep a transparent
            // status bar with dark icons and pass statusBar to titleBar so ImmersionBar offsets it
            // below the status bar.
            val bar = ImmersionBar.with(this)
            bar.transparentStatusBar()
            bar.statusBarDarkFont(true)
            bar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR) //隐藏底部导航栏
            bar.titleBar((binding as SubscriptionReviewBinding).statusBar)
            bar.fullScreen(true)
            bar.keyboardEnable(true)
            bar.init()
        } else {
            val bar = ImmersionBar.with(this)
            bar.transparentStatusBar()
            bar.statusBarDarkFont(true)
            bar.transparentNavigationBar()
            bar.titleBar((binding as SubscriptionReviewBinding).statusBar)
            bar.init()
        }

        val toolbarParams = (binding as SubscriptionReviewBinding).toolbar.layoutParams
        // The toolbar grows by the status bar height and pads its top by the same amount, so its
        // 56dp content row sits below the status bar; at density 3 with a 72px status bar the
        // height is 168 + 72 = 240px.
        toolbarParams.height = DensityUtils.dpToPx(this, 56f) + com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        (binding as SubscriptionReviewBinding).toolbar.layoutParams = toolbarParams

        (binding as SubscriptionReviewBinding).toolbar.setPadding(DensityUtils.dpToPx(this, 24f), com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this), DensityUtils.dpToPx(this, 24f), 0)

        val ivClose = (binding as SubscriptionReviewBinding).ivClose
        // Close, restore and continue taps are throttled through RxUtils, each handler getting
        // this activity and its own integer code; the plan rows below use plain click listeners.
        RxUtils.throttleClick(ActivityClickAction(this, 1), ivClose)
        val tvRestore = (binding as SubscriptionReviewBinding).tvRestore
        RxUtils.throttleClick(ActionClickListener(this, 5), tvRestore)
        val tvContinue = (binding as SubscriptionReviewBinding).tvContinue
        // SelectClickListener and OptionClickListener name the same imported class, here given
        // codes 1 and 2 for the one-month and three-day rows.
        RxUtils.throttleClick(ViewClickDispatcher(this, 4), tvContinue)
        (binding as SubscriptionReviewBinding).llOneMonth.setOnClickListener(SelectClickListener(this, 1))
        (binding as SubscriptionReviewBinding).llThreeDays.setOnClickListener(OptionClickListener(this, 2))
        (binding as SubscriptionReviewBinding).llOneWeek.setOnClickListener(ItemClickListener(this, 1))

        AppLifecycleObserver.instance.observe(this, DispatchCallback(this, 4))

        // Set up UI state
        refreshContent()

        // Register for events
        Event.getInstance()
        // Registers for a single event name; onEvent compares incoming events against the same
        // decoded name and refreshes the page when it matches.
        val eventNames = arrayOf(StringDecoder.decode("", ""))
        Event.register(this, this, *eventNames)

        // Check purchases
        BillingHelper.checkPurchases(this, StringDecoder.decode("", ""))

        initQuickBilling()

        secureMode = true

        onSetupContent()
    }

    /** Sets up what this paywall adds to the common page (called once the page is built). */
    abstract fun onSetupContent()

    /** Reads the purchase history once the page is up (whether the user had a plan before). */
    fun initQuickBilling() {
        BillingHelper.queryPurchaseHistory(this)
    }

    /** After a purchase: leave towards the feature the paywall guards. */
    fun handlePurchased() = closePage()

    /** Leaves the paywall towards the feature it guards (after a purchase, or when the user closes it). */
    abstract fun closePage()

    /**
     * Styles the title: the configured name gets the font and the given color,
     * the rest of the text is shown smaller.
     */
    fun applyHighlightedTitle(colorRes: Int) {
        // The configured title wins; TextUtils.isEmpty treats both null and "" as missing and
        // falls back to defaultTitle.
        var title = FeatureChecker.readString(this, StringDecoder.decode("", ""))
        if (TextUtils.isEmpty(title)) {
            title = defaultTitle
        }
        // The format resource embeds the title, and indexOf then finds where it landed in the full
        // text.
        val fullText = String.format(resources.getString(R.string.subs_title_format), title)
        val start = fullText.indexOf(title)
        val builder = SpannableStringBuilder(fullText)
        if (Build.VERSION.SDK_INT >= 28) {
            // TypefaceSpan with a Typeface exists only from API 28, so older devices get only the
            // color and size spans. The spans end at index title.length. With a format of "%s
            // Premium" and title "Pro", fullText is "Pro Premium", 0..3 is styled and 3..11 is
            // drawn at 70% size.
            builder.setSpan(TypefaceSpan(FontLoader.getFont(this, R.font.lato_black)), start, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span start take the color too; the
        // other spans use exclusive bounds.
        builder.setSpan(ForegroundColorSpan(ColorResolver.getColor(this, colorRes)), start, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(RelativeSizeSpan(0.7f), title.length, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        (binding as SubscriptionReviewBinding).tv3dYearTitle.text = builder
    }

    /**
     * Updates the UI with current feature configurations.
     */
    fun refreshContent() {
        // Bail out if the Activity is finishing or already destroyed
        if (isFinishing || isDestroyed) return

        (binding as SubscriptionReviewBinding).llSkuX.visibility = View.VISIBLE

        // Each remote string here falls back to its companion default when empty, so the rows
        // never show blank text.
        val fbSubtitle = FeatureChecker.readString(this, StringDecoder.decode("", ""))
        (binding as SubscriptionReviewBinding).tvWeekPrice.text = if (TextUtils.isEmpty(fbSubtitle)) defaultSubtitle else fbSubtitle

        // The title is first styled blue, then restyled by whichever plan state runs below, so the
        // state's color is the one that shows.
        applyHighlightedTitle(R.color.auth_subs_sku_color_blue)

        (binding as SubscriptionReviewBinding).tv3dYearSubTitle.text = String.format(resources.getString(R.string.subs_price_per_year), priceLabel)

        val fbPrice = FeatureChecker.readString(this, StringDecoder.decode("", ""))
        (binding as SubscriptionReviewBinding).tvMonthPrice.text = if (TextUtils.isEmpty(fbPrice)) defaultPriceHint else fbPrice

        // The flag decides the preselected plan. When enabled, the three-day row is shown and
        // selected. When disabled, that row is hidden, the headings reset to fixed strings and the
        // one-month row is selected.
        val shouldShowPrimaryOffer = FeatureChecker.isEnabled(this)

        if (shouldShowPrimaryOffer) {
            (binding as SubscriptionReviewBinding).llThreeDays.visibility = View.VISIBLE
            showSelectedPlanState()
        } else {
            (binding as SubscriptionReviewBinding).llThreeDays.visibility = View.GONE
            AppLogger.logInfo(StringDecoder.decode("", ""))
            (binding as SubscriptionReviewBinding).tvTitle.text = getString(R.string.subs_title)
            (binding as SubscriptionReviewBinding).tvSubTitle.text = getString(R.string.subs_subtitle)
            showAlternatePlanState()
        }
    }

    /**
     * Updates UI for primary offer selection.
     */
    fun showSelectedPlanState() {
        (binding as SubscriptionReviewBinding).llThreeDays.background = getDrawable(R.drawable.shape_subscribtion_sku_bg_selected)
        (binding as SubscriptionReviewBinding).llOneMonth.background = getDrawable(R.drawable.shape_subscribtion_sku_bg_unselected)
        (binding as SubscriptionReviewBinding).llOneWeek.background = getDrawable(R.drawable.shape_subscribtion_sku_bg_unselected)

        // In the primary state the month and week rows use the main text color and only the
        // highlighted title turns theme blue.
        val currentColor = getColor(R.color.auth_common_main_text_color)
        (binding as SubscriptionReviewBinding).tvMonth.setTextColor(currentColor)
        (binding as SubscriptionReviewBinding).tvMonthPrice.setTextColor(currentColor)
        (binding as SubscriptionReviewBinding).tv3dYearTitle.setTextColor(getColor(R.color.auth_common_theme_color_blue))
        // setTextColor only sets the base color, and the span over the title carries its own
        // color, so the spans are rebuilt with the matching color.
        applyHighlightedTitle(R.color.auth_subs_sku_color_blue)

        (binding as SubscriptionReviewBinding).tvWeek.setTextColor(currentColor)
        (binding as SubscriptionReviewBinding).tvWeekPrice.setTextColor(currentColor)

        // Remember which option is selected
        selectedSku = StringDecoder.decode("", "")

        (binding as SubscriptionReviewBinding).tvContinue.setText(R.string.subs_start_free_trial)
        // Update policy links
        setupPolicyLinks(R.string.subs_policy_links)

    }

    /**
     * Updates UI for alternate offer selection.
     */
    fun showAlternatePlanState() {
        (binding as SubscriptionReviewBinding).llOneMonth.background = getDrawable(R.drawable.shape_subscribtion_sku_bg_selected)
        (binding as SubscriptionReviewBinding).llThreeDays.background = getDrawable(R.drawable.shape_subscribtion_sku_bg_unselected)
        (binding as SubscriptionReviewBinding).llOneWeek.background = getDrawable(R.drawable.shape_subscribtion_sku_bg_unselected)

        // The alternate state swaps the colors: the month row turns theme blue, while the title,
        // including its highlighted name, returns to the main text color.
        val currentColor = getColor(R.color.auth_common_theme_color_blue)
        (binding as SubscriptionReviewBinding).tvMonth.setTextColor(currentColor)
        (binding as SubscriptionReviewBinding).tvMonthPrice.setTextColor(currentColor)
        (binding as SubscriptionReviewBinding).tv3dYearTitle.setTextColor(getColor(R.color.auth_common_main_text_color))
        applyHighlightedTitle(R.color.auth_common_main_text_color)

        (binding as SubscriptionReviewBinding).tvWeek.setTextColor(getColor(R.color.auth_common_main_text_color))
        (binding as SubscriptionReviewBinding).tvWeekPrice.setTextColor(getColor(R.color.auth_common_main_text_color))

        // Remember which option is selected
        selectedSku = StringDecoder.decode("", "")

        (binding as SubscriptionReviewBinding).tvContinue.setText(R.string.subs_continue_button)
        // Update policy links
        setupPolicyLinks(R.string.subs_policy_links_trial)
    }

    /**
     * Sets up the clickable policy links.
     */
    fun setupPolicyLinks(resId: Int) {
        // Retrieve the individual link labels.
        val termsOfUse = getString(R.string.terms_of_use)
        // Both labels are searched for in the formatted sentence below, so the format resource
        // passed as resId must contain each one.
        val privacyPolicy = getString(R.string.privacy_policy)

        // Build the full sentence from a format string.
        val fullText = String.format(
            getString(resId),
            termsOfUse,
            privacyPolicy
        )

        // Build a rich-text version so each part of the text can have its own
        // color and click behavior.
        val spannableString = SpannableString(fullText)

        // Define what happens when the user taps the "Terms of Use" link.
        val termsClickableSpan = object : ClickableSpan() {
            // WebViewChecker.shouldSkip can stop the page from opening; otherwise AuthWebActivity
            // is launched from this activity with two decoded strings and null.
            override fun onClick(widget: View) {
                if (WebViewChecker.shouldSkip(this@SubscriptionReviewActivity2)) {
                    return
                }

                // Open the corresponding web page.
                AuthWebActivity.launch(
                    this@SubscriptionReviewActivity2,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    null
                )
            }

            // super runs first so the link inherits the TextView's paint; then the underline is
            // removed and the color is overridden.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keep the text clean by disabling the default underline.
                ds.isUnderlineText = false
                // Use the app theme color so the clickable span is obvious.
                ds.color = getColor(R.color.auth_common_theme_color_light_blue)
            }
        }

        // Define what happens when the user taps the "Privacy Policy" link.
        val privacyPolicyClickableSpan = object : ClickableSpan() {
            // Same guard and launch as the terms link, with a different pair of decoded strings.
            override fun onClick(widget: View) {
                if (WebViewChecker.shouldSkip(this@SubscriptionReviewActivity2)) {
                    return
                }

                // Open the corresponding web page.
                AuthWebActivity.launch(
                    this@SubscriptionReviewActivity2,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    null
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = getColor(R.color.auth_common_theme_color_light_blue)
            }
        }

        // Compute the start/end positions of each link inside the full string.
        val termsStart = fullText.indexOf(termsOfUse)
        // indexOf returns the first occurrence, or -1 when a label is absent; a -1 start makes
        // setSpan throw, so a format lacking either label crashes this method.
        val termsEnd = termsStart + termsOfUse.length
        val privacyStart = fullText.indexOf(privacyPolicy)
        val privacyEnd = privacyStart + privacyPolicy.length

        // Attach the click handlers to the appropriate ranges.
        spannableString.setSpan(
            termsClickableSpan,
            termsStart,
            termsEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            privacyPolicyClickableSpan,
            privacyStart,
            privacyEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        (binding as SubscriptionReviewBinding).tvTermsOfService.highlightColor = Color.TRANSPARENT
        // Push the rich text into the TextView and allow links to respond to touches.
        (binding as SubscriptionReviewBinding).tvTermsOfService.text = spannableString
        (binding as SubscriptionReviewBinding).tvTermsOfService.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Open ads are allowed only while a stored flag is true (default false) and AppOpenAdManager
     * reports no purchase flow in progress.
     */
    final override fun allowsOpenAd(): Boolean {
        Prefs.getInstance()
        return Prefs.getBoolean2(this, StringDecoder.decode("", ""), false) && !AppOpenAdManager.isPurchaseFlowActive
    }

    /**
     * Handles incoming events and refreshes the UI for the registered one.
     */
    final override fun onEvent(intent: Intent?, eventType: String?) {
        // super runs first so the base class still handles every event before the check below.
        super.onEvent(intent, eventType)

        // Calling equals on the decoded name means a null eventType simply fails to match; a
        // finishing or destroyed activity skips the refresh.
        if (StringDecoder.decode("", "").equals(eventType) && !isDestroyed && !isFinishing) {
            refreshContent()
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Releases the shared billing client after the base teardown; the listener added in
        // onResume is registered on that same client.
        BillingClientManager.getInstance().release()
    }

    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the DOWN action of Back is handled: a dialog call is made, closePage runs, and
        // returning true consumes the key so the default back handling does not run.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.action == KeyEvent.ACTION_DOWN) {
            AppHelper.showDialog(this, StringDecoder.decode("", ""), null)
            closePage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    final override fun onPause() {
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        // onResume also runs right after initViews. It clears the purchasing flag and then
        // registers a SubscriptionPurchaseListener for this screen with the billing client under a
        // decoded key.
        isPurchasing = false

        BillingClientManager.getInstance().addListener(this, StringDecoder.decode("", ""), SubscriptionPurchaseListener(this))
    }

    final override fun isMainScreen(): Boolean {
        Prefs.getInstance()
        // Reads a stored flag that defaults to false when it was never written.
        return Prefs.getBoolean2(this, StringDecoder.decode("", ""), false)
    }

    /**
     * Inflates the layout and binds its child views.
     */
    final override fun createBinding(inflater: LayoutInflater): LayoutBinding {
        // Inflated without a parent, so the root's layout params are not resolved until the base
        // class attaches it.
        val view = inflater.inflate(R.layout.activity_subscription_review, null, false)
        // missingId always holds the id currently being looked up, so when a lookup fails the code
        // after the run block knows which view was absent.
        var missingId = R.id.iv_close
        // Look up every child view; stop at the first one that is missing
        run lookup@{
            // A null lookup returns only from the lookup label, leaving the run block and falling
            // through to the throw; only a full pass reaches the return inside the block.
            val ivClose = AppHelper.findChildViewById(R.id.iv_close, view) as ImageView? ?: return@lookup
            missingId = R.id.iv_safeauth
            // iv_safeauth, ll_bottom, ll_checkmarks and tv_3d_year_illustrate must exist in the
            // layout, but they are not passed to the binding.
            if ((AppHelper.findChildViewById(R.id.iv_safeauth, view) as ImageView?) == null) return@lookup
            missingId = R.id.ll_bottom
            if ((AppHelper.findChildViewById(R.id.ll_bottom, view) as LinearLayoutCompat?) == null) return@lookup
            missingId = R.id.ll_checkmarks
            if ((AppHelper.findChildViewById(R.id.ll_checkmarks, view) as LinearLayoutCompat?) == null) return@lookup
            missingId = R.id.ll_one_month
            val llOneMonth = AppHelper.findChildViewById(R.id.ll_one_month, view) as LinearLayoutCompat? ?: return@lookup
            missingId = R.id.ll_one_week
            val llOneWeek = AppHelper.findChildViewById(R.id.ll_one_week, view) as LinearLayoutCompat? ?: return@lookup
            missingId = R.id.ll_sku_x
            val llSkuX = AppHelper.findChildViewById(R.id.ll_sku_x, view) as LinearLayoutCompat? ?: return@lookup
            missingId = R.id.ll_three_days
            val llThreeDays = AppHelper.findChildViewById(R.id.ll_three_days, view) as LinearLayoutCompat? ?: return@lookup
            missingId = R.id.statusBar
            val statusBar = AppHelper.findChildViewById(R.id.statusBar, view) as View? ?: return@lookup
            missingId = R.id.toolbar
            val toolbar = AppHelper.findChildViewById(R.id.toolbar, view) as ConstraintLayout? ?: return@lookup
            missingId = R.id.tv_3d_year_illustrate
            if ((AppHelper.findChildViewById(R.id.tv_3d_year_illustrate, view) as TextView?) == null) return@lookup
            missingId = R.id.tv_3d_year_sub_title
            val tv3dYearSubTitle = AppHelper.findChildViewById(R.id.tv_3d_year_sub_title, view) as TextView? ?: return@lookup
            missingId = R.id.tv_3d_year_title
            val tv3dYearTitle = AppHelper.findChildViewById(R.id.tv_3d_year_title, view) as TextView? ?: return@lookup
            missingId = R.id.tv_continue
            val tvContinue = AppHelper.findChildViewById(R.id.tv_continue, view) as TextView? ?: return@lookup
            missingId = R.id.tv_month
            val tvMonth = AppHelper.findChildViewById(R.id.tv_month, view) as TextView? ?: return@lookup
            missingId = R.id.tv_month_price
            val tvMonthPrice = AppHelper.findChildViewById(R.id.tv_month_price, view) as TextView? ?: return@lookup
            missingId = R.id.tv_restore
            val tvRestore = AppHelper.findChildViewById(R.id.tv_restore, view) as TextView? ?: return@lookup
            missingId = R.id.tv_sub_title
            val tvSubTitle = AppHelper.findChildViewById(R.id.tv_sub_title, view) as TextView? ?: return@lookup
            missingId = R.id.tv_terms_of_service
            val tvTermsOfService = AppHelper.findChildViewById(R.id.tv_terms_of_service, view) as TextView? ?: return@lookup
            missingId = R.id.tv_title
            val tvTitle = AppHelper.findChildViewById(R.id.tv_title, view) as TextView? ?: return@lookup
            missingId = R.id.tv_week
            val tvWeek = AppHelper.findChildViewById(R.id.tv_week, view) as TextView? ?: return@lookup
            missingId = R.id.tv_week_price
            val tvWeekPrice = AppHelper.findChildViewById(R.id.tv_week_price, view) as TextView? ?: return@lookup
            // The root is cast to ConstraintLayout, and the arguments follow the order of the
            // binding's constructor parameters.
            return SubscriptionReviewBinding(
                view as ConstraintLayout,
                ivClose, llOneMonth, llOneWeek, llSkuX,
                llThreeDays, statusBar, toolbar, tv3dYearSubTitle, tv3dYearTitle,
                tvContinue, tvMonth, tvMonthPrice, tvRestore, tvSubTitle,
                tvTermsOfService, tvTitle, tvWeek, tvWeekPrice
            )
        }
        // getResourceName returns the package-qualified form, so a missing tv_month ends the
        // message with "authenticator.two.factor.authentication.otp:id/tv_month".
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }
}
