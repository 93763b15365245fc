package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.view.View
import strings.StringDecoder

/**
 * Clicks on the password-import guide ([ImportPasswordGuideActivity]); [kind] picks the view.
 * 0 and 1: the two source cards open [ImportPasswordActivity] with the source it reads (the extra's
 * key and the two source names are hidden strings, read back there); 2: the back button.
 */
class PasswordGuideClickListener(val activity: ImportPasswordGuideActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0, 1 -> {
                val intent = Intent(activity, ImportPasswordActivity::class.java)
                val source = if (kind == 0) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                intent.putExtra(StringDecoder.decode("", ""), source)
                activity.startActivity(intent)
            }
            2 -> activity.onBackPressed()
        }
    }
}
