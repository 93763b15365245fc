package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

/**
 * The text of the home's search field (debounced): filters the account list and shows the clear button while there is
 * text. [OldUserActivity.emptyStateShown] says that text is there, so an empty list shows "no result" and not "no data".
 */
class OldUserSearchTextConsumer(private val activity: OldUserActivity) : Consumer<CharSequence> {
    override fun accept(text: CharSequence) {
        val query = text.toString().trim()
        activity.currentQuery = query
        activity.isSearching = query.isNotEmpty()
        activity.emptyStateShown = query.isNotEmpty()
        activity.binding.ivSearchDelete.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
        activity.accountAdapter?.getFilter()?.filter(query)
    }
}
