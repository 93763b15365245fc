package authenticator.two.factor.authentication.otp.ui.fragment

import androidx.viewbinding.ViewBinding
import app.base.BaseViewBindingFragment
import authenticator.two.factor.authentication.otp.ui.activity.RecentlyDeleteActivity

/** A page of the recycle bin (RecentlyDeleteActivity): it lists deleted entries and restores them. */
abstract class BaseDeletedFragment<T : ViewBinding> : BaseViewBindingFragment<T>() {

    /** The first load reports its result and updates the screen's search button. */
    var isFirstLoad = true

    fun getRecentlyDeleteActivity(): RecentlyDeleteActivity = requireActivity() as RecentlyDeleteActivity

    fun hostActivity(): RecentlyDeleteActivity = getRecentlyDeleteActivity()

    /** A restore ended: the list is read again, or the failure is shown. */
    abstract fun onRestoreResult(success: Boolean)
}
