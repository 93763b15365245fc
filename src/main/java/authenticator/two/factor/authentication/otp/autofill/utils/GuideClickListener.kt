package authenticator.two.factor.authentication.otp.autofill.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.service.autofill.Dataset
import android.service.autofill.FillResponse
import android.view.autofill.AutofillId
import android.widget.RemoteViews
import authenticator.two.factor.authentication.otp.ui.activity.BiometricUnlockActivity
import database.AppDatabase
import model.PasswordEntry
import strings.StringDecoder
import java.util.Locale

/** Builds the autofill service's answer from the vault's saved logins. */
object GuideClickListener {

    /**
     * One choice per saved login of the site [url] (or, for an app, of [packageName]). A choice
     * shows only the login's title and user name; picking it opens the unlock screen
     * ([BiometricUnlockActivity], dataset-level authentication), which answers with the login's
     * user name for the first field of [ids] and its password for the second. Null when the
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
            usernameId?.let { dataset.setValue(it, null) }
            passwordId?.let { dataset.setValue(it, null) }
            dataset.setAuthentication(unlockIntent(context, login, usernameId, passwordId, url, packageName))
            response.addDataset(dataset.build())
        }
        return response.build()
    }

    /** The unlock screen, told which login to answer with and for which fields (hidden extra names). */
    private fun unlockIntent(
        context: Context, login: PasswordEntry, usernameId: AutofillId?, passwordId: AutofillId?, url: String, packageName: String,
    ): android.content.IntentSender {
        val intent = Intent(context, BiometricUnlockActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), true)
        intent.putExtra(StringDecoder.decode("", ""), login.id.toString())
        intent.putExtra(StringDecoder.decode("", ""), usernameId)
        intent.putExtra(StringDecoder.decode("", ""), passwordId)
        intent.putExtra(StringDecoder.decode("", ""), url)
        intent.putExtra(StringDecoder.decode("", ""), packageName)
        val flags = PendingIntent.FLAG_CANCEL_CURRENT or (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0)
        return PendingIntent.getActivity(context, login.id, intent, flags).intentSender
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
