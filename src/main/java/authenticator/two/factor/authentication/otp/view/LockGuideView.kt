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

class LockGuideView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val binding: LockGuideViewBinding

    init {
        val view = LayoutInflater.from(context).inflate(2131558793, this, false)
        addView(view)
        // Every listed child is required; a missing one fails with its resource name.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            com.facebook.appevents.m_2.e("", "") + view.resources.getResourceName(id)
        )
        ViewFinder.findChildViewById(2131362114, view) as ConstraintLayout? ?: missingView(2131362114)
        val banner = ViewFinder.findChildViewById(2131362407, view) as ImageView? ?: missingView(2131362407)
        val actionImage = ViewFinder.findChildViewById(2131362408, view) as ImageView? ?: missingView(2131362408)
        ViewFinder.findChildViewById(2131363357, view) as TextView? ?: missingView(2131363357)
        val actionText = ViewFinder.findChildViewById(2131363358, view) as TextView? ?: missingView(2131363358)
        ViewFinder.findChildViewById(2131363359, view) as TextView? ?: missingView(2131363359)
        binding = LockGuideViewBinding(view as ConstraintLayout, banner, actionImage, actionText)
        val screenWidth = AccountProvider.getScreenSize(context)[0]
        val spacing = (screenWidth - resources.getDimension(2131165690)) / 8
        val gap = resources.getDimension(2131165681) + spacing
        val params = banner.layoutParams as ConstraintLayout.LayoutParams
        params.marginEnd = gap.toInt()
        banner.layoutParams = params
        actionImage.setOnClickListener(ViewClickListener(this, 5))
        actionText.setOnClickListener(ContextClickListener(4, context, this))
    }
}
