/*
 * Reads pixel dimensions from the view's styled attributes and defers applying text until a global
 * layout pass, through a listener registered on each call. Both setAutoSizeText overloads end in
 * setAutoSizeImpl.
 */
package authenticator.two.factor.authentication.otp.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import res.Styleables

class StaticAutoSizeTextView constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {
    val dimension2: Int
    val dimension4: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.StaticAutoSizeTextView)
        // Index 1 is read and its value discarded; only indices 2 and 4 are stored.
        typedArray.getDimensionPixelSize(1, 0)
        dimension2 = typedArray.getDimensionPixelSize(2, 0)
        dimension4 = typedArray.getDimensionPixelSize(4, 0)
        // The TypedArray must be recycled only after every read, so the field reads stay above
        // this line.
        typedArray.recycle()
    }

    constructor(context: Context) : this(context, null)

    private fun setAutoSizeImpl(autoSizeText: String) {
        // Each call adds another listener to the view tree observer rather than setting the text
        // immediately, so the text is handled by GlobalLayoutListener once layout runs.
        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this, autoSizeText, 1))
    }

    fun setAutoSizeText(autoSizeText: String) {
        setAutoSizeImpl(autoSizeText)
    }

    fun setAutoSizeText(autoSizeText: Int) {
        // Resolves the string resource first; an unknown id throws Resources.NotFoundException
        // before any listener is added.
        setAutoSizeText(resources.getString(autoSizeText))
    }

    companion object {
        init {
            com.facebook.appevents.m_2.e("", "")
        }
    }
}
