/*
 * Launches the Play in-app update screen and reports its result to an UpgradeEventListener.
 * registerActivity must run first, because startUpdate reports onUpdateFailed while launcher is
 * null. resolveUpdateType picks the flow type, and startUpdate records that type and sets
 * awaitingResult. The launcher's handler then clears the flag and maps the result code to a
 * listener call. A result reaches the listener only while awaitingResult is true.
 */
package com.zaldadex.upgradelib

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

class UpgradeResolver {

    companion object {
        // returns 0 when no update can be started
        fun resolveUpdateType(isSkipFlexibleUpdate: Boolean, info: AppUpdateInfo): Int {
            // A type is returned only for availability value 2 with at least one type allowed.
            // With both types allowed, the result is 1 when isSkipFlexibleUpdate is false and 2
            // when it is true. With only type 0 allowed the result is 2 either way, and with only
            // type 1 allowed it is 1 either way.
            val updateAvailability = info.updateAvailability() == 2
            val flexibleAllowed = info.isUpdateTypeAllowed(0)
            val immediateAllowed = info.isUpdateTypeAllowed(1)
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

    var launcher: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * Backs updateType and keeps the last type startUpdate chose; it is not reset when the flow
     * ends.
     */
    var requestCode = 0

    var isRunning = false

    @JvmField var listener: UpgradeEventListener? = null

    /** Waiting for the Play update screen's answer. */
    var awaitingResult: Boolean
        get() = isRunning
        set(value) { isRunning = value }

    /** The update type asked for: 1 immediate, 2 flexible. */
    val updateType: Int
        get() = requestCode

    /** Registers the activity's launcher for the Play update screen. */
    fun registerActivity(activity: ComponentActivity) {
        // registerForActivityResult must be called before the activity reaches STARTED, so call
        // this early, such as in onCreate.
        launcher = activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            UpgradeManager.log("update result " + result.resultCode)
            if (awaitingResult) {
                // Cleared before dispatch, so a later result that arrives without a new
                // startUpdate is ignored.
                awaitingResult = false
                when (result.resultCode) {
                    Activity.RESULT_OK -> listener?.onUpdateAvailable()
                    Activity.RESULT_CANCELED -> listener?.onUpdateCancelled()
                    else -> listener?.onUpdateFailed()
                }
            }
        }
    }

    /** Starts the Play update flow the update allows; tells the listener when none can start. */
    fun startUpdate(context: Context, info: AppUpdateInfo, isSkipFlexibleUpdate: Boolean) {
        val type = resolveUpdateType(isSkipFlexibleUpdate, info)
        val resultLauncher = launcher
        val manager = UpgradeManager.getAppUpdateManager(context)
        if (type == 0 || resultLauncher == null || manager == null) {
            listener?.onUpdateFailed()
            return
        }
        requestCode = type
        awaitingResult = true
        val options = AppUpdateOptions.newBuilder(if (type == 1) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE).build()
        // A false return means no flow started, so the flag is cleared again and the failure is
        // reported.
        if (!manager.startUpdateFlowForResult(info, resultLauncher, options)) {
            awaitingResult = false
            listener?.onUpdateFailed()
        }
    }
}
