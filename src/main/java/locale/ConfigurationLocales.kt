package locale

import android.content.res.Configuration
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import java.util.Locale

/** The locales of a configuration (ConfigurationCompat's list): its size and its first locale. */
object ConfigurationLocales {

    @JvmStatic
    fun getLocales(configuration: Configuration): Locales = Locales(ConfigurationCompat.getLocales(configuration))

    class Locales(locales: LocaleListCompat) {
        @JvmField
        val list = LocaleSource(locales)
    }

    class LocaleSource(private val locales: LocaleListCompat) {

        fun size(): Int = locales.size()

        /** The first (preferred) locale. */
        fun get(): Locale = locales.get(0) ?: Locale.getDefault()
    }
}
