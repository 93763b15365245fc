/*
 * Inflates the auto_fill_guide layout into this layout and fills its description with a spannable
 * built from a string and the ic_auto_fill1 drawable. Clicks on the text button, the image and the
 * root all go to one WidgetHelper. Clicks on the card view are consumed, so taps inside the card
 * do not reach the root. No click reaches a listener until setAutoFillGuideDialogListener has been
 * called.
 */
package authenticator.two.factor.authentication.otp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.util.SpannableTextUtils
import app.binding.AutoFillGuideBinding

class AutoFllGuideDialog : LinearLayoutCompat {

    private val binding: AutoFillGuideBinding


    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {

        // The layout is inflated with attachToRoot false, so the next line adds it to this view.
        // The binding is then made on that same inflated view.
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.auto_fill_guide, this, false)
        addView(inflate)

        binding = AutoFillGuideBinding.bind(inflate)
        val spannableBuild = SpannableTextUtils.buildSpannable(
            context,
            context.getString(R.string.auto_fill_guide_desc),
            R.drawable.ic_auto_fill1,
            true,
            false
        )
        binding?.description?.text = spannableBuild
    }

    fun setAutoFillGuideDialogListener(listener: WidgetHelper) {
        binding?.textButton?.setOnClickListener {
            listener.onAction(it)
        }
        binding?.imageView?.setOnClickListener {
            listener.onAction(it)
        }
        binding?.root?.setOnClickListener {
            listener.onAction(it)
        }
        binding?.cardView?.setOnClickListener {
            // consume clicks on the card so they do not reach the root
        }
    }

    companion object {

        const val defaultFlag = 0

    }

    /** The guide's views, for the screen that plays its animation. */
    val guideBinding: AutoFillGuideBinding? get() = binding
}
