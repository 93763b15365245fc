/*
 * Fills the settings tab. The base fragment inflates FragmentSettingsBinding through
 * createBinding, then initViews wires four rows so that each starts its own activity through open,
 * with no result expected.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.base.BaseViewBindingFragment
import app.binding.FragmentSettingsBinding
import authenticator.two.factor.authentication.otp.ui.activity.AppLockActivity
import authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity
import authenticator.two.factor.authentication.otp.ui.activity.SecurityQuestionChangeActivity
import authenticator.two.factor.authentication.otp.ui.activity.SettingActivity

/**
 * The main screen's fourth tab: backup and language (the settings screen), the app lock and its
 * security question, and feedback, each opening its screen.
 */
class SettingsFragment : BaseViewBindingFragment<FragmentSettingsBinding>() {

    /**
     * Called by the base class to inflate the layout that binding then holds.
     */
    override fun createBinding(layoutInflater: LayoutInflater): FragmentSettingsBinding =
        FragmentSettingsBinding.inflate(layoutInflater)

    override fun initViews(bundle: Bundle?) {
        binding.backupItem.setOnClickListener { open(SettingActivity::class.java) }
        binding.appLockItem.setOnClickListener { open(AppLockActivity::class.java) }
        binding.securityQuestionItem.setOnClickListener { open(SecurityQuestionChangeActivity::class.java) }
        binding.feedbackItem.setOnClickListener { open(FeedBackActivity::class.java) }
    }

    /**
     * Starts the given activity class from this fragment's context. requireContext throws if the
     * fragment is no longer attached.
     */
    private fun open(screen: Class<out Activity>) {
        startActivity(Intent(requireContext(), screen))
    }
}
