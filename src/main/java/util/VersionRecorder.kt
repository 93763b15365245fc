package util

import android.content.Context
import app.util.Prefs

/**
 * Remembers the version code of the last in-app update whose arrival the splash screen has reported,
 * so that the report is made once per update.
 */
object VersionRecorder {
    private const val KEY_RECORDED_VERSION = "recorded_update_version"

    @JvmStatic
    fun record(context: Context?, versionCode: Int) {
        if (context == null) return
        Prefs.putInt2(context, KEY_RECORDED_VERSION, versionCode)
    }
}
