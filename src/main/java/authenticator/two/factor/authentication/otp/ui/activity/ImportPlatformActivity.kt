/*
 * Shows a list of import sources. The back button and seven platform rows each get a
 * PlatformClickListener with an index from 0 to 7, and the indices do not follow the row names:
 * the fifth row is 1 and the first row is 5. When ThemeUtils.isImmersiveEnabled is true, the
 * screen goes full screen with a transparent status bar and a top bar grown by the status-bar
 * height; otherwise the inflated layout is left as is. A permission is requested when
 * ActivityUtils reports it missing. Two events are logged on the first resume only, and the system
 * bars are reapplied whenever the window regains focus.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import app.base.PlainBindingActivity as BaseActivity
import app.binding.ActivityImportPlatformBinding
import androidx.viewbinding.ViewBinding
import settings.ImportSettings
import android.os.Bundle
import android.view.LayoutInflater
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.ActivityUtils
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import statusbar.StatusBarCache

class ImportPlatformActivity : BaseActivity() {
    /**
     * Set to false on the first onResume, so the events there fire once per activity instance. A
     * recreated activity starts again at true.
     */
    var firstResume = true

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return ActivityImportPlatformBinding.inflate(layoutInflater)
    }

    override fun initView(bundle: Bundle?) {
        if (ThemeUtils.isImmersiveEnabled(this)) {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            val barHide = BarHide.FLAG_HIDE_NAVIGATION_BAR
            immersionBar.hideBar(barHide)
            immersionBar.titleBar((binding as ActivityImportPlatformBinding).statusBarView)
            immersionBar.fullScreen(true)
            immersionBar.init()


            // 缓存的状态栏高度无效时重新读取系统值
            val layoutParams = (binding as ActivityImportPlatformBinding).topBarLayout.layoutParams
            val topBarHeight = resources.getDimension(R.dimen.dp_92).toInt()
            val cachedHeight = StatusBarCache.height
            // The height is dp_92 plus the status-bar height, with a live read used when the cache
            // holds 0 or less. For example, 276 px plus 72 px gives 348 px.
            layoutParams.height = topBarHeight +
                (if (cachedHeight <= 0) com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this) else cachedHeight)
            (binding as ActivityImportPlatformBinding).topBarLayout.layoutParams = layoutParams

            val dp = resources.getDimension(R.dimen.dp_26).toInt()
            val cachedHeight2 = StatusBarCache.height
            val statusBarHeight2 =
                if (cachedHeight2 <= 0) com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this) else cachedHeight2
            (binding as ActivityImportPlatformBinding).topBarLayout.setPadding(
                dp,
                statusBarHeight2,
                resources.getDimension(R.dimen.dp_26).toInt(),
                0
            )

        }
        (binding as ActivityImportPlatformBinding).backButton.setOnClickListener(PlatformClickListener(this, 0))
        (binding as ActivityImportPlatformBinding).fifthPlatformLayout.setOnClickListener(PlatformClickListener(this, 1))
        (binding as ActivityImportPlatformBinding).secondPlatformLayout.setOnClickListener(PlatformClickListener(this, 2))
        (binding as ActivityImportPlatformBinding).sixthPlatformLayout.setOnClickListener(PlatformClickListener(this, 3))
        (binding as ActivityImportPlatformBinding).thirdPlatformLayout.setOnClickListener(PlatformClickListener(this, 4))
        (binding as ActivityImportPlatformBinding).firstPlatformLayout.setOnClickListener(PlatformClickListener(this, 5))
        (binding as ActivityImportPlatformBinding).fourthPlatformLayout.setOnClickListener(PlatformClickListener(this, 6))
        (binding as ActivityImportPlatformBinding).seventhPlatformLayout.setOnClickListener(PlatformClickListener(this, 7))
        // The request and its log entry happen together, and only when the permission is missing,
        // so a device that already granted it sees no prompt.
        if (!ActivityUtils.isPermissionGranted(this)) {
            ActivityUtils.requestPermission(this)
            ActivityUtils.logPermissionRequest(this, com.facebook.appevents.m_2.e("", ""))
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            ActivityNavigator.logEvent(
                this,
                com.facebook.appevents.m_2.e("", ""),
                com.facebook.appevents.m_2.e("", "")
            )
            val key = com.facebook.appevents.m_2.e("", "")
            // This second event carries ImportSettings.source as its value, read at the moment of
            // the first resume.
            ActivityNavigator.logEvent(this, key, ImportSettings.source)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Runs on every focus gain and passes in the current immersive mode. Losing focus does
            // nothing.
            AccountProvider.updateSystemBars(this, ThemeUtils.isImmersiveMode(this))
        }
    }

    companion object {
        init {
            com.facebook.appevents.m_2.e("", "")
        }
    }
}
