/*
 * Shows a success screen after a password is added and plays a one-time entrance animation.
 * initView sets up the system bars, makes both the done and close buttons log an event and finish,
 * fills the colored tip text and raises MainActivity.importCompleted. On the first onResume, the
 * card and success layouts start transparent, with the success layout shifted down. They then fade
 * in together, and the success layout slides up. fadeAnimPending keeps later resumes from
 * replaying this.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.SpannableTextUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import app.base.BaseActivity
import app.binding.ActivityPasswordAddSuccessBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PasswordAddSuccessActivity : BaseActivity<ActivityPasswordAddSuccessBinding>() {

    /**
     * Cleared after the first animation run in onResume. Nothing in this class sets it back to
     * true, so returning to this screen leaves the layouts as they are.
     */
    var fadeAnimPending = true

    /**
     * Registered in a field initializer, which runs before onCreate, because the Activity Result
     * API requires registration before the activity is STARTED. The result callback is empty, so
     * any returned result is ignored.
     */
    val resultLauncher =
        registerForActivityResult(StartActivityForResult()) { }

    override fun inflateBinding(inflater: LayoutInflater): ActivityPasswordAddSuccessBinding {
        return ActivityPasswordAddSuccessBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val i = ImmersionBar.with(this)
        i.a()
        i.e(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        i.m((binding.statusBarView))
        i.k.e = true
        i.f()

        // Done and close behave the same way: log an event, then finish.
        binding.tvDone.setOnClickListener {
            ActivityNavigator.logEvent(this, "", "")
            finish()
        }
        binding.ivClose.setOnClickListener {
            ActivityNavigator.logEvent(this, "", "")
            finish()
        }


        // The tip is built from success_banner with colorAccent5 spans. The two boolean flags are
        // passed through to buildColoredText unchanged.
        binding.tvTip.setText(
            SpannableTextUtils.buildColoredText(
                this@PasswordAddSuccessActivity,
                this@PasswordAddSuccessActivity.getString(R.string.success_banner),
                R.color.colorAccent5, true, true
            )
        )
        // Set as soon as the screen initializes, before the user taps anything, so it is already
        // true if the user leaves with back instead of done.
        MainActivity.importCompleted = true
        ActivityNavigator.logEvent(this, com.facebook.appevents.m_2.e("", ""), "")
    }


    override fun onResume() {
        super.onResume()
        if (fadeAnimPending) {
            // Initially hidden
            binding.cardLayout.alpha = 0f
            binding.successLayout.alpha = 0f
            // Converts 10dp to pixels. At density 3.0 the layout starts 30px below its resting
            // place, and the TRANSLATION_Y animator below brings it back to 0.
            binding.successLayout.translationY = 10f * resources.displayMetrics.density

            // Views are touched, so this runs on Main. Nothing here suspends, so the card fade,
            // success fade and slide all start together and each lasts 300 ms.
            CoroutineScope(Dispatchers.Main).launch {
                // Fade in card
                binding.cardLayout.visibility = View.VISIBLE
                binding.cardAnim.playAnimation()
                ObjectAnimator.ofFloat(binding.cardLayout, View.ALPHA, 0f, 1f).apply {
                    duration = 300
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }

                // Fade in and slide up the success animation
                binding.successLayout.visibility = View.VISIBLE
                binding.successAnim.playAnimation()
                ObjectAnimator.ofFloat(binding.successLayout, View.ALPHA, 0f, 1f).apply {
                    duration = 300
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
                ObjectAnimator.ofFloat(
                    binding.successLayout,
                    View.TRANSLATION_Y,
                    10f * this@PasswordAddSuccessActivity.resources.displayMetrics.density,
                    0f
                ).apply {
                    duration = 300
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
            }

            // Cleared as soon as the launch is queued, not when the animators end, so a quick
            // second onResume cannot start a second run.
            fadeAnimPending = false
        }
    }
}
