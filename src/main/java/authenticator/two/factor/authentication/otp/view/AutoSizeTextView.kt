/*
 * Fits one line of text to the view's width by stepping the paint text size between a minimum and
 * a maximum. The minimum, maximum and step come from styled attributes read once in the
 * constructor, and each defaults to 0. Calling setAutoSizeText sets the text and queues a one-time
 * size search that runs after the next layout, when the width is known.
 */
package authenticator.two.factor.authentication.otp.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import styleable.AutoSizeTextViewStyleable

class AutoSizeTextView : AppCompatTextView {

    private val minTextSize: Int
    private val maxTextSize: Int
    private val stepGranularity: Int

    constructor(context: Context) : this(context,null)

    constructor(context: Context,attributeSet: AttributeSet?) : super(context, attributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, AutoSizeTextViewStyleable.attrs)

        this.minTextSize = typedArray.getDimensionPixelSize(
            1,
            0
        )
        this.maxTextSize = typedArray.getDimensionPixelSize(
            2,
            0
        )
        this.stepGranularity = typedArray.getDimensionPixelSize(
            4,
            0
        )

        typedArray.recycle()
    }

    /**
     * 应用
     */
    private  fun setAutoSizeImpl(content:String){
        // The listener removes itself on its first call, so each setAutoSizeText runs the size
        // search exactly once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                paint.textSize = minTextSize.toFloat()

                // Example with min 10, max 20 and step 2, where the text first becomes wider than
                // the view at size 16: the loop stops at 16, and the step-back below brings the
                // size to 14. If the loop stops because it reached the maximum, it still drops one
                // step.
                while (paint.measureText(content) < width && paint.textSize < maxTextSize) {
                    paint.textSize += stepGranularity.toFloat()
                }

                if(paint.textSize > minTextSize) {
                    paint.textSize -= stepGranularity.toFloat()
                }
                requestLayout()
            }
        })
    }

    /**
     * 设置文本
     */
    fun setAutoSizeText(text:String){
        this.text = text
        setAutoSizeImpl(text)
    }

    fun setAutoSizeText(resId:Int){
        val resIdString = resources.getString(resId)
        // When the resource string already equals the shown text, nothing is set, so no new
        // listener or layout pass is queued.
        if(TextUtils.equals(resIdString,this.text)) return
        setAutoSizeText(resources.getString(resId))
        requestLayout()
    }
}
