package authenticator.two.factor.authentication.otp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.base.BaseViewBindingFragment
import app.binding.FragmentHomeBinding
import authenticator.two.factor.authentication.otp.backup.BackupManager
import authenticator.two.factor.authentication.otp.ui.activity.MainActivity
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.ActivityUtils as UserUtil

/** The main screen's first tab (2FA codes): it holds the new users' page or the older users' page. */
class HomeFragment : BaseViewBindingFragment<FragmentHomeBinding>() {

    val mainActivity: MainActivity get() = requireActivity() as MainActivity

    /** The page shown in the tab. */
    var currentFragment: Fragment? = null

    override fun createBinding(layoutInflater: LayoutInflater): FragmentHomeBinding =
        FragmentHomeBinding.inflate(layoutInflater)

    override fun initViews(bundle: Bundle?) {
        val page = childFragmentManager.findFragmentById(binding.container.id)
            ?: if (UserUtil.isNewUser(requireContext())) NewUserFragment() else OldUserFragment()
        if (page.id == 0) {
            childFragmentManager.beginTransaction().replace(binding.container.id, page).commitNow()
        }
        currentFragment = page
        BackupManager.backupState.observe(viewLifecycleOwner) { HomeBackupStateHandler(this).invoke(it) }
        c4.HomeNotice.pending.observe(viewLifecycleOwner) { HomeBooleanAlertHandler(this).invoke(it) }
    }

    /** The user has 2FA accounts. */
    fun hasAccounts(): Boolean = UserUtil.getAccountCount(requireContext()) > 0

    /** A restore failed but the earlier backup can be used again: sync once more while someone is signed in. */
    fun retrySync() {
        val context = context ?: return
        if (AccountProvider.isSignedIn(context)) {
            BackupManager.startSync(context, null)
        }
    }
}
