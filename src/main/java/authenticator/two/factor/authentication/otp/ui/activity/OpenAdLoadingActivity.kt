/*
 * Shows a looping loading animation while an open ad is loaded and shown through AdManager2. If an
 * ad is already ready it is shown at once; otherwise a timeout timer starts and a load begins.
 * Results come back through AdResultCallback, with code 0 for loading and 1 for showing. Load time
 * builds up in the shared AdTimingState, which is paused in onPause and resumed in onResume so
 * background time is left out. On success the total is sorted into a 3-second bucket for
 * ActivityNavigator.showFeedback. onAdResult then resets the timing and cancels the timer.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import authenticator.two.factor.authentication.otp.ad.AdManager2
import authenticator.two.factor.authentication.otp.ad.AdTimingState
import authenticator.two.factor.authentication.otp.ad.AppOpenAdManager
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.BackupPreferences as PreferenceStore
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import app.base.BaseActivity
import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import app.binding.OpenAdLoadingBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * 开屏广告加载页：展示旋转动画，加载开屏广告，并在就绪后展示。
 */
class OpenAdLoadingActivity : BaseActivity<OpenAdLoadingBinding>() {

    companion object {
        const val NO_VALUE: Int = 0
        private val TAG = m_2.e("", "")
    }

    /**
     * Created by startTimer and cancelled and nulled both in onAdResult and when onResume restarts
     * it.
     */
    var countDownTimer: LoadingCountDownTimer? = null
    var isNeedReload = false

    override fun inflateBinding(inflater: LayoutInflater): OpenAdLoadingBinding =
        OpenAdLoadingBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        isAdPage = true
        // Both branches use a dark status bar font. Dark mode also hides the navigation bar and
        // goes full screen, while light mode keeps a transparent navigation bar.
        if (ThemeUtils.isDarkMode(this)) {
            val config = ImmersionBar.with(this)
            config.transparentStatusBar()
            config.statusBarDarkFont(true)
            config.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            config.titleBar(binding.statusBarView)
            config.fullScreen(true)
            config.init()
        } else {
            val config = ImmersionBar.with(this)
            config.transparentStatusBar()
            config.statusBarDarkFont(true)
            config.transparentNavigationBar()
            config.titleBar(binding.statusBarView)
            config.init()
        }

        // Animates ivLoading from 0 to 360 over 1000 ms, restarting indefinitely.
        val rotation = ObjectAnimator.ofFloat(binding.ivLoading, m_2.e("", ""), 0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        rotation.start()

        if (AdManager2.instance.isReady(this)) {
            AppLogger.debug(m_2.e("", ""))
            showAd()
        } else {
            AppLogger.debug(m_2.e("", ""))
            startTimer()
            AppLogger.debug(m_2.e("", ""))
            // Timing starts just before the load, and isActive marks a measurement in progress for
            // onPause, onResume and onAdResult.
            AdTimingState.startTime = System.currentTimeMillis()
            AdTimingState.isActive = true
            AdManager2.instance.load(this, AdResultCallback(this, 0))
        }
    }

    fun onAdResult(isSuccess: Boolean) {
        if (isSuccess) {
            val method = m_2.e("", "")
            // startTime is 0 while the page is paused, so time is only added for a running
            // interval. For example, a start at 10_000 and a success at 14_500 add 4_500.
            if (AdTimingState.startTime > 0L) {
                AdTimingState.elapsed += System.currentTimeMillis() - AdTimingState.startTime
            }
            AppLogger.debug(m_2.e("", "") + AdTimingState.startTime + m_2.e("", "") + AdTimingState.elapsed)
            // Buckets go in 3-second steps up to 18 s; an elapsed time of 4_500 falls into the <
            // 6_000 case and anything from 18_000 up falls into the last one.
            val description = when {
                AdTimingState.elapsed < 3_000 -> m_2.e("", "")
                AdTimingState.elapsed < 6_000 -> m_2.e("", "")
                AdTimingState.elapsed < 9_000 -> m_2.e("", "")
                AdTimingState.elapsed < 12_000 -> m_2.e("", "")
                AdTimingState.elapsed < 15_000 -> m_2.e("", "")
                AdTimingState.elapsed < 18_000 -> m_2.e("", "")
                else -> m_2.e("", "")
            }
            ActivityNavigator.showFeedback(this, method, description)
        }
        // Timing is reset on failure as well as success, so the next load measures from zero.
        if (AdTimingState.isActive) {
            AppLogger.debug(m_2.e("", ""))
            AdTimingState.elapsed = 0L
            AdTimingState.startTime = 0L
            AdTimingState.isActive = false
        }
        // The timer is cancelled once a result arrives so the timeout cannot also fire.
        countDownTimer?.cancel()
        countDownTimer = null
        isNeedReload = false
    }

    fun showAd() {
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the launch is tied to this activity's lifecycle.
            AdManager2.instance.show(this@OpenAdLoadingActivity, AdResultCallback(this@OpenAdLoadingActivity, 1))
        }
    }

    fun startTimer() {
        AppLogger.debug(m_2.e("", ""))
        val timeoutRef = Ref.LongRef()
        // A stored -1 means no timeout and becomes Long.MAX_VALUE. The values are handed to
        // LoadingCountDownTimer as Ref holders, with the tick count starting at 0.
        timeoutRef.element = PreferenceStore.prefs(this).getTimeoutMillis(this)
        if (timeoutRef.element == -1L) {
            timeoutRef.element = Long.MAX_VALUE
        }
        val tickRef = Ref.LongRef()
        countDownTimer = LoadingCountDownTimer(timeoutRef, this, tickRef).also { it.start() }
    }

    override fun finish() {
        super.finish()
        // Clears the flag after finishing so the open-ad flow no longer treats the loading page as
        // showing.
        AppOpenAdManager.isLoadingShowing = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed so the user cannot leave the page while the ad loads or shows.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Banks the time since startTime and zeroes it. For example, a start at 1_000 and a pause
        // at 2_000 give 1_000; after a resume at 10_000 and success at 11_500 the total is 2_500.
        if (AdTimingState.isActive) {
            if (AdTimingState.startTime > 0L) {
                AdTimingState.elapsed += System.currentTimeMillis() - AdTimingState.startTime
            }
            AppLogger.debug(m_2.e("", "") + AdTimingState.elapsed)
            AdTimingState.startTime = 0L
        }
    }

    override fun onResume() {
        super.onResume()
        if (AdTimingState.isActive && AdTimingState.startTime == 0L) {
            AppLogger.debug(m_2.e("", ""))
            AdTimingState.startTime = System.currentTimeMillis()
        }
        // When a reload is flagged, the old timer is replaced by a fresh one, so the full timeout
        // starts again.
        if (isNeedReload) {
            countDownTimer?.cancel()
            countDownTimer = null
            isNeedReload = false
            startTimer()
        }
    }

}
