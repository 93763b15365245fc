/*
 * Inflates a layout holding two Lottie animation views, adds it as a child of this LinearLayout
 * and keeps both views in a binding object, failing construction if either id is absent. A
 * listener can be stored and read back, though nothing here invokes it.
 */
package authenticator.two.factor.authentication.otp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import authenticator.two.factor.authentication.otp.R
import com.airbnb.lottie.LottieAnimationView
import views.ViewBindings as ViewFinder
import ads.AdCallback as StringResolver

class SyncLottieLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        init {
            com.facebook.appevents.m_2.e("", "")
        }
    }

    /**
     * Runs during construction. The view is added before the lookups, so when an id is missing the
     * inflated view is already attached at the moment the exception is thrown.
     */
    private val binding: app.binding.TwoViewBinding = run {
        val view = LayoutInflater.from(context).inflate(
            R.layout.scrab_sync_lottie_layout, this, false
        )
        addView(view)
        // Id of the child view that is checked next, reported if it is missing
        var missingId = R.id.sync_first_lottie
        val firstLottie = ViewFinder.findChildViewById(R.id.sync_first_lottie, view) as LottieAnimationView?
        if (firstLottie != null) {
            missingId = R.id.sync_second_lottie
            val secondLottie = ViewFinder.findChildViewById(R.id.sync_second_lottie, view) as LottieAnimationView?
            if (secondLottie != null) {
                return@run app.binding.TwoViewBinding(view as LinearLayout, firstLottie, secondLottie, 4, false)
            }
        }
        // This is reached only when a lookup returned null. The message is a fixed prefix followed
        // by the full resource name of missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(com.facebook.appevents.m_2.e("", "") + resourceName)
    }

    fun setOnAnimationListener(listener: StringResolver) {
        this.animationListener = listener
    }

    var animationListener: StringResolver? = null

}
