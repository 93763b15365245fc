package factory

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import database.AppDatabase
import entity.AuthEntry
import strings.StringDecoder

/**
 * The rows of the home-screen widget's code list (AuthWidgetListService): the 2FA codes picked
 * for the widgets, each row its issuer and account. Tapping a row fills the list's click template
 * with the widget id and the row's key, so the widget provider opens that code in the widget.
 */
class DuplicateMatcher(private val context: Context, private val widgetId: Int) :
    RemoteViewsService.RemoteViewsFactory {

    private var entries: List<AuthEntry> = emptyList()

    override fun onCreate() {}

    override fun onDataSetChanged() {
        val picked = BackupPreferences.getInstance().readStringSet(context, StringDecoder.decode("", "")) ?: emptySet()
        entries = AppDatabase.getInstance(context).accountDao().getAccounts(false)
            .filter { it.widgetKey() in picked }
    }

    override fun onDestroy() {
        entries = emptyList()
    }

    override fun getCount(): Int = entries.size

    override fun getViewAt(position: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_list_item)
        val entry = entries.getOrNull(position) ?: return views
        val issuer = entry.issuer?.takeIf { it.isNotBlank() } ?: entry.accountName ?: ""
        views.setTextViewText(R.id.widget_item_issuer, issuer)
        views.setTextViewText(R.id.widget_item_account, entry.accountName ?: "")
        val fillIn = Intent()
        fillIn.putExtra(StringDecoder.decode("", ""), widgetId)
        fillIn.putExtra(StringDecoder.decode("", ""), entry.widgetKey())
        views.setOnClickFillInIntent(R.id.widget_item_root, fillIn)
        return views
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    override fun getItemId(position: Int): Long = entries.getOrNull(position)?.id?.toLong() ?: position.toLong()

    override fun hasStableIds(): Boolean = true
}
