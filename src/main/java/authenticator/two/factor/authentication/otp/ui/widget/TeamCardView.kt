/*
 * Inflates get_team_card_layout into this FrameLayout and fills the privacyTitle and featureText
 * labels from string resources, each with a green dot and a premium badge appended. On screens 600
 * dp or wider it caps the starterView width at 328 dp. appendBadge builds each label, and
 * bindTitle can be called afterwards to replace the plain title with a green-highlighted one that
 * also carries the badge.
 */
package authenticator.two.factor.authentication.otp.ui.widget

import androidx.core.content.res.ResourcesCompat as StringResolver

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView

import authenticator.two.factor.authentication.otp.util.SpannableTextUtils
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.DeviceUtils

import strings.StringDecoder as m_2

import spans.CircleBadgeSpan
import spans.TextStyleSpan

class TeamCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        android.view.View.inflate(
            context,
            authenticator.two.factor.authentication.otp.R.layout.get_team_card_layout,
            this
        )

        // Both lookups are nullable, so a layout that lacks either view simply skips that label.
        val titleText = findViewById<TextView?>(authenticator.two.factor.authentication.otp.R.id.privacyTitle)
        val featureText = findViewById<TextView?>(authenticator.two.factor.authentication.otp.R.id.featureText)
        if (titleText != null) {
            val titleStringSource = context!!.getString(authenticator.two.factor.authentication.otp.R.string.starter_private_encrypted_local_storage, m_2.e("", ""))
            titleText.text = appendBadge(titleStringSource)
        }
        if (featureText != null) {
            val featureStringSource = context!!.getString(authenticator.two.factor.authentication.otp.R.string.starter_import_export_your_data_and_backup)
            featureText.text = appendBadge(featureStringSource)
        }

        val res = context!!.resources
        // At 600 dp or more the card is fixed at 328 dp, which is 984 px at a density of 3.0.
        val widthDp = DimensionUtil.pxToDp(context, DeviceUtils.getScreenSize(context)[0])
        // Limit the card width on wide screens
        if (widthDp >= 600) {
            val density = res.displayMetrics.density
            findViewById<android.view.View>(authenticator.two.factor.authentication.otp.R.id.starterView)
                .apply {
                    layoutParams = layoutParams.apply {
                        width = (328 * density).toInt()
                    }
                }
        }
    }

    /**
     * Overwrites the title set in init with text highlighted in color_green by SpannableTextUtils,
     * then appends the badge again. The string is built even when the view is absent.
     */
    fun bindTitle() {
        val tv = findViewById<TextView?>(authenticator.two.factor.authentication.otp.R.id.privacyTitle)
        val stringSource = context.getString(
            authenticator.two.factor.authentication.otp.R.string.starter_private_encrypted_local_storage,
            m_2.e("", "")
        )
        val colorgreen = authenticator.two.factor.authentication.otp.R.color.color_green
        val base = SpannableTextUtils.buildHighlightedText(context, stringSource, colorgreen, false, false)
        if (tv != null) {
            tv.text = appendBadge(base!!)
        }
    }

    /**
     * Returns a new builder that holds the input with any spans it carries, then one space drawn
     * as a 6 dp circle, then the premium badge text styled at 10 sp in color_green with the
     * manrope font.
     */
    fun appendBadge(sequence: CharSequence): SpannableStringBuilder {
        val builder = SpannableStringBuilder().append(sequence)
        // start marks the space, so for a 12-character input the dot span covers [12, 13) and the
        // badge text begins at 13.
        val start = builder.length
        builder.append(" ") // space for the dot

        val metrics = context.resources.displayMetrics
        val dotW = DimensionUtil.dpToPx(context, 6f)

        // The exclusive-exclusive flag keeps the badge text appended next from widening the dot
        // span.
        builder.setSpan(
            CircleBadgeSpan(dotW),
            start,
            start + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val badgeText = context.getString(authenticator.two.factor.authentication.otp.R.string.premiumBadgeTitleMain)
        val tStart = builder.length
        builder.append(badgeText)
        val tEnd = builder.length
        // The 10 sp size is scaled by the user's font scale, giving 20 px when the scaled density
        // is 2.0.
        val textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, metrics)
        val colorgreen = authenticator.two.factor.authentication.otp.R.color.color_green
        val tf = StringResolver.getFont(context, authenticator.two.factor.authentication.otp.R.font.manrope)
        builder.setSpan(
            TextStyleSpan(textPx, context.getColor(colorgreen), tf),
            tStart,
            tEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }
}
