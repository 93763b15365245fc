/*
 * Sets up a full-screen storage page with a transparent status bar and a title bar sized to the
 * status bar height. It shows a backup entry and a clean-data entry, each opening
 * LocalBackupDialog in a different mode. Whether the backup entry and the clean-data title appear
 * depends on ActivityUtils.check and two stored flags. On destroy, it dismisses and clears the
 * dialog kept in the shared DialogHolder.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.dialog.DialogHolder
import authenticator.two.factor.authentication.otp.ui.dialog.LocalBackupDialog
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.ActivityUtils
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import authenticator.two.factor.authentication.otp.util.DialogHelper
import authenticator.two.factor.authentication.otp.util.SpannableTextUtils
import app.base.BaseActivity
import app.util.UiHelpers
import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import app.binding.ManageSpaceBinding
import statusbar.StatusBarCache

/**
 * Activity for managing storage space.
 */
class ManageSpaceActivity : BaseActivity<ManageSpaceBinding>() {

    companion object {
        var statusShown = false

        private val TAG = m_2.e("", "")
    }

    override fun inflateBinding(inflater: LayoutInflater): ManageSpaceBinding = ManageSpaceBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        AppLogger.log(m_2.e("", ""))

        // The calls only configure the bar; init() must come last so the configuration is applied.
        val statusBar = ImmersionBar.with(this@ManageSpaceActivity)
        statusBar.transparentStatusBar()
        statusBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        statusBar.titleBar(binding.statusBarView)
        statusBar.fullScreen(true)
        statusBar.init()

        binding.titleLayout.apply {
            val params = layoutParams
            val extra = this@ManageSpaceActivity.resources.getDimension(R.dimen.sw_2).toInt()
            // Height is the sw_2 dimension plus the status bar height. StatusBarCache.cachedHeight
            // is used when positive; a cached 0 falls back to asking ImmersionBar.
            params.height = extra + StatusBarCache.cachedHeight.let { if (it > 0) it else com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this@ManageSpaceActivity) }
            layoutParams = params

            val horizontal = this@ManageSpaceActivity.resources.getDimension(R.dimen.px_15).toInt()
            // Top padding uses the same status bar height so the title content sits below the
            // transparent status bar.
            val top = StatusBarCache.cachedHeight.let { if (it > 0) it else com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this@ManageSpaceActivity) }
            setPadding(horizontal, top, this@ManageSpaceActivity.resources.getDimension(R.dimen.px_15).toInt(), 0)
        }

        binding.tvBackupTitle.text = SpannableTextUtils.styled(this, getString(R.string.manage_local_backup_title), R.color.blue_3176fb, true, true)
        binding.tvCleanDataTitle.text = SpannableTextUtils.styled(this, getString(R.string.manage_local_clean_data_title), R.color.blue_3176fb, true, true)

        val isBackupExist = ActivityUtils.check(this)
        val clickFlag = BackupPreferences.instance.getFlag(this, m_2.e("", ""), false)
        val currentClickFlag = BackupPreferences.instance.getFlag(this, m_2.e("", ""), false)
        // Both views hide when no backup exists, or when the first flag is set and the second is
        // not. For example, a backup exists, the first flag is true and the second false, so they
        // hide; with both flags true they stay visible. The tvCleanData row itself is never hidden
        // here.
        if (!isBackupExist || (clickFlag && !currentClickFlag)) {
            binding.tvLocalBackup.visibility = View.GONE
            binding.tvCleanDataTitle.visibility = View.GONE
        } else {
            binding.tvLocalBackup.visibility = View.VISIBLE
            binding.tvCleanDataTitle.visibility = View.VISIBLE
        }

        // Each entry is registered through setDebouncedClick with a 1000 ms window.
        UiHelpers.setDebouncedClick(binding.ivBack, 1000L) { finish() }
        UiHelpers.setDebouncedClick(binding.tvLocalBackup, 1000L) {
            // Backup mode: no icon and mode 0; the clean-data entry below passes its own icon and
            // mode 1.
            LocalBackupDialog().show(this@ManageSpaceActivity, null, 0)
        }
        UiHelpers.setDebouncedClick(binding.tvCleanData, 1000L) {
            LocalBackupDialog().show(this@ManageSpaceActivity, R.drawable.icon_clean_data, 1)
        }

        val eventName = m_2.e("", "")
        ActivityNavigator.route
        DialogHelper.showDialog(this, eventName, null, m_2.e("", ""))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog lives in a static holder, so it is dismissed and its reference dropped to
        // keep it from outliving this activity. A dialog that is not showing keeps its reference.
        val dialog = DialogHolder.dialog
        if (dialog != null && dialog.isShowing()) {
            DialogHolder.dialog?.dismiss()
            DialogHolder.dialog = null
        }
    }
}
