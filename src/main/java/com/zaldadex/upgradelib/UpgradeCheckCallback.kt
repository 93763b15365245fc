/*
 * Receives the outcome of an update check; UpgradeManager passes null on failure, cancellation or
 * a thrown exception.
 */
package com.zaldadex.upgradelib

import com.google.android.play.core.appupdate.AppUpdateInfo

interface UpgradeCheckCallback {
    fun onCheckResult(info: AppUpdateInfo?)
}
