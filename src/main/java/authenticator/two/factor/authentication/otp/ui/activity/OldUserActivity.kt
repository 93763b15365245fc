/*
 * The home screen for users who already have accounts. It shows the OTP account list with search,
 * swipe menus and sorting, and it also runs Google and Firebase sign-in, the cloud backup status
 * bar, rate prompts, purchase checks and banner visibility. initViews wires the views, the list
 * adapter, a debounced search stream, a local broadcast receiver and LiveData observers. onEvent,
 * onResume and reloadAccounts refresh the list through the same single-item Rx chain. Before
 * showing a prompt, the screen checks counters and flags kept in Prefs and global dialog state in
 * PromptHelper, NewUserFlags and DialogManager, and onDestroy dismisses and clears the dialogs,
 * listeners and pending handler work this screen set up.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.ui.activity.OldUserClearClickListener as OldUserSearchClearListener
import authenticator.two.factor.authentication.otp.ui.activity.OldUserEditorActionListener as OldUserSearchActionListener
import authenticator.two.factor.authentication.otp.ui.activity.OldUserFocusListener as OldUserSearchFocusListener
import authenticator.two.factor.authentication.otp.ui.activity.OldUserClickListener2 as OldUserVipClickListener
import authenticator.two.factor.authentication.otp.ui.activity.OldUserLoginCallback2 as OldUserBackupCallback
import authenticator.two.factor.authentication.otp.ui.activity.OldUserLoginListener as OldUserSyncCallback
import authenticator.two.factor.authentication.otp.ui.activity.OldUserLoadCallback as OldUserRestoreSuccessCallback
import authenticator.two.factor.authentication.otp.ui.activity.OldUserLoginCallback as OldUserRestoreFailCallback
import authenticator.two.factor.authentication.otp.ui.activity.OldUserCallback2 as NewUserEventListener
import authenticator.two.factor.authentication.otp.ui.activity.OldUserAdClick as OldUserAddAccountClickListener
import authenticator.two.factor.authentication.otp.ui.activity.DispatchCallback as PhotoAdCallback
import authenticator.two.factor.authentication.otp.ui.activity.OldUserAdCallback as OldUserBridgeListener
import authenticator.two.factor.authentication.otp.ui.activity.SwitchableCallbackHandler as OldUserImportObserver
import authenticator.two.factor.authentication.otp.ui.activity.OldUserTipListener as OldUserActionListener
import authenticator.two.factor.authentication.otp.ui.activity.OldUserOnboardingListener as OldUserDataListener
import authenticator.two.factor.authentication.otp.ui.activity.OldUserSecondListener as OldUserMenuListener
import authenticator.two.factor.authentication.otp.ui.activity.RateThanksListener as RateInvitingCallback
import app.util.HideKeyboardOnScroll as OldUserScrollListener
import app.callback.ActionListener
import authenticator.two.factor.authentication.otp.ui.activity.TokenRefreshRunnable as OldUserLoginAction
import authenticator.two.factor.authentication.otp.ui.activity.OldUserPurchaseListener as DismissListener
import authenticator.two.factor.authentication.otp.util.ActivityUtils as UserHelper
import app.list.AccountAdapter
import app.ui.ActivityHost as ItemActionCallback
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.transition.AutoTransition
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.firebase.auth.FirebaseUser as SignedInUser
import authenticator.two.factor.authentication.otp.MyApp
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ads.AdHelper
import authenticator.two.factor.authentication.otp.ads.AppOpenAdManager
import authenticator.two.factor.authentication.otp.ads.HomeBannerFirst
import authenticator.two.factor.authentication.otp.ads.HomeBannerSecond
import authenticator.two.factor.authentication.otp.base.event.Event
import authenticator.two.factor.authentication.otp.base.event.EventReceiver
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog
import authenticator.two.factor.authentication.otp.upgrade.UpgradeCheckSource
import app.billing.BillingClientManager
import app.bridge.FlutterBootstrap
import app.base.ActivityCallbacks
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import signin.GoogleSignInHelper
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.journeyapps.barcodescanner.ScanOptions
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.binding.BackupStatusBinding
import app.binding.NoSearchResultBinding
import app.binding.OldUserBinding
import app.binding.PlanBBinding
import app.binding.SnackbarBinding
import app.binding.ToastCustomBinding
import app.dialog.BackupAddConfirmDialog
import app.dialog.ConfirmRemoveDialog
import app.dialog.DialogHolder
import app.dialog.DialogManager
import app.dialog.RateDialog
import app.dialog.RateInvitingDialog
import app.dialog.RetainDialogManager
import app.dialog.SubscribeRetainDialog
import events.EventHub
import feature.FeatureChecker
import helpers.AppUtils
import tracking.RemoteConfig as RemoteConfigHelper
import integrity.IntegrityCheck
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.model.OtpAuthAccount
import feature.FeatureChecker as PriceCache
import app.rx.bind.RxUtils
import app.base.BaseViewBindingActivity
import app.lifecycle.AppLifecycleObserver as AccountSignals
import integrity.IntegrityCheck as SignatureGuard
import states.ImportState
import states.RestoreState
import states.SyncState
import app.state.UpgradeManager
import strings.StringDecoder
import app.rx.TextViewTextObservable
import app.util.ActivityStack
import app.util.AndroidUtils
import app.util.AnalyticsLogger
import app.util.AppLogger
import app.util.BackupManager
import utils.CommonUtils
import app.util.ConfigManager
import app.util.DebouncedClickListener
import app.util.DeepLinkManager
import app.util.DensityUtils
import app.util.BillingHelper as HomeInitializer
import app.util.KeyboardUtils
import utils.LifecycleHelper
import util.ListenerHolder as NewUserFlags
import app.util.PermissionHelper
import app.util.Prefs
import app.util.PromptHelper
import app.util.ForwardingCallback as RateCallbackWrapper
import app.util.StorageUtils
import app.util.ToastHelper
import app.state.UpgradeState
import viewutil.ObjectFormatter as ViewUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import com.airbnb.lottie.LottieDrawable

class OldUserActivity : BaseViewBindingActivity<OldUserBinding>(), ActivityCallbacks {
    @JvmField var restored: Boolean = false
    /**
     * Dismissed in onDestroy if it is still showing; it is not assigned anywhere in this class.
     */
    @JvmField var subscribeDialog: SubscribeRetainDialog? = null
    /**
     * Assigned in onCreate and used in onActivityResult to exchange the Google ID token for a
     * Firebase sign-in, so it must not be null by the time result code 9001 arrives.
     */
    @JvmField var firebaseAuth: FirebaseAuth? = null
    /**
     * Built in onCreate with options that request an ID token and email; startGoogleSignIn
     * dereferences it with !!.
     */
    @JvmField var signInHelper: GoogleSignInHelper? = null
    /**
     * Set from EXTRA_FROM_OTHER_APP each time readIntentAccounts runs, so a new intent overwrites
     * it.
     */
    @JvmField var openedFromIntent: Boolean = false
    /**
     * The backup-status fade-out (flBackupStatus animated from 1 to 0 over 1000 ms). It is also
     * stored as errorAnimator, and onEvent starts it with !!, so it must be created in initViews
     * before any broadcast arrives.
     */
    @JvmField var fadeAnimator: ObjectAnimator? = null
    @JvmField var slideAnimator: ObjectAnimator? = null
    @JvmField var pulseAnimator: ObjectAnimator? = null
    /**
     * Set true once a Firebase sign-in has been started or the Google picker was cancelled, and
     * set false by onSyncFinished or setLoading(false).
     */
    @JvmField var loginPending: Boolean = false
    /**
     * Built only the first time a camera rejection needs it, then reused for later rejections.
     */
    @JvmField var permissionDialog: PermissionRequireDialog? = null
    @JvmField var uiReady: Boolean = false
    /**
     * The same object as `adapter`. Both are set in initViews and both are cleared in onDestroy,
     * so code that checks either one for null sees the same state.
     */
    @JvmField var accountAdapter: AccountAdapter? = null
    @JvmField var autoTransition: AutoTransition? = null
    /**
     * Registered with LocalBroadcastManager in initViews and unregistered in onDestroy; set to
     * null after unregistering so it is not unregistered twice.
     */
    @JvmField var eventReceiver: EventReceiver? = null
    /**
     * Posted to the main handler on every onResume and removed on every onPause, so it runs only
     * while the screen is in front.
     */
    @JvmField var refreshRunnable: OldUserLoginAction? = null
    @JvmField var removeDialog: ConfirmRemoveDialog? = null
    /**
     * Chooses what an empty list shows in updateEmptyState: when false, the no-accounts view (with
     * sign-in and plan views); when true, the no-search-result view.
     */
    @JvmField var emptyStateShown: Boolean = false
    /**
     * Created lazily in onResume and shown at most once, gated by a Prefs flag.
     */
    @JvmField var rateDialog: RateDialog? = null
    /**
     * Read by maybeShowAd, which does not prompt while the guide is active, and by onKeyDown,
     * where Back closes the guide instead of the screen.
     */
    @JvmField var guideActive: Boolean = false
    /**
     * Set true or false by the first two broadcast actions in onEvent, just before the list is
     * reloaded.
     */
    @JvmField var syncTriggered: Boolean = false
    /**
     * Scoped to this activity's ViewModelStore, so the same instance survives configuration
     * changes.
     */
    @JvmField var viewModel: UpgradeState? = null
    /**
     * Reset to false on every onResume.
     */
    @JvmField var adsPaused: Boolean = false
    @JvmField var isSearchActive: Boolean = false
    @JvmField var isSearching: Boolean = false
    @JvmField var backupDialog: BackupAddConfirmDialog? = null
    /**
     * The last value passed to updateBackupState; 1, 2 and 3 select the uploading, failed and
     * success presentations.
     */
    @JvmField var backupState: Int = 0
    /**
     * Sent as the first parameter of every logSignIn event; it stays null until setStatusText is
     * called.
     */
    @JvmField var statusText: String? = null
    /**
     * Cleared when a touch outside the bottom search bar hides the keyboard.
     */
    @JvmField var searchFocused: Boolean = false
    /**
     * The main-looper handler that carries all of this screen's delayed work (ripple reset, prompt
     * delays, refresh). onDestroy removes every pending callback and message from it.
     */
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())
    @JvmField var pendingAccount: OtpAuthAccount? = null
    /**
     * Read from EXTRA_RESUME_ACCOUNT; onResume scrolls to and highlights it once and then sets it
     * back to null.
     */
    @JvmField var resumeAccount: OtpAuthAccount? = null
    @JvmField var currentQuery: String = ""
    /**
     * True when the activity was recreated from a saved state (initViews received a non-null
     * bundle).
     */
    @JvmField var isInitialized: Boolean = false
    @JvmField val swipeMenuCreator = OldUserSwipeMenuCreator(this)
    @JvmField val menuItemClickListener = OldUserResultHandler(this)
    /**
     * False until the end of the first onResume, so the Flutter resume event is sent only on later
     * resumes.
     */
    @JvmField var wasResumed: Boolean = false

    companion object {
        @JvmField var isColdStart: Boolean = false
        /**
         * The three intent extra keys are decoded once, when the companion class is loaded, and
         * then stay fixed for the process.
         */
        @JvmField val EXTRA_FROM_OTHER_APP: String
        @JvmField val EXTRA_PENDING_ACCOUNT: String
        @JvmField val EXTRA_RESUME_ACCOUNT: String
        /**
         * When set, readIntentAccounts writes false to a Prefs flag each time it reads an intent.
         */
        @JvmField var fromAutoLock: Boolean = false
        /**
         * When true, onResume does not scroll to resumeAccount; it reloads the list instead.
         */
        @JvmField var skipRefresh: Boolean = false

        init {
            // This first decode's result is discarded; only the next three are kept as keys.
            StringDecoder.decode("", "")
            EXTRA_FROM_OTHER_APP = StringDecoder.decode("", "")
            EXTRA_PENDING_ACCOUNT = StringDecoder.decode("", "")
            EXTRA_RESUME_ACCOUNT = StringDecoder.decode("", "")
        }

        @JvmStatic
        fun updateBackupState(activity: OldUserActivity, state: Int) {
            activity.backupState = state
            // The outer frame is made visible for every state, before the branch, so even an
            // unknown state reveals the bar.
            activity.binding.flBackupStatus.visibility = View.VISIBLE
            if (state == 1) {
                activity.binding.layoutBackupStatus.statusText.text = activity.getString(R.string.backup_uploading)
                activity.binding.layoutBackupStatus.statusText
                    .setTextColor(activity.getColor(R.color.auth_common_theme_color_light_blue))
                activity.binding.layoutBackupStatus.statusContainer
                    .background = activity.getDrawable(R.drawable.shape_backup_uploading_bg)
                // Uploading plays a looping Lottie animation and hides the failure hint; it keeps
                // looping until state 2 cancels it or state 3 replaces it.
                activity.binding.layoutBackupStatus.statusAnimation.visibility = View.VISIBLE
                activity.binding.layoutBackupStatus.statusAnimation.setAnimation(StringDecoder.decode("", ""))
                activity.binding.layoutBackupStatus.statusAnimation.setRepeatCount(LottieDrawable.INFINITE)
                activity.binding.layoutBackupStatus.statusAnimation.playAnimation()
                activity.binding.layoutBackupStatus.statusIcon.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the hint's space, so the bar's height does not
                // jump between states.
                activity.binding.layoutBackupStatus.failedHint.visibility = View.INVISIBLE
                AppUtils.logEvent(activity, StringDecoder.decode("", ""), null)
            } else if (state == 2) {
                activity.binding.layoutBackupStatus.statusText.text = activity.getString(R.string.backup_failed)
                activity.binding.layoutBackupStatus.statusText
                    .setTextColor(activity.getColor(R.color.auth_toast_warning))
                activity.binding.layoutBackupStatus.statusContainer
                    .background = activity.getDrawable(R.drawable.shape_backup_failed_bg)
                // Failure stops the animation and shows a static failed icon plus the visible
                // hint, which the status action click can react to.
                activity.binding.layoutBackupStatus.statusAnimation.visibility = View.GONE
                activity.binding.layoutBackupStatus.statusAnimation.cancelAnimation()
                activity.binding.layoutBackupStatus.statusIcon.visibility = View.VISIBLE
                activity.binding.layoutBackupStatus.statusIcon
                    .setImageDrawable(activity.getDrawable(R.drawable.ic_backup_failed))
                activity.binding.layoutBackupStatus.failedHint.visibility = View.VISIBLE
                AppUtils.logEvent(activity, StringDecoder.decode("", ""), null)
            } else if (state == 3) {
                activity.binding.layoutBackupStatus.statusText.text = activity.getString(R.string.backup_success)
                activity.binding.layoutBackupStatus.statusText
                    .setTextColor(activity.getColor(R.color.auth_backup_success_text))
                activity.binding.layoutBackupStatus.statusContainer
                    .background = activity.getDrawable(R.drawable.shape_backup_success_bg)
                activity.binding.layoutBackupStatus.statusAnimation.visibility = View.VISIBLE
                activity.binding.layoutBackupStatus.statusAnimation.setAnimation(StringDecoder.decode("", ""))
                // Success plays once (repeat count 0), unlike the infinite loop used while
                // uploading.
                activity.binding.layoutBackupStatus.statusAnimation.setRepeatCount(0)
                activity.binding.layoutBackupStatus.statusAnimation.playAnimation()
                // The listener receives the end of this one-shot animation; the screen's fade-out
                // animator is a separate path.
                activity.binding.layoutBackupStatus.statusAnimation.addAnimatorListener(OldUserBackupAnimListener(activity))
                activity.binding.layoutBackupStatus.statusIcon.visibility = View.GONE
                activity.binding.layoutBackupStatus.failedHint.visibility = View.INVISIBLE
                AppUtils.logEvent(activity, StringDecoder.decode("", ""), null)
                // The singleton lookup's result is not used; the success event is then posted with
                // the activity as context.
                Event.getInstance()
                val eventName = StringDecoder.decode("", "")
                Event.post(activity, eventName)
            }
            // Runs for every state, so the inner container is visible whatever branch ran.
            activity.binding.layoutBackupStatus.statusContainer.visibility = View.VISIBLE
        }

        @JvmStatic
        fun runBackup(activity: OldUserActivity, isManual: Boolean, showToast: Boolean) {
            BackupManager.getInstance().startBackup(activity, OldUserBackupCallback(activity, isManual, showToast))
        }

        @JvmStatic
        fun highlightRipple(activity: OldUserActivity, view: View?) {
            if (view != null) {
                val background: Drawable? = (view as SwipeMenuLayout).findViewById<View>(R.id.fl_root).background
                if (background is RippleDrawable) {
                    // Setting the state array directly shows the ripple without a real touch
                    // event.
                    background.setState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled))
                    // The reset runs on the activity handler, so onDestroy's
                    // removeCallbacksAndMessages also drops a reset that is still pending.
                    activity.handler.postDelayed(RippleResetRunnable(background), 200L)
                }
            }
        }

        @JvmStatic
        fun showBackupCheckToast(activity: OldUserActivity) {
            val email = StorageUtils.readValue(activity)
            if (TextUtils.isEmpty(email)) {
                ToastHelper.show(activity, activity.getString(R.string.backup_sign_in_required), StringDecoder.decode("", ""), true)
            } else {
                // TextUtils.isEmpty is true for null, so `email` is non-null in this branch and
                // the !! cannot throw.
                val list = ArrayList(email!!.split(*StringDecoder.decode("", "").toCharArray()))
                BackupManager.getInstance()
                // An empty list counts the same as no stored value and gives the same
                // sign-in-required toast.
                if (BackupManager.isBackupEmpty(list)) {
                    ToastHelper.show(activity, activity.getString(R.string.backup_sign_in_required), StringDecoder.decode("", ""), true)
                } else {
                    ToastHelper.show(activity, activity.getString(R.string.backup_success), StringDecoder.decode("", ""), true)
                }
            }
        }

        @JvmStatic
        fun syncIfOutdated(activity: OldUserActivity) {
            val prefix = StringDecoder.decode("", "")
            BackupManager.getInstance()
            Prefs.getInstance()
            val firstKey = StringDecoder.decode("", "")
            val first = Prefs.getPrefs(activity).getLong(firstKey, 0L)
            val separator = StringDecoder.decode("", "")
            Prefs.getInstance()
            val secondKey = StringDecoder.decode("", "")
            // Logs the first two stored longs for diagnosis only; they do not take part in the
            // comparison below.
            AppLogger.log(prefix + first + separator + Prefs.getPrefs(activity).getLong(secondKey, 0L))
            BackupManager.getInstance()
            Prefs.getInstance()
            val localKey = StringDecoder.decode("", "")
            val localTime = Prefs.getPrefs(activity).getLong(localKey, 0L)
            Prefs.getInstance()
            val remoteKey = StringDecoder.decode("", "")
            if (localTime < Prefs.getPrefs(activity).getLong(remoteKey, 0L)) {
                Prefs.getInstance()
                val resetKey = StringDecoder.decode("", "")
                // Writes 0 under a reset key before the backup starts, whatever the backup's
                // outcome.
                Prefs.putLong(0L, activity, resetKey)
                AppLogger.log(StringDecoder.decode("", ""))
                BackupManager.getInstance().startBackup(activity, OldUserSyncCallback(activity))
            }
        }

        @JvmStatic
        fun checkBackup(activity: OldUserActivity, isManual: Boolean, showToast: Boolean) {
            BackupManager.getInstance().checkBackup(
                activity, activity,
                OldUserRestoreSuccessCallback(activity, isManual, showToast),
                OldUserRestoreFailCallback(activity, isManual, showToast)
            )
        }

        @JvmStatic
        fun hasErrorKeyword(activity: OldUserActivity, e: Exception?): Boolean {
            return e != null && !TextUtils.isEmpty(e.message) &&
                e.message!!.contains(StringDecoder.decode("", ""))
        }

        @JvmStatic
        fun start(context: Context, fromOtherApp: Boolean) {
            val intent = Intent()
            intent.putExtra(EXTRA_FROM_OTHER_APP, fromOtherApp)
            intent.setClass(context, OldUserActivity::class.java)
            context.startActivity(intent)
        }

        // The Java pieces of this screen (decompiled on their own) name the steps above differently.

        @JvmField val TAG: String = "OldUserActivity"

        /** A hidden preference key the sign-in pieces read. */
        @JvmField val PREF_KEY: String = StringDecoder.decode("", "")

        /** The list in memory is older than the database (cleared once it was read again). */
        @JvmField var dataStale: Boolean = false

        /**
         * This and the next two are other names for updateBackupState; all three take the same
         * state values, 1 to 3.
         */
        @JvmStatic
        fun setBackupStatus(activity: OldUserActivity, state: Int) = updateBackupState(activity, state)

        @JvmStatic
        fun setSyncState(activity: OldUserActivity, state: Int) = updateBackupState(activity, state)

        @JvmStatic
        fun setSyncStatus(activity: OldUserActivity, state: Int) = updateBackupState(activity, state)

        /** The account was checked again: the cloud backup is read and merged. */
        @JvmStatic
        fun finishSetup(activity: OldUserActivity, isManual: Boolean, showToast: Boolean) = checkBackup(activity, isManual, showToast)

        /**
         * Another name for checkBackup; isManual and showToast pass through unchanged.
         */
        @JvmStatic
        fun proceedAfterLogin(activity: OldUserActivity, isManual: Boolean, showToast: Boolean) = checkBackup(activity, isManual, showToast)

        /** The backup file was written again: the account is checked once more, then the backup runs. */
        @JvmStatic
        fun loadBackup(activity: OldUserActivity, isManual: Boolean, showToast: Boolean) = runBackup(activity, isManual, showToast)

        /** The first list after setup was shown: a newer cloud backup is synced. */
        @JvmStatic
        fun finishSetup(activity: OldUserActivity) = syncIfOutdated(activity)

        /**
         * Another name for hasErrorKeyword, with the same null and empty-message rules.
         */
        @JvmStatic
        fun isRetryable(activity: OldUserActivity, e: Exception?): Boolean = hasErrorKeyword(activity, e)

        /**
         * Another name for highlightRipple; a null view is ignored.
         */
        @JvmStatic
        fun highlightItem(activity: OldUserActivity, view: View?) = highlightRipple(activity, view)

        /** A restore ended with accounts merged: the user is told how it went. */
        @JvmStatic
        fun refreshAccounts(activity: OldUserActivity) = showBackupCheckToast(activity)

        /**
         * Another name for showBackupCheckToast.
         */
        @JvmStatic
        fun restoreData(activity: OldUserActivity) = showBackupCheckToast(activity)

        /** A sign-in, sync or restore is over (whatever its outcome): nothing is pending any more. */
        @JvmStatic
        fun onSyncFinished(activity: OldUserActivity) {
            activity.loginPending = false
        }

        /**
         * This and finishSignIn below only clear loginPending, like onSyncFinished.
         */
        @JvmStatic
        fun finishAndNavigate(activity: OldUserActivity) = onSyncFinished(activity)

        @JvmStatic
        fun finishSignIn(activity: OldUserActivity) = onSyncFinished(activity)

        /** The new-user home's way here once the user has accounts. */
        @JvmStatic
        fun startOldUser(context: Context, fromOtherApp: Boolean) = start(context, fromOtherApp)

        /** The accounts changed while signed in: they are backed up. */
        @JvmStatic
        fun syncAccounts(activity: OldUserActivity, isManual: Boolean, showToast: Boolean) = runBackup(activity, isManual, showToast)

        /** An add screen stored a new account: the list scrolls to it and says so once it grew. */
        @JvmField var accountJustAdded: Boolean = false

        /** The next "account added" toast is left out (the add screen told the user already). */
        @JvmField var skipAddedToast: Boolean = false
    }

    override fun initViews(bundle: Bundle?) {
        // A null bundle means a first creation, not a recreation, so the plan-type event is logged
        // once per real launch.
        if (bundle == null) {
            val eventName = StringDecoder.decode("", "")
            ConfigManager.getInstance(this)
            AppUtils.logEventWithValue(this, eventName, ConfigManager.getPlanType(this))
        }
        Prefs.getInstance()
        Prefs.putBoolean(this, StringDecoder.decode("", ""), true)
        // Runs the integrity check before anything else is wired up.
        IntegrityCheck.check(this)
        // Verifies the signing certificate; any mismatch ends the app.
        try {
            // Takes 31 characters (indexes 219 to 249) of the signing signature and compares their
            // UTF-8 bytes with the expected bytes. A signature shorter than 250 characters makes
            // substring throw, which lands in the catch below.
            val signature = SignatureGuard.getSignature(this).substring(219, 250)
            val charset = Charsets.UTF_8
            val bytes = signature.toByteArray(charset)
            val expected = "".toByteArray(charset)
            // The parity of the current time picks one of two comparisons. An even millisecond
            // compares only a random-length prefix; an odd one compares the whole arrays with
            // Arrays.equals.
            if (System.currentTimeMillis() % 2 == 0L) {
                // For 31 single-byte characters, bytes.size / 2 is 15, so nextInt returns 0 to 14.
                // The loop then compares indexes 0 up to and including that value, which is 1 to
                // 15 leading bytes.
                val nextInt = SignatureGuard.random.nextInt(0, bytes.size / 2)
                var i = 0
                var result = 0
                while (true) {
                    if (i > nextInt) {
                        // Reaching past the prefix without a mismatch sets the marker 0x8000000.
                        // Its xor with 0x8000000 is 0, which passes the check below; a mismatch
                        // leaves 16, whose xor is non-zero, which fails.
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.fail()
                    throw NullPointerException()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureGuard.fail()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
            throw NullPointerException()
        }
        // Registration with EventHub happens only when this global flag asks for it; any retain
        // dialog is dismissed first.
        if (NewUserFlags.shouldRegister) {
            RetainDialogManager.dismiss()
            EventHub.getDefault().register(this)
        }
        // A global listener slot that onDestroy sets back to null, so it does not keep this
        // activity after destruction.
        NewUserFlags.listener = NewUserEventListener(this)
        binding.ivVip.setOnClickListener(OldUserVipClickListener(this))
        binding.ivHelp.setOnClickListener(OldUserHelpClickListener(this))
        binding.ivSort.setOnClickListener(OldUserSortClickListener(this))
        binding.ivSetting.setOnClickListener(OldUserSettingClickListener(this))
        binding.layoutSubsNotifyContainer.setOnClickListener(OldUserSubsNotifyClickListener(this))
        binding.layoutBackupStatus.statusAction.setOnClickListener(OldUserBackupStatusClickListener(this))
        binding.ivAddPlus.setOnClickListener(OldUserAddAccountClickListener(this))
        val textView = binding.tvSignIn
        val paintFlags = textView.paintFlags
        // ORing in UNDERLINE_TEXT_FLAG keeps the view's other paint flags as they are.
        textView.paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvSignIn.setOnClickListener(OldUserSignInClickListener(this))
        // Picks the plan image's top margin from the screen's height-to-width ratio. For example,
        // 1280×800 gives 1.6 and dp_8, 1920×1080 gives 1.78 and dp_12, and 2400×1080 gives 2.22
        // and dp_20.
        val ratio = AndroidUtils.getScreenHeight(this).toFloat() / AndroidUtils.getScreenWidth(this)
        val topMargin = if (ratio < 1.76) resources.getDimensionPixelSize(R.dimen.dp_8)
        else if (ratio < 2.0f) resources.getDimensionPixelSize(R.dimen.dp_12)
        else resources.getDimensionPixelSize(R.dimen.dp_20)
        val layoutParams = binding.includePlanA.planImage.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = topMargin
        binding.includePlanA.planImage.layoutParams = layoutParams
        binding.etSearch.setOnEditorActionListener(OldUserSearchActionListener(this))
        binding.etSearch.onFocusChangeListener = OldUserSearchFocusListener(this)
        binding.etSearch.setOnClickListener(OldUserSearchClickListener(this))
        binding.etSearch.setOnTouchListener(OldUserSearchTouchListener(this))
        binding.ivSearchDelete.setOnClickListener(OldUserSearchClearListener(this))
        val searchView = binding.etSearch
        // A search query reaches the consumer only after 300 ms without typing and only when it
        // differs from the last delivered text. It is observed on the main thread so the consumer
        // can touch views.
        val timed = TextViewTextObservable(searchView).debounce(300L, TimeUnit.MILLISECONDS)
        timed.distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OldUserSearchTextConsumer(this))
        (binding.rvAuth.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvAuth.layoutManager = LinearLayoutManager(this)
        val itemActionCallback = ItemActionCallback(this, 7)
        val photoAdCallback = PhotoAdCallback(this, 9)
        val adapter = AccountAdapter(this, itemActionCallback, photoAdCallback)
        accountAdapter = adapter
        // Both adapter fields must point to the same instance; other code uses `adapter` while
        // this class mostly uses accountAdapter.
        this.adapter = adapter
        adapter.tipListener = OldUserActionListener(this)
        adapter.onboardingListener = OldUserDataListener(this)
        adapter.guideListener = OldUserGuideListener(this)
        adapter.itemListener = OldUserMenuListener(this)
        // Scrolling the list hides the soft keyboard.
        binding.rvAuth.addOnScrollListener(OldUserScrollListener(this))
        // The swipe menu creator and menu click listener are fields, so the same instances serve
        // every row.
        binding.rvAuth.setSwipeMenuCreator(swipeMenuCreator)
        val recyclerView: SwipeRecyclerView = binding.rvAuth
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.dp_18)
        val dimensionPixelSize1 = resources.getDimensionPixelSize(R.dimen.dp_18)
        val dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.dp_6)
        val dimensionPixelSize3 = resources.getDimensionPixelSize(R.dimen.dp_6)
        // The app's fork of SwipeRecyclerView had menu margins; the library has none: recyclerView.m = dimensionPixelSize
        // recyclerView.n = dimensionPixelSize1
        // recyclerView.o = dimensionPixelSize2
        // recyclerView.p = dimensionPixelSize3
        binding.rvAuth.setOnItemMenuClickListener(menuItemClickListener)
        binding.rvAuth.setOnItemClickListener(OldUserItemClickListener(this))
        // The layout animation runs when the list lays out its children, which gives rows their
        // entrance animation.
        binding.rvAuth.layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_animation)
        binding.rvAuth.adapter = accountAdapter
        // The three-argument ViewModelProvider constructor uses this activity's store, factory and
        // creation extras, which is what `by viewModels()` would do.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(UpgradeState::class.java)
        // The debounced click ignores rapid repeat taps. Any retain dialog is dismissed before the
        // auto-time dialog opens through DialogManager, so the two are not shown together.
        binding.layoutAutoTimeWarning.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                RetainDialogManager.dismiss()
                val activity = this@OldUserActivity
                AnalyticsLogger.logEvent(activity, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""))
                DialogManager.show(activity, StringDecoder.decode("", ""), null)
            }
        })
        // Kept for later steps that should not repeat first-launch work after recreation.
        isInitialized = bundle != null
        AppLogger.info(StringDecoder.decode("", "") + isInitialized)
        // Reads the intent extras before the list is set up, so highlightAccount and resumeAccount
        // are ready when accounts first load.
        readIntentAccounts()
        // Six actions are registered here; onEvent compares the incoming action against its own
        // decoded strings. LocalBroadcastManager delivers only broadcasts sent inside this
        // process.
        val intentFilter = IntentFilter()
        intentFilter.addAction(StringDecoder.decode("", ""))
        intentFilter.addAction(StringDecoder.decode("", ""))
        intentFilter.addAction(StringDecoder.decode("", ""))
        intentFilter.addAction(StringDecoder.decode("", ""))
        intentFilter.addAction(StringDecoder.decode("", ""))
        intentFilter.addAction(StringDecoder.decode("", ""))
        val receiver = EventReceiver(this)
        this.eventReceiver = receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter)
        // Created here and posted from onResume, which always runs after initViews.
        refreshRunnable = OldUserLoginAction(this)
        // Two product checks, then the current purchases and the purchase history, are queried on
        // each creation.
        HomeInitializer.checkPurchases(this, StringDecoder.decode("", ""))
        HomeInitializer.checkPurchases(this, StringDecoder.decode("", ""))
        HomeInitializer.queryPurchases(this, null)
        HomeInitializer.queryPurchaseHistory(this)
        updateBackupVisibility()
        // The VIP entry shows only for non-VIP users when the feature checker allows it.
        binding.ivVip.visibility =
            if (!DeepLinkManager.isVip(this) && FeatureChecker.getInstance().isVipEntryEnabled(this)) View.VISIBLE else View.GONE
        // Banner views show only for non-VIP users when the remote config allows a banner;
        // applyVisibility applies the value to the ad layout, its loading view and the divider
        // together.
        val adVisibility =
            if (!DeepLinkManager.isVip(this) && ConfigManager.getInstance(this).shouldShowBanner()) View.VISIBLE else View.GONE
        val viewBinding = binding
        ViewUtils.applyVisibility(this, adVisibility, viewBinding.adLayout, viewBinding.adLoadingView, viewBinding.vDivider)
        // The animated property name is decoded at runtime; the target goes from 1.0 to 0.0.
        val ofFloat = ObjectAnimator.ofFloat(binding.flBackupStatus, StringDecoder.decode("", ""), 1.0f, 0.0f)
        fadeAnimator = ofFloat
        errorAnimator = ofFloat
        ofFloat.duration = 1000L
        ofFloat.addListener(OldUserFadeListener(this))
        // Prompt scheduling runs only on a real first creation, not after a recreation.
        if (bundle == null) {
            Prefs.getInstance()
            if (Prefs.getBoolean(this, StringDecoder.decode("", ""), false)) {
                maybeShowAd()
            }
            // The 300 ms wait lets the first layout settle before a prompt is considered. A stored
            // count of exactly 5 passes delayed = false and shows the prompt at once; any other
            // count passes true, which adds a further 200 ms in showPromptAt.
            handler.postDelayed({
                Prefs.getInstance()
                val key = StringDecoder.decode("", "")
                val activity = this@OldUserActivity
                val delayed = Prefs.getInt(activity, key, 0) != 5
                activity.maybePromptFirst(delayed)
            }, 300L)
        }
        // LiveData observers bound to this activity as lifecycle owner are removed when it is
        // destroyed. The sync and restore events share one observer type and the import event uses
        // another, each built with 3.
        SyncState.event.observe(this, OldUserPromptObserver(this, 3))
        RestoreState.event.observe(this, OldUserPromptObserver(this, 3))
        ImportState.event.observe(this, OldUserImportObserver(this, 3))
        AccountSignals.instance.observe(this, OldUserStateObserver(this))
        val bridgeListener = OldUserBridgeListener(this)
        val listenerKey = StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // Registers this screen in the Flutter bridge's listener map under a decoded key;
        // onDestroy removes the same key.
        FlutterBootstrap.listeners.put(listenerKey, bridgeListener)
        // When the Flutter API is already up, it is told at once; if it is not, only the listener
        // registration above takes effect.
        if (FlutterBootstrap.api != null) {
            StringDecoder.decode("", "")
            AppLogger.trace()
            FlutterBootstrap.api?.sendEvent(StringDecoder.decode("", ""))
        }
        UpgradeManager.attach(this)
        // The upgrade check is tagged with MAIN_PAGE as its source.
        UpgradeManager.checkUpgrade(UpgradeCheckSource.MAIN_PAGE)
    }

    fun getPriceText(): String {
        // Returns the cached formatted price for a decoded product ID. A missing or empty price
        // gives a decoded fallback; otherwise three decoded regex patterns are stripped from it in
        // turn.
        val price = PriceCache.getFormattedPrice(this, StringDecoder.decode("", ""))
        if (TextUtils.isEmpty(price)) {
            return StringDecoder.decode("", "")
        }
        return price.replace(Regex(StringDecoder.decode("", "")), "")
            .replace(Regex(StringDecoder.decode("", "")), "")
            .replace(Regex(StringDecoder.decode("", "")), "")
    }

    fun getPriceValue(): Double {
        // Returns the price as a number. A micros value of 0 (no cached price) gives 14.99.
        // Otherwise micros / 1e6 is formatted, for example 14990000 becomes 14.99, and then parsed
        // back.
        val micros = PriceCache.getPriceMicros(this, StringDecoder.decode("", ""))
        if (micros == 0L) {
            return 14.99
        }
        // DecimalFormatSymbols(Locale.US) forces '.' as the decimal separator, so the formatted
        // text parses the same in any device locale.
        val formatted = DecimalFormat(StringDecoder.decode("", ""), DecimalFormatSymbols(Locale.US))
            .format(micros / 1E06)
            .replace(Regex(StringDecoder.decode("", "")), StringDecoder.decode("", ""))
        val value: Double = try {
            CommonUtils.parseDouble(formatted)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0.0
        }
        return value
    }

    fun openScanner() {
        // Old and new users get different capture screens. Orientation is left unlocked and the
        // scan beep is off.
        val options = ScanOptions()
        options.setCaptureActivity(if (UserHelper.isOldUser(this)) ScanActivityOldUser::class.java else ScanActivityNewUser::class.java)
        options.setDesiredBarcodeFormats(StringDecoder.decode("", ""))
        options.setOrientationLocked(false)
        options.setBeepEnabled(false)
        startActivity(options.createScanIntent(this))
        // Marks the app as heading to another foreground screen; onResume sets the flag back to
        // false when this screen returns.
        ActivityStack.SingletonHolder.instance.setForeground(true)
    }

    fun isDialogShowing(): Boolean {
        // DialogManager.dialog is global, so this is true while a dialog shown from any screen is
        // open.
        val dialog: Dialog? = DialogManager.dialog
        return if (dialog != null) dialog.isShowing else false
    }

    fun readIntentAccounts() {
        // The account extras are nested: the extra under each key is a Bundle, and the account is
        // read from that Bundle under the same key. A missing extra or inner bundle leaves the
        // field as it was.
        val intent: Intent? = getIntent()
        if (intent != null) {
            openedFromIntent = intent.getBooleanExtra(EXTRA_FROM_OTHER_APP, false)
            if (fromAutoLock) {
                Prefs.getInstance()
                Prefs.putBoolean(this, StringDecoder.decode("", ""), false)
            }
            if (intent.extras != null) {
                val extras = intent.extras
                val key = EXTRA_PENDING_ACCOUNT
                val bundle = extras?.getParcelable<Bundle>(key)
                if (bundle != null) {
                    // The pending-account extra fills highlightAccount; the pendingAccount field
                    // is not set here.
                    highlightAccount = bundle.getParcelable(key)
                }
            }
            if (intent.extras != null) {
                val extras = intent.extras
                val key = EXTRA_RESUME_ACCOUNT
                val bundle = extras?.getParcelable<Bundle>(key)
                if (bundle != null) {
                    this.resumeAccount = bundle.getParcelable(key)
                }
            }
        }
    }

    fun maybeShowAd() {
        // Opens the rate-inviting dialog through showDialog(false) once a counter preference is at
        // least 1, but only when no prompt, flagged prompt, managed dialog or list guide is
        // active.
        Prefs.getInstance()
        if (Prefs.getInt(this, StringDecoder.decode("", ""), 0) >= 1 &&
            !PromptHelper.isPromptShowing() &&
            !NewUserFlags.isPrompting &&
            !isDialogShowing() &&
            !guideActive
        ) {
            showDialog(false)
        }
    }

    fun schedulePrompt(delayed: Boolean) {
        // Considers the rate prompt when a counter preference is at least 2. The checks run again
        // 150 ms later because another dialog may open in that time; only then is prompt type 1
        // shown.
        Prefs.getInstance()
        if (Prefs.getInt(this, StringDecoder.decode("", ""), 0) >= 2) {
            handler.postDelayed({
                Prefs.getInstance()
                val key = StringDecoder.decode("", "")
                val activity = this@OldUserActivity
                if (!Prefs.getBoolean(activity, key, false) && !PromptHelper.isPromptShowing() && !NewUserFlags.isPrompting) {
                    if (!activity.isDialogShowing()) {
                        activity.showPromptAt(1, StringDecoder.decode("", ""), delayed)
                    }
                }
            }, 150L)
        }
    }

    fun maybePromptFirst(delayed: Boolean) {
        // The same prompt as schedulePrompt, with a higher threshold of 5 on its counter and no
        // extra delay of its own.
        Prefs.getInstance()
        if (Prefs.getInt(this, StringDecoder.decode("", ""), 0) >= 5) {
            Prefs.getInstance()
            if (!Prefs.getBoolean(this, StringDecoder.decode("", ""), false) &&
                !PromptHelper.isPromptShowing() &&
                !NewUserFlags.isPrompting &&
                !isDialogShowing()
            ) {
                showPromptAt(1, StringDecoder.decode("", ""), delayed)
            }
        }
    }

    fun updateBackupVisibility() {
        // Decides whether the subscription notice above the list is visible. When two flags are
        // both set, it follows a third flag, which defaults to visible. Otherwise it can show only
        // for non-VIP users whose counter is below 3, when the feature checker allows it and a
        // further flag pair allows it. The list margin is updated at the end because it depends on
        // this notice.
        StringDecoder.decode("", "")
        Prefs.getInstance()
        val visible = View.VISIBLE
        val enabled: Boolean
        // The second flag is read only when the first is true; a missing first flag means the
        // first path is not taken.
        if (Prefs.getBoolean(this, StringDecoder.decode("", ""), false)) {
            Prefs.getInstance()
            enabled = Prefs.getBoolean(this, StringDecoder.decode("", ""), false)
        } else {
            enabled = false
        }
        if (enabled) {
            val container: View = binding.layoutSubsNotifyContainer
            Prefs.getInstance()
            container.visibility = if (!Prefs.getBoolean(this, StringDecoder.decode("", ""), true)) View.GONE else visible
        } else {
            Prefs.getInstance()
            // A counter of 3 or more, or VIP status, hides the notice without reading any further
            // flags.
            if (Prefs.getInt(this, StringDecoder.decode("", ""), 0) < 3 && !DeepLinkManager.isVip(this)) {
                // Assigned but not read in this method.
                val sku = PriceCache.PLAN_YEARLY
                Prefs.getInstance()
                val show: Boolean
                // A set flag here blocks the notice; otherwise the logged flag and the decisive
                // flag are read separately.
                if (Prefs.getBoolean(this, StringDecoder.decode("", ""), false)) {
                    show = false
                } else {
                    val prefix = StringDecoder.decode("", "")
                    Prefs.getInstance()
                    AppLogger.log(prefix + Prefs.getBoolean(this, StringDecoder.decode("", ""), false))
                    Prefs.getInstance()
                    show = Prefs.getBoolean(this, StringDecoder.decode("", ""), false)
                }
                if (show && FeatureChecker.getInstance().isSubsNotifyEnabled(this)) {
                    binding.layoutSubsNotifyContainer.visibility = View.VISIBLE
                } else {
                    binding.layoutSubsNotifyContainer.visibility = View.GONE
                }
            } else {
                binding.layoutSubsNotifyContainer.visibility = View.GONE
            }
        }
        // Must run after the visibility change, because updateListMargin reads the notice's
        // visibility.
        updateListMargin()
    }

    fun updateEmptyState() {
        // Chooses between the list, the no-accounts view and the no-search-result view. One or
        // more items hides both status views and shows the bottom search. With no items (or no
        // adapter), emptyStateShown picks the view to show. The sort icon needs at least three
        // items: 2 hides it and 3 shows it.
        val adapter = accountAdapter
        if (adapter != null && adapter.itemCount > 0) {
            setStatusVisibility(View.GONE, View.GONE)
            binding.llBottomSearch.visibility = View.VISIBLE
        } else if (!emptyStateShown) {
            // INVISIBLE keeps the search bar's space in the layout while there are no accounts to
            // search.
            binding.llBottomSearch.visibility = View.INVISIBLE
            setStatusVisibility(View.GONE, View.VISIBLE)
        } else {
            setStatusVisibility(View.VISIBLE, View.GONE)
        }
        val currentAdapter = accountAdapter
        // With no adapter, the sort icon keeps whatever visibility it had.
        if (currentAdapter != null) {
            if (currentAdapter.itemCount >= 3) {
                binding.ivSort.visibility = View.VISIBLE
            } else {
                binding.ivSort.visibility = View.GONE
            }
        }
    }

    fun logSignIn(event: String) {
        // Each sign-in event is logged twice: once with statusText as its parameter and once with
        // a decoded constant.
        AppUtils.logEventWithParam(this, event, statusText)
        AppUtils.logEventWithParam(this, event, StringDecoder.decode("", ""))
    }

    fun maybeLogSignInPrompt(count: Int) {
        // Logs the sign-in prompt only for a signed-out old user, while the screen is resumed and
        // the count is 0.
        if (FirebaseAuth.getInstance().currentUser == null && resumed && count == 0 && UserHelper.isOldUser(this)) {
            AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""))
        }
    }

    fun logSignInResult(failed: Boolean) {
        // The failed flag picks one of two result events; a third, common event is logged after
        // either one.
        if (failed) {
            AppUtils.logEventWithParam(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            AppUtils.logEventWithParam(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        AppUtils.logEventWithParam(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    fun setStatusVisibility(noResultVisibility: Int, emptyVisibility: Int) {
        // The no-result view takes the first value. The no-data view and the chosen plan view take
        // the second. The sign-in frame follows the second value only for a signed-out user and
        // stays hidden once anyone is signed in.
        binding.layoutNoSearchResult.resultLayout.visibility = noResultVisibility
        if (FirebaseAuth.getInstance().currentUser == null) {
            binding.flSignIn.visibility = emptyVisibility
        } else {
            binding.flSignIn.visibility = View.GONE
        }
        binding.layoutNoData.visibility = emptyVisibility
        ConfigManager.getInstance(this)
        val planType = ConfigManager.getPlanType(this)
        // When the plan type matches the decoded name, plan B's view is used and plan A's view is
        // hidden; any other plan type uses plan A.
        if (StringDecoder.decode("", "") == planType) {
            (binding.includePlanA.planRoot as ConstraintLayout).visibility = View.GONE
            binding.includePlanB.planRoot.visibility = emptyVisibility
        } else {
            (binding.includePlanA.planRoot as ConstraintLayout).visibility = emptyVisibility
            binding.includePlanB.planRoot.visibility = View.GONE
        }
    }

    fun updateListMargin() {
        // Gives the list a 24 dp top margin when both the subscription notice and the auto-time
        // warning are gone, and 6 dp when either is showing. Reassigning layoutParams makes the
        // view lay itself out again.
        val viewBinding = binding
        if (viewBinding != null) {
            val layoutParams = viewBinding.rvAuth.layoutParams as FrameLayout.LayoutParams
            if (binding.layoutSubsNotifyContainer.visibility == View.GONE && binding.layoutAutoTimeWarning.visibility == View.GONE) {
                layoutParams.topMargin = DensityUtils.dp2px(this, 24.0f)
            } else {
                layoutParams.topMargin = DensityUtils.dp2px(this, 6.0f)
            }
            binding.rvAuth.layoutParams = layoutParams
        }
    }

    fun showPromptAt(type: Int, source: String?, delayed: Boolean) {
        // When delayed, the prompt opens 200 ms later through the handler, so onDestroy drops it
        // if the screen closes first. The delayed flag is also passed on to PromptHelper.
        if (delayed) {
            handler.postDelayed({
                PromptHelper.showPrompt(this@OldUserActivity, type, source, true)
            }, 200L)
        } else {
            PromptHelper.showPrompt(this, type, source, false)
        }
    }

    fun showDialog(fromTop: Boolean) {
        // Does nothing on a finishing or destroyed activity, which avoids showing a window for a
        // dead activity.
        if (!isFinishing && !isDestroyed) {
            // Each answer logs an event whose decoded parameter depends on fromTop. Feedback opens
            // FeedBackActivity, and rate opens prompt type 0 at once.
            val callback = object : RateDialogListener {
                override fun onDismissed() {
                    val activity = this@OldUserActivity
                    val event = StringDecoder.decode("", "")
                    val first: String
                    val second: String
                    if (fromTop) {
                        first = ""
                        second = ""
                    } else {
                        first = ""
                        second = ""
                    }
                    AnalyticsLogger.logEvent(activity, event, StringDecoder.decode(first, second), StringDecoder.decode("", ""))
                }

                override fun onFeedback() {
                    val source = StringDecoder.decode("", "")
                    val activity = this@OldUserActivity
                    FeedBackActivity.start(activity, source)
                    val event = StringDecoder.decode("", "")
                    val first: String
                    val second: String
                    if (fromTop) {
                        first = ""
                        second = ""
                    } else {
                        first = ""
                        second = ""
                    }
                    AnalyticsLogger.logEvent(activity, event, StringDecoder.decode(first, second), StringDecoder.decode("", ""))
                }

                override fun onRate() {
                    val activity = this@OldUserActivity
                    activity.showPromptAt(0, null, false)
                    val event = StringDecoder.decode("", "")
                    val first: String
                    val second: String
                    if (fromTop) {
                        first = ""
                        second = ""
                    } else {
                        first = ""
                        second = ""
                    }
                    AnalyticsLogger.logEvent(activity, event, StringDecoder.decode(first, second), StringDecoder.decode("", ""))
                }
            }
            val configKey = StringDecoder.decode("", "")
            val fallback = ""
            // Picks the dialog mode from remote config. An empty first value gives a decoded
            // default mode. Otherwise the second config value is used, or the fallback when it is
            // empty. Only a mode equal to the decoded enabled value goes on to the checks below.
            val configValue = RemoteConfigHelper.getString(configKey, "")
            val mode: String
            if (TextUtils.isEmpty(if (TextUtils.isEmpty(configValue)) "" else configValue)) {
                mode = StringDecoder.decode("", "")
            } else {
                val otherValue = RemoteConfigHelper.getString(StringDecoder.decode("", ""), "")
                mode = if (!TextUtils.isEmpty(otherValue)) otherValue else fallback
            }
            val enabled = TextUtils.equals(mode, StringDecoder.decode("", ""))
            var show = false
            if (!enabled) {
                AppLogger.log(StringDecoder.decode("", ""))
            } else {
                // Even with the mode enabled, the dialog is skipped if a stored flag is set, the
                // user has already rated, or the user has upgraded; each case logs its own reason.
                Prefs.getInstance()
                if (Prefs.getBoolean(this, StringDecoder.decode("", ""), false)) {
                    AppLogger.log(StringDecoder.decode("", ""))
                } else if (PromptHelper.hasRated(this)) {
                    AppLogger.log(StringDecoder.decode("", ""))
                } else if (PromptHelper.isUpgraded(this)) {
                    AppLogger.log(StringDecoder.decode("", ""))
                } else {
                    AppLogger.log(StringDecoder.decode("", ""))
                    show = true
                }
            }
            if (show) {
                // Any retain dialog is closed first, so two offers are never open at once.
                RetainDialogManager.dismiss()
                Prefs.getInstance()
                val timeKey = StringDecoder.decode("", "")
                val currentTimeMillis = System.currentTimeMillis()
                // The show time and a shown flag are stored before the dialog appears, so the
                // gates elsewhere see it even if the dialog is dismissed right away.
                Prefs.putLong(currentTimeMillis, this, timeKey)
                Prefs.getInstance()
                Prefs.putBoolean(this, StringDecoder.decode("", ""), true)
                val dialog = RateInvitingDialog(this, RateCallbackWrapper(callback))
                // Stored globally so isPromptShowing-style checks and onDestroy can find and
                // dismiss it.
                PromptHelper.promptConfig = dialog
                dialog.show()
                val event = StringDecoder.decode("", "")
                val first: String
                val second: String
                if (fromTop) {
                    first = ""
                    second = "WIvIQWES"
                } else {
                    first = ""
                    second = ""
                }
                AnalyticsLogger.logEvent(this, event, StringDecoder.decode(first, second), StringDecoder.decode("", ""))
                // Marks a prompt as shown for PromptHelper's own bookkeeping.
                PromptHelper.promptShown = true
            }
        }
    }

    fun startGoogleSignIn() {
        // Without a network connection, only a toast is shown; otherwise the Google account picker
        // opens with request code 9001, which onActivityResult handles.
        if (AndroidUtils.isNetworkAvailable(this)) {
            startActivityForResult(signInHelper!!.signInIntent, 9001)
            logSignIn(StringDecoder.decode("", ""))
        } else {
            ToastHelper.show(this, getString(R.string.network_unavailable), StringDecoder.decode("", ""), true)
        }
    }

    /** The "add this account's backups" confirmation was allowed (OldUserCallback): sign in with Google, as the settings' same dialog does. */
    fun confirmBackupAdd() = startGoogleSignIn()

    fun handleSignIn(user: SignedInUser?) {
        // A non-null user hands its uid to UserHelper.onSignedIn; null shows the backup-failed
        // toast.
        if (user != null) {
            UserHelper.onSignedIn(this, user.uid)
        } else {
            ToastHelper.show(this, getString(R.string.backup_failed), StringDecoder.decode("", ""), true)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        // A touch that starts outside the bottom search bar hides the keyboard and clears
        // searchFocused. The event still goes on to the steps below.
        if (action == MotionEvent.ACTION_DOWN && CommonUtils.shouldHideKeyboard(event, binding.llBottomSearch)) {
            KeyboardUtils.hideKeyboard(binding.llBottomSearch)
            searchFocused = false
        }
        // While a row's swipe menu is open, any touch outside child 2 of that row closes the menu
        // and is consumed, so the tap does not reach the list. The bounds use strict comparisons,
        // so a touch exactly on an edge counts as outside.
        val openedLayout: SwipeMenuLayout? = binding.rvAuth.openedSwipedLayout
        if (openedLayout != null && openedLayout.isMenuOpen) {
            val childAt = openedLayout.getChildAt(2)
            val location = IntArray(2)
            childAt.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = childAt.width + left
            val bottom = childAt.height + top
            // rawX and rawY are screen coordinates, which matches getLocationOnScreen.
            if (!(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)) {
                val recyclerView = binding.rvAuth
                val swipedLayout: SwipeMenuLayout? = recyclerView.openedSwipedLayout
                if (swipedLayout != null && swipedLayout.isMenuOpen) {
                    swipedLayout.smoothCloseMenu()
                }
                return true
            }
        }
        // Touches inside the open menu, and all touches when no menu is open, are dispatched
        // normally.
        return super.dispatchTouchEvent(event)
    }

    override fun allowsOpenAd(): Boolean {
        // Refuses the app-open ad while a rate prompt (type 1) could be shown under either the
        // count ≥ 2 or the count ≥ 5 rule, so the ad does not cover it. Otherwise the ad is
        // allowed unless AppOpenAdManager is blocked. A finishing or destroyed activity never
        // allows it.
        if (!isFinishing && !isDestroyed) {
            Prefs.getInstance()
            if (Prefs.getInt(this, StringDecoder.decode("", ""), 0) >= 2) {
                Prefs.getInstance()
                if (!Prefs.getBoolean(this, StringDecoder.decode("", ""), false) &&
                    !PromptHelper.isPromptShowing() &&
                    !NewUserFlags.isPrompting &&
                    !isDialogShowing()
                ) {
                    if (!RetainDialogManager.isShowing() && PromptHelper.canShowPrompt(this, 1)) {
                        return false
                    }
                }
            }
            Prefs.getInstance()
            if (Prefs.getInt(this, StringDecoder.decode("", ""), 0) >= 5) {
                Prefs.getInstance()
                if (!Prefs.getBoolean(this, StringDecoder.decode("", ""), false) &&
                    !PromptHelper.isPromptShowing() &&
                    !NewUserFlags.isPrompting &&
                    !isDialogShowing()
                ) {
                    if (!RetainDialogManager.isShowing() && PromptHelper.canShowPrompt(this, 1)) {
                        return false
                    }
                }
            }
            return !AppOpenAdManager.isBlocked
        }
        return false
    }

    override fun onEvent(intent: Intent, action: String) {
        // Handles the six registered broadcast actions. The first two reload the list after
        // setting syncTriggered to true or false. The third starts the fade-out and empties the
        // list. The fourth only empties it. The fifth sets a flag, and the sixth redoes the
        // subscription notice.
        super.onEvent(intent, action)
        AppLogger.log(StringDecoder.decode("", "") + action)
        if (StringDecoder.decode("", "") == action) {
            if (accountAdapter != null) {
                syncTriggered = true
                // A single empty-string emission is mapped through OldUserResultHandler and
                // delivered to OldUserListSubscriber, bound to this activity's lifecycle by
                // RxUtils. The same chain is used in onResume and reloadAccounts.
                val source = io.reactivex.Observable.just("")
                val resultHandler = OldUserResultHandler(this)
                val mapped = io.reactivex.internal.operators.observable.ObservableMap(source, resultHandler)
                val subscriber = OldUserListSubscriber(this)
                RxUtils.bindToActivity(mapped, this).subscribe(subscriber)
            }
        } else if (StringDecoder.decode("", "") == action) {
            if (accountAdapter != null) {
                syncTriggered = false
                val source = io.reactivex.Observable.just("")
                val resultHandler = OldUserResultHandler(this)
                val mapped = io.reactivex.internal.operators.observable.ObservableMap(source, resultHandler)
                val subscriber = OldUserListSubscriber(this)
                RxUtils.bindToActivity(mapped, this).subscribe(subscriber)
            }
        } else if (StringDecoder.decode("", "") == action) {
            // fadeAnimator is created in initViews, and the receiver is registered there
            // afterwards, so it is set by the time any broadcast arrives.
            fadeAnimator!!.start()
            val adapter = accountAdapter
            if (adapter != null) {
                // Clearing the backing list and then calling notifyDataSetChanged makes the list
                // show no rows straight away, without a reload.
                adapter.accounts.clear()
                adapter.notifyDataSetChanged()
            }
        } else if (StringDecoder.decode("", "") == action) {
            val adapter = accountAdapter
            if (adapter != null) {
                adapter.accounts.clear()
                adapter.notifyDataSetChanged()
            }
        } else if (StringDecoder.decode("", "") == action) {
            Prefs.getInstance()
            Prefs.putBoolean(this, StringDecoder.decode("", ""), true)
        } else if (StringDecoder.decode("", "") == action) {
            updateBackupVisibility()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == 9001) {
                // Blocks the app-open ad while the sign-in result is processed. It is unblocked
                // only on the success path; the failure paths below leave it blocked.
                AppOpenAdManager.isBlocked = true
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // getResult throws ApiException when Google sign-in did not return an account.
                    val account = task.getResult(ApiException::class.java) as GoogleSignInAccount
                    AppLogger.log(StringDecoder.decode("", "") + account.id)
                    // The account's email is stored before the Firebase step; showBackupCheckToast
                    // later reads this stored value.
                    StorageUtils.storeValue(this, account.email)
                    val idToken = account.idToken
                    val credential = GoogleAuthProvider.getCredential(idToken, null)
                    // Registering the listener with the activity ties it to this activity's
                    // lifecycle, and the result is handled in OldUserSignInListener.
                    firebaseAuth!!.signInWithCredential(credential).addOnCompleteListener(this, OldUserSignInListener(this))
                    AppOpenAdManager.isBlocked = false
                    loginPending = true
                } catch (e: ApiException) {
                    AppLogger.log(StringDecoder.decode("", "") + e.message)
                    // 12501 is GoogleSignInStatusCodes.SIGN_IN_CANCELLED. A cancellation is logged
                    // and sets loginPending; any other code shows the failure toast and logs a
                    // failed result.
                    if (TextUtils.equals("" + e.statusCode, 12501.toString())) {
                        logSignIn(StringDecoder.decode("", ""))
                    }
                    if (!TextUtils.equals("" + e.statusCode, 12501.toString())) {
                        handleSignIn(null)
                        logSignInResult(true)
                    } else {
                        loginPending = true
                    }
                }
            }
        } catch (th: Throwable) {
            throw th
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before super.onCreate sets
        // the content.
        supportRequestWindowFeature(1)
        super.onCreate(bundle)
        // ImmersionBar makes the status bar transparent, pads the statusBar view under it, resizes
        // for the keyboard, and goes full screen.
        val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.titleBar(binding.statusBar)
        immersionBar.keyboardEnable(true)
        immersionBar.fullScreen(true)
        immersionBar.init()
        AndroidUtils.applyFullScreen(this, false)
        LifecycleHelper.attach(this, OldUserWindowCallback(this))
        // requestIdToken with the web client ID is what lets onActivityResult build a Firebase
        // credential from the Google account; requestEmail supplies the email that is stored
        // there.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        signInHelper = GoogleSignInHelper(this, options)
        firebaseAuth = FirebaseAuth.getInstance()
    }

    override fun onDestroy() {
        // Dismisses every dialog this screen or its helpers may still show, and clears the global
        // references, so no window or static field keeps the destroyed activity.
        val confirmRemoveDialog = this.removeDialog
        if (confirmRemoveDialog != null && confirmRemoveDialog.isShowing) {
            confirmRemoveDialog.dismiss()
        }
        this.removeDialog = null
        val managerDialog: Dialog? = DialogManager.dialog
        if (if (managerDialog != null) managerDialog.isShowing else false) {
            val current = DialogManager.dialog
            current?.dismiss()
            DialogManager.dialog = null
        }
        val holderDialog: Dialog? = DialogHolder.dialog
        if (if (holderDialog != null) holderDialog.isShowing else false) {
            val current = DialogHolder.dialog
            current?.dismiss()
            DialogHolder.dialog = null
        }
        // The guide is detached and both adapter references are dropped together.
        val adapter = accountAdapter
        if (adapter != null) {
            adapter.guide = null
            accountAdapter = null
            this.adapter = null
        }
        val receiver = eventReceiver
        if (receiver != null) {
            // Unregistering through the application context reaches the same LocalBroadcastManager
            // singleton that initViews registered with.
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(receiver)
            eventReceiver = null
        }
        val rate = rateDialog
        if (rate != null && rate.isShowing) {
            rate.dismiss()
        }
        rateDialog = null
        val backupAddConfirmDialog = this.backupDialog
        if (backupAddConfirmDialog != null && backupAddConfirmDialog.isShowing) {
            backupAddConfirmDialog.dismiss()
        }
        this.backupDialog = null
        // A null token removes every pending callback and message, including delayed prompts and
        // ripple resets.
        handler.removeCallbacksAndMessages(null)
        val promptDialog: Dialog? = PromptHelper.promptConfig
        if (promptDialog != null && promptDialog.isShowing) {
            promptDialog.dismiss()
        }
        PromptHelper.promptConfig = null
        // Clears the global listener set in initViews.
        NewUserFlags.listener = null
        BillingClientManager.getInstance().release()
        val retainDialog = subscribeDialog
        if (retainDialog != null && retainDialog.isShowing) {
            retainDialog.dismiss()
        }
        if (RetainDialogManager.isShowing()) {
            AppLogger.info(StringDecoder.decode("", ""))
            val current = RetainDialogManager.dialog
            current?.dismiss()
            RetainDialogManager.dialog = null
        }
        // Resetting the three state events keeps a later home screen from acting on a stale true
        // value.
        SyncState.event.value = false
        RestoreState.event.value = false
        ImportState.event.value = false
        StringDecoder.decode("", "")
        // Banners are destroyed only if they finished loading.
        val firstBanner = HomeBannerFirst
        if (firstBanner.isLoaded()) {
            firstBanner.destroy(this)
        }
        val secondBanner = HomeBannerSecond
        if (secondBanner.isLoaded()) {
            secondBanner.destroy(this)
        }
        val listenerKey = StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // Removes the same bridge key that initViews registered.
        FlutterBootstrap.listeners.remove(listenerKey)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key code 4 is KEYCODE_BACK. While the guide is active, Back closes the guide and keeps
        // the screen; otherwise it finishes the activity. Both cases consume the key.
        if (4 == keyCode) {
            val adapter = accountAdapter
            if (adapter != null && guideActive) {
                val guide = adapter.guide
                guide?.a(true)
                adapter.finishGuide()
                return true
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        AppLogger.log(StringDecoder.decode("", ""))
        super.onNewIntent(intent)
        // setIntent must come first so readIntentAccounts reads the new intent rather than the one
        // that started the activity.
        setIntent(intent)
        readIntentAccounts()
    }

    override fun onPause() {
        super.onPause()
        // Stops the refresh runnable that onResume posted.
        refreshRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Set for any permission result, not only request 107, so the app-open ad logic knows the
        // app is returning from the system dialog.
        AppOpenAdManager.returningFromPermission = true
        if (requestCode == 107) {
            PermissionHelper.handleResult(this, StringDecoder.decode("", ""), grantResults, object : PermissionHelper.PermissionCallback {
                override fun onDenied() {
                    val activity = this@OldUserActivity
                    AppUtils.logParamEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    Prefs.getInstance()
                    Prefs.putBoolean(activity, StringDecoder.decode("", ""), false)
                }

                override fun onGranted() {
                    val activity = this@OldUserActivity
                    AppUtils.logParamEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    // Once granted, an interstitial is shown first and the scanner opens from its
                    // callback.
                    val adDismissCallback = ActionListener { activity.openScanner() }
                    AdHelper.showInterstitial(activity, adDismissCallback)
                }

                override fun onRejected() {
                    Prefs.getInstance()
                    val activity = this@OldUserActivity
                    // The flag defaults to true, so the first rejection only logs it; the flag is
                    // then written as false below. For example, on the first rejection the flag is
                    // missing, so it reads true and only logs, then becomes false; on the second
                    // rejection it reads false and the permission dialog opens.
                    if (Prefs.getBoolean(activity, StringDecoder.decode("", ""), true)) {
                        AppUtils.logParamEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    } else {
                        // The dialog is built once and reused; its type, listener and dismiss
                        // listener are set again on each show.
                        if (activity.permissionDialog == null) {
                            val builder = PermissionRequireDialog.Builder(activity)
                            builder.listener = OldUserPermissionListener(activity)
                            activity.permissionDialog = PermissionRequireDialog(builder)
                        }
                        activity.permissionDialog!!.setPermissionType(PermissionRequireDialog.PermissionType.CAMERA)
                        activity.permissionDialog!!.show()
                        activity.permissionDialog!!.setOnDismissListener(ActivityDismissListener(activity, 1))
                        AppLogger.log(StringDecoder.decode("", ""))
                    }
                    Prefs.getInstance()
                    Prefs.putBoolean(activity, StringDecoder.decode("", ""), false)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag that openScanner set, now that this screen is in front again.
        ActivityStack.SingletonHolder.instance.setForeground(false)
        val mainHandler = handler
        refreshRunnable?.let { mainHandler.post(it) }
        val adapter = accountAdapter
        if (adapter != null) {
            // A non-empty list normally scrolls to resumeAccount and highlights it 200 ms later,
            // once the row can be laid out. If findViewByPosition returns null, highlightRipple
            // does nothing. An empty list, or skipRefresh, reloads the accounts instead.
            if (!adapter.accounts.isEmpty() && !skipRefresh) {
                val account = this.resumeAccount
                if (account != null) {
                    val position = adapter.indexOf(account)
                    binding.rvAuth.scrollToPosition(position)
                    mainHandler.postDelayed({
                        val activity = this@OldUserActivity
                        val layoutManager = activity.binding.rvAuth.layoutManager
                        Objects.requireNonNull(layoutManager)
                        highlightRipple(activity, layoutManager!!.findViewByPosition(position))
                    }, 200L)
                    this.resumeAccount = null
                }
            } else {
                val source = io.reactivex.Observable.just("")
                val resultHandler = OldUserResultHandler(this)
                val mapped = io.reactivex.internal.operators.observable.ObservableMap(source, resultHandler)
                val subscriber = OldUserListSubscriber(this)
                RxUtils.bindToActivity(mapped, this).subscribe(subscriber)
            }
        }
        // A managed dialog attached to another activity is dismissed when this screen resumes.
        if (isDialogShowing() && !DialogManager.isAttachedTo(this)) {
            DialogManager.dismiss()
        }
        schedulePrompt(true)
        if (!isFinishing && !isDestroyed) {
            // The rate dialog is created once and shown at most once: only when no other prompt or
            // dialog is active, a stored flag is still unset, and PromptHelper reports a rating.
            // The flag is then set.
            if (rateDialog == null) {
                rateDialog = RateDialog(this, RateInvitingCallback())
            }
            if (!PromptHelper.isPromptShowing() && !NewUserFlags.isPrompting && !isDialogShowing()) {
                Prefs.getInstance()
                if (!Prefs.getBoolean(this, StringDecoder.decode("", ""), false) && PromptHelper.hasRated(this)) {
                    RetainDialogManager.dismiss()
                    rateDialog!!.show()
                    Prefs.getInstance()
                    Prefs.putBoolean(this, StringDecoder.decode("", ""), true)
                }
            }
        }
        adsPaused = false
        BillingClientManager.getInstance().queryPurchases(this, StringDecoder.decode("", ""), DismissListener(this))
        val importEvent = ImportState.event
        // A pending import event shows the purchase-success toast once through the application
        // context, and the event is reset.
        if (importEvent.value == true) {
            AppLogger.info(StringDecoder.decode("", ""))
            val context = MyApp.instance
            ToastHelper.show(context, context.getString(R.string.purchase_success), StringDecoder.decode("", ""), true)
            importEvent.value = false
        }
        // The Flutter resume event is skipped on the first onResume, because initViews has already
        // sent its own event.
        if (wasResumed) {
            if (FlutterBootstrap.api != null) {
                StringDecoder.decode("", "")
                AppLogger.trace()
                FlutterBootstrap.api?.sendEvent(StringDecoder.decode("", ""))
            }
        }
        wasResumed = true
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen clears the search, so the full list shows on return.
        binding.etSearch.clearFocus()
        binding.etSearch.setText("")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        Prefs.getInstance()
        // A pending flag is consumed the first time the window gains focus. A non-empty search is
        // then cleared.
        val pending = Prefs.getBoolean(this, StringDecoder.decode("", ""), false)
        if (hasFocus && pending) {
            Prefs.getInstance()
            Prefs.putBoolean(this, StringDecoder.decode("", ""), false)
            val viewBinding = binding
            if (viewBinding != null && viewBinding.etSearch.text != null &&
                !TextUtils.isEmpty(binding.etSearch.text.toString())
            ) {
                binding.etSearch.clearFocus()
                binding.etSearch.setText("")
            }
        }
        if (hasFocus) {
            // Full screen is applied again on each focus gain, because dialogs and other windows
            // can bring the system bars back.
            AndroidUtils.applyFullScreen(this, false)
        }
    }

    override fun isMainScreen(): Boolean {
        return true
    }

    override fun createBinding(inflater: LayoutInflater): OldUserBinding {
        // Inflated without a parent and not attached; the root must be a FrameLayout for the cast
        // at the end.
        val view = inflater.inflate(R.layout.activity_old_user, null, false)
        // Each required view is looked up in layout order; a missing one fails with its resource name.
        val adLayout = AppUtils.findChildViewById(R.id.ad_layout, view) as FrameLayout?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.ad_layout))
        val adLoadingView = AppUtils.findChildViewById(R.id.ad_loading_view, view) as LottieAnimationView?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.ad_loading_view))
        val etSearch = AppUtils.findChildViewById(R.id.et_search, view) as EditText?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.et_search))
        val flBackupStatus = AppUtils.findChildViewById(R.id.fl_backup_status, view) as FrameLayout?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.fl_backup_status))
        val flSignIn = AppUtils.findChildViewById(R.id.fl_sign_in, view) as FrameLayout?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.fl_sign_in))
        val flSnackbar = AppUtils.findChildViewById(R.id.fl_snackbar, view) as FrameLayout?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.fl_snackbar))
        val includePlanAView: View = AppUtils.findChildViewById(R.id.include_plan_a, view)
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.include_plan_a))
        val planImage = AppUtils.findChildViewById(R.id.iv_img, includePlanAView) as ImageView?
            ?: throw NullPointerException(StringDecoder.decode("", "") + includePlanAView.resources.getResourceName(R.id.iv_img))
        val planTitle = AppUtils.findChildViewById(R.id.tv_main_title, includePlanAView) as TextView?
            ?: throw NullPointerException(StringDecoder.decode("", "") + includePlanAView.resources.getResourceName(R.id.tv_main_title))
        // The plan A include is wrapped with its image and title views; the 0 is passed through
        // unchanged.
        val includePlanA = ToastCustomBinding(includePlanAView as ConstraintLayout, planImage, planTitle, 0)
        val includePlanBView: View = AppUtils.findChildViewById(R.id.include_plan_b, view)
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.include_plan_b))
        // Some views are only checked for presence and not kept. A layout without them still fails
        // here with its resource name.
        if (AppUtils.findChildViewById(R.id.iv_img_plan_b, includePlanBView) as ImageView? == null) {
            val resourceName = includePlanBView.resources.getResourceName(R.id.iv_img_plan_b)
            throw NullPointerException(StringDecoder.decode("", "") + resourceName)
        }
        val includePlanB = PlanBBinding(includePlanBView as ConstraintLayout)
        val ivAddPlus = AppUtils.findChildViewById(R.id.iv_add_plus, view) as ImageView?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.iv_add_plus))
        val ivHelp = AppUtils.findChildViewById(R.id.iv_help, view) as ImageView?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.iv_help))
        val ivSearchDelete = AppUtils.findChildViewById(R.id.iv_search_delete, view) as ImageView?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.iv_search_delete))
        val ivSetting = AppUtils.findChildViewById(R.id.iv_setting, view) as ImageView?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.iv_setting))
        val ivSort = AppUtils.findChildViewById(R.id.iv_sort, view) as ImageView?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.iv_sort))
        if (AppUtils.findChildViewById(R.id.iv_time_1, view) as ImageView? == null) {
            throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.iv_time_1))
        }
        if (AppUtils.findChildViewById(R.id.iv_time_2, view) as ImageView? == null) {
            throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.iv_time_2))
        }
        if (AppUtils.findChildViewById(R.id.iv_title, view) as ImageView? == null) {
            throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.iv_title))
        }
        val ivVip = AppUtils.findChildViewById(R.id.iv_vip, view) as ImageView?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.iv_vip))
        val layoutAutoTimeWarning = AppUtils.findChildViewById(R.id.layout_auto_time_warning, view) as RelativeLayout?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.layout_auto_time_warning))
        val backupStatusView: View = AppUtils.findChildViewById(R.id.layout_backup_status, view)
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.layout_backup_status))
        val layoutBackupStatus = BackupStatusBinding.bind(backupStatusView)
        val layoutNoData = AppUtils.findChildViewById(R.id.layout_no_data, view) as FrameLayout?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.layout_no_data))
        val noSearchResultView: View = AppUtils.findChildViewById(R.id.layout_no_search_result, view)
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.layout_no_search_result))
        // iv_img and tv_title are looked up inside the no-result include, so they are separate
        // from plan A's views with the same IDs.
        if (AppUtils.findChildViewById(R.id.iv_img, noSearchResultView) as ImageView? == null) {
            throw NullPointerException(StringDecoder.decode("", "") + noSearchResultView.resources.getResourceName(R.id.iv_img))
        }
        val noSearchResultLayout = noSearchResultView as ConstraintLayout
        if (AppUtils.findChildViewById(R.id.tv_title, noSearchResultView) as TextView? == null) {
            throw NullPointerException(StringDecoder.decode("", "") + noSearchResultView.resources.getResourceName(R.id.tv_title))
        }
        val layoutNoSearchResult = NoSearchResultBinding(noSearchResultLayout, noSearchResultLayout)
        val snackbarView: View = AppUtils.findChildViewById(R.id.layout_snackbar, view)
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.layout_snackbar))
        val layoutSnackbar = SnackbarBinding.bind(snackbarView)
        val layoutSubsNotifyContainer = AppUtils.findChildViewById(R.id.layout_subs_notify_container, view) as LinearLayout?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.layout_subs_notify_container))
        if (AppUtils.findChildViewById(R.id.ll_ad, view) as LinearLayoutCompat? == null) {
            throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.ll_ad))
        }
        val llBottom = AppUtils.findChildViewById(R.id.ll_bottom, view) as LinearLayoutCompat?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.ll_bottom))
        if (AppUtils.findChildViewById(R.id.ll_bottom_container, view) as LinearLayoutCompat? == null) {
            throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.ll_bottom_container))
        }
        val llBottomSearch = AppUtils.findChildViewById(R.id.ll_bottom_search, view) as LinearLayoutCompat?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.ll_bottom_search))
        val redDot: View = AppUtils.findChildViewById(R.id.red_dot, view)
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.red_dot))
        val rvAuth = AppUtils.findChildViewById(R.id.rv_auth, view) as SwipeRecyclerView?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.rv_auth))
        val statusBar: View = AppUtils.findChildViewById(R.id.statusBar, view)
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.statusBar))
        val toolbar = AppUtils.findChildViewById(R.id.toolbar, view) as ConstraintLayout?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.toolbar))
        val tvSignIn = AppUtils.findChildViewById(R.id.tv_sign_in, view) as TextView?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.tv_sign_in))
        val vDivider: View = AppUtils.findChildViewById(R.id.v_divider, view)
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.v_divider))
        val vGrandient: View = AppUtils.findChildViewById(R.id.v_grandient, view)
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(R.id.v_grandient))
        // The arguments must follow the order of OldUserBinding's constructor parameters.
        return OldUserBinding(
            view as FrameLayout, adLayout,
            adLoadingView, etSearch, flBackupStatus, flSignIn, flSnackbar,
            includePlanA, includePlanB, ivAddPlus, ivHelp, ivSearchDelete, ivSetting,
            ivSort, ivVip, layoutAutoTimeWarning, layoutBackupStatus, layoutNoData,
            layoutNoSearchResult, layoutSnackbar, layoutSubsNotifyContainer, llBottom, llBottomSearch,
            redDot, rvAuth, statusBar, toolbar, tvSignIn,
            vDivider, vGrandient
        )
    }

    /** The home is in front (the import notice is shown only then). */
    val isActive: Boolean
        get() = resumed

    /** The camera permission was just asked for (the permission dialog's dismiss listener reads and clears it). */
    @JvmField var isPermissionRequested: Boolean = false

    /** The retain offer's purchase state (OldUserCallback5): sign-in failed, signed in, purchase under way, the offered product. */
    @JvmField var authFailed: Boolean = false
    @JvmField var verified: Boolean = false
    @JvmField var purchaseStarted: Boolean = false
    @JvmField var productId: String? = null

    /** The rate-inviting dialog's answers under the screen's names: "not really" is feedback, "rate now" is rate. */
    interface RateDialogListener : RateInvitingDialog.RateInvitingCallback {
        fun onFeedback()
        fun onRate()
        /**
         * Java-style defaults map the dialog's two answers onto onFeedback and onRate, so an
         * implementation only has to supply those and onDismissed.
         */
        override fun onNotReally() = onFeedback()
        override fun onRateNow() = onRate()
    }

    /** Reads the accounts from the database again and shows them in the list. */
    fun reloadAccounts() {
        // just("") emits once, so each call runs one map through OldUserResultHandler and one
        // delivery to OldUserListSubscriber.
        val mapped = io.reactivex.internal.operators.observable.ObservableMap(io.reactivex.Observable.just(""), OldUserResultHandler(this))
        RxUtils.bindToActivity(mapped, this).subscribe(OldUserListSubscriber(this))
    }

    // State and steps under the names the Java pieces of this screen use.

    /** The account list's adapter (the same as [accountAdapter]). */
    @JvmField var adapter: AccountAdapter? = null

    /** Fades the backup status out after an error (the same animator as [fadeAnimator]). */
    @JvmField var errorAnimator: ObjectAnimator? = null

    /** The account-abnormal dialog was shown once. */
    @JvmField var abnormalShown: Boolean = false

    /** The auto-time dialog is not to be shown again on this screen. */
    @JvmField var timeDialogSuppressed: Boolean = false

    /** The first list after a setup is still to come. */
    @JvmField var pendingSetup: Boolean = false

    /** The next list update leaves the notice views as they are. */
    @JvmField var skipNextUpdate: Boolean = false

    /** The list is to scroll to [scrollState]'s position once it is shown. */
    @JvmField var scrollPending: Boolean = false

    @JvmField val scrollState = ScrollState()

    /** The account the screen was opened for: scrolled to and highlighted once the list is shown. */
    @JvmField var highlightAccount: OtpAuthAccount? = null

    /** An account to scroll to and highlight once the list is shown. */
    @JvmField var focusAccount: OtpAuthAccount? = null

    class ScrollState {
        /**
         * -1 until a position is stored.
         */
        @JvmField var position: Int = -1
    }

    /**
     * Another name for reloadAccounts.
     */
    fun loadAccounts() = reloadAccounts()

    /** A dialog of this screen that is open (the list then does not scroll to a new account). */
    @JvmField var activeDialog: Dialog? = null

    /** The guide over the list is showing. */
    @JvmField var guideShowing: Boolean = false

    /**
     * Another name for updateEmptyState.
     */
    fun refreshViews() = updateEmptyState()

    /** The code refresh ran (it may have shown or hidden the auto-time warning): the list's margin follows. */
    fun updateProgress() = updateListMargin()

    /**
     * Another name for isDialogShowing, with the same global-dialog rule.
     */
    fun isShowingDialog(): Boolean = isDialogShowing()

    /** The list guide closed: the rate prompt may follow. */
    fun showPrompt(delayed: Boolean) = schedulePrompt(delayed)

    /** The guide is to close as soon as it has been shown. */
    @JvmField var dismissGuidePending: Boolean = false

    /** The list changed its visibility: the list's margin follows. */
    fun onListVisibilityChanged(visibility: Int) = updateListMargin()

    /**
     * Another name for setStatusVisibility; the sign-in rule there still applies.
     */
    fun setEmptyViewsVisibility(noResultVisibility: Int, emptyVisibility: Int) = setStatusVisibility(noResultVisibility, emptyVisibility)

    /**
     * Another name for updateEmptyState.
     */
    fun refreshList() = updateEmptyState()

    /**
     * Another name for updateListMargin.
     */
    fun refreshUi() = updateListMargin()

    /** The notice over the list changed its visibility: the list's margin follows. */
    fun syncVisibility(visibility: Int) = updateListMargin()

    /** The backup status changed its visibility: the list's margin follows. */
    fun updateStatusVisibility(visibility: Int) = updateListMargin()

    /** A new guide over the list starts: none is showing yet. */
    fun initGuide() {
        guideActive = false
    }

    fun toggleGuide(active: Boolean) {
        guideActive = active
    }

    /**
     * Shows the rate prompt under the count ≥ 5 rule.
     */
    fun showFrequencyPrompt(delayed: Boolean) = maybePromptFirst(delayed)

    /**
     * The text becomes the parameter of the next logSignIn events.
     */
    fun setStatusText(text: String?) {
        statusText = text
    }

    /**
     * Another name for handleSignIn; a null user shows the failure toast.
     */
    fun setCurrentUser(user: SignedInUser?) = handleSignIn(user)

    /**
     * Writes loginPending directly; true and false are both accepted.
     */
    fun setLoading(loading: Boolean) {
        loginPending = loading
    }

    /** The signed-in account was disabled or removed: it is signed out and the sign-in link comes back. */
    fun handleInvalidUser() {
        FirebaseAuth.getInstance().signOut()
        updateEmptyState()
    }
}
