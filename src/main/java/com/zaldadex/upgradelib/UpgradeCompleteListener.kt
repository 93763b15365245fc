/*
 * Logs a decoded message through UpgradeManager once the update-info task finishes, whatever its
 * outcome; the task itself is never read.
 */
package com.zaldadex.upgradelib

import com.google.android.play.core.appupdate.AppUpdateInfo
import strings.StringDecoder
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
class UpgradeCompleteListener : OnCompleteListener<AppUpdateInfo> {
    override fun onComplete(task: Task<AppUpdateInfo>) {
        val msg = StringDecoder.decode("", "")
        UpgradeManager.log(msg)
    }

}
