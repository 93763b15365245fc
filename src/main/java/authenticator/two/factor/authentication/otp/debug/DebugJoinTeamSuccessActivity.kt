/*
 * Shows the success screen after joining a team: ImmersionBar sets the bars one way for night mode
 * and another way otherwise, and the header is sized from the status-bar height. The title and
 * message are filled in, and three buttons share one click listener type told apart by the tags 0
 * to 2. A Lottie animation is played, and on non-tablets the bottom content gets a fixed bottom
 * margin. Back and returnToMain both open MainActivity and finish this page.
 */
package authenticator.two.factor.authentication.otp.debug

import app.base.PlainBindingActivity as BaseActivity
import app.binding.JoinTeamSuccessBinding
import authenticator.two.factor.authentication.otp.debug.DebugSuccessClickListener as LottieCompositionListener
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import authenticator.two.factor.authentication.otp.ui.activity.MainActivity
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import statusbar.StatusBarCache
import authenticator.two.factor.authentication.otp.R

class DebugJoinTeamSuccessActivity : BaseActivity() {
    /** The page finished setting itself up (the real pages mark it the same way). */
    var isReady = false


    public override fun inflateBinding(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        return JoinTeamSuccessBinding.inflate(inflater)
    }

    public override fun initView(savedInstanceState: Bundle?) {
        val binding = binding as JoinTeamSuccessBinding

        // Night mode hides the navigation bar and goes full screen; otherwise the navigation bar
        // is only made transparent. In both cases titleBar keeps the toolbar clear of the status
        // bar.
        if (ThemeUtils.isNightMode(this)) {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarDarkFont(true)
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            immersionBar.titleBar(binding.toolbar)
            immersionBar.fullScreen(true)
            immersionBar.init()
        } else {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarDarkFont(true)
            immersionBar.transparentNavigationBar()
            immersionBar.titleBar(binding.toolbar)
            immersionBar.init()
        }

        val toolbarLayoutParams = binding.header.getLayoutParams()
        val extraSpace = DimensionUtil.dpToPx(this, 56f)
        // A positive cached height is used; otherwise ImmersionBar is asked for it. If the cache
        // holds 0 and the query returns 63 px, the header is 56 dp in pixels plus 63 px tall, with
        // 63 px of top padding.
        val cachedHeight = StatusBarCache.statusBarHeight
        toolbarLayoutParams.height = extraSpace +
                (if (cachedHeight > 0)
                    cachedHeight
                else
                    com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this))
        binding.header.setLayoutParams(toolbarLayoutParams)

        binding.header.setPadding(
            0,
            if (cachedHeight > 0)
                cachedHeight
            else
                com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this), 0, 0
        )

        // 设置标题
        binding.titleText.setText(getString(R.string.team_join_success_title))
        val string =
            getString(R.string.team_join_success_message)
        binding.messageText.setText(string)

        binding.doneButton.setOnClickListener(LottieCompositionListener(this, 0))
        binding.secondaryButton.setOnClickListener(LottieCompositionListener(this, 1))
        binding.closeButton.setOnClickListener(LottieCompositionListener(this, 2))

        // 标记初始化完成
        this.isReady = true

        if (binding != null) {
            // 设置lottie路径
            binding.animationView.setAnimation(
                m_2.e("", "")
            )
        }
        if (binding != null) {
            binding.animationView.playAnimation()
        }

        // Only non-tablets get the dimen-based bottom margin; tablets keep the margin from the
        // layout.
        if (!AccountProvider.isTablet(this)) {
            val bottomLayoutParams = binding.bottomContent.getLayoutParams()
            val bottomMarginLp = bottomLayoutParams as ViewGroup.MarginLayoutParams
            bottomMarginLp.bottomMargin = resources.getDimension(R.dimen.team_success_button_margin_bottom).toInt()
            binding.bottomContent.setLayoutParams(bottomMarginLp)
        }
    }

    /**
     * Finishing right after the start takes this page off the back stack, so back from
     * MainActivity does not return here.
     */
    fun returnToMain() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Back never reveals the previous screen; it always goes through returnToMain.
     */
    public override fun onBackPressed() {
        returnToMain()
    }

    companion object {
        public const val DEFAULT_FLAG: Int = 0
    }
}
