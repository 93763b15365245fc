package authenticator.two.factor.authentication.otp.autofill.utils

import android.content.Context
import android.net.Uri
import android.service.autofill.Dataset
import android.service.autofill.FillResponse
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import android.widget.RemoteViews
import database.AppDatabase
import model.PasswordEntry
import java.util.Locale

/** Builds the autofill service's answer from the vault's saved logins. */
object GuideClickListener {

    /**
     * One choice per saved login of the site [url] (or, for an app, of [packageName]): it fills
     * the user name into the first field of [ids] and the password into the second. Null when the
     * vault holds no such login or the page has neither field.
     */
    @JvmStatic
    fun buildResponse(context: Context, ids: Pair<AutofillId?, AutofillId?>, url: String, packageName: String): FillResponse? {
        val (usernameId, passwordId) = ids
        if (usernameId == null && passwordId == null) return null
        val site = normalize(url)
        val app = packageName.lowercase(Locale.ROOT)
        val logins = AppDatabase.getInstance(context).passwordDao().getAll(false).filter { matches(it, site, app) }
        if (logins.isEmpty()) return null
        val response = FillResponse.Builder()
        for (login in logins) {
            val presentation = RemoteViews(context.packageName, android.R.layout.simple_list_item_1)
            presentation.setTextViewText(android.R.id.text1, listOfNotNull(login.title, login.username).joinToString(" · "))
            val dataset = Dataset.Builder(presentation)
            usernameId?.let { dataset.setValue(it, AutofillValue.forText(login.username ?: "")) }
            passwordId?.let { dataset.setValue(it, AutofillValue.forText(login.password ?: "")) }
            response.addDataset(dataset.build())
        }
        return response.build()
    }

    private fun matches(entry: PasswordEntry, site: String, app: String): Boolean {
        val keys = listOfNotNull(entry.domain, entry.url).map { normalize(it) }.filter { it.isNotEmpty() }
        return keys.any { key ->
            (site.isNotEmpty() && (key == site || site.endsWith(".$key") || key.endsWith(".$site"))) ||
                (app.isNotEmpty() && key == app)
        }
    }

    /** The host of a site address or domain, lower case, without "www.". */
    private fun normalize(address: String): String {
        val text = address.trim().lowercase(Locale.ROOT)
        if (text.isEmpty()) return ""
        val host = if ("://" in text) Uri.parse(text).host ?: text else text.substringBefore('/')
        return host.removePrefix("www.")
    }
}
