package rom

import android.os.Build

/** Which vendor system the phone runs (their autofill settings differ). */
object RomUtils {

    private fun manufacturer(): String = (Build.MANUFACTURER ?: "").lowercase()

    @JvmStatic
    fun isMiui(): Boolean = manufacturer().let { it == "xiaomi" || it == "redmi" || it == "poco" }

    @JvmStatic
    fun isEmui(): Boolean = manufacturer().let { it == "huawei" || it == "honor" }
}
