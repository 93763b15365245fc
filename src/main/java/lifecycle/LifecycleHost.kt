/*
 * Standalone LifecycleOwner starting in CREATED; callers move it to other states through the
 * public lifecycleRegistry.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class LifecycleHost : LifecycleOwner {
    val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}
