/*
 * Shows the result of a team subscription: a boolean launch extra chooses between new and renewed
 * texts for the title and the primary button. Setup otherwise follows the join-success page: bar
 * styling by night mode, a header sized from the cached or queried status-bar height, three
 * buttons on a shared listener type with tags 0 to 2, a raw-resource animation, and a bottom
 * margin on non-tablets. The companion's launch builds the intent that carries the boolean.
 */
package authenticator.two.factor.authentication.otp.debug

import app.base.PlainBindingActivity as BaseActivity
import app.binding.ActivityTeamSubsSuccessBinding as TeamSubsSuccessBinding
import authenticator.two.factor.authentication.otp.debug.DebugSuccessClickListener as DialogClickAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import statusbar.StatusBarCache
import authenticator.two.factor.authentication.otp.R

class DebugTeamSubsSuccessActivity : BaseActivity() {
    /** The page finished setting itself up (the real pages mark it the same way). */
    var isReady = false

    /**
     * Read from the launch intent in initView; it picks which title and primary-button texts are
     * shown.
     */
    @JvmField
    var isNewSubscription = false

    public override fun inflateBinding(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        return TeamSubsSuccessBinding.inflate(inflater)
    }

    public override fun initView(savedInstanceState: Bundle?) {
        val binding = binding as TeamSubsSuccessBinding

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
        val cachedHeight = StatusBarCache.statusBarHeight
        // A positive cached height wins over the ImmersionBar query; the same value sets the
        // header's height (on top of 56 dp) and its top padding.
        toolbarLayoutParams.height = extraSpace +
                (if (cachedHeight > 0) cachedHeight else com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this))
        binding.header.setLayoutParams(toolbarLayoutParams)

        binding.header.setPadding(
            0,
            (if (cachedHeight > 0) cachedHeight else com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)), 0, 0
        )

        // 获取传递参数
        isNewSubscription = getIntent().getBooleanExtra(
            EXTRA_IS_NEW_SUBSCRIPTION,
            false
        )

        // Set titles
        val s = m_2.e("", "")
        // The same suffix s is added to whichever title is chosen.
        if (isNewSubscription) {
            binding.titleText.setText(getString(R.string.team_subs_success_title) + s)
            binding.primaryButton.setText(getString(R.string.team_start_using))
        } else {
            binding.titleText.setText(getString(R.string.team_subs_renewed_title) + s)
            binding.primaryButton.setText(getString(R.string.team_manage))
        }

        // The free-trial format string is filled with one decoded argument, and the result is
        // shown with a leading asterisk.
        val free_team_trial = String.format(
            getString(R.string.team_free_trial_format),
            m_2.e("", "")
        )
        binding.subtitleText.setText("*" + free_team_trial)

        // Done, secondary and primary share one listener type and are told apart by the tags 0, 1
        // and 2.
        binding.doneButton.setOnClickListener(DialogClickAction(this, 0))
        binding.secondaryButton.setOnClickListener(DialogClickAction(this, 1))
        binding.primaryButton.setOnClickListener(DialogClickAction(this, 2))
        // 设置动画
        binding.animationView.setAnimation(R.raw.team_success_anim)
        binding.animationView.playAnimation()

        // Tablets keep the margin from the layout; other devices get the dimen value.
        if (!AccountProvider.isTablet(this)) {
            val bottomLayoutParams = binding.bottomContent.getLayoutParams()
            val bottomMarginLp = bottomLayoutParams as ViewGroup.MarginLayoutParams
            bottomMarginLp.bottomMargin = resources.getDimension(R.dimen.team_success_button_margin_bottom).toInt()
            binding.bottomContent.setLayoutParams(bottomMarginLp)
        }

        // Set only after every setup step above has run.
        this.isReady = true
    }

    companion object {
        /**
         * The key initView reads the new-subscription flag from.
         */
        @JvmField
        val EXTRA_IS_NEW_SUBSCRIPTION =
            m_2.e("", "")

        @JvmStatic
        fun launch(context: Context, isNewSubscription: Boolean) {
            val intent =
                Intent(context, DebugTeamSubsSuccessActivity::class.java)
            intent.putExtra(m_2.e("", ""), isNewSubscription)
            context.startActivity(intent)
        }
    }
}
