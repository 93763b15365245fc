package authenticator.two.factor.authentication.otp.ui.activity

import androidx.core.view.isVisible
import io.reactivex.rxjava3.functions.Consumer

/**
 * The add-method chooser's callbacks; [kind] says which. 0: the debounced search text filters the
 * tutorial list (the clear button shows while there is text). 1: after the leaving ad, close.
 */
class AddMethodConsumer(val activity: AddMethodChooseActivity, val kind: Int) : Consumer<CharSequence>, Runnable {

    override fun accept(text: CharSequence) {
        if (kind == 0) {
            activity.binding.llClear.isVisible = text.isNotEmpty()
            activity.adapter.filter.filter(text)
        }
    }

    override fun run() {
        if (kind == 1) {
            activity.finish()
        }
    }
}
