/*
 * Inflates the lock guide layout into this LinearLayout and fails fast if any of six expected
 * children is missing. It keeps a binding of the root, banner, action image and action text. It
 * then widens the banner's end margin by a share of the screen width left over beyond the content
 * width, and attaches separate click listeners to the action image and action text. All of this
 * runs once, during construction.
 */
package authenticator.two.factor.authentication.otp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import authenticator.two.factor.authentication.otp.util.AccountProvider
import click.ViewClickListener
import app.binding.LockGuideViewBinding
import views.ViewBindings as ViewFinder
import authenticator.two.factor.authentication.otp.R

class LockGuideView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val binding: LockGuideViewBinding

    init {
        // The layout is inflated with this view as parent so its layout params match a
        // LinearLayout, but attachToRoot is false, so it must be added explicitly on the next
        // line.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_lock_guide_view, this, false)
        addView(view)
        // Every listed child is required; a missing one fails with its resource name.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            com.facebook.appevents.m_2.e("", "") + view.resources.getResourceName(id)
        )
        // The content, title and description lookups only enforce that those children exist; their
        // results are not kept.
        ViewFinder.findChildViewById(R.id.lock_guide_content, view) as ConstraintLayout? ?: missingView(R.id.lock_guide_content)
        val banner = ViewFinder.findChildViewById(R.id.lock_guide_banner, view) as ImageView? ?: missingView(R.id.lock_guide_banner)
        val actionImage = ViewFinder.findChildViewById(R.id.lock_guide_action_image, view) as ImageView? ?: missingView(R.id.lock_guide_action_image)
        ViewFinder.findChildViewById(R.id.lock_guide_title_text, view) as TextView? ?: missingView(R.id.lock_guide_title_text)
        val actionText = ViewFinder.findChildViewById(R.id.lock_guide_action_text, view) as TextView? ?: missingView(R.id.lock_guide_action_text)
        ViewFinder.findChildViewById(R.id.lock_guide_desc_text, view) as TextView? ?: missingView(R.id.lock_guide_desc_text)
        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = LockGuideViewBinding(view as ConstraintLayout, banner, actionImage, actionText)
        val screenWidth = AccountProvider.getScreenSize(context)[0]
        // Float math: a 1080 px screen with a 1000 px content width gives (1080 - 1000) / 8 = 10
        // px. A screen narrower than the content makes this negative and shrinks the gap.
        val spacing = (screenWidth - resources.getDimension(R.dimen.lock_guide_content_width)) / 8
        val gap = resources.getDimension(R.dimen.lock_guide_banner_gap) + spacing
        val params = banner.layoutParams as ConstraintLayout.LayoutParams
        // toInt truncates toward zero, so a gap of 25.9 px becomes a 25 px margin.
        params.marginEnd = gap.toInt()
        banner.layoutParams = params
        actionImage.setOnClickListener(ViewClickListener(this, 5))
        // The text listener also receives the context, unlike the image listener.
        actionText.setOnClickListener(ContextClickListener(4, context, this))
    }
}
