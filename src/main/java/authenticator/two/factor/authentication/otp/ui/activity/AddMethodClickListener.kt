package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import strings.StringDecoder

/**
 * The add-method chooser's buttons; [kind] says which. 0 back, 1 scan a QR code, 2 clear the
 * search, 3 the search icon (focus the field, open the keyboard), 4 to 6 the request links (the
 * toolbar icon, the empty list's button, the "request" line): ask for a missing tutorial on the
 * feedback screen.
 */
class AddMethodClickListener(val activity: AddMethodChooseActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = activity.binding
        when (kind) {
            0 -> activity.onBackAction()
            1 -> activity.openScanner()
            2 -> binding.etSearch.setText("")
            3 -> if (binding.etSearch.isEnabled) {
                binding.etSearch.requestFocus()
                ContextCompat.getSystemService(activity, InputMethodManager::class.java)
                    ?.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
            }
            4, 5, 6 -> FeedBackActivity.start(activity, StringDecoder.decode("", ""))
        }
    }
}
