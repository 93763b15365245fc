package com.zaldadex.upgradelib

import strings.StringDecoder
import y8.b_2

class UpgradeCancelListener(val callback: UpgradeCheckCallback) : b_2 {
    override fun b() {
        val msg: String = StringDecoder.decode("", "")
        UpgradeManager.log(msg)
        callback.onCheckResult(null)
    }
}
