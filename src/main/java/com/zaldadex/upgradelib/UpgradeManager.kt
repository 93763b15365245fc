/*
 * Holds process-wide update state: the Application to work against, the registered state
 * listeners, one cached AppUpdateManager and a logging switch. checkUpdate asks Play for
 * AppUpdateInfo and funnels every outcome into one callback. The outcomes are success, failure,
 * cancellation and a thrown exception. That callback hands the info, or null, to each listener's
 * onUpdateFound. application must be set first, because checkUpdate and completeUpdate both do
 * nothing while it is null.
 */
package com.zaldadex.upgradelib

import android.app.Application
import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import strings.StringDecoder

object UpgradeManager {
    @JvmField
    var loggingEnabled = false
    private val TAG = StringDecoder.decode("", "")
    /**
     * Created on the first getAppUpdateManager call and reused afterwards, whatever context later
     * calls pass.
     */
    private var appUpdateManager: AppUpdateManager? = null
    @JvmField var application: Application? = null
    /**
     * Each listener here gets every checkUpdate outcome through onUpdateFound; nothing in this
     * object adds or removes entries.
     */
    @JvmField val listeners = ArrayList<UpgradeStateListener>()

    @JvmStatic
    fun getAppUpdateManager(context: Context): AppUpdateManager? {
        if (appUpdateManager == null) {
            // Prefers the application context and falls back to the given context when
            // applicationContext is null.
            appUpdateManager = AppUpdateManagerFactory.create(context.applicationContext ?: context)
        }
        return appUpdateManager
    }

    fun checkUpdate() {
        application?.let {
            val callback = object : UpgradeCheckCallback {
                override fun onCheckResult(info: AppUpdateInfo?) {
                    listeners.forEach { it.onUpdateFound(info) }
                }
            }
            try {
                log(StringDecoder.decode("", ""))
                // If this throws, the catch below still reports a null result to the listeners.
                val am = getAppUpdateManager(it)!!
                val task = am.appUpdateInfo
                // Builds the log line from the returned info. Availability and install status
                // codes map to decoded labels, followed by package name, staleness days, whether
                // types 1 and 0 are allowed, and bytes downloaded over total.
                task.addOnSuccessListener { info ->
                    val msg = if (info == null) {
                        StringDecoder.decode("", "")
                    } else {
                        """${StringDecoder.decode("", "")}${
                            when (info.updateAvailability()) {
                                1 -> StringDecoder.decode("", "")
                                2 -> StringDecoder.decode("", "")
                                3 -> StringDecoder.decode("", "")
                                else -> StringDecoder.decode("", "")
                            }
                        }""" +
                                """${StringDecoder.decode("", "")}${info.packageName()}""" +
                                """${StringDecoder.decode("", "")}${info.clientVersionStalenessDays()}""" +
                                """${StringDecoder.decode("", "")}${info.isUpdateTypeAllowed(1)}""" +
                                """${StringDecoder.decode("", "")}${info.isUpdateTypeAllowed(0)}""" +
                                """${StringDecoder.decode("", "")}${
                                    when (info.installStatus()) {
                                        10 -> StringDecoder.decode("", "")
                                        11 -> StringDecoder.decode("", "")
                                        1 -> StringDecoder.decode("", "")
                                        2 -> StringDecoder.decode("", "")
                                        3 -> StringDecoder.decode("", "")
                                        4 -> StringDecoder.decode("", "")
                                        5 -> StringDecoder.decode("", "")
                                        6 -> StringDecoder.decode("", "")
                                        else -> StringDecoder.decode("", "")
                                    }
                                }""" +
                                """${StringDecoder.decode("", "")}${info.bytesDownloaded()}/${info.totalBytesToDownload()}"""
                    }
                    log(msg)
                    callback.onCheckResult(info)
                }
                // Success, failure and cancellation each end in onCheckResult, the latter two with
                // null; the complete listener only logs.
                task.addOnFailureListener { callback.onCheckResult(null) }
                task.addOnCanceledListener(UpgradeCancelListener(callback))
                task.addOnCompleteListener(UpgradeCompleteListener())
            } catch (e: Throwable) {
                logError(StringDecoder.decode("", ""), e)
                callback.onCheckResult(null)
            }
        }
    }

    @JvmStatic
    fun completeUpdate() {
        try {
            application?.let {
                val appUpdateManager = getAppUpdateManager(it)
                appUpdateManager?.completeUpdate()
            }
        } catch (e: Throwable) {
            logError(StringDecoder.decode("", ""), e)
        }
    }

    fun log(msg: String) {
        if (loggingEnabled) {
            // Writes at error level, and only while loggingEnabled is true.
            Log.e(TAG, msg)
        }
    }

    fun logError(msg: String, tr: Throwable) {
        if (loggingEnabled) {
            Log.e(TAG, msg, tr)
        }
    }
}
