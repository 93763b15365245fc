/*
 * Builds a subscription offer screen. The constructor inflates one layout and checks three child
 * groups, a guide, a mask and the offer, failing fast if any is missing. It then styles texts and
 * sizes views by screen width and aspect ratio, and after a 350 ms delay plays the guide's intro
 * sequence held in animatorSet1. Price and per-day texts live in fields and are re-rendered by
 * their setters. Host click handlers are attached through the set methods, startRevealAnimation
 * later fades in the offer and starts the countdown, and detaching cancels the pending intro.
 */
package authenticator.two.factor.authentication.otp.view

import anim.PostAnimationRunnable
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.SpannableTextUtils
import app.binding.OfferGuideBinding as AutoFillGuideBinding
import com.airbnb.lottie.LottieAnimationView
import app.binding.OfferContainerBinding as ChristmasDialogViewBinding
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.binding.OfferMaskBinding as MaskNewComerBinding
import reveal.RevealRunnable
import app.binding.SubscriptionOffer50PercentBinding
import views.ViewBindings as ViewFinder

class SubscriptionOffer50PercentAnimLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Assigned once, in init, to a freshly constructed binding, so it is non-null for every method
     * that runs after construction; the null checks below never take the null branch.
     */
    private val binding: ChristmasDialogViewBinding?
    private var animEndListener: ScrollAnimationHelper? = null
    /**
     * Read by setClaimNowTitle during init and replaced by setPricePerDay, which redraws the claim
     * title.
     */
    private var pricePerDay: String = com.facebook.appevents.m_2.e("", "")
    /**
     * Both price fields are kept so that setting either one can redraw the price text with the
     * other's current value.
     */
    private var discountedPrice: String = com.facebook.appevents.m_2.e("", "")
    private var originalPrice: String = com.facebook.appevents.m_2.e("", "")
    /**
     * The countdown start values; they are private, never reassigned here, and reach CountDownView
     * only through startRevealAnimation.
     */
    private var daysLeft = 3
    private var hoursLeft = 0
    private var minutesLeft = 0
    private var animationRunning = false
    /**
     * Holds the delayed intro coroutine so onDetachedFromWindow can cancel it before it starts
     * animating a detached view.
     */
    private var introJob: Job? = null
    /**
     * animatorSet1 receives the guide intro sequence and animatorSet3 the reveal sequence; neither
     * is filled until its animation is built.
     */
    val animatorSet1: AnimatorSet = AnimatorSet()
    val animatorSet20: AnimatorSet = AnimatorSet()
    val animatorSet3: AnimatorSet = AnimatorSet()

    init {
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // layout root itself, which is later cast to FrameLayout.
        val view = LayoutInflater.from(context).inflate(2131558661, this, false)
        addView(view)

        // Exception thrown when a required child view is missing from the inflated layout
        fun missingView(root: View, id: Int): NullPointerException {
            // The resource name, rather than the raw id, is appended to the message, so the crash
            // names the view that was missing.
            val resourceName = root.resources.getResourceName(id)
            return NullPointerException(com.facebook.appevents.m_2.e("", "") + resourceName)
        }

        // Each child is looked up under its own group's root, and a missing view or a null cast
        // result throws at once, so the bindings below are never built with absent views.
        val guideRoot = ViewFinder.findChildViewById(2131361909, view) ?: throw missingView(view, 2131361909)
        val guideFirstImage = ViewFinder.findChildViewById(2131361910, guideRoot) as ImageView? ?: throw missingView(guideRoot, 2131361910)
        val guideLinearLayout = ViewFinder.findChildViewById(2131361912, guideRoot) as LinearLayout? ?: throw missingView(guideRoot, 2131361912)
        val guideContentLayout = ViewFinder.findChildViewById(2131361913, guideRoot) as ConstraintLayout? ?: throw missingView(guideRoot, 2131361913)
        val guideSecondImage = ViewFinder.findChildViewById(2131362433, guideRoot) as ImageView? ?: throw missingView(guideRoot, 2131362433)
        // These views are only checked for presence and then dropped; the layout must still
        // contain them or construction fails.
        ViewFinder.findChildViewById(2131362879, guideRoot) as TextView? ?: throw missingView(guideRoot, 2131362879)
        ViewFinder.findChildViewById(2131362880, guideRoot) as TextView? ?: throw missingView(guideRoot, 2131362880)
        ViewFinder.findChildViewById(2131362881, guideRoot) as TextView? ?: throw missingView(guideRoot, 2131362881)
        ViewFinder.findChildViewById(2131362916, guideRoot) as TextView? ?: throw missingView(guideRoot, 2131362916)
        val guideBinding = AutoFillGuideBinding(guideRoot as ConstraintLayout, guideFirstImage, guideLinearLayout, guideContentLayout, guideSecondImage, 6)

        val maskRoot = ViewFinder.findChildViewById(2131361914, view) ?: throw missingView(view, 2131361914)
        val maskImage = ViewFinder.findChildViewById(2131361915, maskRoot) as ImageView? ?: throw missingView(maskRoot, 2131361915)
        val maskFirstLottie = ViewFinder.findChildViewById(2131361916, maskRoot) as LottieAnimationView? ?: throw missingView(maskRoot, 2131361916)
        val maskSecondLottie = ViewFinder.findChildViewById(2131361917, maskRoot) as LottieAnimationView? ?: throw missingView(maskRoot, 2131361917)
        val maskTitleText = ViewFinder.findChildViewById(2131361918, maskRoot) as TextView? ?: throw missingView(maskRoot, 2131361918)
        val maskActionText = ViewFinder.findChildViewById(2131363145, maskRoot) as TextView? ?: throw missingView(maskRoot, 2131363145)
        val maskBinding = MaskNewComerBinding(maskRoot as ConstraintLayout, maskImage, maskFirstLottie, maskSecondLottie, maskTitleText, maskActionText, 1)

        val offerRoot = ViewFinder.findChildViewById(2131361919, view) ?: throw missingView(view, 2131361919)
        val ivClose = ViewFinder.findChildViewById(2131361920, offerRoot) as ImageView? ?: throw missingView(offerRoot, 2131361920)
        val lottieView = ViewFinder.findChildViewById(2131361921, offerRoot) as LottieAnimationView? ?: throw missingView(offerRoot, 2131361921)
        ViewFinder.findChildViewById(2131361922, offerRoot) as TextView? ?: throw missingView(offerRoot, 2131361922)
        val tvExtraTime = ViewFinder.findChildViewById(2131361923, offerRoot) as TextView? ?: throw missingView(offerRoot, 2131361923)
        val tvClaimNow = ViewFinder.findChildViewById(2131362093, offerRoot) as TextView? ?: throw missingView(offerRoot, 2131362093)
        val layoutHeader = ViewFinder.findChildViewById(2131362094, offerRoot) as ConstraintLayout? ?: throw missingView(offerRoot, 2131362094)
        val tvPrice = ViewFinder.findChildViewById(2131362095, offerRoot) as TextView? ?: throw missingView(offerRoot, 2131362095)
        val tvClaimNowTitle = ViewFinder.findChildViewById(2131362096, offerRoot) as TextView? ?: throw missingView(offerRoot, 2131362096)
        val countDownView = ViewFinder.findChildViewById(2131362130, offerRoot) as CountDownView? ?: throw missingView(offerRoot, 2131362130)
        val spaceView = ViewFinder.findChildViewById(2131362185, offerRoot) ?: throw missingView(offerRoot, 2131362185)
        val layoutReveal = ViewFinder.findChildViewById(2131362869, offerRoot) as ConstraintLayout? ?: throw missingView(offerRoot, 2131362869)
        val layoutOffer = ViewFinder.findChildViewById(2131362877, offerRoot) as ConstraintLayout? ?: throw missingView(offerRoot, 2131362877)
        val ivBanner = ViewFinder.findChildViewById(2131362882, offerRoot) as ImageView? ?: throw missingView(offerRoot, 2131362882)
        val layoutFeatures = ViewFinder.findChildViewById(2131362982, offerRoot) as ConstraintLayout? ?: throw missingView(offerRoot, 2131362982)
        val llBottom = ViewFinder.findChildViewById(2131363153, offerRoot) as LinearLayoutCompat? ?: throw missingView(offerRoot, 2131363153)
        val llTop = ViewFinder.findChildViewById(2131363183, offerRoot) as LinearLayoutCompat? ?: throw missingView(offerRoot, 2131363183)
        val tvPrivacyPolicy = ViewFinder.findChildViewById(2131363405, offerRoot) as TextView? ?: throw missingView(offerRoot, 2131363405)
        val tvTermOfUse = ViewFinder.findChildViewById(2131363475, offerRoot) as TextView? ?: throw missingView(offerRoot, 2131363475)
        val offerBinding = SubscriptionOffer50PercentBinding(
            offerRoot as ConstraintLayout, ivClose, lottieView, tvExtraTime, tvClaimNow, layoutHeader,
            tvPrice, tvClaimNowTitle, countDownView, spaceView, layoutReveal, layoutOffer, ivBanner,
            layoutFeatures, llBottom, llTop, tvPrivacyPolicy, tvTermOfUse,
        )

        // The three group bindings are nested into one binding, and every later method reaches
        // views through it.
        this.binding = ChristmasDialogViewBinding(11, view as FrameLayout, guideBinding, maskBinding, offerBinding)
        val binding: ChristmasDialogViewBinding? = this.binding
        val guide = binding?.guideBinding as AutoFillGuideBinding?
        val mask = binding?.maskBinding as MaskNewComerBinding?
        val offer = binding?.offerBinding as SubscriptionOffer50PercentBinding?

        val string = resources.getString(2131821445)
        // getHighlights and getPlainText both take the raw resource string; each highlight is then
        // colored inside the plain text.
        val highlights = SpannableTextUtils.getHighlights(string)
        val plainText = SpannableTextUtils.getPlainText(string)
        val spannableStringBuilder = SpannableStringBuilder(plainText)
        if (highlights.size != 0) {
            for (str in highlights) {
                if (!TextUtils.isEmpty(str)) {
                    // indexOf searches from 0, so only the first occurrence of each highlight is
                    // colored. A highlight that appears twice in the text gets both its spans at
                    // that first position.
                    val indexOf: Int = plainText!!.indexOf(str!!, 0, false)
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                    // of a colored span is not colored.
                    spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, 2131099795)), indexOf, str.length + indexOf, 33)
                }
            }
        }
        if (mask != null) {
            (mask.titleText as TextView).setText(spannableStringBuilder)
        }
        // Same highlight treatment as above, applied to the extra-time text of the offer group.
        val string2 = resources.getString(2131821448)
        val highlights2 = SpannableTextUtils.getHighlights(string2)
        val plainText2 = SpannableTextUtils.getPlainText(string2)
        val spannableStringBuilder2 = SpannableStringBuilder(plainText2)
        if (highlights2.size != 0) {
            for (str in highlights2) {
                if (!TextUtils.isEmpty(str)) {
                    val indexOf: Int = plainText2!!.indexOf(str!!, 0, false)
                    spannableStringBuilder2.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, 2131099795)), indexOf, str.length + indexOf, 33)
                }
            }
        }
        if (offer != null) {
            offer.tvExtraTime.setText(spannableStringBuilder2)
        }
        // Renders the claim title and price text from the field values before any setter runs, so
        // both texts are filled from the start.
        this.setClaimNowTitle(this.pricePerDay)
        this.updatePriceText(discountedPrice, this.originalPrice)
        val r = 0.13
        // The mask's action text gets a bottom margin of 13% of the screen height, truncated by
        // toInt; a 2000 px tall screen gives 260 px.
        val dimensionInPx: Int = (context.resources.displayMetrics.heightPixels * r).toInt()
        val layoutParams: ViewGroup.LayoutParams? = if (mask != null) (mask.actionText as TextView).getLayoutParams() else null
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.bottomMargin = dimensionInPx
        if (mask != null) {
            (mask.actionText as TextView).setLayoutParams(marginLayoutParams)
        }
        val termOfUseView: TextView? = if (offer != null) offer.tvTermOfUse else null
        // The whole current text is underlined; the null check only guards the span range, and the
        // text is written back as a SpannableString.
        val spannableString = SpannableString(termOfUseView?.getText())
        if (termOfUseView != null) {
            val text: CharSequence? = termOfUseView.getText()
            if (text != null) {
                spannableString.setSpan(UnderlineSpan(), 0, text.length, 0)
            }
        }
        termOfUseView?.setText(spannableString)
        val privacyPolicyView: TextView? = if (offer != null) offer.tvPrivacyPolicy else null
        val spannableString2 = SpannableString(privacyPolicyView?.getText())
        if (privacyPolicyView != null) {
            val text: CharSequence? = privacyPolicyView.getText()
            if (text != null) {
                spannableString2.setSpan(UnderlineSpan(), 0, text.length, 0)
            }
        }
        privacyPolicyView?.setText(spannableString2)
        // Term-of-use and privacy-policy views get SubscriptionClickListener codes 0 and 1; the
        // guide image and the mask image and action text get codes 2 to 4.
        com.bumptech.glide.c_2.w(if (offer != null) offer.tvTermOfUse else null, SubscriptionClickListener(this, 0))
        com.bumptech.glide.c_2.w(if (offer != null) offer.tvPrivacyPolicy else null, SubscriptionClickListener(this, 1))
        if (guide != null) {
            (guide.firstImage as ImageView).setOnClickListener(SubscriptionClickListener(this, 2))
        }
        if (mask != null) {
            (mask.image as ImageView).setOnClickListener(SubscriptionClickListener(this, 3))
        }
        if (mask != null) {
            (mask.actionText as TextView).setOnClickListener(SubscriptionClickListener(this, 4))
        }
        val dpValue = DimensionUtil.pxToDp(context, AccountProvider.getScreenSize(context)[0])
        // The first screen-size value, passed through pxToDp, decides the branch. At 600 or more
        // the tablet sizing below is used, otherwise the aspect-ratio branches.
        if (dpValue >= 600) {
            val builder = StringBuilder()
            Logger.appendInt("", "", builder, dpValue)
            Logger.appendStrings(builder, "", "")
            if (offer != null) {
                val bannerView: View = offer.ivBanner
                val bannerParams = bannerView.layoutParams as ConstraintLayout.LayoutParams
                // The banner height is 15% of the second screen-size value and the header height
                // below is 33% of it; a value of 2560 gives 384 px and 844 px after truncation.
                bannerParams.height = (AccountProvider.getScreenSize(context)[1] * 0.15f).toInt()
                bannerView.layoutParams = bannerParams
            }
            if (offer != null) {
                val headerView: View = offer.layoutHeader
                val headerParams = headerView.layoutParams as ConstraintLayout.LayoutParams
                headerParams.height = (AccountProvider.getScreenSize(context)[1] * 0.33f).toInt()
                headerView.layoutParams = headerParams
            }
            val space: View? = if (offer != null) offer.spaceView else null
            if (space != null) {
                val spaceParams = space.layoutParams
                if (spaceParams != null) {
                    spaceParams.height = resources.getDimension(2131165907).toInt()
                }
                // Writing into a params object alone does not re-layout; assigning it back through
                // setLayoutParams applies it and requests a new layout, which is why each block
                // ends with an assignment.
                space.layoutParams = spaceParams
            }
            // Claim button width is capped at 576dp on tablets
            val tabletContainerMaxWidth = (576 * context.resources.displayMetrics.density).toInt()
            val dimension: Int = context.resources.getDimension(2131165865).toInt()
            // Takes the smaller of the dimension resource and the cap. At density 2.0 the cap is
            // 1152 px, so a larger dimension resource is cut to 1152.
            val i = if (dimension > tabletContainerMaxWidth) tabletContainerMaxWidth else dimension
            val claimNowParams = if (offer != null) offer.tvClaimNow.layoutParams else null
            if (claimNowParams != null) {
                claimNowParams.width = i
            }
            if (offer != null) {
                offer.tvClaimNow.layoutParams = claimNowParams
            }
        } else {
            // Margins and heights depend on the screen's height-to-width ratio
            val f = AccountProvider.getScreenSize(context)[1].toFloat() / AccountProvider.getScreenSize(context)[0]
            // Ratio examples: 1080 x 1800 gives 1.67 and takes this branch; 1080 x 1920 gives 1.78
            // and takes the next; 1080 x 2400 gives 2.22 and takes the last. A ratio of exactly
            // 1.76 falls to the next branch, and exactly 2.0 to the last.
            if (f < 1.76) {
                // Each params object is cast to MarginLayoutParams so its margins can be set; this
                // relies on these views' parents supplying margin-capable params.
                val llBottomParams = (if (offer != null) offer.llBottom.layoutParams else null) as MarginLayoutParams
                llBottomParams.bottomMargin = resources.getDimension(2131165730).toInt()
                if (offer != null) {
                    offer.llBottom.layoutParams = llBottomParams
                }
                val claimNowParams = (if (offer != null) offer.tvClaimNow.layoutParams else null) as MarginLayoutParams
                claimNowParams.bottomMargin = resources.getDimension(2131165906).toInt()
                claimNowParams.topMargin = resources.getDimension(2131165906).toInt()
                if (offer != null) {
                    offer.tvClaimNow.layoutParams = claimNowParams
                }
                val closeParams = (if (offer != null) offer.ivClose.layoutParams else null) as MarginLayoutParams
                closeParams.topMargin = resources.getDimension(2131165818).toInt()
                if (offer != null) {
                    offer.ivClose.layoutParams = closeParams
                }
                val bannerParams = (if (offer != null) offer.ivBanner.layoutParams else null) as MarginLayoutParams
                bannerParams.bottomMargin = 0
                if (offer != null) {
                    offer.ivBanner.layoutParams = bannerParams
                }
                val offerParams = (if (offer != null) offer.layoutOffer.layoutParams else null) as MarginLayoutParams
                // This margin is a raw 20 pixels, not a dimension resource, so it does not scale
                // with density like the other values here.
                offerParams.topMargin = 20
                if (offer != null) {
                    offer.layoutOffer.layoutParams = offerParams
                }
                // Only this branch sets margins on the close button and banner together with
                // llBottom, spaceView and countDownView; the widest-ratio branch changes only
                // llBottom, spaceView and llTop.
                val spaceParams = if (offer != null) offer.spaceView.layoutParams else null
                if (spaceParams != null) {
                    spaceParams.height = resources.getDimension(2131165849).toInt()
                }
                if (offer != null) {
                    offer.spaceView.layoutParams = spaceParams
                }
                val countDownParams = (if (offer != null) offer.countDownView.layoutParams else null) as MarginLayoutParams
                countDownParams.bottomMargin = 0
                if (offer != null) {
                    offer.countDownView.layoutParams = countDownParams
                }
            } else if (f < 2.0f) {
                val llBottomParams = (if (offer != null) offer.llBottom.layoutParams else null) as MarginLayoutParams
                llBottomParams.bottomMargin = resources.getDimension(2131165744).toInt()
                if (offer != null) {
                    offer.llBottom.layoutParams = llBottomParams
                }
                val spaceParams = if (offer != null) offer.spaceView.layoutParams else null
                if (spaceParams != null) {
                    spaceParams.height = resources.getDimension(2131165844).toInt()
                }
                if (offer != null) {
                    offer.spaceView.layoutParams = spaceParams
                }
                val llTopParams = (if (offer != null) offer.llTop.layoutParams else null) as MarginLayoutParams
                llTopParams.topMargin = resources.getDimension(2131165906).toInt()
                if (offer != null) {
                    offer.llTop.layoutParams = llTopParams
                }
                val countDownParams = (if (offer != null) offer.countDownView.layoutParams else null) as MarginLayoutParams
                countDownParams.bottomMargin = 0
                if (offer != null) {
                    offer.countDownView.layoutParams = countDownParams
                }
                val bannerParams = (if (offer != null) offer.ivBanner.layoutParams else null) as MarginLayoutParams
                bannerParams.bottomMargin = 0
                if (offer != null) {
                    offer.ivBanner.layoutParams = bannerParams
                }
                val claimNowParams = (if (offer != null) offer.tvClaimNow.layoutParams else null) as MarginLayoutParams
                claimNowParams.bottomMargin = resources.getDimension(2131165906).toInt()
                claimNowParams.topMargin = resources.getDimension(2131165906).toInt()
                if (offer != null) {
                    offer.tvClaimNow.layoutParams = claimNowParams
                }
                val closeParams = (if (offer != null) offer.ivClose.layoutParams else null) as MarginLayoutParams
                closeParams.topMargin = resources.getDimension(2131165818).toInt()
                if (offer != null) {
                    offer.ivClose.layoutParams = closeParams
                }
            } else {
                val llBottomParams = (if (offer != null) offer.llBottom.layoutParams else null) as MarginLayoutParams
                llBottomParams.bottomMargin = resources.getDimension(2131165880).toInt()
                if (offer != null) {
                    offer.llBottom.layoutParams = llBottomParams
                }
                val spaceParams = if (offer != null) offer.spaceView.layoutParams else null
                if (spaceParams != null) {
                    spaceParams.height = resources.getDimension(2131165907).toInt()
                }
                if (offer != null) {
                    offer.spaceView.layoutParams = spaceParams
                }
                val llTopParams = (if (offer != null) offer.llTop.layoutParams else null) as MarginLayoutParams
                llTopParams.topMargin = resources.getDimension(2131165850).toInt()
                if (offer != null) {
                    offer.llTop.layoutParams = llTopParams
                }
            }
        }
        // Intro animation of the guide part, started shortly after layout
        introJob = GlobalScope.launch(Dispatchers.Main) {
            // The 350 ms wait runs on the main dispatcher, so the view has been added and laid out
            // before the slide offset and alpha values are animated.
            delay(350L)
            val layout = this@SubscriptionOffer50PercentAnimLayout
            val currentBinding = layout.binding
            val currentGuide = currentBinding?.guideBinding as AutoFillGuideBinding?
            val slideIn = ObjectAnimator.ofFloat(
                if (currentGuide != null) currentGuide.secondImage as ImageView else null,
                View.TRANSLATION_X,
                layout.resources.getDimension(2131165813), 0.0f,
            )
            // The slide moves the second guide image on the x axis from the offset given by the
            // dimension resource back to 0 in 160 ms.
            slideIn.setDuration(160L)
            val slideSet = AnimatorSet()
            // Listener code 0 follows only the slide, while code 1 at the end follows the whole
            // intro set.
            slideIn.addListener(ScrollRunnable(layout, 0))
            slideSet.play(slideIn)
            val fadeInSet = AnimatorSet()
            // The content fade-in and fadeInSet are handed to a PostAnimationRunnable posted on
            // the linear layout, so what fadeInSet plays is set up there rather than here.
            val contentLayout = if (currentGuide != null) currentGuide.contentLayout as ConstraintLayout else null
            val contentFadeIn = ObjectAnimator.ofFloat(contentLayout, View.ALPHA, 0.0f, 1.0f)
            contentFadeIn.setDuration(160L)
            if (currentGuide != null) {
                (currentGuide.linearLayout as LinearLayout).post(PostAnimationRunnable(layout, 21, fadeInSet, contentFadeIn))
            }
            val fadeOutSet = AnimatorSet()
            // The fade-out runs the image, content and linear layout from alpha 1 to 0 together,
            // each in 160 ms.
            val imageFadeOut = ObjectAnimator.ofFloat(if (currentGuide != null) currentGuide.secondImage as ImageView else null, View.ALPHA, 1.0f, 0.0f)
            imageFadeOut.setDuration(160L)
            val contentFadeOut = ObjectAnimator.ofFloat(if (currentGuide != null) currentGuide.contentLayout as ConstraintLayout else null, View.ALPHA, 1.0f, 0.0f)
            contentFadeOut.setDuration(160L)
            val linearFadeOut = ObjectAnimator.ofFloat(if (currentGuide != null) currentGuide.linearLayout as LinearLayout else null, View.ALPHA, 1.0f, 0.0f)
            linearFadeOut.setDuration(160L)
            fadeOutSet.playTogether(imageFadeOut, contentFadeOut, linearFadeOut)
            // This animator has no target or update listener here, so in the sequence it only adds
            // a 2000 ms pause between fade-in and fade-out.
            val holdAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
            holdAnimator.setDuration(2000L)
            val animators = arrayOf<Animator>(slideSet, fadeInSet, holdAnimator, fadeOutSet)
            val introSet = layout.animatorSet1
            // Order is slide, fade-in, 2 s hold, then fade-out; each step starts only after the
            // previous one ends.
            introSet.playSequentially(*animators)
            introSet.addListener(ScrollRunnable(layout, 1))
            // The image is made visible (0 is View.VISIBLE) only right before the set starts, so
            // it first appears at the slide's start offset.
            if (currentGuide != null) {
                (currentGuide.secondImage as ImageView).setVisibility(0)
            }
            introSet.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the job stops an intro that is still in its 350 ms delay from being built and
        // started after detach.
        introJob?.cancel()
        // Listeners are removed before cancel because AnimatorSet.cancel notifies listeners of
        // cancel and end, which would otherwise run the ScrollRunnable callback for a detached
        // view.
        animatorSet1.removeAllListeners()
        animatorSet1.cancel()
    }

    /**
     * Fills the claim title format resource with the per-day price; Arrays.copyOf to length 1
     * keeps the single argument unchanged.
     */
    private fun setClaimNowTitle(
        pricePerDay: String,
    ) {
        val binding: ChristmasDialogViewBinding? = this.binding
        if (binding != null) {
            (binding.offerBinding as SubscriptionOffer50PercentBinding?)?.tvClaimNowTitle?.setText(String.format(resources.getString(2131821217), *Arrays.copyOf(arrayOf<Any?>(pricePerDay), 1)))
        }
    }

    fun updatePriceText(
        discountedPrice: String,
        originalPrice: String,
    ) {
        // The discounted price fills the first format slot and the original price the second, so
        // callers must keep this argument order.
        val format: String = String.format(resources.getString(2131821696), *Arrays.copyOf(arrayOf<Any?>(discountedPrice, originalPrice), 2))
        val binding: ChristmasDialogViewBinding? = this.binding
        if (binding != null) {
            (binding.offerBinding as SubscriptionOffer50PercentBinding?)?.tvPrice?.setText(format)
        }
    }

    fun setAnimEndListener(listener: ScrollAnimationHelper?) {
        this.animEndListener = listener
    }

    fun setClaimNow(
        onClickListener: View.OnClickListener,
    ) {
        val binding: ChristmasDialogViewBinding? = this.binding
        if (binding != null) {
            (binding.offerBinding as SubscriptionOffer50PercentBinding).tvClaimNow.setOnClickListener(GuideClickListener(0, onClickListener))
        }
    }

    fun setCloseButton(
        onClickListener: View.OnClickListener,
    ) {
        val binding: ChristmasDialogViewBinding? = this.binding
        if (binding != null) {
            (binding.offerBinding as SubscriptionOffer50PercentBinding).ivClose.setOnClickListener(GuideClickListener(3, onClickListener))
        }
    }

    fun setCountDownEndListener(onCountDownEndListener: FileHtmlParser) {
        val binding: ChristmasDialogViewBinding? = this.binding
        val offer = binding?.offerBinding as SubscriptionOffer50PercentBinding?
        if (!(binding != null && offer?.countDownView == null) && binding != null) {
            offer?.countDownView?.setCountDownEndListener(onCountDownEndListener)
        }
    }

    fun setDiscountedPrice(discountedPrice: String) {
        this.discountedPrice = discountedPrice
        // Re-renders with the stored original price, so the price text stays correct whichever
        // price setter is called first.
        updatePriceText(discountedPrice, originalPrice)
    }

    fun setOriginalPrice(originalPrice: String) {
        this.originalPrice = originalPrice
        // Mirror of setDiscountedPrice: it stores the new original price and redraws with the
        // stored discounted price.
        updatePriceText(discountedPrice, originalPrice)
    }

    fun setPricePerDay(pricePerDay: String) {
        this.pricePerDay = pricePerDay
        // Stores the value as well as drawing it, so the field matches the title that is shown.
        setClaimNowTitle(pricePerDay)
    }

    fun setPrivacyPolicy(
        onClickListener: View.OnClickListener,
    ) {
        val binding: ChristmasDialogViewBinding? = this.binding
        val tvPrivacyPolicy: TextView? = if (binding != null) (binding.offerBinding as SubscriptionOffer50PercentBinding).tvPrivacyPolicy else null
        // Replaces the listener with code 1 that init attached to this view, putting the host's
        // handler in its place.
        com.bumptech.glide.c_2.w(tvPrivacyPolicy, GuideClickListener(1, onClickListener))
    }

    fun setTermOfUse(
        onClickListener: View.OnClickListener,
    ) {
        val binding: ChristmasDialogViewBinding? = this.binding
        val tvTermOfUse: TextView? = if (binding != null) (binding.offerBinding as SubscriptionOffer50PercentBinding).tvTermOfUse else null
        com.bumptech.glide.c_2.w(tvTermOfUse, GuideClickListener(2, onClickListener))
    }

    companion object {
        const val DEFAULT_STATE = 0

        // Fades in the offer content, posts the reveal transition and starts the countdown
        @JvmStatic
        fun startRevealAnimation(layout: SubscriptionOffer50PercentAnimLayout) {
            val binding: ChristmasDialogViewBinding? = layout.binding
            val offer = binding?.offerBinding as SubscriptionOffer50PercentBinding?
            val topFadeIn = ObjectAnimator.ofFloat(if (offer != null) offer.llTop else null, View.ALPHA, 0.0f, 1.0f)
            // Top, header and features fade from 0 to 1 together in 130 ms as the first step of
            // animatorSet3.
            topFadeIn.setDuration(130L)
            val headerFadeIn = ObjectAnimator.ofFloat(if (offer != null) offer.layoutHeader else null, View.ALPHA, 0.0f, 1.0f)
            headerFadeIn.setDuration(130L)
            val featuresFadeIn = ObjectAnimator.ofFloat(if (offer != null) offer.layoutFeatures else null, View.ALPHA, 0.0f, 1.0f)
            featuresFadeIn.setDuration(130L)
            val fadeInSet = AnimatorSet()
            val revealSet = AnimatorSet()
            val offerSet = AnimatorSet()
            fadeInSet.addListener(ScrollRunnable(layout, 3))
            fadeInSet.playTogether(topFadeIn, headerFadeIn, featuresFadeIn)
            val revealView: View? = if (offer != null) offer.layoutReveal else null
            if (revealView != null) {
                // revealSet and offerSet are built by the posted RevealRunnable, which runs after
                // this method returns; revealSet is still empty when it is placed in the sequence
                // below.
                revealView.post(RevealRunnable(5, revealView, revealSet, layout, offerSet))
            }
            // offerSet is never started here; it is only passed to the reveal runnable above.
            val offerFadeIn = ObjectAnimator.ofFloat(if (offer != null) offer.layoutOffer else null, View.ALPHA, 0.0f, 1.0f)
            offerFadeIn.setDuration(130L)
            offerSet.addListener(ScrollRunnable(layout, 4))
            offerSet.playTogether(offerFadeIn)
            if (offer != null) {
                // The countdown starts at once, with the field values 3 days, 0 hours and 0
                // minutes, rather than waiting for the fade-ins.
                offer.countDownView.startCountDown(layout.daysLeft, layout.hoursLeft, layout.minutesLeft)
            }
            val sequence = arrayOf<Animator>(fadeInSet, revealSet)
            val revealAnimatorSet = layout.animatorSet3
            // Plays the content fade-in first and the reveal set after it ends.
            revealAnimatorSet.playSequentially(*sequence)
            if (offer != null) {
                // The Lottie view is made visible and played at the same time as the set starts,
                // with its progress reported through ScrollRunnable code 5.
                offer.lottieView.addAnimatorListener(ScrollRunnable(layout, 5))
            }
            if (offer != null) {
                offer.lottieView.setVisibility(0)
            }
            if (offer != null) {
                offer.lottieView.playAnimation()
            }
            revealAnimatorSet.start()
        }
    }
}
