package events

import java.util.Collections
import java.util.WeakHashMap

/**
 * The app's event hub: a home screen that was not in front when a pending user event came in
 * registers here, so the event finds it once it is back. Subscribers are held weakly, so a
 * finished screen drops out by itself. The decompiled callers name it `getDefault()` /
 * `getInstance()` and `register` / `dispatch`.
 */
object EventHub {
    private val subscribers: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun getDefault(): EventHub = this

    @JvmStatic
    fun getInstance(): EventHub = this

    @Synchronized
    fun register(subscriber: Any) {
        subscribers.add(subscriber)
    }

    fun dispatch(subscriber: Any) = register(subscriber)
}
