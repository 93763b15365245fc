package config

import android.content.Context
import remote.RemoteConfigLoader

/** Waits for Firebase Remote Config ([RemoteConfigLoader]) before a screen reads a remote setting. */
class RemoteConfig private constructor() {

    /** Runs [onDone] on the main thread once Remote Config has loaded (or failed to) for [key]'s reader. */
    fun fetch(context: Context, key: String, onDone: Runnable) {
        val handler = android.os.Handler(context.mainLooper)
        RemoteConfigLoader.addListener { handler.post(onDone) }
    }

    companion object {
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
