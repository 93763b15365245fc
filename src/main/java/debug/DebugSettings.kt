package debug

import android.content.Context
import android.content.pm.ApplicationInfo

/** Debug-build switches: a debuggable build uses test values (e.g. no real ad unit). */
object DebugSettings {
    @JvmStatic
    fun isDebugMode(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
