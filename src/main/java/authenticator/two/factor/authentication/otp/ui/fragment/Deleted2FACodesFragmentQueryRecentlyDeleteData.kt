/*
 * Loads the soft-deleted authenticator entities from the Room database on the IO dispatcher and
 * shows them in the fragment's list, or shows the empty layout when there are none or the load
 * throws. Rows go from the DAO through toAdapterList into both deletedItems and the adapter, so
 * the two hold the same converted list after a non-empty load. On the first call only, it reports
 * one of three outcomes through ActivityNavigator.logEvent, also checking deleted passwords when
 * no codes were found. It then asks a RecentlyDeleteActivity host to update its visibility.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.RecentlyDeleteActivity
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import strings.StringDecoder as m_2
import database.AppDatabase as RoomDatabaseManager
import app.binding.FragmentDeleted2faCodesBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Deleted2FACodesFragment.queryRecentlyDeleteData() {
    try {
        // The query runs on Dispatchers.IO, and withContext then resumes on the caller's
        // dispatcher, where the list and views below are updated, so callers need a coroutine on
        // the main thread.
        val deletedCodesEntitiesList = withContext(Dispatchers.IO) {
            val instance = RoomDatabaseManager.getInstance(hostActivity())
            instance.authenticatorDao().getDeletedEntities()
        }

        // A non-empty result replaces the contents of deletedItems rather than appending to them,
        // and the adapter gets the same converted list.
        if (deletedCodesEntitiesList.isNotEmpty()) {
            val adapterList = toAdapterList(this, deletedCodesEntitiesList)

            deletedItems.clear()
            deletedItems.addAll(adapterList)
            adapter?.let {
                it.items = adapterList
                it.notifyDataSetChanged()
            }
            adapter?.notifyDataSetChanged()
        } else {
            // With no entities, deletedItems is emptied but the adapter's items are left as they
            // were, and only the empty layout is shown.
            deletedItems.clear()
            (binding as FragmentDeleted2faCodesBinding).emptyLayout.emptyText.setText(R.string._2fa_code_s_have_recently_been_deleted)
            (binding as FragmentDeleted2faCodesBinding).emptyLayout.emptyContainer.setVisibility(android.view.View.VISIBLE)
        }

        // Only the first load reports its result and refreshes the host activity
        if (isFirstLoad) {
            // The flag is cleared before reporting, so any later reload skips this whole block.
            isFirstLoad = false
            if (deletedCodesEntitiesList.isNotEmpty()) {
                ActivityNavigator.logEvent(
                    hostActivity(),
                    m_2.e("", ""),
                    m_2.e("", "")
                )
                ActivityNavigator.logEvent(
                    hostActivity(),
                    m_2.e("", ""),
                    RecentlyDeleteActivity.TAG + m_2.e("", "")
                )
            } else {
                // When no codes were deleted, the password table is queried as well, so the
                // outcome that is reported depends on whether any deleted passwords exist.
                val passwordDeletedCodesList =
                    withContext(Dispatchers.IO) {
                        val instance = RoomDatabaseManager.getInstance(hostActivity())
                        instance.passwordDao().getDeletedPasswords()
                    }
                if (passwordDeletedCodesList.isNotEmpty()) {
                    ActivityNavigator.logEvent(
                        hostActivity(),
                        m_2.e("", ""),
                        m_2.e("", "")
                    )
                    ActivityNavigator.logEvent(
                        hostActivity(),
                        m_2.e("", ""),
                        RecentlyDeleteActivity.TAG + m_2.e("", "")
                    )
                } else {
                    ActivityNavigator.logEvent(
                        hostActivity(),
                        m_2.e("", ""),
                        m_2.e("", "")
                    )
                    ActivityNavigator.logEvent(
                        hostActivity(),
                        m_2.e("", ""),
                        RecentlyDeleteActivity.TAG + m_2.e("", "")
                    )
                }
            }
            (hostActivity() as? RecentlyDeleteActivity)?.updateVisibility()
        }

    } catch (e: Exception) {
        // A failure in the query or in the reporting ends in the empty state. The first load still
        // counts as done and the host is still asked to update its visibility.
        app.util.LogText.r("", "", StringBuilder(), e)
        deletedItems.clear()
        (binding as FragmentDeleted2faCodesBinding).emptyLayout.emptyText.setText(R.string._2fa_code_s_have_recently_been_deleted)
        (binding as FragmentDeleted2faCodesBinding).emptyLayout.emptyContainer.setVisibility(android.view.View.VISIBLE)
        isFirstLoad = false
        (hostActivity() as? RecentlyDeleteActivity)?.updateVisibility()
    }
}
