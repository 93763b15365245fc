package com.zaldadex.upgradelib

import android.app.Application
import android.content.Context
import android.util.Log
import ia.p
import strings.StringDecoder
import app.view.u_2

object UpgradeManager {
    @JvmStatic
    var loggingEnabled = false
    private val TAG = StringDecoder.decode("", "")
    private var appUpdateManager: ia.b_2? = null
    var application: Application? = null
    val listeners = ArrayList<UpgradeStateListener>()

    fun getAppUpdateManager(context: Context): ia.b_2? {
        if (appUpdateManager == null) {
            val applicationContext = context.applicationContext
            // the shared factory is created once and reused
            val factory: p = synchronized(ia.d_2::class.java) {
                if (ia.d_2.a == null) {
                    ia.d_2.a = p(u_2(applicationContext.applicationContext ?: applicationContext))
                }
                ia.d_2.a
            }
            appUpdateManager = factory.a.zza() as ia.b_2
        }
        return appUpdateManager
    }

    fun checkUpdate() {
        application?.let {
            val callback = object : UpgradeCheckCallback {
                override fun onCheckResult(info: ia.a_2?) {
                    listeners.forEach { it.onUpdateFound(info) }
                }
            }
            try {
                log(StringDecoder.decode("", ""))
                val am = getAppUpdateManager(it)!!
                val task = am.c()
                task.i { info ->
                    val msg = if (info == null) {
                        StringDecoder.decode("", "")
                    } else {
                        """${StringDecoder.decode("", "")}${
                            when (info.b) {
                                1 -> StringDecoder.decode("", "")
                                2 -> StringDecoder.decode("", "")
                                3 -> StringDecoder.decode("", "")
                                else -> StringDecoder.decode("", "")
                            }
                        }""" +
                                """${StringDecoder.decode("", "")}${info.a}""" +
                                """${StringDecoder.decode("", "")}${info.d}""" +
                                """${StringDecoder.decode("", "")}${info.a(1)}""" +
                                """${StringDecoder.decode("", "")}${info.a(0)}""" +
                                """${StringDecoder.decode("", "")}${
                                    when (info.c) {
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
                                """${StringDecoder.decode("", "")}${info.e}/${info.f}"""
                    }
                    log(msg)
                    callback.onCheckResult(info)
                }
                task.g { callback.onCheckResult(null) }
                task.b(UpgradeCancelListener(callback))
                task.e(UpgradeCompleteListener())
            } catch (e: Throwable) {
                logError(StringDecoder.decode("", ""), e)
                callback.onCheckResult(null)
            }
        }
    }

    fun completeUpdate() {
        try {
            application?.let {
                val appUpdateManager = getAppUpdateManager(it)
                appUpdateManager?.a()
            }
        } catch (e: Throwable) {
            logError(StringDecoder.decode("", ""), e)
        }
    }

    fun log(msg: String) {
        if (loggingEnabled) {
            Log.e(TAG, msg)
        }
    }

    fun logError(msg: String, tr: Throwable) {
        if (loggingEnabled) {
            Log.e(TAG, msg, tr)
        }
    }
}
