package app.util

import java.util.Locale

/** The user's region: the country of the default locale (upper case, may be empty). */
object RegionUtils {

    @JvmStatic
    fun getRegion(): String = Locale.getDefault().country.uppercase(Locale.ROOT)
}
