package base

import androidx.activity.result.ActivityResultCallback
import state.PermissionFlow

/** Hands a permission answer to the main screen's permission request ([kind] 22). */
class ResultCallbackAdapter(val target: Any, val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (kind == 22) {
            (target as PermissionFlow.Requester).onResult(result)
        }
    }
}
