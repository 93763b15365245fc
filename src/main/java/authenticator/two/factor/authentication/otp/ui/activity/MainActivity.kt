/*
 * Runs the app's main screen: a four-page ViewPager2 (home, a password page, discover, settings)
 * switched by a custom TabLayout, with launch and new intents routed to a tab and sometimes to a
 * password item. Most methods are gates for the many popups (rate prompts, backup reminder, lock
 * dialog, holiday offer, lock guide, promo), which read shared static state in UiState,
 * RateHelper, PendingPopup, PromoDialog and CloudBridge.shownDialog, so only one popup is up at a
 * time. A local backup file can arrive as a URI; it is kept in pendingResumeUri or
 * pendingImportUri, saved across recreation and handled on the next resume. The view binding is
 * cast to ActivityMainBinding throughout, so inflateBinding must return that type. Companion flags
 * outlive an activity instance, which is why onDestroy resets several of them.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.DocumentsContract
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import authenticator.two.factor.authentication.otp.ad.AppOpenAdManager
import authenticator.two.factor.authentication.otp.ui.activity.ImportConfirmAction
import authenticator.two.factor.authentication.otp.ad.InterstitialAdHolder
import authenticator.two.factor.authentication.otp.ad.RewardAdHolder
import authenticator.two.factor.authentication.otp.backup.BackupManager
import authenticator.two.factor.authentication.otp.backup.BackupState
import authenticator.two.factor.authentication.otp.backup.local.LocalBackupFiles
import authenticator.two.factor.authentication.otp.backup.local.LocalBackupImporter
import authenticator.two.factor.authentication.otp.nsm.NsmCallback
import authenticator.two.factor.authentication.otp.subs.SubscriptionState
import authenticator.two.factor.authentication.otp.team.TeamLiveDataHolder as TeamRepository
import authenticator.two.factor.authentication.otp.ui.dialog.ImportConfirmDialog
import authenticator.two.factor.authentication.otp.ui.dialog.InvalidFileDialog
import authenticator.two.factor.authentication.otp.ui.dialog.LockDialog
import authenticator.two.factor.authentication.otp.ui.dialog.PendingPopup
import authenticator.two.factor.authentication.otp.ui.dialog.PromoDialog
import authenticator.two.factor.authentication.otp.ui.dialog.ReminderDialog
import authenticator.two.factor.authentication.otp.ui.fragment.DiscoverFragment
import authenticator.two.factor.authentication.otp.ui.fragment.HomeFragment
import authenticator.two.factor.authentication.otp.ui.fragment.NewUserFragment
import authenticator.two.factor.authentication.otp.ui.fragment.OldUserFragment
import authenticator.two.factor.authentication.otp.ui.fragment.PasswordFragment
import authenticator.two.factor.authentication.otp.ui.fragment.PasswordFragment168
import authenticator.two.factor.authentication.otp.ui.fragment.SettingsFragment
import authenticator.two.factor.authentication.otp.ui.view.ChristmasDialogView
import authenticator.two.factor.authentication.otp.ui.view.ImportLoadingView
import authenticator.two.factor.authentication.otp.ui.view.OnTabCheckedListener
import authenticator.two.factor.authentication.otp.ui.view.TabLayout
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.ActivityStack
import authenticator.two.factor.authentication.otp.util.ActivityUtils
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.AutoFillUtils
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import authenticator.two.factor.authentication.otp.util.DeviceUtils
import authenticator.two.factor.authentication.otp.util.EventTracker
import authenticator.two.factor.authentication.otp.util.HolidayState
import authenticator.two.factor.authentication.otp.util.PendingActions
import authenticator.two.factor.authentication.otp.util.BackupPreferences as PreferenceStore
import authenticator.two.factor.authentication.otp.util.RateHelper
import authenticator.two.factor.authentication.otp.util.StateRestorer
import authenticator.two.factor.authentication.otp.util.UiState
import authenticator.two.factor.authentication.otp.util.UriUtils
import authenticator.two.factor.authentication.otp.view.AutoFllGuideDialog
import authenticator.two.factor.authentication.otp.view.LockGuideLifecycle
import authenticator.two.factor.authentication.otp.view.LockGuideView
import authenticator.two.factor.authentication.otp.widget.AuthWidgetUpdater as WidgetUpdater

import app.base.PlainBindingActivity as BaseActivity
import app.base.BaseFragment
import base.ResultCallbackAdapter
import app.base.ActivityCallbacks
import callback.ImportCallback
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.BarHide
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import config.RemoteConfig
import app.binding.ActivityMainBinding
import app.binding.FragmentOldUserBinding
import app.binding.PasswordFragmentBinding as FragmentPassword168Binding
import app.binding.FragmentPasswordBinding
import viewutil.ObjectFormatter as ViewVisibility
import androidx.viewbinding.ViewBinding as LayoutBinding
import team.TeamDebugInfo as TeamInfo
import model.PasswordEntry as PasswordItem
import authenticator.two.factor.authentication.otp.ui.activity.PageChangeCallback as PageCallback
import promo.PromoCallback
import rom.RomUtils
import scanner.ScanCache
import state.PermissionFlow
import state.ShareNotice
import state.TeamNotice
import app.bridge.FlutterBootstrap as EventBus
import sync.SimpleCallback
import tasks.ViewTask
import authenticator.two.factor.authentication.otp.util.DialogUtils as ToastUtils
import views.ViewBindings as ViewLookup

import java.util.ArrayList
import java.util.Stack

import kotlin.jvm.functions.Function0
import kotlinx.coroutines.launch
import authenticator.two.factor.authentication.otp.ui.activity.rateAddSuccessTwice as showRateAddSuccess
import authenticator.two.factor.authentication.otp.R

/**
 * Implements OnTabCheckedListener, registered on the tab layout in initView, and
 * ActivityCallbacks, whose isMainScreen and allowsOpenAd it overrides.
 */
class MainActivity : BaseActivity(), OnTabCheckedListener, ActivityCallbacks {

    /**
     * Process-wide flags read and written by fragments, dialogs and helpers; because they outlive
     * one activity, onDestroy resets skipAutoPrompt, restartRequested, pendingAutoFillTarget,
     * autoFillPending, autoFillOpened and importCompleted.
     */
    companion object {
        init {
            com.facebook.appevents.m_2.e("", "")
        }

        /**
         * Bundle keys under which onSaveInstanceState stores the two pending URIs; initView reads
         * each one back only while the matching field is still null.
         */
        @JvmField val STATE_RESUME_URI: String = com.facebook.appevents.m_2.e("", "")
        @JvmField val STATE_IMPORT_URI: String = com.facebook.appevents.m_2.e("", "")
        /**
         * Boolean intent extra handled in onNewIntent: when true it is removed from the intent
         * just stored with setIntent, the backup picker opens, and no other routing runs for that
         * intent.
         */
        @JvmField val EXTRA_OPEN_FILE_PICKER: String = com.facebook.appevents.m_2.e("", "")

        /**
         * Set by checkChristmasDialog when the offer had to wait for an import, a scan or an
         * account edit in OldUserFragment.
         */
        @JvmField var christmasDeferred = false
        /**
         * While true, checkChristmasDialog does nothing at all.
         */
        @JvmField var skipAutoPrompt = false
        /**
         * Set when the holiday offer is shown; cleared when the back key dismisses it.
         */
        @JvmField var guideVisible = false
        @JvmField var autoFillGuideShown = false
        /** An import stored accounts: the list reloads when the main screen comes back. */
        @JvmField var shouldRefresh = false
        @JvmField var lockGuideShown = false
        /**
         * While true, onResume skips tryShowSetupPrompt(true).
         */
        @JvmField var restartRequested = false
        /**
         * Together with pendingAutoFillTarget: onResume acts on a waiting target only while this
         * is false and the autofill service reports enabled.
         */
        @JvmField var autoFillPending = false
        /**
         * Set by onResume once a waiting autofill target has been handled; read through
         * autofillOpenedThisSession.
         */
        @JvmField var autoFillOpened = false
        @JvmField var importCompleted = false
        /**
         * Length zero means nothing waits; a non-empty value is logged as the event parameter on
         * the first resume where autofill is enabled, then cleared.
         */
        @JvmField var pendingAutoFillTarget: String = ""

        /** The holiday offer has been shown in this run. */
        @JvmStatic val christmasShown: Boolean get() = HolidayState.shown

        /** The system's autofill choice was opened from the app in this run. */
        @JvmStatic val autofillOpenedThisSession: Boolean get() = autoFillOpened

        @JvmStatic
        fun importPendingUri(activity: MainActivity) {
            val uri = activity.pendingImportUri
            activity.pendingImportUri = null
            if (uri != null) {
                val importer = activity.localBackupHelper
                if (!DeviceUtils.hasStorageAccess(importer.activity)) {
                    AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                } else {
                    importer.importUri(uri)
                }
            }
        }

        @JvmStatic
        fun isPasswordGuidePending(context: MainActivity): Boolean {
            if (!PasswordFragment.passwordGuideEnabled) {
                AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
                return false
            }
            if (ActivityUtils.isGuideFinished(context)) {
                AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
                return false
            }
            if (AppSettings.isPremiumUser(context)) {
                AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
                return false
            }
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            return true
        }
    }

