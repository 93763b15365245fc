/*
 * Shows a full-screen guide page whose two guide sections and back button each get a
 * PasswordGuideClickListener with index 0, 1 or 2. initView makes the status bar transparent,
 * hides the navigation bar, and then makes the top bar taller by the status-bar height so its
 * content sits below the bar. The back key is routed through an ad from ActivityFilter when
 * getBackupAlreadyShown returns true. Otherwise it falls back to the default behaviour. A page
 * event is logged on every resume.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import app.base.PlainBindingActivity as BaseActivity
import app.binding.ActivityImportPasswordGuideBinding
import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ad.ActivityFilter
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.BackupPreferences as PreferenceStore
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import statusbar.StatusBarCache

class ImportPasswordGuideActivity : BaseActivity() {
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return ActivityImportPasswordGuideBinding.inflate(layoutInflater)
    }

    override fun initView(bundle: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        val barHide = BarHide.FLAG_HIDE_NAVIGATION_BAR
        immersionBar.hideBar(barHide)
        immersionBar.titleBar((binding as ActivityImportPasswordGuideBinding).statusBarView)
        immersionBar.fullScreen(true)
        // ImmersionBar applies the settings above only when init is called, so this call must come
        // after all of them.
        immersionBar.init()


        // 缓存的状态栏高度无效时重新读取系统值
        val layoutParams = (binding as ActivityImportPasswordGuideBinding).topBarLayout.layoutParams
        val topBarHeight = resources.getDimension(R.dimen.dp_92).toInt()
        val cachedHeight = StatusBarCache.height
        // The height is dp_92 plus the status-bar height. For example, dp_92 resolving to 276 px
        // plus a cached 72 px gives 348 px; a cached 0 uses the live value instead.
        layoutParams.height = topBarHeight +
            (if (cachedHeight <= 0) com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this) else cachedHeight)
        (binding as ActivityImportPasswordGuideBinding).topBarLayout.layoutParams = layoutParams

        // The top padding equals that same status-bar height, so the content fills only the lower
        // dp_92 part. The left and right padding are both dp_26.
        val dp = resources.getDimension(R.dimen.dp_26).toInt()
        val cachedHeight2 = StatusBarCache.height
        val statusBarHeight2 =
            if (cachedHeight2 <= 0) com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this) else cachedHeight2
        (binding as ActivityImportPasswordGuideBinding).topBarLayout.setPadding(dp, statusBarHeight2, resources.getDimension(R.dimen.dp_26)
            .toInt(), 0)

        (binding as ActivityImportPasswordGuideBinding).firstGuideLayout.setOnClickListener(PasswordGuideClickListener(this, 0))
        (binding as ActivityImportPasswordGuideBinding).secondGuideLayout.setOnClickListener(PasswordGuideClickListener(this, 1))
        (binding as ActivityImportPasswordGuideBinding).backButton.setOnClickListener(PasswordGuideClickListener(this, 2))
    }

    override fun onBackPressed() {
        if (PreferenceStore.getInstance(this).getBackupAlreadyShown(this)) {
            ActivityNavigator.adPlacement = com.facebook.appevents.m_2.e("", "")
            // finish runs only inside the callback given to showAd. The early return stops
            // super.onBackPressed from also closing the activity right away.
            ActivityFilter.showAd(this) {
                finish()
            }
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from other screens, so the event can be
        // logged more than once per instance.
        ActivityNavigator.logPageEvent(this, com.facebook.appevents.m_2.e("", ""), "")
    }

    companion object {
        const val defaultCode: Int = 0

        init {
            com.facebook.appevents.m_2.e("", "")
        }
    }
}
