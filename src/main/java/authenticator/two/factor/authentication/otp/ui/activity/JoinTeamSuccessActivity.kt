/*
 * Shows a success screen with a fixed title and description, sizes its top bar to sit below a
 * transparent status bar, and sends each of three buttons to a different activity. initView reads
 * a boolean launch extra into showMainOnExit. A back press later checks that flag to decide
 * whether MainActivity is started before this screen finishes.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import app.base.BaseActivity
import app.binding.JoinTeamSuccessBinding
import statusbar.StatusBarCache

class JoinTeamSuccessActivity : BaseActivity<JoinTeamSuccessBinding>() {
    @JvmField
    var showMainOnExit = true

    companion object {
        @JvmField
        val EXTRA_SHOW_MAIN: String = com.facebook.appevents.m_2.e("", "")

    }

    override fun inflateBinding(inflater: LayoutInflater): JoinTeamSuccessBinding = JoinTeamSuccessBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        showMainOnExit = intent.getBooleanExtra(EXTRA_SHOW_MAIN, true)
        val titleBar: View = binding.titleBar
        // Both branches place the title bar below the status bar. The first also hides the
        // navigation bar and goes full screen, while the second keeps the navigation bar visible
        // but transparent.
        if (ThemeUtils.shouldHideNavigationBar(this)) {
            val immersionBar: ImmersionBar = ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarDarkFont(true)
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            immersionBar.titleBar(titleBar)
            immersionBar.fullScreen(true)
            immersionBar.init()
        } else {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarDarkFont(true)
            immersionBar.transparentNavigationBar()
            immersionBar.titleBar(titleBar)
            immersionBar.init()
        }
        val params: ViewGroup.LayoutParams = binding.topBar.getLayoutParams()
        // If dpToPx gives 112px and the status bar is 48px, the top bar becomes 160px tall with
        // 48px top padding, so its content starts under the status bar.
        val topBarHeight: Int = DimensionUtil.dpToPx(this, 56.0f)
        // Fall back to the system dimension when no cached status bar height is available
        val statusBarH = StatusBarCache.statusBarHeight.let { if (it > 0) it else ImmersionBar.getStatusBarHeight(this) }
        params.height = topBarHeight + statusBarH
        binding.topBar.setLayoutParams(params)
        binding.topBar.setPadding(0, statusBarH, 0, 0)

        binding.titleText.setText(R.string.ic_join_team_success_title)
        binding.descriptionText.setText(R.string.ic_join_team_success_desc)

        binding.primaryButton.setOnClickListener {
            startActivity(Intent(this, ImportPlatformActivity::class.java))
        }

        binding.secondaryButton.setOnClickListener {
            startActivity(Intent(this, ImportPasswordGuideActivity::class.java))
        }

        binding.tertiaryButton.setOnClickListener {
            PasswordInfoActivity.launch(this, PasswordInfoActivity.PasswordInfoStatus.ADD)
        }

        initialized=true
        binding?.animationView?.setAnimation(com.facebook.appevents.m_2.e("", ""))
        binding?.animationView?.playAnimation()

        // The bottom container's margin is replaced with the _20sdp dimension only in this case.
        if(!AccountProvider.useDefaultBottomMargin(this)){
            val layoutParams = binding.bottomContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = resources.getDimension(R.dimen._20sdp).toInt()
            binding.bottomContainer.layoutParams = layoutParams
        }

    }

    fun finishOrOpenMain() {
        // When true, MainActivity is started first so leaving lands on it. Otherwise the activity
        // just finishes and returns to whatever lies beneath.
        if (showMainOnExit) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            finish()
        }
    }

    /**
     * super is not called, so the default back handling is skipped.
     */
    override fun onBackPressed() {
        finishOrOpenMain()
    }
}
