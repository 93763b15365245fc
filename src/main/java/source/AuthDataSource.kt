package source

import io.reactivex.Observable
import model.AccountItem

/** Where a category's page takes its entries from: the 2FA codes or the passwords filed under it. */
interface AuthDataSource {
    /** The entries filed under the category named [categoryName], read once. */
    fun observeAuths(categoryName: String): Observable<List<AccountItem>>
}
