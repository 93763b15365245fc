/*
 * Shows a SecurityQuestionFragment in CHANGE_QUESTION mode inside container_full and closes itself
 * 300 ms after the fragment reports completion. initView sets up the bars and the toolbar and
 * turns on secureMode. It wires the listener before committing the fragment, then shows a dialog
 * and applies insets. Every touch goes to the fragment before normal dispatch, and regaining
 * window focus reapplies AccountProvider's focus state.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import authenticator.two.factor.authentication.otp.R
import app.binding.ActivitySecurityQuestionChangeBinding
import authenticator.two.factor.authentication.otp.lock.PinCodeStep
import authenticator.two.factor.authentication.otp.ui.fragment.SecurityQuestionFragment
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.DialogHelper
import authenticator.two.factor.authentication.otp.util.InsetsHelper
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import app.base.BaseActivity
import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import statusbar.StatusBarCache

class SecurityQuestionChangeActivity : BaseActivity<ActivitySecurityQuestionChangeBinding>() {

    companion object {
        private val TAG: String = m_2.e("", "")
    }

    /**
     * Created together with the activity, so the listener and the touch forwarding in this class
     * always target this one fragment.
     */
    private val questionFragment = SecurityQuestionFragment.newInstance(PinCodeStep.CHANGE_QUESTION)

    override fun inflateBinding(inflater: LayoutInflater): ActivitySecurityQuestionChangeBinding =
        ActivitySecurityQuestionChangeBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        if (ThemeUtils.isDarkMode(this)) {
            ImmersionBar.with(this).apply {
                // The two branches differ only in the navigation bar: dark mode hides it and sets
                // k.e, and light mode shows it and calls h.
                a()
                l(true)
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                m(binding.statusBarView)
                k.e = true
                f()
            }
        } else {
            ImmersionBar.with(this).apply {
                a()
                l(true)
                hideBar(BarHide.FLAG_SHOW_BAR)
                m(binding.statusBarView)
                h()
                f()
            }
        }

        binding.layoutToolbar.apply {
            val params = layoutParams
            val cachedHeight = StatusBarCache.height
            // Toolbar height is the 50dp dimension plus the status bar height, taken from
            // StatusBarCache when positive and from ImmersionBar otherwise; the same status bar
            // height is also the top padding.
            params.height = (resources.getDimension(R.dimen.height_50dp).toInt() +
                    (if (cachedHeight <= 0) com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this@SecurityQuestionChangeActivity) else cachedHeight))
            layoutParams = params
            val paddingHeight = StatusBarCache.height
            setPadding(
                resources.getDimension(R.dimen.padding_10dp).toInt(),
                if (paddingHeight <= 0) com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this@SecurityQuestionChangeActivity) else paddingHeight,
                resources.getDimension(R.dimen.padding_10dp).toInt(),
                0
            )
        }
        secureMode = true
        // Set before the transaction below, so the fragment already has it once attached.
        questionFragment.listener = object : SecurityQuestionFragment.Listener {
            override fun onQuestionCompleted(email: String?) {
                lifecycleScope.launch {
                    // The 300 ms wait runs in lifecycleScope, so it is cancelled if the activity
                    // is destroyed first.
                    delay(300)
                    finish()
                }
            }
        }


        // replace rather than add keeps a single question fragment in the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_full, questionFragment)
            .commitAllowingStateLoss()
        binding.ivBack.setOnClickListener { ActivityNavigator.navigateToActivity(this, TAG, AppStrings.EXTRA_TARGET) }
        DialogHelper.show(
            this,
            m_2.e("", ""),
            null,
            m_2.e("", "")
        )
        InsetsHelper.applyInsets(binding.root)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The fragment sees every event first, its result is ignored, and normal dispatch always
        // follows.
        questionFragment.handleTouch(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs only when focus is gained, passing the current immersive mode setting.
        if (hasFocus) {
            AccountProvider.setFocusState(this, ThemeUtils.isImmersiveMode(this))
        }
    }
}
