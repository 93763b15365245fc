/*
 * Handles a tap on a category row's button. Kind 0 opens the category editor on the row's name.
 * Any other kind deletes the category off the main thread and, if that succeeds, signals a data
 * change and calls the adapter's listener.
 */
package helper

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import authenticator.two.factor.authentication.otp.ui.activity.CategoryEditActivity
import authenticator.two.factor.authentication.otp.ui.adapter.CategoryCodeAdapter
import database.AppDatabase
import entity.CategoryEntity
import events.DataChangeBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The buttons of a row of the category screen: [kind] 0 renames the category (opens the category
 * editor on it), 1 deletes it; the list then reloads and a backup may follow.
 */
class CategoryClickListener(
    @JvmField val adapter: CategoryCodeAdapter,
    @JvmField val item: CategoryEntity?,
    @JvmField val holder: RecyclerView.ViewHolder?,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val category = item ?: return
        val activity = adapter.activity
        if (kind == 0) {
            val intent = Intent(activity, CategoryEditActivity::class.java)
            intent.putExtra(CategoryEditActivity.EXTRA_CATEGORY_NAME, category.name)
            activity.startActivity(intent)
            return
        }
        // The delete runs on the io scheduler, and its boolean result is handled on the main
        // thread; a false result leaves the list untouched.
        Observable.fromCallable { AppDatabase.getInstance(activity).categoryDao().delete(category) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ deleted ->
                if (deleted) {
                    // The category object itself is sent here, not an operation type as the
                    // emitters send.
                    DataChangeBus.events.onNext(category)
                    adapter.listener()
                }
            }, { it.printStackTrace() })
    }
}
