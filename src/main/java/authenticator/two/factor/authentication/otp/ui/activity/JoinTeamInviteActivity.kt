/*
 * Shows a join-team invite screen for an invite code taken from the launching intent, and leaves
 * at once when that code is empty. initView reads the extras, fits the toolbar under the status
 * bar and wires a debounced action button to joinTeam. joinTeam checks for a current user, the
 * code and a stored flag before it hands a JoinRequest to TeamCipher. Each failure ends in a
 * TeamDialog whose dismissal finishes the activity. triggerGoogleLoginThenJoin chooses between a
 * sign-in flow through signInLauncher and the join dialog, and finish clears TeamSession.active on
 * every way out.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ad.ActivityFilter
import authenticator.two.factor.authentication.otp.backup.BackupManager
import authenticator.two.factor.authentication.otp.backup.BackupState
import authenticator.two.factor.authentication.otp.backup.BackupState2
import authenticator.two.factor.authentication.otp.team.TeamCipher
import authenticator.two.factor.authentication.otp.team.TeamSession
import authenticator.two.factor.authentication.otp.ui.dialog.TeamDialog
import authenticator.two.factor.authentication.otp.ui.fragment.BackupFragment
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.ActivityUtils
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import app.base.PlainBindingActivity as BaseActivity
import com.gyf.immersionbar.BarHide
import database.AppDatabase
import app.binding.JoinTeamInviteBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.JoinRequest
import statusbar.StatusBarCache

class JoinTeamInviteActivity : BaseActivity() {
    /**
     * Stays empty when the intent carries no code; both initView and joinTeam treat empty as
     * nothing to join.
     */
    private var inviteCode: String = ""
    /**
     * Set in setupLayout to whether AccountProvider reports a current user.
     */
    private var isInTeam: Boolean = false
    /**
     * Created lazily and reused by showJoinDialog, then dismissed and dropped in onDestroy so no
     * dialog outlives the window.
     */
    private var joinDialog: TeamDialog? = null
    private var navigateToMainOnExit: Boolean = true
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity starts; results go to JoinTeamInviteCallbacks.
     */
    private val signInLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), JoinTeamInviteCallbacks(this))

    /**
     * Every exit funnels through here, including system back, the back button, error-dialog
     * dismissal and the empty-code exit, so TeamSession.active is always reset.
     */
    override fun finish() {
        TeamSession.active = false
        super.finish()
    }

    /**
     * System back behaves like the empty-code exit and may open MainActivity first.
     */
    override fun onBackPressed() {
        exitToMainOrFinish()
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return JoinTeamInviteBinding.inflate(inflater)
    }

    override fun initView(bundle: Bundle?) {
        inviteCode = intent.getStringExtra(EXTRA_INVITE_CODE) ?: ""
        navigateToMainOnExit = intent.getBooleanExtra(EXTRA_NAVIGATE_TO_MAIN, true)
        // Returns before any layout work, so initialized is never set for an empty code.
        if (TextUtils.isEmpty(inviteCode)) {
            exitToMainOrFinish()
            return
        }

        // Both branches use dark status bar icons; dark mode also hides the navigation bar and
        // goes full screen, while light mode keeps it transparent.
        if (ThemeUtils.isDarkMode(this)) {
            val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarDarkFont(true)
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            immersionBar.titleBar((binding as JoinTeamInviteBinding).statusBarView)
            immersionBar.fullScreen(true)
            immersionBar.init()
        } else {
            val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarDarkFont(true)
            immersionBar.transparentNavigationBar()
            immersionBar.titleBar((binding as JoinTeamInviteBinding).statusBarView)
            immersionBar.init()
        }

        var height = (binding as JoinTeamInviteBinding).toolbar.layoutParams
        // Height is 56dp plus the status bar, preferring the cached height when positive; e.g. at
        // density 3 that is 168px + 72px = 240px, with the same 72px as top padding below.
        height.height = DimensionUtil.dpToPx(this,56f) + (if (StatusBarCache.statusBarHeight > 0) StatusBarCache.statusBarHeight else com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this))
        (binding as JoinTeamInviteBinding).toolbar.layoutParams = height
        (binding as JoinTeamInviteBinding).toolbar.setPadding(0, if (StatusBarCache.statusBarHeight > 0) StatusBarCache.statusBarHeight else com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this), 0, 0)

        setupLayout()
        (binding as JoinTeamInviteBinding).backButton.setOnClickListener { finish() }
        // Taps within 1000 ms of each other are ignored, which keeps one press from sending
        // several join requests.
        app.util.UiHelpers.setDebouncedClick((binding as JoinTeamInviteBinding).actionButton, 1000L) { joinTeam() }
        initialized = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses only a dialog that is still showing; the reference is cleared either way.
        if (joinDialog != null && joinDialog != null && joinDialog!!.isShowing) {
            if (joinDialog != null) {
                joinDialog!!.dismiss()
            }
        }
        joinDialog = null
    }

    override fun onResume() {
        super.onResume()
        ActivityNavigator.trackScreen(this, com.facebook.appevents.m_2.e("", ""), "")
    }

    /**
     * finish runs exactly once on both paths; MainActivity is started first only when the extra
     * allowed it (default true).
     */
    fun exitToMainOrFinish() {
        if (this.navigateToMainOnExit) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        finish()
    }

    fun joinTeam() {
        val userInfo = AccountProvider.currentUser()
        // Without a current user the error dialog gets a null code.
        if (userInfo == null) {
            AppLogger.log(com.facebook.appevents.m_2.e("", ""))
            showErrorDialog(null)
            return
        }
        // Reached only with a signed-in user; an empty code shows error 404.
        if (inviteCode.length == 0) {
            AppLogger.log(com.facebook.appevents.m_2.e("", "") + inviteCode)
            showErrorDialog(404)
            return
        }
        ActivityFilter.getInstance()
        // The flag defaults to false; when it is stored as true the request is skipped and error
        // 2007 is shown instead.
        val flagEnabled = BackupPreferences.getInstance().hasFlag(this, com.facebook.appevents.m_2.e("", ""), false)
        app.util.LogText.u("", "", StringBuilder(), flagEnabled)
        if (flagEnabled) {
            showErrorDialog(2007)
        } else {
            // The outcome is handled asynchronously by TeamCallback, not in this method.
            TeamCipher.requestJoin(JoinRequest(inviteCode, 1), TeamCallback(this, 0))
        }
    }

    fun setupLayout() {
        // Skips setup once the activity is finishing or gone, since the binding views are about to
        // be torn down.
        if (isFinishing || isDestroyed) {
            return
        }
        this.isInTeam = AccountProvider.currentUser() != null
        (binding as JoinTeamInviteBinding).scrollView.setOnScrollChangeListener(JoinTeamInviteCallbacks(this))
        (binding as JoinTeamInviteBinding).animationView.setAnimation(R.raw.anim_join_team)
        (binding as JoinTeamInviteBinding).animationView.playAnimation()
        // When not signed in, the action button is given a 25dp bottom margin and the bottom bar a
        // 0dp one.
        if (!AccountProvider.isSignedIn(this)) {
            val actionButtonParams = (binding as JoinTeamInviteBinding).actionButton.layoutParams as ViewGroup.MarginLayoutParams
            actionButtonParams.bottomMargin = resources.getDimension(R.dimen.dp_25).toInt()
            (binding as JoinTeamInviteBinding).actionButton.layoutParams = actionButtonParams
            val bottomBarParams = (binding as JoinTeamInviteBinding).bottomBar.layoutParams as ViewGroup.MarginLayoutParams
            bottomBarParams.bottomMargin = resources.getDimension(R.dimen.dp_0).toInt()
            (binding as JoinTeamInviteBinding).bottomBar.layoutParams = bottomBarParams
        }
    }

    fun showErrorDialog(num: Int?) {
        if (isFinishing || isDestroyed) {
            return
        }
        // Clears the busy state before the dialog appears; dismissing the dialog finishes the
        // screen, so every error ends it.
        ActivityUtils.setBusy(this, false)
        val teamDialog = TeamDialog(num, this)
        teamDialog.setOnDismissListener { dialogInterface -> finish() }
        teamDialog.show()
    }

    fun showJoinDialog() {
        if (isFinishing || isDestroyed) {
            return
        }
        if (joinDialog == null) {
            this.joinDialog = TeamDialog(this, JoinTeamCallback(this), 0)
        }
        // The navigate call runs only when the dialog is actually newly shown, not when it is
        // already on screen.
        if (joinDialog != null && !this.joinDialog!!.isShowing() && !isFinishing && !isDestroyed) {
            if (this.joinDialog != null) {
                this.joinDialog!!.show()
            }
            ActivityNavigator.navigate(this, com.facebook.appevents.m_2.e("", ""), null)
        }
    }

    fun startBackupSync() {
        AppLogger.log(com.facebook.appevents.m_2.e("", ""))
        // A sync already in SYNC_START is left alone, so a second start is not issued.
        if (BackupManager.syncState.value === BackupState.SYNC_START) {
            AppLogger.log(com.facebook.appevents.m_2.e("", ""))
            return
        }
        // The key is assigned before start, and the completion callback ignores its result.
        BackupManager.backupKey = com.facebook.appevents.m_2.e("", "")
        BackupManager.start(this) { _, _ -> }
    }

    // With no stored accounts and no stored passwords the user signs in first; otherwise the join dialog is shown.
    suspend fun triggerGoogleLoginThenJoin() {
        // The two DAO reads run on the caller's dispatcher; only the UI steps switch to
        // Dispatchers.Main.
        if (AppDatabase.getDatabase(this).accountDao().findAll(false).isEmpty() && AppDatabase.getDatabase(this).passwordDao().findAll(false).isEmpty()) {
            withContext(Dispatchers.Main) {
                launchGoogleLogin(this@JoinTeamInviteActivity)
            }
        } else {
            withContext(Dispatchers.Main) {
                showJoinDialog()
            }
        }
    }

    companion object {
        @JvmField
        val EXTRA_INVITE_CODE: String = com.facebook.appevents.m_2.e("", "")
        @JvmField
        val EXTRA_NAVIGATE_TO_MAIN: String = com.facebook.appevents.m_2.e("", "")

        /**
         * Sets two shared static fields before launching, so they are already in place when the
         * sign-in flow starts through the activity's signInLauncher.
         */
        fun launchGoogleLogin(activity: JoinTeamInviteActivity) {
            BackupState2.pendingState = com.facebook.appevents.m_2.e("", "")
            BackupFragment.fragmentTitle = com.facebook.appevents.m_2.e("", "")
            BackupState2.launch(activity, activity.signInLauncher, JoinTeamCallback(activity))
        }
    }
}
