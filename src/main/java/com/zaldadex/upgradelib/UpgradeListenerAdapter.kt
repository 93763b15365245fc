/*
 * Gives empty bodies to five UpgradeStateListener callbacks, so subclasses only implement
 * onNoUpdate, onUpdateFound, onDownloadEnd and onUpdateDone.
 */
package com.zaldadex.upgradelib

import com.google.android.play.core.install.InstallState

abstract class UpgradeListenerAdapter : UpgradeStateListener {
    override fun onCheckStart() {}
    override fun onCheckEnd() {}
    override fun onDownloadStart() {}
    override fun onInstallStateChanged(state: InstallState) {}

    override fun onInstallStart() {}
}
