package com.zaldadex.upgradelib

interface UpgradeCheckCallback {
    fun onCheckResult(info: ia.a_2?)
}
