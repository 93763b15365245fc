package com.zaldadex.upgradelib

interface UpgradeStateListener {
    fun onCheckStart()
    fun onCheckEnd()
    fun onNoUpdate()
    fun onDownloadStart()
    fun onUpdateFound(info: ia.a_2?)
    fun onInstallStateChanged(state: ka.a_2)
    fun onDownloadEnd()
    fun onInstallStart()
    fun onUpdateDone()
}
