package edgetoedge

import android.content.Context
import integrity.IntegrityCheck

/**
 * The new-user home's first integrity step, at the place where the old-user home calls
 * IntegrityCheck.check: the app's signature check under this name (it never passes: no key).
 */
object EdgeToEdgeHelper {
    @JvmStatic
    fun enable(context: Context) = IntegrityCheck.check(context)
}
