/*
 * Wipes the local account, password and category tables. It then sends CLEAR events through the
 * three emitters and asks the widget updater to refresh, and finally runs onComplete on the main
 * thread. The DAO calls run on whatever dispatcher the caller uses, so the caller picks the thread
 * for the deletes.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.db.observable.AuthenticatorEntityObservable
import authenticator.two.factor.authentication.otp.db.observable.CategoryObservable
import authenticator.two.factor.authentication.otp.db.observable.PasswordObservable
import authenticator.two.factor.authentication.otp.widget.AuthWidgetUpdater
import database.AppDatabase
import emitter.AuthenticatorEntityEmitter
import emitter.CategoryEmitter
import emitter.PasswordEmitter
import entity.AuthEntry
import entity.CategoryEntity
import model.PasswordEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackupFragment.clearAllLocalData(onComplete: () -> Unit) {
    // Clear app database
    AppDatabase.getInstance(hostActivity).accountDao().deleteAll()
    AppDatabase.getInstance(hostActivity).passwordDao().deleteAll()
    AppDatabase.getInstance(hostActivity).categoryDao().deleteAll()
    // Notifications go out only after all three deletes, so any listener that re-reads the tables
    // finds them empty.
    PasswordEmitter.emit(PasswordObservable.OperationType.CLEAR, PasswordEntry())
    AuthenticatorEntityEmitter.emit(AuthenticatorEntityObservable.OperationType.CLEAR, AuthEntry())
    AuthWidgetUpdater.update(hostActivity)

    // Two category CLEAR events are sent, first with a default CategoryEntity and then with
    // CategoryEntity(1, 0, "", ""), so subscribers receive both.
    CategoryEmitter.emit(CategoryEntity(), CategoryObservable.OperationType.CLEAR)
    CategoryEmitter.emit(CategoryEntity(1, 0, "", ""), CategoryObservable.OperationType.CLEAR)

    // Only the callback switches to Main. It is skipped if the fragment was detached while the
    // deletes ran.
    withContext(Dispatchers.Main) {
        if (isAdded) {
            onComplete()
        }
    }
}
