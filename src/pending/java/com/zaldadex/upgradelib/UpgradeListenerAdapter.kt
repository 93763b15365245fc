package com.zaldadex.upgradelib

abstract class UpgradeListenerAdapter : UpgradeStateListener {
    override fun onDownloadStart() {}
    override fun onInstallStateChanged(state: ka.a_2) {}

    override fun onInstallStart() {}
}
