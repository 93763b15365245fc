/*
 * Shows a loading screen that cannot be left with the back key. `initViews` first runs the asset
 * and signature checks, then reads two intent extras, hides the navigation bar and starts two
 * animations on the screen's two views. One is a Lottie animation, and the other is a
 * scale-in-then-pulse sequence on the highlighted title. Lottie animator events go to an
 * `OpenLoadingAnimatorListener` built with this activity. `onDestroy` cancels the Lottie
 * animation. `createBinding` builds the view binding by hand and fails with the resource name of
 * the first view it cannot find.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import assets.AssetChecker
import app.base.BaseViewBindingActivity
import app.base.ActivityCallbacks
import androidx.core.content.ContextCompat as ColorCompat
import app.binding.OpenLoadingBinding
import strings.StringDecoder
import views.ViewBindings as CommonHelper
import integrity.IntegrityCheck as StartupGuard
import app.util.SpanUtils
import authenticator.two.factor.authentication.otp.R
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.BarHide
import java.util.Arrays

class OpenLoadingActivity : BaseViewBindingActivity<OpenLoadingBinding>(), ActivityCallbacks {

    override fun allowsOpenAd() = false
    override fun isMainScreen(): Boolean = false

    companion object {
        /**
         * Used in `initViews` as the key for the first intent extra it reads.
         */
        @JvmField
        val extraKeyFirst: String = StringDecoder.decode("", "")

        /**
         * The results of these two decode calls are discarded.
         */
        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }

        /**
         * Used in `initViews` as the key for the second intent extra.
         */
        @JvmField
        val extraKeySecond: String = StringDecoder.decode("", "")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        AssetChecker.check(this)
        // 完整性校验，不匹配时终止运行
        try {
            // Takes 31 characters, indexes 2206 to 2236. A shorter signature throws here, and the
            // catch below then calls `fail()`.
            val signature = StartupGuard.getSignature(this).substring(2206, 2237)
            val charset = Charsets.UTF_8
            val bytes = signature.toByteArray(charset)
            val expected = "".toByteArray(charset)
            // The clock parity picks the comparison. An even millisecond compares only a
            // random-length prefix, and an odd one compares the whole array.
            if (System.currentTimeMillis() % 2 == 0L) {
                // For the 31 bytes taken above, `bytes.size / 2` is 15, so `limit` is 0..14. The
                // loop then checks indexes 0..limit inclusive.
                val limit = StartupGuard.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        // 134217728 equals 0x8000000, so the xor below gives 0 and passes only
                        // when every checked byte matched. A mismatch leaves 16, which gives a
                        // nonzero xor and calls `fail()`.
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    StartupGuard.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                StartupGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StartupGuard.fail()
        }
        val intent = this.intent
        if (intent != null) {
            // The values of both extras are read and discarded.
            intent.getStringExtra(extraKeyFirst)
            intent.getStringExtra(extraKeySecond)
        }


        // Makes the status bar transparent with a white color, keeps the content clear of the
        // system bars and hides the navigation bar for this screen.
        val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarColor(R.color.white)
        immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        immersionBar.init()


        val openLoadingBinding = this.binding
        // The message resource is a format string; its placeholder is filled with a decoded value.
        // The result is then highlighted in the theme blue.
        val spanner = SpanUtils.highlightWithColor(
            this,
            String.format(this.getString(R.string.open_loading_message), StringDecoder.decode("", "")),
            R.color.auth_common_theme_color_blue,
            true
        )
        openLoadingBinding.tvTitle.setText(spanner)
        openLoadingBinding.lottieOpenLoading.setAnimation(StringDecoder.decode("", ""))
        openLoadingBinding.lottieOpenLoading.playAnimation()
        val tvTitleView = openLoadingBinding.tvTitle
        tvTitleView.visibility = View.VISIBLE
        // The title runs through three stages in sequence. It grows from 0 to full size in 400 ms,
        // pulses up to 1.1 in 160 ms, then settles back to 1 in 400 ms, for 960 ms in total.
        val scaleInX = ObjectAnimator.ofFloat(tvTitleView, View.SCALE_X, 0f, 1f)
        val scaleInY = ObjectAnimator.ofFloat(tvTitleView, View.SCALE_Y, 0f, 1f)
        scaleInX.duration = 400L
        scaleInY.duration = 400L
        val enterAnimator = AnimatorSet()
        enterAnimator.playTogether(scaleInX, scaleInY)
        val pulseUpX = ObjectAnimator.ofFloat(tvTitleView, View.SCALE_X, 1f, 1.1f)
        val pulseUpY = ObjectAnimator.ofFloat(tvTitleView, View.SCALE_Y, 1f, 1.1f)
        pulseUpX.duration = 160L
        pulseUpY.duration = 160L
        val pulseUpAnimator = AnimatorSet()
        pulseUpAnimator.playTogether(pulseUpX, pulseUpY)
        val pulseDownX = ObjectAnimator.ofFloat(tvTitleView, View.SCALE_X, 1.1f, 1f)
        val pulseDownY = ObjectAnimator.ofFloat(tvTitleView, View.SCALE_Y, 1.1f, 1f)
        pulseDownX.duration = 400L
        pulseDownY.duration = 400L
        val pulseDownAnimator = AnimatorSet()
        pulseDownAnimator.playTogether(pulseDownX, pulseDownY)
        val secondStageAnimator = AnimatorSet()
        secondStageAnimator.playSequentially(enterAnimator, pulseUpAnimator, pulseDownAnimator)
        secondStageAnimator.start()

        // Registered after `playAnimation()` has already started.
        openLoadingBinding.lottieOpenLoading.addAnimatorListener(
            OpenLoadingAnimatorListener(
                this
            )
        )

    }

    override fun onDestroy() {
        super.onDestroy()

        val openLoadingBinding = this.binding
        val lottieAnimationView = openLoadingBinding.lottieOpenLoading
        // Stops the Lottie animation when the activity goes away.
        lottieAnimationView.cancelAnimation()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key code 4 is `KEYCODE_BACK`. Returning true consumes it, so back cannot leave this
        // screen; other keys go to the default handling.
        if (keyCode == 4) {
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * `missingId` always holds the id being looked up, so the exception names the view that was
     * absent. For example, if the Lottie view is found but the title is not, the message ends with
     * the `tv_title` resource name.
     */
    override fun createBinding(inflater: LayoutInflater): OpenLoadingBinding {
        val view = inflater.inflate(R.layout.activity_open_loading, null, false)
        var missingId = R.id.lottie_open_loading
        val lottieOpenLoading = CommonHelper.findChildViewById(R.id.lottie_open_loading, view) as LottieAnimationView?
        if (lottieOpenLoading != null) {
            missingId = R.id.tv_title
            val tvTitle = CommonHelper.findChildViewById(R.id.tv_title, view) as TextView?
            if (tvTitle != null) {
                return OpenLoadingBinding(view as ConstraintLayout, lottieOpenLoading, tvTitle)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }
}
