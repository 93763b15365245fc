/*
 * Shows the confirmation screen after a team subscription and routes the user's next step from it.
 * initViews lays out the page, and refreshLabels picks its texts by whether a user is signed in.
 * The three click listeners lead into the share paths: a direct share request, a login flow
 * through loginResultLauncher, or a loading dialog when local data already exists. While the
 * overlay runs, inputBlocked swallows touches and back presses. On back, the static
 * pendingNextActivity is consumed once to decide which screen or action follows.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import analytics.EventLogger
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.backup.BackupState2 as BackupAuthState
import authenticator.two.factor.authentication.otp.backup.BackupManager
import authenticator.two.factor.authentication.otp.nsm.OverlayAction
import authenticator.two.factor.authentication.otp.team.TeamCipher
import authenticator.two.factor.authentication.otp.ui.dialog.ProgressDialog
import authenticator.two.factor.authentication.otp.ui.fragment.BackupFragment
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.BackupActions
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import authenticator.two.factor.authentication.otp.util.DialogUtils
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import app.base.BaseViewBindingActivity as BaseActivity
import com.gyf.immersionbar.BarHide
import database.AppDatabase
import app.binding.ActivityTeamSubsSuccessBinding
import databinding.TeamRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import request.ShareRequest
import statusbar.StatusBarCache
import userimpl.UserInfoImpl
import userimpl.photoUri

class TeamSubsSuccessActivity : BaseActivity<ActivityTeamSubsSuccessBinding>() {

    /**
     * Recomputed in each refreshLabels call from whether AccountProvider has a current user.
     */
    var isLoggedIn = false
    /**
     * Paired with wasStopped: the account-moved dialog in onResume shows only when both are true,
     * and this flag is then reset so it shows once.
     */
    var showPendingMessage = false
    /**
     * Set in onStop and cleared at the end of every onResume, so it is true only on the first
     * resume after the activity was stopped.
     */
    var wasStopped = false
    /**
     * Set by showOverlayThen. While true, dispatchTouchEvent and onBackPressed ignore all input.
     */
    var inputBlocked = false

    /** The page is laid out (set at the end of initViews). */
    var contentReady = false
    /**
     * Created lazily on first use and reused afterwards. onDestroy dismisses it and drops the
     * reference.
     */
    var loadingDialog: ProgressDialog? = null

    /**
     * Registered as a field, during construction, because result launchers must be registered
     * before the activity is started. It is handed to BackupAuthState.launch in
     * startGoogleLoginShare.
     */
    val loginResultLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        LoginResultCallback(this)
    )

    override fun createBinding(inflater: LayoutInflater) = ActivityTeamSubsSuccessBinding.inflate(inflater)

    override fun initViews(savedInstanceState: Bundle?) {
        binding.apply {
            // In night mode the navigation bar is hidden and the page goes full screen. Otherwise
            // the navigation bar stays visible but transparent.
            if (ThemeUtils.isNightMode(this@TeamSubsSuccessActivity)) {
                val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this@TeamSubsSuccessActivity)
                immersionBar.transparentStatusBar()
                immersionBar.statusBarDarkFont(true)
                immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                immersionBar.titleBar(vTitleBar)
                immersionBar.fullScreen(true)
                immersionBar.init()
            } else {
                val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this@TeamSubsSuccessActivity)
                immersionBar.transparentStatusBar()
                immersionBar.statusBarDarkFont(true)
                immersionBar.transparentNavigationBar()
                immersionBar.titleBar(vTitleBar)
                immersionBar.init()
            }
            // The toolbar grows by the status bar height and is padded by the same amount, so its
            // content sits below the status bar. For example, 56dp at density 3 is 168px, and with
            // a 72px status bar the height becomes 240px with 72px of top padding.
            val baseHeight = DimensionUtil.dpToPx(this@TeamSubsSuccessActivity, 56f)
            val statusH = StatusBarCache.getHeight(this@TeamSubsSuccessActivity)
            val toolbarParams = tb.layoutParams
            toolbarParams.height = baseHeight + statusH
            tb.layoutParams = toolbarParams
            tb.setPadding(0, statusH, 0, 0)

            // Labels are filled before the listeners are attached, so the first frame already
            // shows the signed-in or guest wording.
            refreshLabels()

            tvGift.setOnClickListener(TeamSubsClickListener(this@TeamSubsSuccessActivity, 1))
            tvAction.setOnClickListener(TeamSubsClickListener(this@TeamSubsSuccessActivity, 2))

            // Click on the main button is throttled to one per second
            app.util.UiHelpers.setDebouncedClick(tvMove, 1000L, TeamSubsClickListener(this@TeamSubsSuccessActivity, 0))

            ctBg.setAnimation(R.raw.pat1)
            ctBg.playAnimation()

            // Only non-premium users get the extra bottom margin on the container.
            if (!AccountProvider.isPremium(this@TeamSubsSuccessActivity)) {
                (rlContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = resources.getDimension(R.dimen.x_95p).toInt()
                }.let {
                    rlContainer.layoutParams = it
                }
            }

            contentReady = true
        }
    }

    /**
     * Needs a current user and three non-empty strings from BackupPreferences. If any is missing,
     * it logs, hides the overlay and stops. Null profile fields become empty strings in the
     * TeamRequest, and the outcome arrives through TeamCallback.
     */
    fun shareTeamSubscription() {
        val user = AccountProvider.currentUser()
        if (user == null) {
            AppLogger.error(com.facebook.appevents.m_2.e("", ""))
            hideLoading()
            return
        }

        val entries = BackupPreferences.getInstance().getString(this, com.facebook.appevents.m_2.e("", ""), "")
        val apps = BackupPreferences.getInstance().getString(this, com.facebook.appevents.m_2.e("", ""), "")
        val hours = BackupPreferences.getInstance().getString(this, com.facebook.appevents.m_2.e("", ""), "")

        if (entries.isEmpty() || apps.isEmpty() || hours.isEmpty()) {
            AppLogger.error(com.facebook.appevents.m_2.e("", ""))
            hideLoading()
            return
        }

        val am = UserInfoImpl(user)
        val model = TeamRequest(
            am.uid,
            am.name.orEmpty(),
            user.photoUri()?.toString().orEmpty(),
            am.email.orEmpty(),
            packageName,
            entries,
            apps,
            hours
        )

        TeamCipher.createTeam(model, TeamCallback(this, 0))
    }

    /**
     * Reads the static target and clears it before branching, so a second call does nothing. The
     * SubscriptionActivity branch does nothing. The photo branch also finishes this activity,
     * while the other branches leave it running.
     */
    fun openPendingScreen() {
        val nextActivity = pendingNextActivity ?: return
        pendingNextActivity = null

        when (nextActivity) {
            SubscriptionActivity::class.java -> {
            }

            SubscriptionActivityToImport::class.java -> {
                val intent = Intent(this, ImportPlatformActivity::class.java)
                startActivity(intent)
            }

            SubscriptionActivityToSync::class.java -> {
                BackupManager.syncRequest.setValue(true)
            }

            SubscriptionActivityToPhoto::class.java -> {
                val intent = Intent(this, PictureSelectorActivity::class.java)
                startActivity(intent)
                finish()
            }

            SubscriptionActivityToEnter::class.java -> {
                ManuallyAddActivity.start(this)
            }

            SubscriptionActivityToAddPassword::class.java -> {
                PasswordInfoActivity.open(this, PasswordInfoActivity.PasswordInfoStatus.ADD)
            }

            SubscriptionActivityToImportPassword::class.java -> {
                BackupActions.importPassword(this)
            }

            SubscriptionActivityToLocalRestore::class.java -> {
                BackupActions.localRestore(this)
            }

            SubscriptionActivityToWidget::class.java -> {
                BackupActions.widget(this)
            }

            SubscriptionActivityForStartFlow::class.java -> {
                EventLogger.log(this, com.facebook.appevents.m_2.e("", ""))
            }
        }
    }

    /**
     * Skipped once the activity is finishing or destroyed, since async callbacks may arrive after
     * the views are gone.
     */
    fun hideLoading() {
        if (isFinishing || isDestroyed) return
        binding.vOverlay.hide()
    }

    /**
     * Sends a ShareRequest for the current user's uid, or an empty uid when it is null. With no
     * user, it logs and hides the overlay instead.
     */
    fun triggerGoogleLoginFlow() {
        val user = AccountProvider.currentUser()
        if (user == null) {
            AppLogger.error(com.facebook.appevents.m_2.e("", ""))
            hideLoading()
            return
        }

        val req = ShareRequest(user.uid ?: "", 1)
        TeamCipher.shareSubscription(req, TeamCallback(this, 2))
    }

    /**
     * Returns early after finish, because TeamCallback or ShareCallback results may call it late.
     */
    fun refreshLabels() {
        if (isFinishing || isDestroyed) return
        val b = binding
        isLoggedIn = AccountProvider.currentUser() != null
        val suffix = com.facebook.appevents.m_2.e("", "")
        val raw = getString(
            if (isLoggedIn) R.string.team_sub_success_title_logged
            else R.string.team_sub_success_title_guest
        )
        b.tvMain.text = raw + suffix

        b.tvMove.text = getString(
            if (isLoggedIn) R.string.team_sub_success_button_logged
            else R.string.team_sub_success_button_guest
        )

        // The formatted note is always prefixed with an asterisk.
        b.tvBottom.text = "*${
            String.format(
                getString(R.string.team_sub_success_note),
                com.facebook.appevents.m_2.e("", "")
            )
        }"
    }

    /**
     * Blocks input first, then shows the overlay, which runs action and reports back to
     * OverlayDoneCallback.
     */
    fun showOverlayThen(action: () -> Unit) {
        if (isFinishing || isDestroyed) return
        inputBlocked = true
        binding.vOverlay.showWithTimeout(action, OverlayDoneCallback(this, 3))
    }

    fun showLoadingDialog() {
        if (isFinishing || isDestroyed) return
        // One dialog instance is kept for the activity's lifetime.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(this, ShareCallback(this), 0)
        }
        // The event is logged only when the dialog changes from hidden to shown, so repeated calls
        // while it is visible add no events.
        if (loadingDialog?.isShowing == false && !isFinishing && !isDestroyed) {
            loadingDialog?.show()
            ActivityNavigator.logEvent(this, com.facebook.appevents.m_2.e("", ""), null)
        }
    }

    /**
     * Shows the overlay and sets the shared static fields on BackupAuthState and BackupFragment
     * before the login flow starts through the registered launcher.
     */
    fun startGoogleLoginShare() {
        showOverlayThen(OverlayAction(12))
        BackupAuthState.pendingState = com.facebook.appevents.m_2.e("", "")
        BackupFragment.lastTitle = com.facebook.appevents.m_2.e("", "")
        BackupAuthState.launch(this, loginResultLauncher, ShareCallback(this))
    }

    /**
     * The database queries run on the IO dispatcher, and each UI step switches back to Main. Only
     * when there are no accounts and no passwords does it start the login flow. Any existing
     * accounts or passwords lead to the loading dialog instead.
     */
    fun triggerGoogleLoginThenShare() {
        lifecycleScope.launch(Dispatchers.IO) {
            val accounts = AppDatabase.getInstance(this@TeamSubsSuccessActivity).accountDao().getAccounts(false)
            if (accounts.isEmpty()) {
                val keys = AppDatabase.getInstance(this@TeamSubsSuccessActivity).passwordDao().getPasswords(false)
                if (keys.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        startGoogleLoginShare()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showLoadingDialog()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    showLoadingDialog()
                }
            }
        }
    }

    /**
     * Returning true marks the event as consumed, so no view receives touches while input is
     * blocked.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (inputBlocked) return true
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The pending screen is opened before super finishes this activity, so its Intents are started
     * from a live context.
     */
    override fun onBackPressed() {
        if (inputBlocked) return
        openPendingScreen()
        super.onBackPressed()
    }

    /**
     * A dialog still showing is dismissed so it does not outlive its window, and the field is
     * cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }

    override fun onResume() {
        super.onResume()
        if (showPendingMessage && wasStopped) {
            ActivityNavigator.logScreen(this, com.facebook.appevents.m_2.e("", ""), "")
            if (!isFinishing && !isDestroyed) {
                showPendingMessage = false
                DialogUtils.showDialog(
                    this@TeamSubsSuccessActivity,
                    getString(R.string.dialog_account_moved),
                    com.facebook.appevents.m_2.e("", ""),
                    true
                )
            }
        }

        // Logged on every resume, independent of the dialog above.
        ActivityNavigator.logScreen(this, com.facebook.appevents.m_2.e("", ""), "")
        wasStopped = false
    }

    override fun onStop() {
        super.onStop()
        wasStopped = true
    }

    /**
     * Static, so a target set by another screen before this one opens is still there when back is
     * pressed.
     */
    companion object {
        @JvmField
        var pendingNextActivity: Class<*>? = null
    }
}
