package authenticator.two.factor.authentication.otp.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import app.util.SpanUtils
import authenticator.two.factor.authentication.otp.R

/**
 * Texts with marked parts: the marks are removed and the marked parts drawn in a colour (and the
 * app's font) with [SpanUtils]; plus a leading icon, and the short vibration of the PIN pad.
 */
object SpannableTextUtils {

    /** The marked parts of [text] (the marks' pattern is [SpanUtils.PATTERN]). */
    @JvmStatic
    fun getHighlights(text: String?): ArrayList<String> = SpanUtils.extractMatches(text)

    /** [text] without its marks. */
    @JvmStatic
    fun getPlainText(text: String?): String? = SpanUtils.stripSeparators(text)

    /** The marked parts of [text] in [colorRes]; [bold] picks the bold font, [withFont] applies the font. */
    @JvmStatic
    fun highlightText(context: Context, text: String, colorRes: Int, bold: Boolean, withFont: Boolean): SpannableStringBuilder =
        SpanUtils.applySpans(context, colorRes, getPlainText(text) ?: "", getHighlights(text), bold, withFont, false)

    @JvmStatic
    fun colorText(context: Context, text: String, colorRes: Int, bold: Boolean, withFont: Boolean): SpannableStringBuilder =
        highlightText(context, text, colorRes, bold, withFont)

    @JvmStatic
    fun styled(context: Context, text: String, colorRes: Int, bold: Boolean, withFont: Boolean): SpannableStringBuilder =
        highlightText(context, text, colorRes, bold, withFont)

    @JvmStatic
    fun buildColoredText(context: Context, text: String, colorRes: Int, bold: Boolean, withFont: Boolean): SpannableStringBuilder =
        highlightText(context, text, colorRes, bold, withFont)

    @JvmStatic
    fun buildHighlightedText(context: Context, text: String, colorRes: Int, bold: Boolean, withFont: Boolean): SpannableStringBuilder =
        highlightText(context, text, colorRes, bold, withFont)

    /** The marked parts in the theme colour and bold font. */
    @JvmStatic
    fun toStyledText(context: Context, text: String): SpannableStringBuilder =
        highlightText(context, text, R.color.auth_common_theme_color_blue, true, true)

    /** [text] with its marked parts highlighted, after the icon [iconRes]. */
    @JvmStatic
    fun buildSpannable(context: Context, text: String, iconRes: Int, bold: Boolean, withFont: Boolean): SpannableStringBuilder {
        val body = highlightText(context, text, R.color.auth_common_theme_color_blue, bold, withFont)
        val builder = SpannableStringBuilder("  ").append(body)
        val icon = ContextCompat.getDrawable(context, iconRes)
        if (icon != null) {
            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            builder.setSpan(ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    @JvmStatic
    fun vibrate(context: Context, millis: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(millis)
        }
    }
}
