/*
 * Watches the name field on the detail screen. onTextChanged shows an empty-name or maximum-length
 * hint. afterTextChanged sets canExit to whether the text still equals originalName, and the save
 * and back callbacks use that flag.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import authenticator.two.factor.authentication.otp.R
import app.binding.ProgressEditBinding

class InputTextWatcher(val activity: CodeCopyDetailActivity) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        val length = sequence?.length
        if (length != null) {
            val editText: CodeCopyDetailActivity? = this.activity
            // Length 0 shows the empty hint, 61 or more shows the maximum hint, and 1 to 60 hides
            // it. INVISIBLE keeps the hint's layout space. This is the same hint view that
            // CodeRefreshRunnable writes its countdown into.
            if (length == 0) {
                (editText!!.binding as ProgressEditBinding).hint.setText(
                    editText.getString(R.string.empty_hint)
                )
                (editText.binding as ProgressEditBinding).hint.setVisibility(View.VISIBLE)
            } else if (length > 60) {
                (editText!!.binding as ProgressEditBinding).hint.setText(
                    editText.getString(R.string.maximum_hint)
                )
                (editText.binding as ProgressEditBinding).hint.setVisibility(View.VISIBLE)
            } else {
                (editText!!.binding as ProgressEditBinding).hint.setVisibility(View.INVISIBLE)
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        val codeCopyDetailActivity: CodeCopyDetailActivity = this.activity
        // The content is compared, not the object. For example, if originalName is "Mail" and the
        // field reads "Mail", canExit is true; "Mail2" makes it false.
        codeCopyDetailActivity.canExit = TextUtils.equals(
            codeCopyDetailActivity.originalName,
            (codeCopyDetailActivity.binding as ProgressEditBinding).input.getText()
        )
    }
}
