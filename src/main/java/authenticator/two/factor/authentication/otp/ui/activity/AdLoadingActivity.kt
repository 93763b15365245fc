/*
 * Shows a full-screen loading screen that animates a progress bar while an ad is fetched, then
 * displays the ad. initView reads the ad type from the launching intent and asks the matching
 * manager whether an ad is available. If one is, it starts the progress stages and loads the ad;
 * if not, it finishes at once. The bar creeps through chained stages to 30, 60 and 90 percent and
 * then stops; to100Stage fills the rest and calls showAd. Each failure path here ends in
 * closeAdAndFinish, which notifies AdCallbackHolder before finishing.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.util.LogText
import androidx.lifecycle.lifecycleScope
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ad.AdManager
import authenticator.two.factor.authentication.otp.ad.InterstitialAdManager
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import app.base.BaseActivity
import callback.AdCallbackHolder
import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import app.binding.AdLoadingBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Progress state lives only in binding.progressBar, so each stage reads the bar's current value
 * rather than keeping its own counter between stages.
 */
class AdLoadingActivity : BaseActivity<AdLoadingBinding>() {

    /**
     * Set from the intent extras in initView. loadAd and showAd pick between the two ad managers
     * by this value, and any other value ends the screen.
     */
    var adType: String? = null

    override fun inflateBinding(inflater: LayoutInflater): AdLoadingBinding {
        return AdLoadingBinding.inflate(inflater)
    }

