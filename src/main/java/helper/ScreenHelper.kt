package helper

import android.content.Context
import integrity.IntegrityCheck

/**
 * The add screen's first integrity step, where the old-user home calls IntegrityCheck.check
 * before its inline signature slice: the app's signature check under this name (no key: it never passes).
 */
object ScreenHelper {
    @JvmStatic
    fun setup(context: Context) = IntegrityCheck.check(context)
}
