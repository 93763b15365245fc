package utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import app.util.SpanUtils
import authenticator.two.factor.authentication.otp.util.AccountProvider

/** Texts of the 2FA guide screen (an underlined retry link, a tip with marked words) and its touch test. */
object UiUtils {

    @JvmStatic
    fun buildUnderlineText(context: Context, text: String): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    @JvmStatic
    fun buildTipText(context: Context, text: String): CharSequence = SpanUtils.highlightKeywords(context, text)

    @JvmStatic
    fun isTouchOutside(event: MotionEvent, view: View?): Boolean = !AccountProvider.isTouchInside(event, view)
}
