package authenticator.two.factor.authentication.otp.util

import android.content.Context
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import app.util.Prefs
import strings.StringDecoder
import java.util.Locale

/**
 * The app's languages and switching between them. The pickers list "follow the system" first and
 * then [Language] in order, so a picked index i > 0 is `Language.values()[i - 1]` and 0 is the
 * system language. Switching sets the default locale and updates the resources of the given
 * context and of the application; with `save` the index is kept in the preferences.
 */
object LanguageUtils {

    /** The languages offered, by the name the pickers show, with their BCP-47 tag. */
    enum class Language(val tag: String) {
        English("en"),
        Español("es"),
        Português("pt"),
        Français("fr"),
        Deutsch("de"),
        Italiano("it"),
        Русский("ru"),
        Türkçe("tr"),
        Indonesia("in"),
        日本語("ja"),
        한국어("ko"),
        中文("zh"),
    }

    /** The locale for a picker index, or null for "follow the system". */
    @JvmStatic
    fun localeFor(index: Int): Locale? {
        val languages = Language.values()
        return if (index in 1..languages.size) Locale.forLanguageTag(languages[index - 1].tag) else null
    }

    private fun systemLocale(): Locale =
        ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0] ?: Locale.getDefault()

    @JvmStatic
    @JvmOverloads
    fun applyLanguage(context: Context, index: Int, save: Boolean = false) {
        val locale = localeFor(index)
        if (save) {
            Prefs.putInt2(context, StringDecoder.decode("", ""), index)
        }
        val target = locale ?: systemLocale()
        Locale.setDefault(target)
        for (res in listOf(context.resources, context.applicationContext?.resources)) {
            if (res == null) continue
            val config = res.configuration
            config.setLocale(target)
            @Suppress("DEPRECATION")
            res.updateConfiguration(config, res.displayMetrics)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun changeLanguage(context: Context, index: Int, save: Boolean = false) = applyLanguage(context, index, save)

    @JvmStatic
    @JvmOverloads
    fun applyLocale(context: Context, index: Int, save: Boolean = false) = applyLanguage(context, index, save)
}
