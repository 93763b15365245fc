/*
 * Guides the user through adding the app's home-screen widgets and pins them on request. initView
 * sets up the bars and toolbar, reports opening events tagged with a code chosen from the
 * EXTRA_GUIDE_TYPE extra, and wires a view that closes the screen and one that requests pinning.
 * That request stores the widget types in pendingWidgets before asking WidgetHelper to pin them.
 * The next onResume consumes that set once after a short delay, and shows an error and closes if
 * pinning returns non-null.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.lifecycleScope

import authenticator.two.factor.authentication.otp.R
import android.app.Dialog as LoadingDialog
import authenticator.two.factor.authentication.otp.util.DialogUtils
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.EventReporter
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import authenticator.two.factor.authentication.otp.widget.AuthenticatorWidgetProvider
import authenticator.two.factor.authentication.otp.widget.PinWidgetSupport
import authenticator.two.factor.authentication.otp.widget.WidgetHelper
import app.base.BaseActivity
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import app.binding.ActivityAuthWidgetGuideBinding
import statusbar.StatusBarCache

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AuthWidgetGuideActivity : BaseActivity<ActivityAuthWidgetGuideBinding>() {

    private var progressDialog: LoadingDialog? = null

    /**
     * Null means no pin request is outstanding; the pin click sets it and onResume clears it
     * before pinning again.
     */
    private var pendingWidgets: Set<String>? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityAuthWidgetGuideBinding {
        return ActivityAuthWidgetGuideBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (ThemeUtils.isImmersiveMode(this)) {
            ImmersionBar.with(this).apply {
                a()
                l(false)
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                m(binding.h)
                k.e = true
                f()
            }
        } else {
            ImmersionBar.with(this).apply {
                a()
                l(false)
                h()
                m(binding.h)
                f()
            }
        }
        val toolbarParams = binding.i.layoutParams
        // The toolbar i is extended by the status bar height and padded by the same amount at the
        // top. Where 56dp is 168px and the status bar is 72px, it becomes 240px tall.
        toolbarParams.height = DimensionUtil.dpToPx(
            this, 56f
        ) + StatusBarCache.getStatusBarHeight(this)
        binding.i.layoutParams = toolbarParams
        binding.i.setPadding(
            0, StatusBarCache.getStatusBarHeight(this), 0, 0
        )

        val guideTypeStr = intent.getStringExtra(EXTRA_GUIDE_TYPE)
        // A missing or unrecognized extra gives a null code, which is still passed to the second
        // report.
        val code = when (guideTypeStr) {
            GUIDE_TYPE_FIRST -> m_2.e("", "")
            GUIDE_TYPE_SECOND -> m_2.e("", "")
            else -> null
        }

        EventReporter.reportWidgetEvent(this@AuthWidgetGuideActivity, m_2.e("", ""), m_2.e("", ""))
        EventReporter.reportWidgetEvent(this@AuthWidgetGuideActivity, m_2.e("", ""), code)
        binding.d.setOnClickListener {
            EventReporter.reportWidgetEvent(this@AuthWidgetGuideActivity, m_2.e("", ""), m_2.e("", ""))
            finish()
        }
        binding.b.setOnClickListener {
            EventReporter.reportWidgetEvent(this@AuthWidgetGuideActivity, m_2.e("", ""), m_2.e("", ""))
            // When getRequestedWidgets returns null, the click only reports its event. Otherwise
            // the types are joined with commas, so types X and Y are reported as "X,Y".
            WidgetHelper.getRequestedWidgets(this@AuthWidgetGuideActivity)?.let { widgets ->
                val types = AuthenticatorWidgetProvider.toWidgetTypes(widgets)
                val finalStr = types.joinToString(",")
                pendingWidgets = types
                // Without multi-pin support only the first type is pinned, and first() throws if
                // the converted set is empty.
                if (PinWidgetSupport.isSupported()) {
                    EventReporter.reportWidgetEvent(this@AuthWidgetGuideActivity, m_2.e("", ""), finalStr)
                    WidgetHelper.pinWidgets(this@AuthWidgetGuideActivity, types)
                } else {
                    EventReporter.reportWidgetEvent(this@AuthWidgetGuideActivity, m_2.e("", ""), finalStr)
                    WidgetHelper.pinWidget(this@AuthWidgetGuideActivity, types.first())
                }
            }
        }

        val layout = binding.f ?: return
        val tips = binding.g ?: return

        val helper = ScrollAnimationHelper(tips, layout)

        // Posting defers the check until after layout. The check is repeated after the Lottie
        // composition loads, so it also sees the layout with the animation in place.
        layout.post { helper.checkVisibility() }

        val lottie = binding.e

        val compositionListener = LottieOnCompositionLoadedListener {
            layout.post { helper.checkVisibility() }
        }

        lottie.addLottieOnCompositionLoadedListener(compositionListener)

        layout.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            helper.onScrollChanged(scrollY, oldScrollY)
        }
    }

    override fun onResume() {
        super.onResume()

        // The launch is tied to lifecycleScope, so it is cancelled when the activity is destroyed.
        // The 300 ms delay is followed by a check that skips the work if the screen is already
        // closing.
        lifecycleScope.launch {
            delay(300)
            if (isFinishing || isDestroyed) return@launch
            val widgets = pendingWidgets ?: return@launch
            // Clearing before the call means onResume pins each stored set at most once, even if
            // pinning fails.
            pendingWidgets = null
            if (WidgetHelper.pinWidgets(this@AuthWidgetGuideActivity, widgets) != null) {
                DialogUtils.showMessage(
                    this@AuthWidgetGuideActivity,
                    getString(R.string.dialog_title_something_went_wrong),
                    m_2.e("", ""),
                    true
                )
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed only when it is showing, then the reference is dropped so it is
        // not held past destruction.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
        progressDialog = null
    }


    companion object {
        @JvmField
        val EXTRA_GUIDE_TYPE = m_2.e("", "")

        @JvmField
        val GUIDE_TYPE_FIRST = m_2.e("", "")
        @JvmField
        val GUIDE_TYPE_SECOND = m_2.e("", "")
    }
}
