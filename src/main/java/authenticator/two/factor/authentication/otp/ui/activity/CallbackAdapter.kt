package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import authenticator.two.factor.authentication.otp.imports.parse.ImportFileReader
import authenticator.two.factor.authentication.otp.imports.parse.ParseErrorCode
import io.reactivex.functions.Function
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callbacks of the import guide; [kind] says which.
 * 7: the Rx step that loads the stored entries ([target] is a [SyncDataListener]).
 * 8: the export file the user picked ([target] is the [ImportGuideActivity]): it is read with the
 * reader of the chosen app, and the accounts found go on to [ImportGuideActivity.exchangeData].
 */
class CallbackAdapter(val target: Any, val kind: Int) : Function<Any, Any>, ActivityResultCallback<ActivityResult> {

    override fun apply(input: Any): Any = (target as SyncDataListener).load()

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ImportGuideActivity
        val uri: Uri = result.data?.data ?: return
        if (result.resultCode != Activity.RESULT_OK) return
        activity.startTimeMillis = System.currentTimeMillis()
        activity.binding.importLoading.visibility = android.view.View.VISIBLE
        activity.isProcessing = true
        activity.lifecycleScope.launch(Dispatchers.IO) {
            ImportFileReader.read(activity, activity.platform, uri, object : ImportFileReader.Listener {
                override fun onSuccess(entries: List<model.ParsedEntry2>) {
                    if (entries.isEmpty()) activity.onParseError(ParseErrorCode.NO_VALID_ACCOUNT_DATA)
                    else activity.exchangeData(entries)
                }

                override fun onError(message: String) {
                    activity.onParseError(ParseErrorCode.UNSUPPORTED_FILE_TYPE)
                }
            })
        }
    }
}
