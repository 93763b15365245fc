package storage

import android.content.Context
import database.AppDatabase
import io.reactivex.Observable
import model.AccountItem
import source.AuthDataSource

/** The category page's entries in password mode: the stored passwords tagged with the category. */
class JsonDatabase(context: Context) : AuthDataSource {
    private val appContext = context.applicationContext

    override fun observeAuths(categoryName: String): Observable<List<AccountItem>> =
        Observable.fromCallable {
            AppDatabase.getInstance(appContext).passwordDao().getAll(false)
                .filter { it.tag == categoryName } as List<AccountItem>
        }
}
