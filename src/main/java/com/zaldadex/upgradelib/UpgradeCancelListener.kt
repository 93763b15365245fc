/*
 * When the update-info task is cancelled, logs a decoded message through UpgradeManager and hands
 * a null result to the check callback.
 */
package com.zaldadex.upgradelib

import strings.StringDecoder
import com.google.android.gms.tasks.OnCanceledListener

class UpgradeCancelListener(val callback: UpgradeCheckCallback) : OnCanceledListener {
    override fun onCanceled() {
        val msg: String = StringDecoder.decode("", "")
        UpgradeManager.log(msg)
        callback.onCheckResult(null)
    }
}
