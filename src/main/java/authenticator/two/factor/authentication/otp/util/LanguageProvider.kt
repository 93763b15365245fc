package authenticator.two.factor.authentication.otp.util

import android.content.Context
import model.LanguageItem
import java.util.Locale

/** The language picker's rows: the system language first, then [LanguageUtils.Language] in order. */
object LanguageProvider {
    @JvmStatic
    fun getLanguages(@Suppress("UNUSED_PARAMETER") context: Context): ArrayList<LanguageItem> {
        val rows = ArrayList<LanguageItem>()
        rows.add(LanguageItem(Locale.getDefault().displayLanguage))
        LanguageUtils.Language.values().forEach { rows.add(LanguageItem(it.name)) }
        return rows
    }
}
