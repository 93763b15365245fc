/*
 * Builds a full-screen subscription retention offer view. On construction it inflates its layout
 * and fills the price rows from stored billing prices, using fixed fallback prices when a stored
 * price reads as zero. It also wires clicks so that each purchase button hides the retain view and
 * then asks the listener to open a pay page. A hosting fragment registered through
 * onLifecycleOwnerAttached lets the countdown's end close the view inside that fragment's
 * lifecycleScope. attachActivity fits the top bar around the status bar, and refreshPayRetain and
 * detachActivity close the view if it is still showing.
 */
package authenticator.two.factor.authentication.otp.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import authenticator.two.factor.authentication.otp.R
import androidx.fragment.app.Fragment as LifecycleOwnerFragment
import authenticator.two.factor.authentication.otp.util.AppServiceLauncher
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.DeviceUtils as NavigationBarUtils

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import billing.AppConstants
import app.binding.SubsPayRetainViewBinding
import listener.OnPayRetainViewListener
import statusbar.StatusBarCache

import kotlinx.coroutines.launch

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class SubsPayRetainViewJ40Off @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseSubsPayRetainView(context, attrs, defStyle), LifecycleEventObserver {
    companion object {
        init {
            com.facebook.appevents.m_2.e("", "")
        }
    }

    /**
     * Overwritten by bindSkuPrices with the value from AppConstants.getCurrencyCode.
     */
    private var currencyCode: String = com.facebook.appevents.m_2.e("", "")

    private val binding: SubsPayRetainViewBinding

    /**
     * Fragment whose lifecycle this view observes. It is null until onLifecycleOwnerAttached runs
     * and again after onViewAttached, and while it is null the countdown-end close does not run.
     */
    private var lifecycleOwner: LifecycleOwnerFragment? = null

    private var autoDismiss = true

    var skuVisible = false

    init {
        // The view is inflated without attaching so it can be added explicitly and then handed to
        // the binding as its root.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_subs_pay_retain_view_j40_off, this, false)
        addView(view)
        binding = SubsPayRetainViewBinding.bind(view)

        // The text is painted with a horizontal two-colour gradient; CLAMP holds the end colours
        // beyond the gradient's span.
        binding.tvExclusiveOffer.paint.shader = LinearGradient(
            0f, 0f, binding.tvExclusiveOffer.width.toFloat(), 0f,
            Color.parseColor(com.facebook.appevents.m_2.e("", "")),
            Color.parseColor(com.facebook.appevents.m_2.e("", "")), Shader.TileMode.CLAMP
        )
        binding.tvExclusiveOffer.invalidate()

        binding.skuLayouts.thirdPrice.text = AppServiceLauncher.getThirdSkuPrice(context)
        binding.skuLayouts.yearPrice.text = AppServiceLauncher.getYearlyPrice(context)
        binding.skuLayouts.offDesText.text = String.format(
            context.getString(R.string.huohj),
            com.facebook.appevents.m_2.e("", "")
        )

        val decimalFormat = DecimalFormat(com.facebook.appevents.m_2.e("", ""), DecimalFormatSymbols(Locale.US))
        // A zero result means no stored price is known, so the branch below falls back to a fixed
        // amount.
        val offerPriceMicros = AppConstants.getSkuPriceMicros(
            context,
            AppConstants.getCurrencyCode(context)
        )
        // Yearly offer price spread over 52 weeks
        val pricePerWeek = AppServiceLauncher.formatPrice(
            context,
            decimalFormat.format(
                (
                        if (offerPriceMicros == 0L) {
                            // isPriceVariant chooses the fallback pair. For example, with no
                            // stored price and the variant off, 17.99 / 52 ≈ 0.346 is formatted
                            // and shown as the weekly price.
                            if (AppServiceLauncher.isPriceVariant(
                                    context,
                                    context,
                                    com.facebook.appevents.m_2.e("", "")
                                )
                            )
                                23.99
                            else
                                17.99
                        } else
                            AppServiceLauncher.toPriceValue(offerPriceMicros)
                        ) / 52.0
            )
        )
        binding.skuLayouts.yearPriceDes.text = String.format(
            context.getString(R.string.retain_weekly_price),
            pricePerWeek
        )
        binding.skuLayouts.montPriceDes.text = String.format(
            context.getString(R.string.retain_monthly_price),
            AppServiceLauncher.getMonthlyPrice(context)
        )
        // The yearly row uses the same zero-fallback scheme: 39.99 or 29.99 when the stored micros
        // are 0, otherwise the micros converted by toPriceValue.
        val yearlyPriceMicros = AppConstants.getSkuPriceMicros(
            context,
            AppConstants.getYearlySkuId(context)
        )
        val originalPrice = decimalFormat.format(
            if (yearlyPriceMicros == 0L)
                if (AppServiceLauncher.isPriceVariant(
                        context,
                        context,
                        com.facebook.appevents.m_2.e("", "")
                    )
                )
                    39.99
                else
                    29.99
            else
                AppServiceLauncher.toPriceValue(yearlyPriceMicros)
        )
        val discountText = String.format(
            context.getString(R.string.retain_original_price),
            "" + AppServiceLauncher.formatPrice(context, originalPrice) + ""
        )

        // The strikethrough covers the first occurrence of originalPrice in the finished text. For
        // example, if "29.99" sits at index 10, the span runs from 10 up to 15.
        val spannableString = SpannableString(discountText)
        val start: Int = discountText.indexOf(originalPrice)
        val end: Int = start + originalPrice.length

        spannableString.setSpan(StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.skuLayouts.monthDiscountPrice.setText(spannableString)

        // The countdown listener is installed only after the offer animation has ended.
        binding.offerAnimLayout.setAnimEndListener {
            showSkuLayout()
        }
        // Consumes clicks so they do not reach the views below
        binding.root.setOnClickListener {
        }
        // Each purchase button passes a code to closeInternal, which hides the view and maps the
        // code to a listener call.
        binding.updateButton.setOnClickListener {
            closeInternal(2)
        }
        binding.btnSkuMonthPrice.setOnClickListener {
            closeInternal(6)
        }
        binding.btnSkuYearPrice.setOnClickListener {
            closeInternal(3)
        }
        // Only this handler hides retainView; the other paths call performClick on it, so the
        // hiding lives in one place.
        binding.closeButton.setOnClickListener {
            binding.retainView.visibility = View.GONE
        }
        binding.skuLayouts.monthDiscountLayout.setOnClickListener {
            closeInternal(5)
        }
        // Each of the three rows highlights itself and clears the other two, so after any tap one
        // row is selected.
        binding.skuLayouts.layoutStartSku.setOnClickListener {
            setSkuBackground(binding.skuLayouts.layoutStartSku, true)
            setSkuBackground(binding.skuLayouts.layoutCenterSku, false)
            setSkuBackground(binding.skuLayouts.layoutEndSku, false)
        }
        binding.skuLayouts.layoutCenterSku.setOnClickListener {
            setSkuBackground(binding.skuLayouts.layoutStartSku, false)
            setSkuBackground(binding.skuLayouts.layoutCenterSku, true)
            setSkuBackground(binding.skuLayouts.layoutEndSku, false)
        }
        binding.skuLayouts.layoutEndSku.setOnClickListener {
            setSkuBackground(binding.skuLayouts.layoutStartSku, false)
            setSkuBackground(binding.skuLayouts.layoutCenterSku, false)
            setSkuBackground(binding.skuLayouts.layoutEndSku, true)
        }
        // Runs last so the description text and the default centre selection are applied over the
        // state set above.
        bindSkuPrices()
    }


    /**
     * Stores the fragment and registers this view as its observer; onViewAttached undoes both.
     */
    override fun onLifecycleOwnerAttached(lifecycleOwner: LifecycleOwnerFragment) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onViewAttached() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    /**
     * Does nothing if the view is already hidden. autoDismiss is set to false here, whereas
     * detachActivity sets it to true before the same close.
     */
    override fun refreshPayRetain() {
        if (binding.retainView.visibility == View.VISIBLE) {
            autoDismiss = false
            binding.closeButton.performClick()
        }
    }

    private fun showSkuLayout() {
        // Closes the retain view once the offer countdown has run out
        binding.progressView.setCountDownEndListener {
            lifecycleOwner?.lifecycleScope?.launch {
                binding.closeButton.performClick()
            }
        }
    }

    /**
     * If the retain view is already hidden, nothing happens, so a repeated tap cannot open a
     * second pay page. Otherwise the view is hidden first and the code is routed: 2 to
     * openPayPage(0), 3 to openPayPage1(2), 5 to openPayPage1(6), 6 to openPayPage1(5). Any other
     * code only closes, and with no listener set the view just closes.
     */
    private fun closeInternal(result: Int) {
        if (binding.retainView.visibility == View.VISIBLE) {
            binding.closeButton.performClick()
            if (result == 2) {
                listener?.openPayPage(0)
            } else if (result == 3) {
                listener?.openPayPage1(2)
            } else if (result == 5) {
                listener?.openPayPage1(6)
            } else if (result == 6) {
                listener?.openPayPage1(5)
            }
        }
    }

    /**
     * Makes the status bar transparent with dark icons and pads the title bar view below it. When
     * a navigation bar exists it is hidden; otherwise it is made transparent.
     */
    override fun attachActivity(activity: Activity) {
        binding.run {
            if (NavigationBarUtils.hasNavigationBar(context)) {
                ImmersionBar.with(activity).apply {
                    transparentStatusBar()
                    statusBarDarkFont(true)
                    hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    titleBar(binding.statusBarView)
                    init()
                }
            } else {
                ImmersionBar.with(activity).apply {
                    transparentStatusBar()
                    statusBarDarkFont(true)
                    transparentNavigationBar()
                    titleBar(binding.statusBarView)
                    init()
                }
            }

            // The height is 40dp plus the status bar height. For example, 120 px for 40dp plus a
            // 72 px status bar gives 192 px.
            containerView.layoutParams.apply {
                height =
                    DimensionUtil.dpToPx(
                        context,
                        40f
                    ) + StatusBarCache.getStatusBarHeight(context)
                containerView.layoutParams = this
            }

            // The top padding equals the status bar height, so the content starts below the bar,
            // with 24dp on each side.
            containerView.setPadding(
                DimensionUtil.dpToPx(context, 24f),
                StatusBarCache.getStatusBarHeight(context),
                DimensionUtil.dpToPx(context, 24f),
                0
            )

        }
    }

    /**
     * Closes the view if it is still showing, so it does not stay open once the activity is gone.
     */
    override fun detachActivity() {
        binding.run {
            if (retainView.visibility == View.VISIBLE) {
                autoDismiss = true
                closeButton.performClick()
            }
        }
    }

    /**
     * Can be called again to refresh the view. It re-reads the currency code, hides the shrink
     * button, rebuilds the description from the monthly and yearly prices and resets the selection
     * to the centre row.
     */
    fun bindSkuPrices() {
        currencyCode = AppConstants.getCurrencyCode(context)
        binding.run {
            binding.shrinkButton.visibility = View.GONE
            binding.descriptionText.text = String.format(
                resources.getString(R.string.retain_des_wwww),
                "" + AppServiceLauncher.getMonthlyPrice(
                    context
                ) + "",
                "" + AppServiceLauncher.getYearlyPrice(
                    context
                ) + ""
            )
            setSkuBackground(binding.skuLayouts.layoutStartSku, false)
            setSkuBackground(binding.skuLayouts.layoutCenterSku, true)
            setSkuBackground(binding.skuLayouts.layoutEndSku, false)
        }
    }

    /**
     * Selection is shown only through the background drawable; no other selected state is kept.
     */
    fun setSkuBackground(view: View, isSelect: Boolean) {
        if (isSelect) {
            view.background = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                context,
                R.drawable.bg_shape_offer_pay_retain_yearly_sro
            )
        } else {
            view.background = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                context,
                R.drawable.bg_shape_offser_pay_reatin_sro
            )
        }
    }

    /**
     * Stores the listener in the base class field that closeInternal calls; passing null leaves
     * the buttons only closing the view.
     */
    override fun setOnPayRetainViewListener(onPayRetainViewListener: OnPayRetainViewListener?) {
        listener = onPayRetainViewListener
    }


}
