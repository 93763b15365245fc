package authenticator.two.factor.authentication.otp.autofill.imports.parse

import bean.AutoFillRecord

/** Hears the end of reading a password manager's CSV export (on the main thread). */
interface ImportListener {
    fun onImportSuccess(records: ArrayList<AutoFillRecord>)

    fun onImportError(message: String)
}
