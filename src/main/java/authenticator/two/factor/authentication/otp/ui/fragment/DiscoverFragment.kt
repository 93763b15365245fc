package authenticator.two.factor.authentication.otp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.base.BaseViewBindingFragment
import app.binding.FragmentDiscoverBinding
import authenticator.two.factor.authentication.otp.ui.activity.AppSettings
import authenticator.two.factor.authentication.otp.ui.activity.AuthWidgetGuideActivity
import authenticator.two.factor.authentication.otp.ui.activity.CategoryManageActivity
import authenticator.two.factor.authentication.otp.ui.activity.ImportGuideActivity
import authenticator.two.factor.authentication.otp.ui.activity.ImportPasswordGuideActivity
import authenticator.two.factor.authentication.otp.ui.activity.RecentlyDeleteActivity

/**
 * The main screen's third tab: the app's features in one place (home-screen widget, importing codes
 * and passwords, categories, the recycle bin), each opening its screen.
 */
class DiscoverFragment : BaseViewBindingFragment<FragmentDiscoverBinding>() {

    companion object {
        /** Where the tab was opened from, for the event log. */
        @JvmField var openSource = ""
    }

    override fun createBinding(layoutInflater: LayoutInflater): FragmentDiscoverBinding =
        FragmentDiscoverBinding.inflate(layoutInflater)

    override fun initViews(bundle: Bundle?) {
        binding.widgetItem.setOnClickListener { open(AuthWidgetGuideActivity::class.java) }
        binding.importCodesItem.setOnClickListener { open(ImportGuideActivity::class.java) }
        binding.importPasswordsItem.setOnClickListener { open(ImportPasswordGuideActivity::class.java) }
        binding.categoriesItem.setOnClickListener { open(CategoryManageActivity::class.java) }
        binding.recycleBinItem.setOnClickListener { open(RecentlyDeleteActivity::class.java) }
    }

    override fun onResume() {
        super.onResume()
        // The tab has been seen: its "new" mark on the tab bar goes.
        AppSettings.setFeaturesSeen(requireContext())
    }

    private fun open(screen: Class<out Activity>) {
        startActivity(Intent(requireContext(), screen))
    }
}
