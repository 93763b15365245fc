/*
 * Loads the soft-deleted passwords from the Room database on the IO dispatcher and fills
 * deletedItems and the adapter with the converted rows. It shows the empty layout when there are
 * none or the load throws. Only the first call, whether it succeeds or not, asks a
 * RecentlyDeleteActivity host to update its visibility, and isFirstLoad records that this has
 * happened.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.RecentlyDeleteActivity
import database.AppDatabase as RoomDatabaseManager
import app.binding.FragmentDeletedPasswordBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeletedPasswordFragment.queryRecentlyDeleteData() {
    try {
        val passwordDeletedCodesList = withContext(Dispatchers.IO) {
            val instance = RoomDatabaseManager
                .getInstance(hostActivity())
            instance.passwordDao().getDeletedPasswords()
        }
        if (passwordDeletedCodesList.isNotEmpty()) {
            val passwordCodesListAddedDeleteAdapterList = toAdapterList(this, passwordDeletedCodesList)
            deletedItems.clear()
            deletedItems.addAll(passwordCodesListAddedDeleteAdapterList)
            // deletedItems and the adapter get the same converted list, so they match after each
            // non-empty load.
            adapter.setData(passwordCodesListAddedDeleteAdapterList)
        } else {
            // The adapter keeps its previous data here, and only deletedItems is emptied.
            deletedItems.clear()
            (binding as FragmentDeletedPasswordBinding).emptyLayout.emptyText.setText(R.string._2fa_code_s_have_recently_been_deleted)
            (binding as FragmentDeletedPasswordBinding).emptyLayout.emptyContainer.setVisibility(android.view.View.VISIBLE)
        }
        if (isFirstLoad) {
            isFirstLoad = false
            (hostActivity() as? RecentlyDeleteActivity)?.updateVisibility()

        }
    } catch (e: Exception) {
        // Unlike the empty path, the failure path leaves deletedItems as it was, so it keeps rows
        // from any earlier load.
        app.util.LogText.r("", "", StringBuilder(), e)
        (binding as FragmentDeletedPasswordBinding).emptyLayout.emptyText.setText(R.string._2fa_code_s_have_recently_been_deleted)
        (binding as FragmentDeletedPasswordBinding).emptyLayout.emptyContainer.setVisibility(android.view.View.VISIBLE)
        // The first-load check is repeated here so that a first load that fails still refreshes
        // the host.
        if (isFirstLoad) {
            isFirstLoad = false
            (hostActivity() as? RecentlyDeleteActivity)?.updateVisibility()

        }
    }
}
