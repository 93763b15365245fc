package statusbar

import android.content.Context

/**
 * Caches the status bar height once it has been read from the system resources. The
 * properties give the cached value (0 before the first read); the functions read it if needed.
 */
object StatusBarCache {

    @JvmStatic
    var statusBarHeight: Int = 0
        private set

    @JvmStatic
    val cachedHeight: Int
        get() = statusBarHeight

    @JvmStatic
    val height: Int
        get() = statusBarHeight

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        if (statusBarHeight <= 0) {
            val res = context.resources
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            if (id > 0) {
                statusBarHeight = res.getDimensionPixelSize(id)
            }
        }
        return statusBarHeight
    }

    @JvmStatic
    fun getHeight(context: Context): Int = getStatusBarHeight(context)
}
