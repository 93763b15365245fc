/*
 * Shows the app-lock settings screen and keeps its controls in step with the stored lock state.
 * initView runs first: it pads the header under the status bar in immersive mode, connects each
 * clickable row to its handler, shows the guide view l once and reports opening events.
 * refreshLockUi runs on every onResume. It rebuilds the checked, enabled, alpha and colour state
 * of the rows from LockStateHelper and from whether a stored string preference is empty. Nothing
 * caches this state, so changes made elsewhere appear as soon as this screen resumes.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import applock.LockHelper
import applock.LockStateHelper
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.ActivityUtils
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.EventReporter
import authenticator.two.factor.authentication.otp.util.PreferenceUtils
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import app.base.BaseActivity
import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import app.binding.ActivityAppLockBinding
import statusbar.StatusBarCache

class AppLockActivity : BaseActivity<ActivityAppLockBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivityAppLockBinding {
        return ActivityAppLockBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (ThemeUtils.isImmersiveMode(this)) {
            ImmersionBar.with(this).apply {
                a()
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                m(binding.o)
                k.e = true
                f()
            }
            val layoutParams = binding.p.layoutParams
            // The header p grows by the status bar height and gets the same amount as top padding,
            // so its background sits under the status bar while its content starts below it. With
            // a 60dp value of 180px and a 72px status bar, the height is 252px and the top padding
            // is 72px.
            layoutParams.height = (resources.getDimension(R.dimen.account_margin_60dp)).toInt() + StatusBarCache.getStatusBarHeight(
                this@AppLockActivity
            )
            binding.p.layoutParams = layoutParams
            binding.p.setPadding(
                (resources.getDimension(R.dimen.dimen_24dp)).toInt(),
                StatusBarCache.getStatusBarHeight(this@AppLockActivity),
                (resources.getDimension(R.dimen.dimen_24dp)).toInt(),
                0
            )
        }
        // Each row only forwards to its handler, and b simply closes the screen.
        binding.b.setOnClickListener { finish() }
        binding.j.setOnClickListener { clickReviewApp() }
        binding.h.setOnClickListener { clickLockTime() }
        binding.i.setOnClickListener { clickLockQuickTurn() }
        binding.f.setOnClickListener { clickLockChangePassword() }
        binding.k.setOnClickListener { clickLockRemovePassword() }

        // The boolean preference is written as soon as l is made visible, before any interaction,
        // so the marker is stored on this visit even if the user leaves at once.
        if (!ActivityUtils.isLockGuideShown(this@AppLockActivity)) {
            binding.l.visibility = View.VISIBLE
            PreferenceUtils.getInstance().putBoolean(this@AppLockActivity, m_2.e("", ""), true)
        }
        // Reported each time initView runs.
        EventReporter.reportLockEvent(this@AppLockActivity, m_2.e("", ""), m_2.e("", ""))
        // The reported value depends on whether a password is currently stored
        EventReporter.reportLockEvent(
            this@AppLockActivity,
            m_2.e("", ""),
            if (!TextUtils.isEmpty(
                    PreferenceUtils.getInstance().getString(this@AppLockActivity, m_2.e("", ""), null)
                )
            ) m_2.e("", "") else m_2.e("", "")
        )
    }

    override fun onResume() {
        super.onResume()
        // Calling refreshLockUi on each resume, not only from initView, is what picks up state
        // that changed while this screen was in the background.
        refreshLockUi()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            AccountProvider.onWindowFocused(this@AppLockActivity, ThemeUtils.isImmersiveMode(this@AppLockActivity))
        }
    }

    fun refreshLockUi() {
        AppLogger.log(m_2.e("", ""))
        binding.r.text = LockHelper.getLockTimeText(this@AppLockActivity)
        if (LockStateHelper.isAvailable(this@AppLockActivity)) {
            // The event fires only when g goes from GONE to visible, so resuming while g is
            // already shown does not report it again.
            if (binding?.g?.visibility == View.GONE) {
                EventReporter.reportLockEvent(this@AppLockActivity, m_2.e("", ""), null)
            }
            binding?.g?.visibility = View.VISIBLE
            if (LockStateHelper.isEnabled(this)) binding?.c?.setImageResource(R.drawable.ic_app_lock_on) else binding?.c?.setImageResource(
                R.drawable.ic_app_lock_off
            )
        } else {
            binding?.g?.visibility = View.GONE
        }

        // TextUtils.isEmpty treats a null result the same as an empty string, so a missing
        // preference also selects the disabled layout.
        if (TextUtils.isEmpty(
                PreferenceUtils.getInstance().getString(
                    this@AppLockActivity, m_2.e("", ""), null
                )
            )
        ) {
            // Disabled layout: h and i are hidden, f and k stop accepting clicks, m is forced off
            // at alpha 0.3, and the texts are dimmed to 0.5.
            binding.n.isChecked = false
            binding.h.visibility = View.GONE
            binding.i.visibility = View.GONE
            binding.f.isEnabled = false
            binding.m.isChecked = false
            binding.m.alpha = 0.3f
            binding.q.alpha = 0.5f

            // The icon c is set from LockStateHelper.isEnabled in both layouts, whether or not the
            // availability check above showed g.
            if (LockStateHelper.isEnabled(this)) binding?.c?.setImageResource(R.drawable.ic_app_lock_on) else binding?.c?.setImageResource(
                R.drawable.ic_app_lock_off
            )
            binding.q.setTextColor(ContextCompat.getColor(this, R.color.setting_text_color))
            binding.d.setImageResource(R.drawable.ic_app_lock_remove)
            binding.k.isEnabled = false
            binding.r.alpha = 0.5f
            binding.e.alpha = 0.5f
            binding.s.setTextColor(ContextCompat.getColor(this, R.color.setting_text_color))
            binding.s.alpha = 0.5f
        } else {
            // Enabled layout: each change made by the disabled branch is reversed, and m takes its
            // checked state from LockHelper.isQuickLockEnabled instead of being forced off.
            binding.n.isChecked = true
            binding.h.visibility = View.VISIBLE
            binding.i.visibility = View.VISIBLE
            binding.f.isEnabled = true
            binding.m.isChecked = LockHelper.isQuickLockEnabled(this)
            binding.m.alpha = 1f
            binding.q.alpha = 1f

            if (LockStateHelper.isEnabled(this)) binding?.c?.setImageResource(R.drawable.ic_app_lock_on) else binding?.c?.setImageResource(
                R.drawable.ic_app_lock_off
            )
            binding.q.setTextColor(ContextCompat.getColor(this, R.color.app_theme_text_color))
            binding.d.setImageResource(R.drawable.ic_app_lock_remove_true)
            binding.k.isEnabled = true
            binding.r.alpha = 1f
            binding.e.alpha = 1f
            binding.s.setTextColor(ContextCompat.getColor(this, R.color.app_theme_text_color))
            binding.s.alpha = 1f
        }
    }


    companion object {
        const val DEFAULT_STATE: Int = 0

        init {
            // Runs once when the companion object is initialized, and the returned value is not
            // kept.
            m_2.e("", "")
        }
    }
}
