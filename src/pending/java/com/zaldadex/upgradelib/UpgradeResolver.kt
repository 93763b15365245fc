package com.zaldadex.upgradelib

class UpgradeResolver {

    companion object {
        // returns 0 when no update can be started
        fun resolveUpdateType(isSkipFlexibleUpdate: Boolean, info: ia.a_2): Int {
            val updateAvailability = info.b == 2
            val flexibleAllowed = info.a(0)
            val immediateAllowed = info.a(1)
            if (updateAvailability && (flexibleAllowed || immediateAllowed)) {
                val allowFlexibleOnly = isSkipFlexibleUpdate
                return if (allowFlexibleOnly) {
                    if (!flexibleAllowed) 1 else 2
                } else {
                    if (immediateAllowed) 1 else 2
                }
            }
            return 0
        }
    }

    var launcher: androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest>? = null

    var requestCode = 0

    var isRunning = false

    var listener: UpgradeEventListener? = null
}
