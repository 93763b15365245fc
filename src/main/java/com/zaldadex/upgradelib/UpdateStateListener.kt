package com.zaldadex.upgradelib

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * Play in-app update install states, passed on to every registered upgrade listener: the raw
 * state, then download start and end, install start and the finished update.
 */
class UpdateStateListener : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        UpgradeManager.log("install status " + state.installStatus())
        for (listener in ArrayList(UpgradeManager.listeners)) {
            listener.onInstallStateChanged(state)
            when (state.installStatus()) {
                InstallStatus.DOWNLOADING -> listener.onDownloadStart()
                InstallStatus.DOWNLOADED -> listener.onDownloadEnd()
                InstallStatus.INSTALLING -> listener.onInstallStart()
                InstallStatus.INSTALLED -> listener.onUpdateDone()
            }
        }
    }
}
