package observer

import authenticator.two.factor.authentication.otp.ui.activity.CategoryEditActivity
import io.reactivex.functions.Consumer
import model.AccountItem

/** The entries of the category page arrived ([kind] 2): the list shows them. */
class CategoryAuthsObserver(private val activity: CategoryEditActivity, private val kind: Int) :
    Consumer<List<AccountItem>> {
    override fun accept(items: List<AccountItem>) {
        activity.adapter?.setNewData(items.toMutableList())
    }
}
