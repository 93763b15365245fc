package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

/**
 * The add-by-service search box's text (after typing pauses): filters the service list by it and
 * shows the clear button while there is text.
 */
class ColorfulSearchObserver(private val activity: ColorfulAddActivity) : Consumer<CharSequence> {
    override fun accept(text: CharSequence) {
        activity.binding.ivSearchDelete.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        activity.guideAdapter?.filter?.filter(text)
    }
}