    fun closeAdAndFinish() {
        // The safe call skips the notification when no callback is registered, but the activity
        // still finishes.
        AdCallbackHolder.callback?.onFinish()
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Set before ImmersionBar is configured below.
        customImmersion = true

        // On devices with a navigation bar, that bar is hidden for a true full-screen look;
        // otherwise it is only made transparent.
        if (ThemeUtils.hasNavigationBar(this)) {

            ImmersionBar.with(this).apply {
                transparentStatusBar()
                statusBarDarkFont(true)
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                // Lets ImmersionBar keep the overlay view clear of the transparent status bar.
                titleBar(binding.overlay)
                fullScreen(true)
            }.init()

        } else {

            ImmersionBar.with(this).apply {
                transparentStatusBar()
                statusBarDarkFont(true)
                transparentNavigationBar()
                titleBar(binding.overlay)
            }.init()

        }

        val intent = intent
        adType = intent.extras?.getString(m_2.e("", ""))
        // TextUtils.isEmpty covers both null and "", so a missing extra short-circuits to false
        // without querying either manager.
        val isAvailable = !TextUtils.isEmpty(adType) && when (adType) {
            m_2.e("", "") -> InterstitialAdManager.getInstance().isAvailable(this)
            m_2.e("", "") -> AdManager.getInstance().isAvailable(this)
            else -> false
        }

        LogText.u("", "", StringBuilder(), isAvailable)
        if (isAvailable) {
            to30Stage()
            // Defaults to false, so the ad loads immediately unless the stored flag asks for the
            // delay.
            val needPrepareAd = BackupPreferences.getInstance().getBoolean(this, m_2.e("", ""), false)
            if (needPrepareAd) {
                MainScope().launch {
                    // The bar keeps animating through the stages during this 8 second wait, since
                    // to30Stage was started just above.
                    delay(8000)
                    loadAd()
                }
            } else {
                loadAd()
            }
        } else {
            closeAdAndFinish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes Back, so the user cannot leave while the ad is loading.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun to30Stage() {
        AppLogger.log(m_2.e("", ""))
        var currentProgress = binding.progressBar.progress
        // If the bar is already at or past 30, this stage only logs and does not chain to the 60
        // stage.
        if (currentProgress >= 30) {
            AppLogger.log(m_2.e("", ""))
        } else {
            binding.messageText.text = getString(R.string.initializing)

            // Creeps the bar up to 30%, then hands over to the next stage
            MainScope().launch {
                // Effectively unbounded; the loop ends only through the break once the cap is
                // reached. At 67 ms per tick, going from 0 to 30 takes about 2 seconds.
                for (i in 0 until Int.MAX_VALUE) {
                    delay(67)
                    currentProgress++
                    if (currentProgress > binding.progressBar.progress) {

                        // If something else has pushed the bar past 30, the loop adopts that value
                        // instead of dragging the bar back to the cap.
                        currentProgress = if (binding.progressBar.progress > 30) {
                            binding.progressBar.progress
                        } else
                            minOf(currentProgress, 30)

                        binding.progressBar.progress = currentProgress
                        binding.percentText.text = "$currentProgress%"

                        // The half-second pause holds 30% on screen before the next stage changes
                        // the message.
                        if (currentProgress >= 30) {
                            delay(500)
                            to60Stage()
                            break
                        }
                    }
                }
            }
        }
    }

    private fun to60Stage() {
        AppLogger.log(m_2.e("", ""))
        var currentProgress = binding.progressBar.progress
        if (currentProgress >= 60) {
            AppLogger.log(m_2.e("", ""))
        } else {
            binding.messageText.text = getString(R.string.validatingData)

            // Creeps the bar up to 60%, then hands over to the next stage
            MainScope().launch {
                for (i in 0 until Int.MAX_VALUE) {
                    delay(67)
                    currentProgress++
                    if (currentProgress > binding.progressBar.progress) {

                        // Same catch-up rule as the 30 stage, with 60 as the cap.
                        currentProgress = if (binding.progressBar.progress > 60) {
                            binding.progressBar.progress
                        } else
                            minOf(currentProgress, 60)

                        binding.progressBar.progress = currentProgress
                        binding.percentText.text = "$currentProgress%"

                        if (currentProgress >= 60) {
                            delay(500)
                            to90Stage()
                            break
                        }
                    }
                }
            }
        }
    }

    private fun to90Stage() {
        AppLogger.log(m_2.e("", ""))
        var currentProgress = binding.progressBar.progress
        // Unlike the earlier stages, this one chains to nothing; the bar waits at 90 until
        // to100Stage is called.
        if (currentProgress >= 90) {
            AppLogger.log(m_2.e("", ""))
        } else {
            binding.messageText.text = getString(R.string.initializing1)

            // Creeps the bar up to 90% and waits there for the ad
            MainScope().launch {
                for (i in 0 until Int.MAX_VALUE) {
                    delay(67)
                    currentProgress++
                    if (currentProgress > binding.progressBar.progress) {

                        currentProgress = if (binding.progressBar.progress > 90) {
                            binding.progressBar.progress
                        } else
                            minOf(currentProgress, 90)

                        binding.progressBar.progress = currentProgress
                        binding.percentText.text = "$currentProgress%"

                        if (currentProgress >= 90) {
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Public because it is meant to be triggered from outside this class. It is the only stage
     * that calls showAd.
     */
    fun to100Stage() {

        binding.messageText.text = getString(R.string.initializing1)
        binding.animationView.visibility = View.VISIBLE
        binding.animationView.playAnimation()

        AppLogger.log(m_2.e("", ""))

        var currentProgress = binding.progressBar.progress

        // Already full, so the ad is shown at once without animating.
        if (currentProgress >= 100) {

            AppLogger.log(m_2.e("", ""))
            showAd()

        } else {

            binding.messageText.text = getString(R.string.min2)

            // Worked example: at 35 the remainder is 65, and the step rounds 6.5 to 7. That gives
            // 42, 49 and so on up to 98, and then 105 is clamped to 100, ten ticks in all.
            val remaining = 100 - currentProgress.toFloat()

            // Fills the rest of the bar in about ten steps
            val progressStep = (remaining / 10f).roundToInt()

            MainScope().launch {

                for (i in 0 until Int.MAX_VALUE) {

                    delay(100)

                    currentProgress += progressStep

                    // Clamping keeps the bar and the percent label from going over 100 when the
                    // rounded step overshoots.
                    if (currentProgress > 100) currentProgress = 100

                    binding.progressBar.progress = currentProgress
                    binding.percentText.text = "$currentProgress%"

                    if (currentProgress >= 100) {
                        showAd()
                        break
                    }
                }
            }
        }
    }

    /**
     * The integer passed to DuplicateMatcher differs per call site (0 and 1 here, 2 and 3 in
     * showAd).
     */
    fun loadAd() {
        when (adType) {
            m_2.e("", "") -> InterstitialAdManager.getInstance().load(this, DuplicateMatcher(this, 0))
            m_2.e("", "") -> AdManager.getInstance().load(this, DuplicateMatcher(this, 1))
            else -> closeAdAndFinish()
        }
    }

    fun showAd() {
        when (adType) {
            // Shows only an ad the manager reports as loaded. The show call runs in
            // lifecycleScope, so it is cancelled if the activity is destroyed first.
            m_2.e(
                "",
                ""
            ) -> if (InterstitialAdManager.getInstance().isLoaded(this)) lifecycleScope.launch {
                InterstitialAdManager.getInstance().show(this@AdLoadingActivity, DuplicateMatcher(this@AdLoadingActivity, 2))
            } else closeAdAndFinish()

            // Same rule for the other ad type: an ad that has not loaded closes the screen instead
            // of showing.
            m_2.e("", "") -> if (AdManager.getInstance().isLoaded(this)) lifecycleScope.launch {
                AdManager.getInstance().show(this@AdLoadingActivity, DuplicateMatcher(this@AdLoadingActivity, 3))
            } else closeAdAndFinish()

            else -> closeAdAndFinish()
        }
    }
}
