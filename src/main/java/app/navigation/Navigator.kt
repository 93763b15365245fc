package app.navigation

import android.content.Context
import android.content.SharedPreferences

/**
 * Where the install came from, as the headless Flutter side is told it: [buFlag] is -1 while the
 * install referrer was never read, 1 for an install that came through a campaign, 0 for an
 * organic one. The bridge reads it from [prefs] at start and asks the referrer while it is -1.
 */
object Navigator {
    private const val KEY_BU_FLAG = "bu_flag"
    private const val ORGANIC = "utm_medium=organic"

    @JvmField
    var prefs: SharedPreferences? = null

    @JvmField
    var buFlag: Int = -1

    /** Keeps the flag that the install referrer [raw] gives. */
    @JvmStatic
    fun handleReferrer(context: Context, raw: String) {
        val flag = if (raw.isEmpty() || raw.contains(ORGANIC)) 0 else 1
        val store = prefs ?: context.applicationContext
            .getSharedPreferences("", Context.MODE_PRIVATE).also { prefs = it }
        store.edit().putInt(KEY_BU_FLAG, flag).apply()
        buFlag = flag
    }
}
