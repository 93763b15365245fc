/*
 * Backs the category page: a source loads the stored accounts filed under one category, a listener
 * opens tapped password entries and reloads the list when a change concerns this category, and a
 * click handler renames or deletes the category after a dialog. A rename rewrites the category row
 * and the category column of its entries together, and only then updates the in-memory category
 * and the title and emits UPDATE. A delete goes through the category DAO, emits DELETE and closes
 * the page. A posted task marks the page ready by setting its state to 1.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.db.observable.AuthenticatorEntityObservable
import authenticator.two.factor.authentication.otp.db.observable.CategoryObservable
import dao.CategoryDaoImpl
import database.AppDatabase
import emitter.CategoryEmitter
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import model.AccountItem
import source.AuthDataSource

// The pieces of the category page (CategoryEditActivity).

/** The category page's entries in code mode: the stored 2FA codes filed under the category. */
class CategoryCodesSource(context: Context) : AuthDataSource {
    /**
     * Keeps the application context, so the source does not hold on to the activity.
     */
    private val appContext = context.applicationContext

    /**
     * fromCallable defers the query until subscription, so the thread it runs on is the
     * subscriber's scheduler.
     */
    override fun observeAuths(categoryName: String): Observable<List<AccountItem>> =
        Observable.fromCallable {
            AppDatabase.getInstance(appContext).accountDao().getByCategory(categoryName) as List<AccountItem>
        }
}

/** What the category list tells its screen: an entry was tapped. */
interface CategoryAuthsListener {
    fun onItemClick(item: AccountItem?, position: Int)
}

/**
 * The category page's listener: a tapped entry opens it; a change to the stored codes
 * ([test] keeps those of this category or of none) reloads the list.
 */
class CategoryEditListener(private val activity: CategoryEditActivity) :
    CategoryAuthsListener, Predicate<AuthenticatorEntityObservable.Change>, Consumer<AuthenticatorEntityObservable.Change> {

    override fun onItemClick(item: AccountItem?, position: Int) {
        if (item is model.PasswordEntry) {
            activity.startActivity(
                android.content.Intent(activity, PasswordInfoActivity::class.java).putExtra(strings.StringDecoder.decode("", ""), item)
            )
        }
    }

    override fun test(change: AuthenticatorEntityObservable.Change): Boolean {
        // While no category is loaded, every change is ignored.
        val name = activity.category?.name ?: return false
        val category = change.entry?.category
        // A change to "Work" passes on the "Work" page and one to "Home" is dropped; a change with
        // no entry or no category also passes and reloads.
        return category == null || category == name
    }

    override fun accept(change: AuthenticatorEntityObservable.Change) {
        // Reloads the whole list rather than patching the changed row.
        activity.loadAuths()
    }
}

/** A row of the category list tapped ([kind] 2): its screen hears which entry. */
class CategoryAuthClickListener(
    private val adapter: authenticator.two.factor.authentication.otp.ui.adapter.CategoryAuthsInCategoryAdapter,
    private val item: AccountItem?,
    private val holder: authenticator.two.factor.authentication.otp.base.BaseAdapter.BaseBindingViewHolder<*>?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null holder, or one no longer bound to the adapter, reports position -1.
        adapter.listener.onItemClick(item, holder?.bindingAdapterPosition ?: -1)
    }
}

/** Posted once the page is laid out ([kind] 1): the page is ready (state 1). */
class CategoryEditTask(private val activity: CategoryEditActivity, private val kind: Int) : Runnable {
    override fun run() {
        // Other kinds do nothing.
        if (kind == 1) activity.state = 1
    }
}

/** The page's buttons: [kind] 0 back, 1 rename the category, 2 delete it. */
class CategoryEditClickHandler(private val activity: CategoryEditActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> rename()
            else -> delete()
        }
    }

    private fun rename() {
        val category = activity.category ?: return
        val input = EditText(activity)
        input.setText(category.name)
        AlertDialog.Builder(activity)
            .setTitle(R.string.category_rename_title)
            .setView(input)
            .setPositiveButton(R.string.category_save) { _, _ ->
                val name = input.text.toString().trim()
                // Input is trimmed first, so "  Work " becomes "Work"; a blank or unchanged name
                // closes the dialog without touching the database.
                if (name.isEmpty() || name == category.name) return@setPositiveButton
                val db = AppDatabase.getInstance(activity).writableDatabase
                // The category row and its entries change in one transaction; entries are matched
                // by the old name, so category.name must still hold it here.
                db.beginTransaction()
                try {
                    db.execSQL("UPDATE ${CategoryDaoImpl.TABLE} SET name = ? WHERE id = ?", arrayOf<Any>(name, category.id))
                    db.execSQL("UPDATE ${dao.AuthEntryDao.TABLE} SET category = ? WHERE category = ?", arrayOf<Any?>(name, category.name))
                    db.setTransactionSuccessful()
                } catch (e: Exception) {
                    // setTransactionSuccessful was not reached, so endTransaction rolls back, and
                    // the in-memory name, the title and the event are skipped.
                    return@setPositiveButton
                } finally {
                    db.endTransaction()
                }
                // Only after the commit does the in-memory category take the new name.
                category.name = name
                activity.titleView().text = name
                CategoryEmitter.emit(category, CategoryObservable.OperationType.UPDATE)
            }
            .setNegativeButton(R.string.app_lock_cancel, null)
            .show()
    }

    private fun delete() {
        val category = activity.category ?: return
        AlertDialog.Builder(activity)
            .setTitle(R.string.category_delete_title)
            .setPositiveButton(R.string.category_delete) { _, _ ->
                AppDatabase.getInstance(activity).categoryDao().delete(category)
                // Observers of categories hear of the delete after it is done; the page then
                // closes because its category is gone.
                CategoryEmitter.emit(category, CategoryObservable.OperationType.DELETE)
                activity.finish()
            }
            .setNegativeButton(R.string.app_lock_cancel, null)
            .show()
    }
}

/**
 * The activity's binding is cast to this page's binding type to reach the title.
 */
private fun CategoryEditActivity.titleView() =
    (binding as app.binding.ActivityCategoryEditBinding).titleText
