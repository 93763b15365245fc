/*
 * After a 100 ms pause, reads the app name typed into the import dialog and opens the import guide
 * screen for it. The owning DialogCore supplies both the callback, whose activity must be an
 * ImportPlatformActivity, and the dialog binding. If no callback is set, nothing happens.
 */
package authenticator.two.factor.authentication.otp.ui.dialog

import app.binding.DialogImportOthersBinding

import authenticator.two.factor.authentication.otp.ui.activity.ImportGuideActivity
import authenticator.two.factor.authentication.otp.ui.activity.ImportPlatformActivity

import android.content.Intent

import strings.StringDecoder

import kotlinx.coroutines.delay

/** 延迟 100ms 后将输入的应用名传给导入指南页并打开它 */
class ImportOthersDialogInitViewCoroutine(
    /** 引用所属的 DialogCore(持有 adCallback / binding) */
    private val dialogCore: DialogCore
) {
    suspend fun invokeSuspend() {
        delay(100L)
        // Without a callback there is no activity to launch from, so the coroutine ends here.
        val adCallback = dialogCore.adCallback ?: return
        // If the binding is null, the safe-call chain yields null, and toString turns that into
        // the literal text "null".
        val binding = dialogCore.binding as DialogImportOthersBinding?
        val appNameText = binding?.appNameInput?.text.toString()
        val text = StringDecoder.decode("", "")
        val activity = adCallback.activity as ImportPlatformActivity
        // The typed name goes to the navigator helper first. The guide activity is then started
        // with the same name as an intent extra.
        authenticator.two.factor.authentication.otp.util.ActivityNavigator.openWithTitle(activity, text, appNameText)
        val intent = Intent(activity, ImportGuideActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        intent.putExtra(StringDecoder.decode("", ""), appNameText)
        activity.startActivity(intent)
    }
}