    /**
     * Set in initView; pageFragment is a PasswordFragment or a PasswordFragment168 depending on a
     * preference, so code that needs its members checks the type with is first.
     */
    lateinit var homeFragment: HomeFragment
    lateinit var pageFragment: BaseFragment
    /**
     * Lock dialog, created once per instance in onResume and dismissed and cleared in onDestroy;
     * every popup gate treats it being shown as a blocker.
     */
    var alertDialog: LockDialog? = null
    var pageSwitched = false
    var pageSettled = false
    /**
     * Cleared on every resume.
     */
    var inBackground = false
    var lockGuideVisible = false
    /**
     * Set when an added password arrives and rating is enabled; on first creation initView then
     * calls tryShowSetupPrompt(true).
     */
    var needsPasswordPrompt = false
    /**
     * While true, dispatchTouchEvent swallows every touch and onKeyDown swallows back;
     * showLoadingThen sets it before showing the loading view.
     */
    var touchBlocked = false
    /**
     * Holds the ReminderDialog shown by tryShowBackupRestoreDialog; while it shows, the guide,
     * lock and early rate gates return false, and tryShowBackupRestoreDialog does not open a
     * second one.
     */
    var rateDialog: ReminderDialog? = null
    /**
     * Set by isReadyToShowDialog when a promo or splash dialog blocks; the next
     * tryShowBackupRestoreDialog then skips its preference checks and goes straight to showing the
     * reminder. Reset in onDestroy.
     */
    var pendingRedirect = false
    /**
     * Import URI consumed by importPendingUri; kept in the saved state and, after recreation,
     * queued as a PendingActions resume action.
     */
    var pendingImportUri: Uri? = null
    /**
     * URI consumed at the next onResume, which checks its name and size and then shows either an
     * import confirmation or an invalid-file dialog.
     */
    var pendingResumeUri: Uri? = null
    /**
     * Set when the backup picker is launched; onSaveInstanceState reads it.
     */
    var filePickerOpen = false
    /**
     * Set from a launch or new intent's flag; isDialogShowing counts it as an open dialog until
     * onResume shows the promo or drops it.
     */
    var pendingSplashDialog = false
    /**
     * False until the first onResume ends, so that resume does not send the channel message
     * initView has already sent.
     */
    var resumedOnce = false
    /** initView has run. */
    var viewInitialized = false
    /** The status bar shows dark icons (on the Discover tab). */
    var lightStatusBar = false
    /** The Flutter side's last answer to the main screen's event (see [MainEventListener]). */
    var flutterAnswer: String? = null

    /**
     * The activity result launchers are created as fields because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    val settingsLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        SimpleCallback(10)
    )

    val autoFillLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        MainResultCallback(this, 0)
    )

    /**
     * Backup importer bound to this activity; onResume and importPendingUri both go through it,
     * and MainAction(this, 8) is the callback it gets.
     */
    val localBackupHelper = LocalBackupImporter(
        this, MainAction(this, 8)
    )

