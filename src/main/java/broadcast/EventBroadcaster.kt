/*
 * Routes the screens' receivers to LocalBroadcastManager, whose broadcasts stay inside the app's
 * process. Each getInstance call makes a new wrapper, but all wrappers share the one manager, so a
 * receiver registered through one can be unregistered through another.
 */
package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** The app's in-process broadcasts (the screens' event receivers): a front of [LocalBroadcastManager]. */
class EventBroadcaster private constructor(private val manager: LocalBroadcastManager) {

    fun register(receiver: BroadcastReceiver, filter: IntentFilter) = manager.registerReceiver(receiver, filter)

    /**
     * Pass the same receiver object that was registered.
     */
    fun unregister(receiver: BroadcastReceiver) = manager.unregisterReceiver(receiver)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): EventBroadcaster =
            EventBroadcaster(LocalBroadcastManager.getInstance(context.applicationContext))

        @JvmStatic
        fun ingest(context: Context): EventBroadcaster = getInstance(context)
    }
}
