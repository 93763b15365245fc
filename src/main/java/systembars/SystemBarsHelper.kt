package systembars

import android.content.Context
import integrity.IntegrityCheck

/**
 * The new-user home's second integrity step, where the old-user home compares a slice of the
 * signing certificate inline: the app's signature check under this name (it never passes: no key).
 */
object SystemBarsHelper {
    @JvmStatic
    fun apply(context: Context) = IntegrityCheck.check(context)
}
