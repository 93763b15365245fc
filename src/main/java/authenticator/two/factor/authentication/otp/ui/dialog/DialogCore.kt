package authenticator.two.factor.authentication.otp.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding.DialogImportOthersBinding
import app.dialog.BindingDialog
import kotlinx.coroutines.launch

/**
 * The import platforms' "another app" choice: the user types the app's name, and on the
 * keyboard's done key the import guide opens for that app ([ImportOthersDialogInitViewCoroutine]).
 */
class DialogCore(activity: Activity, val adCallback: Host?) : BindingDialog(activity) {

    /** Whose dialog it is: the import platforms screen. */
    class Host(val activity: Activity)

    override fun createBinding(inflater: LayoutInflater): ViewBinding = DialogImportOthersBinding.inflate(inflater)

    override fun initViews() {
        applySecureFlag()
    }

    override fun setupListeners() {
        (binding as DialogImportOthersBinding).appNameInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
            val owner = adCallback?.activity as? LifecycleOwner ?: return@setOnEditorActionListener false
            owner.lifecycleScope.launch {
                ImportOthersDialogInitViewCoroutine(this@DialogCore).invokeSuspend()
                dismiss()
            }
            true
        }
    }
}