    /**
     * Launched by openBackupFilePicker; the picker's result goes to MainResultCallback(this, 1).
     */
    val filePickerLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        MainResultCallback(this, 1)
    )

    /**
     * Finds each required child in a fixed order and builds ActivityMainBinding from all twelve
     * views. Before each lookup id is set to that view's id, so when one lookup returns null the
     * loop of nested checks falls through with id still naming the missing view.
     */
    override fun inflateBinding(inflater: LayoutInflater): LayoutBinding {
        val view = inflater.inflate(R.layout.activity_main, null, false)
        var id = R.id.main_ad_container
        val layout = ViewLookup.find(R.id.main_ad_container, view) as FrameLayout?
        if (layout != null) {
            id = R.id.main_anim_lottie
            val lottieView = ViewLookup.find(R.id.main_anim_lottie, view) as LottieAnimationView?
            if (lottieView != null) {
                id = R.id.main_autofill_guide_dialog
                val guideDialog = ViewLookup.find(R.id.main_autofill_guide_dialog, view) as AutoFllGuideDialog?
                if (guideDialog != null) {
                    id = R.id.main_christmas_view
                    val christmasView = ViewLookup.find(R.id.main_christmas_view, view) as ChristmasDialogView?
                    if (christmasView != null) {
                        id = R.id.main_bottom_layout
                        val compat = ViewLookup.find(R.id.main_bottom_layout, view) as LinearLayoutCompat?
                        if (compat != null) {
                            id = R.id.main_import_loading_view
                            val loadingView = ViewLookup.find(R.id.main_import_loading_view, view) as ImportLoadingView?
                            if (loadingView != null) {
                                id = R.id.lock_guide_view
                                val lockView = ViewLookup.find(R.id.lock_guide_view, view) as LockGuideView?
                                if (lockView != null) {
                                    id = R.id.status_bar_view
                                    val statusBarView = ViewLookup.find<View>(R.id.status_bar_view, view)
                                    if (statusBarView != null) {
                                        id = R.id.tab_layout
                                        val tabLayout = ViewLookup.find(R.id.tab_layout, view) as TabLayout?
                                        if (tabLayout != null) {
                                            id = R.id.navigation_bar_view
                                            val navigationBarView = ViewLookup.find<View>(R.id.navigation_bar_view, view)
                                            if (navigationBarView != null) {
                                                id = R.id.main_view_pager
                                                val pager = ViewLookup.find(R.id.main_view_pager, view) as ViewPager2?
                                                if (pager != null) {
                                                    return ActivityMainBinding(
                                                        view as ConstraintLayout, layout, lottieView,
                                                        guideDialog, christmasView, compat, loadingView, lockView,
                                                        statusBarView, tabLayout, navigationBarView, pager
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception message ends with the resource
        // name of that view, e.g. the tab layout's name if only it is absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(com.facebook.appevents.m_2.e("", "") + resourceName)
    }

    /**
     * On recreation restores pending URIs and the selected tab, then wires the bars, LiveData
     * observers, the event listener, the pager and tab callbacks, routes a fresh launch intent to
     * a tab, and on first creation only runs the rate prompts.
     */
    override fun initView(bundle: Bundle?) {
        if (bundle != null) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            StateRestorer.restore(this, MainAction(this, 2))
            // The bundle is only a fallback: a URI already held at this point is kept and the
            // saved one ignored.
            if (pendingResumeUri == null) {
                pendingResumeUri = bundle.getParcelable<Uri>(STATE_RESUME_URI)
            }
            if (pendingImportUri == null) {
                pendingImportUri = bundle.getParcelable<Uri>(STATE_IMPORT_URI)
            }
            // A restored import URI makes MainAction(this, 9) the PendingActions resume action, so
            // the import is handled after the activity comes back rather than during setup.
            if (pendingImportUri != null) {
                PendingActions.onResumeAction = MainAction(this, 9)
            }
        }
        setupImmersionBar()
        // 0 and 8 are View.VISIBLE and View.GONE: the bottom layout and the navigation bar view
        // show only when the stored preference enables the navigation bar.
        val visibility = if (PreferenceStore.getInstance(this).isNavigationBarEnabled()) 0 else 8
        val mainBinding = binding as ActivityMainBinding
        ViewVisibility.apply(this, visibility, mainBinding.bottomLayout, mainBinding.navigationBarView)
        // All four LiveData sources are observed with this activity as the LifecycleOwner, so
        // updates reach it only while it is active and stop at destroy.
        BackupManager.backupState.observe(this, ObserverAdapter(MainStateObserver(this, 2), 14))
        BackupManager.syncEvent.observe(this, ObserverAdapter(MainStateObserver(this, 3), 11))
        SubscriptionState.status.observe(this, ObserverAdapter(MainStateObserver(this, 0), 12))
        TeamNotice.hasNotice.observe(this, ObserverAdapter(MainStateObserver(this, 1), 13))
        // The listener is stored under a fixed key in EventBus.listeners; onDestroy removes the
        // entry with the same key lookup.
        val listener = MainEventListener(this)
        val key = com.facebook.appevents.m_2.e("", "")
        EventBus.listeners.put(key, listener)
        // When the channel already exists, a message is sent at once; later resumes send it again
        // once resumedOnce is true.
        val channel = EventBus.channel
        if (channel != null) {
            AppLogger.warn(com.facebook.appevents.m_2.e("", ""))
            channel.send(com.facebook.appevents.m_2.e("", ""))
        }
        // When the first stored flag is on, the second flag is compared with its cached copy and
        // the cache updated. A change to false shows a ReminderDialog, but only when the activity
        // is alive, no cloud dialog already shows and the user is signed in. Example: cached true,
        // current false, signed in, no dialog up: the dialog appears and the cache becomes false.
        if (BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)) {
            val current = BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)
            val cached = AppSettings.getCachedFlag(this)
            if (current != cached) {
                val builder = StringBuilder()
                app.util.LogText.C("", "", builder, cached)
                app.util.LogText.t("", "", builder, current)
                AppSettings.setCachedFlag(this, current)
                if (!current) {
                    if (!isFinishing && !isDestroyed) {
                        val cloudDialog: Dialog? = app.util.CloudBridge.shownDialog
                        // CloudBridge.shownDialog is the shared slot every popup gate checks, so
                        // storing the new dialog there holds other popups back while it shows.
                        if ((cloudDialog?.isShowing != true) && AccountProvider.isSignedIn(this)) {
                            val dialog = ReminderDialog(this, NsmCallback(13))
                            app.util.CloudBridge.shownDialog = dialog
                            dialog.show()
                        }
                    }
                }
            } else {
                app.util.LogText.t("", "", StringBuilder(), current)
            }
            // Runs whenever the first flag is on, whether or not the second one changed.
            ActivityUtils.setFirstLaunch(this, false)
        } else {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
        }
        AppLogger.info(com.facebook.appevents.m_2.e("", "") + "MainActivity")
        // The permission launcher is registered here, still during creation, and handed to
        // PermissionFlow.requester so it can be launched later from elsewhere.
        val requester = PermissionFlow.requester
        requester.launcher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), ResultCallbackAdapter(requester, 22))
        // List order fixes the page indices: 0 home, 1 password page, 2 discover, 3 settings;
        // isFirstTabSelected, dispatchTouchEvent, onKeyDown and onWindowFocusChanged compare
        // currentItem against these numbers. The offscreen limit equals the page count, so all
        // four pages stay alive, and swiping is off so pages change only through the tabs.
        val list = ArrayList<BaseFragment>()
        homeFragment = HomeFragment()
        pageFragment = if (PreferenceStore.getInstance(this).usesNewPasswordUi(this)) PasswordFragment()
        else PasswordFragment168()
        list.add(homeFragment)
        list.add(pageFragment)
        list.add(DiscoverFragment())
        list.add(SettingsFragment())
        (binding as ActivityMainBinding).viewPager.adapter = MainPagerAdapter(this, list)
        (binding as ActivityMainBinding).viewPager.offscreenPageLimit = list.size
        (binding as ActivityMainBinding).viewPager.isUserInputEnabled = false
        (binding as ActivityMainBinding).viewPager.registerOnPageChangeCallback(PageCallback(this, 3))
        (binding as ActivityMainBinding).tabLayout.setOnTabCheckedListener(this)
        if (bundle != null) {
            // Restore the tab that was selected before the activity was recreated
            val savedTab = BackupPreferences.getInstance().getInt(this, 0, com.facebook.appevents.m_2.e("", ""))
            // Saved index maps as 1 to the password tab, 2 to discover, 3 to settings, and
            // anything else, including the default 0, to a click on the home tab.
            if (savedTab != 1) {
                if (savedTab != 2) {
                    if (savedTab != 3) {
                        (binding as ActivityMainBinding).tabLayout.tabBinding.homeTab.performClick()
                    } else {
                        (binding as ActivityMainBinding).tabLayout.tabBinding.settingsTab.performClick()
                    }
                } else {
                    (binding as ActivityMainBinding).tabLayout.selectDiscoverTab()
                }
            } else {
                (binding as ActivityMainBinding).tabLayout.selectPasswordTab()
            }
        } else if (intent.getBooleanExtra(com.facebook.appevents.m_2.e("", ""), false)) {
            // For a fresh start the intent's boolean extras are tested in this order and only the
            // first true one acts; with none set the home tab is clicked.
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            ActivityNavigator.logEvent(this, com.facebook.appevents.m_2.e("", ""), "")
            (binding as ActivityMainBinding).tabLayout.selectPasswordTab()
        } else if (intent.getBooleanExtra(com.facebook.appevents.m_2.e("", ""), false)) {
            (binding as ActivityMainBinding).tabLayout.selectPasswordTab()
        } else if (intent.getBooleanExtra(com.facebook.appevents.m_2.e("", ""), false)) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            // A sync starts only when an account exists and is signed in; the password tab is
            // selected either way.
            if (AccountProvider.getAccount() != null && AccountProvider.isSignedIn(this)) {
                BackupManager.source = com.facebook.appevents.m_2.e("", "")
                BackupManager.startSync(this, null)
            }
            (binding as ActivityMainBinding).tabLayout.selectPasswordTab()
            // The password extra may be absent; then only the tab switch and the possible sync
            // happen.
            val item = intent.getParcelableExtra<PasswordItem>(com.facebook.appevents.m_2.e("", ""))
            if (item != null) {
                val builder = StringBuilder()
                builder.append(com.facebook.appevents.m_2.e("", ""))
                app.util.LogText.v(builder, item.name, "", "")
                AppLogger.debug(builder.append(item.account).toString())
                // needsPasswordPrompt is read at the end of initView, which then calls
                // tryShowSetupPrompt(true) on this first creation.
                if (PreferenceStore.getInstance(this).isRatingEnabled(this)) {
                    needsPasswordPrompt = true
                }
                // The item is stored in pendingPassword of whichever password fragment initView
                // built; the two types share no common type here, hence the two branches.
                val fragment = pageFragment
                if (fragment is PasswordFragment) {
                    fragment.pendingPassword = item
                } else if (fragment is PasswordFragment168) {
                    fragment.pendingPassword = item
                }
            }
        } else if (intent.getBooleanExtra(com.facebook.appevents.m_2.e("", ""), false)) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            (binding as ActivityMainBinding).tabLayout.selectPasswordTab()
            val item = intent.getParcelableExtra<PasswordItem>(com.facebook.appevents.m_2.e("", ""))
            if (item != null) {
                val builder = StringBuilder()
                builder.append(com.facebook.appevents.m_2.e("", ""))
                app.util.LogText.v(builder, item.name, "", "")
                AppLogger.debug(builder.append(item.account).toString())
                // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed
                // first.
                lifecycleScope.launch {
                    initViewPasswordViewed(item)
                }
            }
        } else if (intent.getBooleanExtra(com.facebook.appevents.m_2.e("", ""), false)) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            (binding as ActivityMainBinding).tabLayout.selectPasswordTab()
        } else if (intent.getBooleanExtra(com.facebook.appevents.m_2.e("", ""), false)) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            (binding as ActivityMainBinding).tabLayout.selectDiscoverTab()
        } else {
            (binding as ActivityMainBinding).tabLayout.tabBinding.homeTab.performClick()
        }
        (binding as ActivityMainBinding).christmasDialogView.setChristmasDialogListener(MainAction(this, 5))
        (binding as ActivityMainBinding).autoFillGuideDialog.setAutoFillGuideDialogListener(MainAction(this, 3))
        // First creation only, so recreation does not repeat the prompts. tryShowSetupPrompt(true)
        // adds the rating-enabled requirement; rateAddSuccessTwice(true) skips it.
        if (bundle == null) {
            if (needsPasswordPrompt) {
                tryShowSetupPrompt(true)
            } else {
                tryShowSetupPrompt(false)
            }
            rateAddSuccessTwice(true)
            // Also first creation only, unlike the two ad-id coroutines below, which start on
            // every initView.
            lifecycleScope.launch {
                initViewStatusCheck(this@MainActivity)
            }
        }
        lifecycleScope.launch {
            initViewAdId(this, this@MainActivity)
        }
        lifecycleScope.launch {
            initViewGaId(this, this@MainActivity)
        }
        // Set last, so isActivityReady stays false until the pager, tabs and listeners are all in
        // place.
        viewInitialized = true
    }

    /**
     * Shows the holiday offer only when it is not skipped, not yet shown and the user is not
     * premium, a stored switch resolves to true, and no other popup is showing or due. Import,
     * scan and account editing set christmasDeferred instead of showing.
     */
    fun checkChristmasDialog() {
        if (!skipAutoPrompt && !ActivityUtils.isChristmasShown(this) && !AppSettings.isPremiumUser(this)) {
            PreferenceStore.getInstance(this)
            var showDialog = false
            // The switch comes from one of several sources: when the first flag and two more are
            // set, a fourth stored flag decides; when only the first is set, or it is not set,
            // LegacyPrefs decides. Any exception while reading yields false.
            val enabled: Boolean = try {
                if (BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)) {
                    if (BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false) &&
                        BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)
                    ) {
                        BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)
                    } else {
                        val remote = app.legacy.LegacyPrefs.getBoolean(this, null, com.facebook.appevents.m_2.e("", ""), false)
                        AppLogger.debug(com.facebook.appevents.m_2.e("", "") + remote)
                        remote
                    }
                } else {
                    app.legacy.LegacyPrefs.getBoolean(this, null, com.facebook.appevents.m_2.e("", ""), false)
                }
            } catch (e: Exception) {
                app.util.LogText.r("", "", app.util.LogText.k(e), e)
                false
            }
            // The checks run in order and the first match blocks the offer; a due rate or lock
            // prompt also blocks it because canShowGuideDialog, tryShowRatePrompts and
            // canShowLockDialog return true in that case.
            if (enabled) {
                val home = homeFragment
                val cloudDialog: Dialog? = app.util.CloudBridge.shownDialog
                if (cloudDialog?.isShowing == true) {
                    AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                } else if (UiState.isImporting) {
                    christmasDeferred = true
                    AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                } else if (RateHelper.rateShowing) {
                    AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                } else if (RateHelper.feedbackShowing) {
                    AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                } else {
                    val lockDialog: Dialog? = home.mainActivity.alertDialog
                    if (lockDialog != null && lockDialog.isShowing) {
                        AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                    } else if (UiState.isScanning) {
                        christmasDeferred = true
                        AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                    } else if (home.mainActivity.canShowGuideDialog()) {
                        AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                    } else if (home.mainActivity.tryShowRatePrompts()) {
                        AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                    } else if (home.mainActivity.canShowLockDialog()) {
                        AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                    } else if (OldUserFragment.isEditing) {
                        christmasDeferred = true
                        AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                    } else {
                        // Reached when nothing blocks: a pending popup is cleared and the offer
                        // replaces it; the team-notice and default branches only log, and all
                        // three set showDialog.
                        if (PendingPopup.hasPending()) {
                            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                            PendingPopup.clear()
                        } else if (home.hasAccounts() && TeamNotice.hasNotice.value == true) {
                            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                        } else {
                            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                        }
                        showDialog = true
                    }
                }
                if (showDialog) {
                    // ActivityNavigator.lastSource is set before showChristmasDialog, which logs
                    // its own event.
                    ActivityNavigator.lastSource = com.facebook.appevents.m_2.e("", "")
                    showChristmasDialog()
                }
            }
        }
    }

    /**
     * Returns false at the first blocker: cloud dialog, promo or splash pending, import, rate or
     * feedback showing, lock dialog, password detail, scan, a due rate or lock prompt, or a
     * pending password guide. Otherwise true, clearing any pending popup first. Unlike
     * canShowPasswordPopup, the guide check comes before the pending-popup check, so here a
     * pending guide blocks even when a popup waits.
     */
    fun canShowHomePopup(): Boolean {
        val cloudDialog: Dialog? = app.util.CloudBridge.shownDialog
        if (cloudDialog?.isShowing == true) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (isDialogShowing()) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (UiState.isImporting) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (RateHelper.rateShowing) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (RateHelper.feedbackShowing) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        val lockDialog: Dialog? = alertDialog
        if (lockDialog != null && lockDialog.isShowing) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (PasswordFragment.isDetailShowing) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (UiState.isScanning) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (canShowGuideDialog()) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (tryShowRatePrompts()) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (canShowLockDialog()) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (isPasswordGuidePending(this)) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (PendingPopup.hasPending()) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            PendingPopup.clear()
            return true
        }
        AppLogger.info(com.facebook.appevents.m_2.e("", ""))
        return true
    }

    /**
     * Same chain as canShowHomePopup except for the last two steps: a pending popup is cleared and
     * true returned before the password guide is checked, so on this page a waiting popup wins
     * over the guide.
     */
    fun canShowPasswordPopup(): Boolean {
        val cloudDialog: Dialog? = app.util.CloudBridge.shownDialog
        if (cloudDialog?.isShowing == true) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (isDialogShowing()) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (UiState.isImporting) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (RateHelper.rateShowing) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (RateHelper.feedbackShowing) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        val lockDialog: Dialog? = alertDialog
        if (lockDialog != null && lockDialog.isShowing) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (PasswordFragment.isDetailShowing) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (UiState.isScanning) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (canShowGuideDialog()) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (tryShowRatePrompts()) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (canShowLockDialog()) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (PendingPopup.hasPending()) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            PendingPopup.clear()
            return true
        }
        if (isPasswordGuidePending(this)) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        AppLogger.info(com.facebook.appevents.m_2.e("", ""))
        return true
    }

    /**
     * True when the early rate prompt or the second one qualifies, checked in that order; a cloud
     * dialog, promo or splash pending gives false first.
     */
    fun tryShowRatePrompts(): Boolean {
        val cloudDialog: Dialog? = app.util.CloudBridge.shownDialog
        if (cloudDialog?.isShowing == true) {
            return false
        }
        if (isDialogShowing()) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (tryShowEarlyRatePrompt()) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            return true
        }
        if (shouldShowSecondRate()) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            return true
        }
        return false
    }

    /**
     * Returns whether the first rate prompt is due. It requires no cloud, promo or splash dialog,
     * no backup reminder showing or due, no OldUserFragment guide, a stored count of at least 1,
     * no rating yet, no import and no promo dialog; RateHelper.shouldShowFirstRate then decides.
     */
    fun canShowGuideDialog(): Boolean {
        val cloudDialog: Dialog? = app.util.CloudBridge.shownDialog
        if (cloudDialog?.isShowing == true) {
            return false
        }
        if (isDialogShowing()) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        // canShowBackupReminder returning true means the reminder is due, so the rate prompt
        // yields to it.
        if (rateDialog?.isShowing == true || canShowBackupReminder()) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (!OldUserFragment.isGuideShowing) {
            // A stored count, default 0, must reach 1 here, 2 for the early prompt and 5 for the
            // second one. Example: with 3, this gate and the early prompt can pass but the second
            // prompt cannot.
            if (BackupPreferences.getInstance().getInt(this, 0, com.facebook.appevents.m_2.e("", "")) >= 1 &&
                !RateHelper.isRated() &&
                !UiState.isImporting
            ) {
                if (PromoDialog.dialog?.isShowing != true) {
                    return RateHelper.shouldShowFirstRate(this)
                }
            }
        }
        return false
    }

    /**
     * Unlike the early prompt, this does not wait for the backup reminder, the reminder dialog or
     * the OldUserFragment guide; it also needs a stored flag unset and ends with the same
     * RateHelper.shouldShowRate(this, 1) call.
     */
    fun shouldShowSecondRate(): Boolean {
        if (isDialogShowing()) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (BackupPreferences.getInstance().getInt(this, 0, com.facebook.appevents.m_2.e("", "")) >= 5 &&
            !BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false) &&
            !RateHelper.isRated() &&
            !UiState.isImporting
        ) {
            if (PromoDialog.dialog?.isShowing != true) {
                return RateHelper.shouldShowRate(this, 1)
            }
        }
        return false
    }

    /**
     * Lock prompt is due when no other dialog shows or the backup reminder is due, no import runs,
     * the user has not rated, a stored flag is unset and RateHelper.shouldShowLockRate agrees;
     * onResume shows alertDialog when this is true.
     */
    fun canShowLockDialog(): Boolean {
        val cloudDialog: Dialog? = app.util.CloudBridge.shownDialog
        if (cloudDialog?.isShowing == true) {
            return false
        }
        if (isDialogShowing()) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (rateDialog?.isShowing == true || canShowBackupReminder()) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        return !UiState.isImporting &&
                !RateHelper.isRated() &&
                !BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false) &&
                RateHelper.shouldShowLockRate(this)
    }

    /**
     * Early rate prompt: same blockers as the first prompt plus a stored flag, and the count must
     * be at least 2.
     */
    fun tryShowEarlyRatePrompt(): Boolean {
        if (isDialogShowing()) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        if (rateDialog?.isShowing == true || canShowBackupReminder()) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        // The OldUserFragment guide has priority over the rate prompt.
        if (OldUserFragment.isGuideShowing) return false
        if (BackupPreferences.getInstance().getInt(this, 0, com.facebook.appevents.m_2.e("", "")) >= 2 &&
            !BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false) &&
            !RateHelper.isRated() &&
            !UiState.isImporting
        ) {
            if (PromoDialog.dialog?.isShowing != true) {
                return RateHelper.shouldShowRate(this, 1)
            }
        }
        return false
    }

    /**
     * False during a scan or an import, or while a cloud dialog shows. When a promo or splash
     * dialog is the blocker it also sets pendingRedirect, so the next tryShowBackupRestoreDialog
     * retries without its preference checks.
     */
    fun isReadyToShowDialog(): Boolean {
        if (!UiState.isScanning && !UiState.isImporting) {
            val cloudDialog: Dialog? = app.util.CloudBridge.shownDialog
            if (cloudDialog?.isShowing == true) {
                AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
                return false
            }
            if (isDialogShowing()) {
                AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
                pendingRedirect = true
                return false
            }
            return true
        }
        AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
        return false
    }

    /**
     * Reads one stored flag; while true, the backup reminder and the backup red dot stay off.
     */
    fun isLoginFlowNeeded(): Boolean {
        return BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)
    }

    /**
     * Skipped when the activity is finishing or destroyed, because the binding's views would no
     * longer be on screen.
     */
    fun hideImportLoading() {
        if (!isFinishing && !isDestroyed) {
            (binding as ActivityMainBinding).importLoadingView.hide()
        }
    }

    /**
     * False at once when a first flag is set. Otherwise all must hold: ActivityUtils reports
     * autofill enabled, a second flag is set, the device supports autofill,
     * AutoFillUtils.isEnabled is false and a third flag is unset. The log line evaluates these
     * same checks, so each runs twice.
     */
    fun canAutoFillPrompt(): Boolean {
        if (BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            return false
        }
        val prefix = com.facebook.appevents.m_2.e("", "")
        val enabled = ActivityUtils.isAutoFillEnabled(this)
        val flag = BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)
        AppLogger.debug(
            prefix + enabled + " " + flag + " " +
                    AutoFillUtils.isSupported(this) + " " +
                    AutoFillUtils.isEnabled(this) + " " +
                    BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)
        )
        return ActivityUtils.isAutoFillEnabled(this) &&
                BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false) &&
                AutoFillUtils.isSupported(this) &&
                !AutoFillUtils.isEnabled(this) &&
                !BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)
    }

    /**
     * True only when autofill is supported, enabled and the default choice, and a stored flag is
     * unset; the log line reads each value before the return repeats the calls.
     */
    fun isAutoFillReady(): Boolean {
        val supportedLabel = com.facebook.appevents.m_2.e("", "")
        val supported = AutoFillUtils.isSupported(this)
        val enabledLabel = com.facebook.appevents.m_2.e("", "")
        val enabled = AutoFillUtils.isEnabled(this)
        val defaultLabel = com.facebook.appevents.m_2.e("", "")
        val isDefault = AutoFillUtils.isDefault(this)
        val flagLabel = com.facebook.appevents.m_2.e("", "")
        AppLogger.debug(
            supportedLabel + supported + enabledLabel + enabled + defaultLabel + isDefault + flagLabel +
                    BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)
        )
        return AutoFillUtils.isSupported(this) &&
                AutoFillUtils.isEnabled(this) &&
                AutoFillUtils.isDefault(this) &&
                !BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)
    }

    /**
     * Dot for the password tab: needs autofill available in ActivityUtils, device support,
     * AutoFillUtils.isEnabled false, two stored flags unset and a third set.
     */
    fun shouldShowAutoFillDot(): Boolean {
        val available = ActivityUtils.isAutoFillAvailable(this)
        var show = false
        if (available) {
            if (AutoFillUtils.isSupported(this) &&
                !AutoFillUtils.isEnabled(this) &&
                !BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false) &&
                !BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false) &&
                BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)
            ) {
                show = true
            }
        }
        return show
    }

    /**
     * With a navigation bar, that bar is hidden and the window goes full screen; without one the
     * navigation bar is made transparent. Both paths keep a transparent status bar with light
     * icons and use statusBarView as the title bar, so content starts below the status bar.
     */
    fun setupImmersionBar() {
        if (DeviceUtils.hasNavigationBar(this)) {
            val bar = com.gyf.immersionbar.ImmersionBar.with(this)
            bar.transparentStatusBar()
            bar.statusBarDarkFont(false)
            bar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            bar.titleBar((binding as ActivityMainBinding).statusBarView)
            bar.fullScreen(true)
            bar.init()
        } else {
            val bar = com.gyf.immersionbar.ImmersionBar.with(this)
            bar.transparentStatusBar()
            bar.statusBarDarkFont(false)
            bar.transparentNavigationBar()
            bar.titleBar((binding as ActivityMainBinding).statusBarView)
            bar.init()
        }
    }

    /**
     * Page 0 is the home page in the list built by initView.
     */
    fun isFirstTabSelected(): Boolean = (binding as ActivityMainBinding).viewPager.currentItem == 0

    /**
     * Backup reminder is due only when the screen may show a dialog, the reminder preference is
     * on, a stored flag is unset, ActivityUtils enables it, no backup exists, a stored stage
     * equals 2 and login is not needed. Its default is 1, so nothing is due until 2 is stored.
     * Finally at least one account or password must exist.
     */
    fun canShowBackupReminder(): Boolean {
        if (!isReadyToShowDialog()) {
            return false
        }
        if (!PreferenceStore.getInstance(this).isBackupReminderOn(this)) {
            return false
        }
        if (BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)) {
            return false
        }
        if (!ActivityUtils.isBackupReminderEnabled(this)) {
            return false
        }
        if (ActivityUtils.hasBackedUp(this)) {
            return false
        }
        if (BackupPreferences.getInstance().getInt(this, 1, com.facebook.appevents.m_2.e("", "")) != 2) {
            return false
        }
        if (isLoginFlowNeeded()) {
            return false
        }
        return ActivityUtils.getAccountCount(this) > 0 || ActivityUtils.getPasswordCount(this) > 0
    }

    /**
     * Runs before any child view sees the touch: on page 0 it ends search focus and closes an open
     * swipe menu, on page 1 it ends search focus, then passes the event on unless it was consumed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // During the loading view every touch is consumed here.
        if (touchBlocked) {
            return true
        }
        if (isFirstTabSelected()) {
            val home = homeFragment
            if (ev != null) {
                val current = home.currentFragment
                if (current is OldUserFragment) {
                    // Action 0 is MotionEvent.ACTION_DOWN, so only the start of a press clears the
                    // search focus, hides the keyboard and sets light status bar icons off.
                    if (ev.action == 0 && current.searchFocused) {
                        (current.binding as FragmentOldUserBinding).searchInput.clearFocus()
                        UiState.hideKeyboard((current.binding as FragmentOldUserBinding).searchInput)
                        val activity = current.mainActivity
                        if (activity != null) {
                            AccountProvider.setStatusBarLight(activity, false)
                        }
                        current.searchFocused = false
                    }
                    // While a swipe menu is open, a touch outside the menu area closes the menu
                    // and is consumed, so a tap elsewhere does nothing but close it.
                    val openedMenu: SwipeMenuLayout? = (current.binding as FragmentOldUserBinding).recyclerView.openedMenu
                    if (openedMenu != null && openedMenu.isMenuOpen) {
                        val openedSwipedLayout: ViewGroup? =
                            (current.binding as FragmentOldUserBinding).recyclerView.getOpenedSwipedLayout()
                        if (openedSwipedLayout != null) {
                            // Child 2 of the opened layout is taken as the menu area;
                            // getLocationOnScreen gives screen coordinates, compared with rawX and
                            // rawY. Example: child at (800, 300) sized 200 by 120 lets through x
                            // strictly between 800 and 1000 and y strictly between 300 and 420.
                            val childAt = openedSwipedLayout.getChildAt(2)
                            if (childAt != null) {
                                val location = IntArray(2)
                                childAt.getLocationOnScreen(location)
                                val left = location[0]
                                val top = location[1]
                                val right = childAt.width + left
                                val bottom = childAt.height + top
                                // Touches on the open menu's buttons pass through
                                if (ev.rawX > left && ev.rawX < right && ev.rawY > top && ev.rawY < bottom) {
                                    return super.dispatchTouchEvent(ev)
                                }
                            }
                            val recyclerView = (current.binding as FragmentOldUserBinding).recyclerView
                            val menu: SwipeMenuLayout? = recyclerView.openedMenu
                            if (menu != null && menu.isMenuOpen) {
                                menu.smoothCloseMenu()
                            }
                            // Consumed even when the child was missing, so the touch never reaches
                            // the list.
                            return true
                        }
                    }
                }
            }
        } else if ((binding as ActivityMainBinding).viewPager.currentItem == 1) {
            // handled is only ever null or false here, so touches on page 1 always continue to
            // super.dispatchTouchEvent after the search reset.
            var handled: Boolean? = null
            if (ev != null) {
                val fragment = pageFragment
                if (fragment is PasswordFragment) {
                    if (ev.action == 0 && fragment.searchFocused) {
                        (fragment.binding as FragmentPasswordBinding).searchInput.clearFocus()
                        UiState.hideKeyboard((fragment.binding as FragmentPasswordBinding).searchInput)
                        AccountProvider.setStatusBarLight(fragment.mainActivity, false)
                        fragment.searchFocused = false
                    }
                } else if (fragment is PasswordFragment168) {
                    if (ev.action == 0 && fragment.searchFocused) {
                        (fragment.binding as FragmentPassword168Binding).searchInput.clearFocus()
                        UiState.hideKeyboard((fragment.binding as FragmentPassword168Binding).searchInput)
                        AccountProvider.setStatusBarLight(fragment.mainActivity, false)
                        fragment.searchFocused = false
                    }
                }
                handled = false
            }
            if (handled == true) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * A splash promo still waiting to be shown counts as an open dialog, so other popups wait for
     * it.
     */
    fun isDialogShowing(): Boolean =
        PromoDialog.dialog?.isShowing == true || pendingSplashDialog

    /**
     * skipNextAd is set before launching so returning from the picker does not bring an app-open
     * ad, as allowsOpenAd returns false while it is set; filePickerOpen is read by
     * onSaveInstanceState.
     */
    fun openBackupFilePicker() {
        AppOpenAdManager.skipNextAd = true
        filePickerOpen = true
        val launcher = filePickerLauncher
        try {
            LocalBackupFiles.prepare()
            val intent = Intent(com.facebook.appevents.m_2.e("", ""))
            intent.addCategory(com.facebook.appevents.m_2.e("", ""))
            intent.type = com.facebook.appevents.m_2.e("", "")
            // An initial document URI is attached only on API 26 and above.
            if (Build.VERSION.SDK_INT >= 26) {
                val uri = DocumentsContract.buildDocumentUri(
                    com.facebook.appevents.m_2.e("", ""),
                    com.facebook.appevents.m_2.e("", "")
                )
                intent.putExtra(com.facebook.appevents.m_2.e("", ""), uri)
            }
            launcher.launch(intent)
        } catch (e: Exception) {
            app.util.LogText.r("", "", StringBuilder(), e)
        }
    }

    /**
     * Stores the index, switches the pager without smooth scrolling and refreshes the backup red
     * dot for the new page.
     */
    fun selectTab(index: Int) {
        BackupPreferences.getInstance().putInt(this, index, com.facebook.appevents.m_2.e("", ""))
        (binding as ActivityMainBinding).viewPager.setCurrentItem(index, false)
        updateBackupRedDot()
    }

    /**
     * force=true adds a requirement that rating is enabled; then the first rate prompt must be
     * due, no password detail open and no password guide pending. Example: onResume calls this
     * with true, so with rating disabled it returns at once.
     */
    fun tryShowSetupPrompt(force: Boolean) {
        if (force) {
            if (!PreferenceStore.getInstance(this).isRatingEnabled(this)) return
        }
        if (canShowGuideDialog()) {
            if (!PasswordFragment.isDetailShowing && !isPasswordGuidePending(this)) {
                RateHelper.showRateDialog(this, force, RateDialogCallback(1, this, false, force), false)
            }
        }
    }

    /**
     * The flag works the other way round from tryShowSetupPrompt: force=true skips the
     * rating-enabled check, false requires it. The coroutine starts only when the early rate
     * prompt qualifies.
     */
    fun rateAddSuccessTwice(force: Boolean) {
        if (!force) {
            if (!PreferenceStore.getInstance(this).isRatingEnabled(this)) return
        }
        if (tryShowEarlyRatePrompt()) {
            lifecycleScope.launch {
                showRateAddSuccess(force)
            }
        }
    }

    /**
     * Refuses an app-open ad while the early prompt (count at least 2) or the second prompt (at
     * least 5) is due and no popup is pending, so the ad does not cover a rate prompt. Example:
     * count 6 with both due returns false from the first block. Otherwise allowed unless an ad
     * shows or skipNextAd is set.
     */
    override fun allowsOpenAd(): Boolean {
        if (BackupPreferences.getInstance().getInt(this, 0, com.facebook.appevents.m_2.e("", "")) >= 2 &&
            !BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false) &&
            !RateHelper.isRated() &&
            !UiState.isImporting
        ) {
            if (PromoDialog.dialog?.isShowing != true) {
                if (!PendingPopup.hasPending() && RateHelper.shouldShowRate(this, 1)) {
                    return false
                }
            }
        }
        if (BackupPreferences.getInstance().getInt(this, 0, com.facebook.appevents.m_2.e("", "")) >= 5 &&
            !BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false) &&
            !RateHelper.isRated() &&
            !UiState.isImporting
        ) {
            if (PromoDialog.dialog?.isShowing != true) {
                if (!PendingPopup.hasPending() && RateHelper.shouldShowRate(this, 1)) {
                    return false
                }
            }
        }
        return !AppOpenAdManager.isShowingAd && !AppOpenAdManager.skipNextAd
    }

    /**
     * Resolves the same kind of flag chain as checkChristmasDialog; when it is off the dot is left
     * as it is. During SYNC_FAILED or SYNC_START the dot is also left alone. Otherwise it shows
     * when login is not needed and there is an account or a password. Example: 0 accounts and 3
     * passwords shows it; 0 and 0 hides it.
     */
    fun updateBackupRedDot() {
        PreferenceStore.getInstance(this)
        val enabled: Boolean = try {
            if (BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)) {
                if (BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false) &&
                    BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)
                ) {
                    BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)
                } else {
                    val remote = app.legacy.LegacyPrefs.getBoolean(this, null, com.facebook.appevents.m_2.e("", ""), false)
                    AppLogger.debug(com.facebook.appevents.m_2.e("", "") + remote)
                    remote
                }
            } else {
                app.legacy.LegacyPrefs.getBoolean(this, null, com.facebook.appevents.m_2.e("", ""), false)
            }
        } catch (e: Exception) {
            app.util.LogText.r("", "", app.util.LogText.k(e), e)
            false
        }
        if (!enabled) {
            return
        }
        val state = BackupManager.backupState.value as BackupState?
        if (state != BackupState.SYNC_FAILED && state != BackupState.SYNC_START) {
            val show = !(isLoginFlowNeeded() || ActivityUtils.getAccountCount(this) <= 0 &&
                    ActivityUtils.getPasswordCount(this) <= 0)
            (binding as ActivityMainBinding).tabLayout.setBackupRedDotVisibility(if (show) 0 else 8)
            app.util.LogText.t("", "", StringBuilder(), show)
            return
        }
        AppLogger.debug(com.facebook.appevents.m_2.e("", "") + state)
    }

    /**
     * The guide stays visible until back hides it in onKeyDown, which also cancels the animation
     * started here; the stored flag, PasswordFragment.source and an event record that it was
     * shown.
     */
    fun showAutoFillGuide() {
        autoFillGuideShown = true
        (binding as ActivityMainBinding).autoFillGuideDialog.visibility = View.VISIBLE
        val guideBinding = (binding as ActivityMainBinding).autoFillGuideDialog.guideBinding
        if (guideBinding != null) {
            (guideBinding.lottieView as LottieAnimationView).playAnimation()
        }
        BackupPreferences.getInstance().putBoolean(this, com.facebook.appevents.m_2.e("", ""), true)
        PasswordFragment.source = com.facebook.appevents.m_2.e("", "")
        ActivityNavigator.logEvent(this, com.facebook.appevents.m_2.e("", ""), "")
    }

    /**
     * Animates the holiday offer in three phases played in sequence with a linear interpolator:
     * the root goes 0 to 1 over 400 ms, then content and cover go 0.95 to 1.05 and fade 0 to 1
     * over 200 ms, then 1.05 to 1 over 200 ms, 800 ms in all.
     */
    fun showChristmasDialog() {
        val event = com.facebook.appevents.m_2.e("", "")
        ActivityNavigator.logEventValue(this, event, PreferenceStore.getInstance(this).getUserGroup(this))
        (binding as ActivityMainBinding).christmasDialogView.visibility = View.VISIBLE
        val christmasView = (binding as ActivityMainBinding).christmasDialogView
        // A new AnimatorSet is stored on the view each time the offer is shown.
        christmasView.animatorSet = AnimatorSet()
        val holder = christmasView.binding
        if (holder != null) {
            (holder.content as ConstraintLayout).alpha = 0.0f
        }
        if (holder != null) {
            (holder.cover as ImageView).alpha = 0.0f
        }
        if (holder != null) {
            val root: View? = holder.root as ConstraintLayout?
            if (root != null) {
                root.alpha = 0.0f
            }
        }
        val fadeIn = ObjectAnimator.ofFloat(
            if (holder != null) holder.root as ConstraintLayout? else null,
            com.facebook.appevents.m_2.e("", ""), 0.0f, 1.0f
        )
        fadeIn.duration = 400L
        val contentGrowX = ObjectAnimator.ofFloat(
            if (holder != null) holder.content as ConstraintLayout? else null,
            com.facebook.appevents.m_2.e("", ""), 0.95f, 1.05f
        )
        val contentGrowY = ObjectAnimator.ofFloat(
            if (holder != null) holder.content as ConstraintLayout? else null,
            com.facebook.appevents.m_2.e("", ""), 0.95f, 1.05f
        )
        val coverGrowX = ObjectAnimator.ofFloat(
            if (holder != null) holder.cover as ImageView? else null,
            com.facebook.appevents.m_2.e("", ""), 0.95f, 1.05f
        )
        val coverGrowY = ObjectAnimator.ofFloat(
            if (holder != null) holder.cover as ImageView? else null,
            com.facebook.appevents.m_2.e("", ""), 0.95f, 1.05f
        )
        val contentFade = ObjectAnimator.ofFloat(
            if (holder != null) holder.content as ConstraintLayout? else null,
            com.facebook.appevents.m_2.e("", ""), 0.0f, 1.0f
        )
        val coverFade = ObjectAnimator.ofFloat(
            if (holder != null) holder.cover as ImageView? else null,
            com.facebook.appevents.m_2.e("", ""), 0.0f, 1.0f
        )
        val growSet = AnimatorSet()
        // Setting the duration on an AnimatorSet applies it to every child animation, so the six
        // animators each run 200 ms.
        growSet.duration = 200L
        growSet.playTogether(contentGrowX, contentGrowY, coverGrowX, coverGrowY, contentFade, coverFade)
        val contentShrinkX = ObjectAnimator.ofFloat(
            if (holder != null) holder.content as ConstraintLayout? else null,
            com.facebook.appevents.m_2.e("", ""), 1.05f, 1.0f
        )
        val contentShrinkY = ObjectAnimator.ofFloat(
            if (holder != null) holder.content as ConstraintLayout? else null,
            com.facebook.appevents.m_2.e("", ""), 1.05f, 1.0f
        )
        val coverShrinkX = ObjectAnimator.ofFloat(
            if (holder != null) holder.cover as ImageView? else null,
            com.facebook.appevents.m_2.e("", ""), 1.05f, 1.0f
        )
        val coverShrinkY = ObjectAnimator.ofFloat(
            if (holder != null) holder.cover as ImageView? else null,
            com.facebook.appevents.m_2.e("", ""), 1.05f, 1.0f
        )
        val shrinkSet = AnimatorSet()
        shrinkSet.duration = 200L
        shrinkSet.playTogether(contentShrinkX, contentShrinkY, coverShrinkX, coverShrinkY)
        christmasView.animatorSet?.playSequentially(fadeIn, growSet, shrinkSet)
        christmasView.animatorSet?.interpolator = LinearInterpolator()
        // ViewTask runs 1000 ms after start, which is 200 ms after the 800 ms sequence ends; the
        // Handler uses this thread's Looper.
        Handler().postDelayed(ViewTask(christmasView, 15), 1000L)
        christmasView.animatorSet?.start()
        AppLogger.warn(com.facebook.appevents.m_2.e("", ""))
        // HolidayState.shown backs christmasShown; the stored flag is written only while
        // ActivityUtils.isChristmasShown still reports false.
        HolidayState.shown = true
        guideVisible = true
        if (!ActivityUtils.isChristmasShown(this)) {
            BackupPreferences.getInstance().putBoolean(this, com.facebook.appevents.m_2.e("", ""), true)
        }
    }

    /**
     * Blocks touches and back, then lets the loading view run action; LoadingFinishedAction(this,
     * 2) is the second callback it gets. Nothing happens when the activity is finishing or
     * destroyed.
     */
    fun showLoadingThen(action: Function0<Unit>) {
        if (!isFinishing && !isDestroyed) {
            touchBlocked = true
            (binding as ActivityMainBinding).importLoadingView.show(action, LoadingFinishedAction(this, 2))
        }
    }

    /**
     * Works only on the home page and runs the same blocker chain as checkChristmasDialog, plus a
     * pending popup or team notice. When nothing blocks, the lock guide view appears and a stored
     * flag is set once.
     */
    fun tryShowLockGuide() {
        if (isFirstTabSelected()) {
            val home = homeFragment
            val cloudDialog: Dialog? = app.util.CloudBridge.shownDialog
            if (cloudDialog?.isShowing == true) {
                AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            } else if (home.mainActivity.isDialogShowing()) {
                AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            } else if (UiState.isImporting) {
                AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            } else if (RateHelper.rateShowing) {
                AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            } else if (RateHelper.feedbackShowing) {
                AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            } else {
                val lockDialog: Dialog? = home.mainActivity.alertDialog
                if (lockDialog != null && lockDialog.isShowing) {
                    AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                } else if (PendingPopup.hasPending()) {
                    AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                } else if (home.hasAccounts() && TeamNotice.hasNotice.value == true) {
                    AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                } else if (UiState.isScanning) {
                    AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                } else if (home.mainActivity.canShowGuideDialog()) {
                    AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                } else if (home.mainActivity.tryShowRatePrompts()) {
                    AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                } else if (home.mainActivity.canShowLockDialog()) {
                    AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                } else {
                    AppLogger.info(com.facebook.appevents.m_2.e("", ""))
                    val lockView = (binding as ActivityMainBinding).lockGuideView
                    val applicationContext: Context = lockView.context.applicationContext
                    val application = applicationContext as Application
                    // Registered on the Application, so the callbacks receive every activity's
                    // lifecycle events, and each call that gets this far adds one more
                    // registration.
                    application.registerActivityLifecycleCallbacks(LockGuideLifecycle(lockView, application))
                    (binding as ActivityMainBinding).lockGuideView.visibility = View.VISIBLE
                    lockGuideVisible = true
                    if (!BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)) {
                        BackupPreferences.getInstance().putBoolean(this, com.facebook.appevents.m_2.e("", ""), true)
                    }
                    ActivityNavigator.logEventWithParams(this, com.facebook.appevents.m_2.e("", ""), null)
                }
            }
        }
    }

    /**
     * Both branches pass fromExit through unchanged to RateHelper.showFeedback.
     */
    fun showRateFeedback(rating: Int, source: String, fromExit: Boolean) {
        if (fromExit) {
            RateHelper.showFeedback(this, rating, source, true)
        } else {
            RateHelper.showFeedback(this, rating, source, false)
        }
    }

    /**
     * The splash-promo flag is read only on first creation, not when the bundle shows a
     * recreation.
     */
    override fun onCreate(bundle: Bundle?) {
        if (bundle == null) {
            val launchIntent: Intent? = getIntent()
            if (launchIntent != null && launchIntent.getBooleanExtra(com.facebook.appevents.m_2.e("", ""), false)) {
                pendingSplashDialog = true
                AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            }
        }
        super.onCreate(bundle)
        // Finishes any SplashActivity still on the stack, so back from this screen does not return
        // to the splash.
        for (activity in ActivityStack.instance.activities as Stack<Activity>) {
            if (activity.javaClass == SplashActivity::class.java) {
                activity.finish()
            }
        }
        // Clears the scan cache; -1 marks no selected index.
        ScanCache.result = null
        ScanCache.index = -1
        ScanCache.data = null
        WidgetUpdater.update(applicationContext)
    }

    /**
     * Resets shared flags and LiveData values so the next instance starts clean, removes this
     * screen's listener, clears cached ads and dismisses dialogs still tied to this activity's
     * window.
     */
    override fun onDestroy() {
        super.onDestroy()
        // postValue sets the value asynchronously on the main thread; the next line sets its
        // LiveData synchronously.
        TeamNotice.hasNotice.postValue(false)
        ShareNotice.hasNotice.value = false
        skipAutoPrompt = false
        needsPasswordPrompt = false
        restartRequested = false
        pendingRedirect = false
        EventBus.listeners.remove(com.facebook.appevents.m_2.e("", ""))
        val interstitialCache = InterstitialAdHolder.cache
        if (interstitialCache.hasAd()) {
            interstitialCache.clear(this)
        }
        val rewardCache = RewardAdHolder.cache
        if (rewardCache.hasAd()) {
            rewardCache.clear(this)
        }
        val lockDialog = alertDialog
        if (lockDialog != null && lockDialog.isShowing) {
            lockDialog.dismiss()
        }
        alertDialog = null
        val reminderDialog = rateDialog
        if (reminderDialog != null && reminderDialog.isShowing) {
            reminderDialog.dismiss()
        }
        rateDialog = null
        if (PromoDialog.dialog?.isShowing == true) {
            PromoDialog.dialog?.dismiss()
            PromoDialog.dialog = null
        }
        RateHelper.release()
        pendingAutoFillTarget = ""
        autoFillPending = false
        autoFillOpened = false
        importCompleted = false
    }

    /**
     * keyCode 4 is KeyEvent.KEYCODE_BACK. Back is handled in order: blocked during loading, then
     * dismisses the holiday offer, hides the autofill guide, may show an exit rate prompt, closes
     * a password detail, and otherwise finishes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (touchBlocked && 4 == keyCode) {
            return true
        }
        if (4 == keyCode) {
            // Visibility 0 is View.VISIBLE; the offer's dismiss gets MainAction(this, 6) as its
            // callback.
            if ((binding as ActivityMainBinding).christmasDialogView.visibility == 0) {
                (binding as ActivityMainBinding).christmasDialogView.dismiss(MainAction(this, 6), false)
                guideVisible = false
                return true
            }
            if ((binding as ActivityMainBinding).autoFillGuideDialog.visibility == 0) {
                (binding as ActivityMainBinding).autoFillGuideDialog.visibility = View.GONE
                val guideBinding = (binding as ActivityMainBinding).autoFillGuideDialog.guideBinding
                if (guideBinding != null) {
                    (guideBinding.lottieView as LottieAnimationView).cancelAnimation()
                }
                return true
            }
            val exitMode = com.facebook.appevents.m_2.e("", "")
            if (TextUtils.equals(exitMode, PreferenceStore.getInstance(this).getExitMode(this)) &&
                ActivityUtils.isExitRateEnabled(this)
            ) {
                // The exit prompt needs the exit mode to match, the exit rate enabled, a stored
                // count of exactly 0 and two flags unset. Back is consumed even when the detail or
                // a pending guide keeps the dialog from showing, so in that case the activity
                // stays open.
                if (BackupPreferences.getInstance().getInt(this, 0, com.facebook.appevents.m_2.e("", "")) == 0 &&
                    !BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false) &&
                    !BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)
                ) {
                    if (!PasswordFragment.isDetailShowing && !isPasswordGuidePending(this)) {
                        RateHelper.showRateDialog(this, false, RateDialogCallback(1, this, true, false), true)
                    }
                    return true
                }
            }
            if (isFirstTabSelected()) {
                // The home tab's child fragments don't consume the back key
                homeFragment.currentFragment
            } else if ((binding as ActivityMainBinding).viewPager.currentItem == 1) {
                // On page 1 an open password detail or sheet closes first and back is consumed.
                val fragment = pageFragment
                if (fragment is PasswordFragment) {
                    val detailDialog = fragment.detailDialog
                    if (detailDialog != null && PasswordFragment.isDetailShowing) {
                        detailDialog.controller?.close(true)
                        return true
                    }
                } else if (fragment is PasswordFragment168) {
                    if (fragment.passwordSheet != null) {
                        if (PasswordFragment.isDetailShowing) {
                            val sheet = fragment.passwordSheet
                            if (sheet != null) {
                                sheet.controller?.close(true)
                            }
                            return true
                        }
                    }
                }
            }
            // No handler above consumed back, so the activity finishes instead of the default back
            // handling.
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * setIntent makes later getIntent calls see this intent. The splash flag is read on its own;
     * after that the first matching extra routes the intent and returns, and without one the home
     * tab is clicked unless already shown.
     */
    override fun onNewIntent(intent: Intent?) {
        AppLogger.info(com.facebook.appevents.m_2.e("", ""))
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent != null && intent.getBooleanExtra(com.facebook.appevents.m_2.e("", ""), false)) {
            pendingSplashDialog = true
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
        }
        if (intent != null) {
            if (intent.getBooleanExtra(EXTRA_OPEN_FILE_PICKER, false)) {
                intent.removeExtra(EXTRA_OPEN_FILE_PICKER)
                openBackupFilePicker()
                return
            }
        }
        if (intent != null && intent.getBooleanExtra(com.facebook.appevents.m_2.e("", ""), false)) {
            AppLogger.info(com.facebook.appevents.m_2.e("", ""))
            (binding as ActivityMainBinding).tabLayout.selectPasswordTab()
            return
        }
        if (intent != null && intent.getBooleanExtra(com.facebook.appevents.m_2.e("", ""), false)) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            hideImportLoading()
            ActivityNavigator.logEvent(this, com.facebook.appevents.m_2.e("", ""), "")
            (binding as ActivityMainBinding).tabLayout.selectPasswordTab()
            return
        }
        if (intent != null && intent.getBooleanExtra(com.facebook.appevents.m_2.e("", ""), false)) {
            hideImportLoading()
            // Sync starts only with a signed-in account; the password tab is selected either way.
            if (AccountProvider.getAccount() != null && AccountProvider.isSignedIn(this)) {
                BackupManager.source = app.util.LogText.g(
                    "", "", BackupManager, "<set-?>"
                )
                BackupManager.startSync(this, null)
            }
            (binding as ActivityMainBinding).tabLayout.selectPasswordTab()
            val item = intent.getParcelableExtra<PasswordItem>(com.facebook.appevents.m_2.e("", ""))
            if (item != null) {
                val builder = StringBuilder()
                builder.append(com.facebook.appevents.m_2.e("", ""))
                app.util.LogText.v(builder, item.name, "", "")
                AppLogger.debug(builder.append(item.account).toString())
                // needsPasswordPrompt is set here but initView reads it only on first creation;
                // onDestroy clears it.
                if (PreferenceStore.getInstance(this).isRatingEnabled(this)) {
                    needsPasswordPrompt = true
                }
                lifecycleScope.launch {
                    addPasswordFromIntent(item)
                }
            }
            return
        }
        if (intent != null && intent.getBooleanExtra(com.facebook.appevents.m_2.e("", ""), false)) {
            hideImportLoading()
            (binding as ActivityMainBinding).tabLayout.selectPasswordTab()
            val item = intent.getParcelableExtra<PasswordItem>(com.facebook.appevents.m_2.e("", ""))
            if (item != null) {
                val builder = StringBuilder()
                builder.append(com.facebook.appevents.m_2.e("", ""))
                app.util.LogText.v(builder, item.name, "", "")
                AppLogger.debug(builder.append(item.account).toString())
                lifecycleScope.launch {
                    viewPasswordFromIntent(item)
                }
            }
            return
        }
        if (intent != null && intent.getBooleanExtra(com.facebook.appevents.m_2.e("", ""), false)) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            hideImportLoading()
            (binding as ActivityMainBinding).tabLayout.selectPasswordTab()
            return
        }
        if (intent != null && intent.getBooleanExtra(com.facebook.appevents.m_2.e("", ""), false)) {
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
            (binding as ActivityMainBinding).tabLayout.selectDiscoverTab()
            return
        }
        // No routing extra matched: bring the home page forward unless it is already current.
        if (!isFirstTabSelected()) {
            (binding as ActivityMainBinding).tabLayout.tabBinding.homeTab.performClick()
        }
    }

    /**
     * Consumes a pending backup URI, shows a waiting splash promo when possible, runs the backup
     * reminder and rate prompts, refreshes the red dots and lock dialog, then handles autofill
     * that was switched on outside the app.
     */
    override fun onResume() {
        super.onResume()
        // The URI is cleared before checking, so a failure or a dismissed dialog does not bring it
        // back on a later resume.
        val uri = pendingResumeUri
        if (uri != null) {
            pendingResumeUri = null
            val importer = localBackupHelper
            val activity = importer.activity
            val isBackupFile: Boolean = try {
                val name = UriUtils.getFileName(activity, uri)
                (name ?: "").endsWith(LocalBackupFiles.EXTENSION, true)
            } catch (e: Exception) {
                app.util.LogText.r("", "", StringBuilder(), e)
                false
            }
            if (!isBackupFile) {
                InvalidFileDialog(activity, ImportCallback(importer, 19)).show()
            } else {
                val size = UriUtils.getFileSize(activity, uri)
                // Backup files larger than 1 MB are rejected
                if (size >= 0L && size <= 1048576L) {
                    // The name shown falls back to the URI's last path segment, then to a fixed
                    // string; an exception while reading it uses the same fallbacks.
                    val fileName: String = try {
                        UriUtils.getFileName(activity, uri)
                            ?: uri.lastPathSegment
                            ?: com.facebook.appevents.m_2.e("", "")
                    } catch (e: Exception) {
                        uri.lastPathSegment ?: com.facebook.appevents.m_2.e("", "")
                    }
                    ImportConfirmDialog(activity, fileName, ImportConfirmAction(1, importer, uri)).show()
                } else {
                    AppLogger.info(
                        com.facebook.appevents.m_2.e("", "") + size + com.facebook.appevents.m_2.e("", "")
                    )
                    InvalidFileDialog(activity, ImportCallback(importer, 19)).show()
                }
            }
        }
        if (AccountProvider.getAccount() != null) {
            val premium = AppSettings.isPremiumUser(this)
            val builder = StringBuilder()
            app.util.LogText.C("", "", builder, true)
            app.util.LogText.C("", "", builder, premium)
            app.util.LogText.t("", "", builder, false)
        }
        // Skipped on the first resume, as initView already sent the same message.
        if (resumedOnce) {
            val channel = EventBus.channel
            if (channel != null) {
                AppLogger.warn(com.facebook.appevents.m_2.e("", ""))
                channel.send(com.facebook.appevents.m_2.e("", ""))
            }
        }
        // The promo is dropped when it cannot show or already shows. During an import, a scan or a
        // cloud dialog it stays pending, so a later resume retries.
        if (pendingSplashDialog) {
            if (!PromoDialog.canShow(this)) {
                AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
                pendingSplashDialog = false
            } else if (PromoDialog.dialog?.isShowing == true) {
                AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
                pendingSplashDialog = false
            } else {
                val showPromo: Boolean
                if (UiState.isImporting) {
                    AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
                    showPromo = false
                } else if (UiState.isScanning) {
                    AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
                    showPromo = false
                } else {
                    val cloudDialog: Dialog? = app.util.CloudBridge.shownDialog
                    if (cloudDialog?.isShowing != true) {
                        AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
                        showPromo = true
                    } else {
                        AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
                        showPromo = false
                    }
                }
                if (showPromo) {
                    AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
                    // A queued popup is cleared so the promo takes its place.
                    PendingPopup.clear()
                    PromoDialog.show(this, com.facebook.appevents.m_2.e("", ""), PromoCallback(this, 10))
                    pendingSplashDialog = false
                }
            }
        }
        // Runs before the setup and rate prompts so a due reminder shows first; the rate gates
        // also yield to a due reminder.
        tryShowBackupRestoreDialog()
        if (!restartRequested) {
            tryShowSetupPrompt(true)
        }
        rateAddSuccessTwice(false)
        resumedOnce = true
        inBackground = false
        // Fetched on every resume; MainAction(this, 0) receives the result.
        RemoteConfig.getInstance().fetch(this, com.facebook.appevents.m_2.e("", ""), MainAction(this, 0))
        val sliderDot = !ActivityUtils.isSliderShown(this) && ActivityUtils.isAutoFillAvailable(this)
        val teamInfo = TeamRepository.liveData.value as TeamInfo?
        val account = AccountProvider.getAccount()
        // True when the team's owner id equals the signed-in account's uid.
        val sameTeam = teamInfo != null && account != null && teamInfo.ownerId == account.uid
        // Tab red dot: a team notice shows it when the team dot is enabled; otherwise a new
        // feature or own team shows it while a flag is unset; otherwise the slider dot decides.
        // Example: team dot enabled without a notice, no new feature, slider unseen and autofill
        // available gives true.
        val featureDot = if ((AppSettings.hasNewFeature(this) || sameTeam) &&
            !BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)
        ) true else sliderDot
        val hasNotice = TeamNotice.hasNotice.value == true
        val showRedDot = if (PreferenceStore.getInstance(this).isTeamDotEnabled(this) && hasNotice) true else featureDot
        (binding as ActivityMainBinding).tabLayout.setRedDotVisibility(if (showRedDot) 0 else 8)
        // The password dot is set from the visited state first; an autofill dot can then force it
        // on, and it is hidden only when that dot is off and a flag is unset, otherwise the
        // earlier value stays.
        if (!ActivityUtils.isPasswordTabVisited(this) &&
            BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)
        ) {
            (binding as ActivityMainBinding).tabLayout.setPasswordRedDotVisibility(0)
        } else {
            (binding as ActivityMainBinding).tabLayout.setPasswordRedDotVisibility(8)
        }
        if (shouldShowAutoFillDot()) {
            (binding as ActivityMainBinding).tabLayout.setPasswordRedDotVisibility(0)
        } else if (!BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false)) {
            (binding as ActivityMainBinding).tabLayout.setPasswordRedDotVisibility(8)
        }
        updateBackupRedDot()
        // Created once per instance and reused; onDestroy dismisses it and sets the field back to
        // null.
        if (alertDialog == null) {
            alertDialog = LockDialog(this, SimpleCallback(9), 9)
        }
        // Shown when the lock prompt is due; a queued popup is cleared first and a stored flag
        // records the showing.
        if (canShowLockDialog()) {
            PendingPopup.clear()
            alertDialog?.show()
            BackupPreferences.getInstance().putBoolean(this, com.facebook.appevents.m_2.e("", ""), true)
        }
        if (AutoFillUtils.isSupported(this)) {
            val enabled = AutoFillUtils.isEnabled(this)
            // A waiting autofill target is handled once when the service is found enabled: it is
            // logged, a message is shown, and the target and pending flag are cleared.
            if (pendingAutoFillTarget.length > 0 && !autoFillPending && enabled) {
                app.util.LogText.z(
                    StringBuilder().append(com.facebook.appevents.m_2.e("", "")),
                    pendingAutoFillTarget
                )
                autoFillOpened = true
                ActivityNavigator.logEvent(this, com.facebook.appevents.m_2.e("", ""), pendingAutoFillTarget)
                ToastUtils.show(this, com.facebook.appevents.m_2.e("", ""))
                lifecycleScope.launch {
                }
                pendingAutoFillTarget = ""
                autoFillPending = false
            }
        }
        if (AutoFillUtils.isSupported(this) && AutoFillUtils.isEnabled(this)) {
            AppLogger.debug(
                StringBuilder().append(com.facebook.appevents.m_2.e("", ""))
                    .append(RomUtils.isMiui() || RomUtils.isEmui()).toString()
            )
            // Logged only for the two ROM families checked, when autofill is enabled but not the
            // default choice.
            if ((RomUtils.isMiui() || RomUtils.isEmui()) && !AutoFillUtils.isDefault(this)) {
                ActivityNavigator.logEvent(this, com.facebook.appevents.m_2.e("", ""), "")
            }
        }
    }

    /**
     * Three other keys are written as null, the third only when no picker was opened and no import
     * URI waits; the two URIs are stored only when set and read back in initView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(com.facebook.appevents.m_2.e("", ""), null)
        outState.putParcelable(com.facebook.appevents.m_2.e("", ""), null)
        if (!filePickerOpen && pendingImportUri == null) {
            outState.putParcelable(com.facebook.appevents.m_2.e("", ""), null)
        }
        val resumeUri = pendingResumeUri
        if (resumeUri != null) {
            outState.putParcelable(STATE_RESUME_URI, resumeUri)
        }
        val importUri = pendingImportUri
        if (importUri != null) {
            outState.putParcelable(STATE_IMPORT_URI, importUri)
        }
    }

    /**
     * lightStatusBar is worked out before super, true only on page 2. When focus returns the
     * status bar follows it, and home subpages then turn dark icons off again, NewUserFragment
     * only when the device has a navigation bar.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        lightStatusBar = (binding as ActivityMainBinding).viewPager.currentItem == 2
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            AccountProvider.setStatusBarLight(this, lightStatusBar)
        }
        if (isFirstTabSelected()) {
            val fragment = homeFragment.currentFragment
            if (fragment is OldUserFragment) {
                if (hasFocus) {
                    val activity = fragment.mainActivity
                    if (activity != null) {
                        AccountProvider.setStatusBarLight(activity, false)
                    }
                }
            } else if (fragment is NewUserFragment) {
                if (hasFocus) {
                    val activity = fragment.mainActivity
                    if (activity != null && DeviceUtils.hasNavigationBar(activity)) {
                        AccountProvider.setStatusBarLight(activity, false)
                    }
                }
            }
        }
    }

    /**
     * Two paths reach the dialog. Normally: reminder on, a flag unset, reminder enabled, no
     * backup, stage 2, a flag written, and login not needed with some account or password. With
     * pendingRedirect set, all of those are skipped and the flag is cleared. Both paths then need
     * isReadyToShowDialog and a live activity.
     */
    fun tryShowBackupRestoreDialog() {
        if (!pendingRedirect) {
            if (!PreferenceStore.getInstance(this).isBackupReminderOn(this)) {
                return
            }
            if (BackupPreferences.getInstance().getBoolean(this, com.facebook.appevents.m_2.e("", ""), false) ||
                !ActivityUtils.isBackupReminderEnabled(this) ||
                ActivityUtils.hasBackedUp(this)
            ) {
                return
            }
            if (BackupPreferences.getInstance().getInt(this, 1, com.facebook.appevents.m_2.e("", "")) != 2) {
                return
            }
            // This flag is written before the account check, so it is set even when that check
            // then returns.
            BackupPreferences.getInstance().putBoolean(this, com.facebook.appevents.m_2.e("", ""), true)
            if (isLoginFlowNeeded() || ActivityUtils.getAccountCount(this) <= 0 &&
                ActivityUtils.getPasswordCount(this) <= 0
            ) {
                return
            }
        } else {
            pendingRedirect = false
        }
        if (!isReadyToShowDialog()) {
            return
        }
        if (!isFinishing && !isDestroyed) {
            // Written before the showing check, so it is set even when a reminder is already up
            // and no new one opens.
            BackupPreferences.getInstance().putBoolean(this, com.facebook.appevents.m_2.e("", ""), true)
            if (rateDialog?.isShowing == true) {
                return
            }
            // MainAction(this, 10) is the dialog's callback, and the dialog is kept in rateDialog
            // so the rate gates can see it.
            val dialog = ReminderDialog(this, MainAction(this, 10))
            rateDialog = dialog
            dialog.show()
            val event = com.facebook.appevents.m_2.e("", "")
            EventTracker.track(this, event, null, com.facebook.appevents.m_2.e("", ""))
            AppLogger.debug(com.facebook.appevents.m_2.e("", ""))
        }
    }

    /**
     * Always true for this activity.
     */
    override fun isMainScreen(): Boolean = true

    /** The screen is set up and still on: it may show messages. */
    fun isActivityReady(): Boolean = viewInitialized && !isFinishing && !isDestroyed

    /** Shows a short message on the screen ([duration]: a Toast length; [showIcon]: with the app's icon). */
    fun showStatusMessage(duration: Int, message: String, showIcon: Boolean) {
        // Nothing is shown once the activity is finishing or destroyed, or when message is empty.
        if (!isFinishing && !isDestroyed && message.isNotEmpty()) {
            ToastUtils.show(this, message, "", showIcon)
        }
    }
}
