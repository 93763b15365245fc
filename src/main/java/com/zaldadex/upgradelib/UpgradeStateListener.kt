/*
 * Declares callbacks for each stage of an update check, download and install; UpgradeManager
 * delivers check outcomes through onUpdateFound.
 */
package com.zaldadex.upgradelib

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallState

interface UpgradeStateListener {
    fun onCheckStart()
    fun onCheckEnd()
    fun onNoUpdate()
    fun onDownloadStart()
    fun onUpdateFound(info: AppUpdateInfo?)
    fun onInstallStateChanged(state: InstallState)
    fun onDownloadEnd()
    fun onInstallStart()
    fun onUpdateDone()
}
