package authenticator.two.factor.authentication.otp.util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A tappable stretch of text that runs [listener]; its look (colour, underline, font) comes from
 * the spans laid over it, so it draws the text unchanged. [context] is the screen it is shown on.
 */
class LinkSpan(private val listener: View.OnClickListener, val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) = listener.onClick(widget)

    override fun updateDrawState(ds: TextPaint) {}
}
