package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.view.View
import authenticator.two.factor.authentication.otp.imports.file.ReaderFactory.Platform
import strings.StringDecoder

/**
 * The buttons of the import-source picker: [kind] 0 is the back button; 1-7 are the seven source
 * rows (fifth, second, sixth, third, first, fourth, seventh row), each opening the import guide
 * for its source. The row order follows the platform list (first row Google Authenticator, last
 * row "other apps"); the guide reads the source's name from the intent.
 */
class PlatformClickListener(private val activity: ImportPlatformActivity, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        if (kind == 0) {
            activity.finish()
            return
        }
        val row = ROW_OF_KIND[kind]
        val intent = Intent(activity, ImportGuideActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), ROWS[row].name)
        activity.startActivity(intent)
    }

    private companion object {
        /** The platform of each row, first row first. */
        val ROWS = arrayOf(
            Platform.GOOGLE_AUTHENTICATOR, Platform.AEGIS, Platform.FREE_OTP, Platform.BIT_WARDEN,
            Platform.LAST_PASS, Platform.TWO_FAS, Platform.OTHERS
        )

        /** kind -> row index (kind 1 is the fifth row, 2 the second, ...). */
        val ROW_OF_KIND = intArrayOf(-1, 4, 1, 5, 2, 0, 3, 6)
    }
}
