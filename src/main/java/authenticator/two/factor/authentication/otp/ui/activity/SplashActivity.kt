/*
 * Acts as the launch screen: onCreate first checks that the native Decoder loaded, showing a
 * retry/exit dialog and stopping if not. It then runs startup work in sequence: preference
 * counters and analytics, a periodic status-upload service, an update prompt, ad SDK and consent
 * setup, billing, cloud backup and upgrade-record handling. hide(), received through
 * NativeSplashApi, leads to showAd(), which shows a splash or app-open ad and sets adRequested so
 * the next onResume calls startNextPage(). On devices marked by delayedStart, the ad waits until
 * window focus returns: pendingStart is set in hide() and acted on in onWindowFocusChanged.
 * startNextPage() routes onward once, guarded by DEBUG, and a 3-second timer forces it when config
 * is not ready and no ad is showing.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope

import authenticator.two.factor.authentication.otp.MyApp
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ads.AdHelper
import authenticator.two.factor.authentication.otp.ads.AdManager
import authenticator.two.factor.authentication.otp.ads.AppOpenAdManager
import authenticator.two.factor.authentication.otp.ads.AppOpenAdManager3
import authenticator.two.factor.authentication.otp.ads.SplashAdManager
import authenticator.two.factor.authentication.otp.base.event.EventListener
import authenticator.two.factor.authentication.otp.base.event.EventReceiver
import authenticator.two.factor.authentication.otp.upgrade.UpgradeCheckSource

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.sdk.openadsdk.activity.TTBaseActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.lib.flutter.encrypt.NativeSplashApi
import com.trello.rxlifecycle2.android.ActivityEvent

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ltd.brilliantapp.core.service.DownloadService
import ltd.brilliantapp.decode.Decoder

import org.json.JSONObject

import listeners.AdListener
import app.ads.debug.AdTestDeviceHelper
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener as InitCompleteListener
import analytics.EventLogger
import app.base.BaseView
import app.base.ActivityEventSource as LifecycleAware
import broadcast.EventBroadcaster
import app.base.ActivityCallbacks
import app.support.DebugConfig
import consent.ConsentFailureListener
import consent.ConsentSuccessListener
import consent.EventBus
import crash.CrashReporter
import app.binding.SplashBinding
import dialog.LoadErrorNegativeListener
import dialog.LoadErrorPositiveListener
import app.bridge.FlutterBootstrap
import helper.AppHelper
import net.ConnectivityUtils
import app.base.EventSubject
import sdk.SdkLoader
import app.startflow.StartRouter
import strings.StringDecoder
import ltd.brilliantapp.core.service.UpdateStore as SupportHelper
import support.SupportUtils
import updatedialog.UpdateDialog
import upgradestate.UpgradeRecord
import app.util.ActivityStack
import app.util.AnalyticsLogger
import app.util.AndroidUtils
import app.util.AppLogger
import app.util.BackupManager
import app.util.BillingHelper
import app.util.ConfigManager
import util.ConsentConfig
import app.util.DeepLinkManager
import app.util.Prefs
import util.VersionRecorder
import android.view.Window

class SplashActivity : AppCompatActivity(), EventListener, NativeSplashApi, ActivityCallbacks, BaseView, LifecycleAware {
    /**
     * Built in onCreate from the inflated layout; it stays null when onCreate returns early after
     * a Decoder load failure, which is why every use goes through safe calls.
     */
    @JvmField
    var binding: SplashBinding? = null

    /**
     * Registered in onCreate for one broadcast action and unregistered and cleared in onDestroy;
     * null before registration or after an early return.
     */
    @JvmField
    var eventReceiver: EventReceiver? = null

    /**
     * Set at the end of every showAd run, whichever ad branch was taken; once true, each onResume
     * moves on to startNextPage.
     */
    @JvmField
    var adRequested = false

    /**
     * True only while an ad listener has reported a loaded ad through onAdShow; the 3-second
     * fallback in onCreate reads it so the next page is not opened over a visible ad.
     */
    @JvmField
    var adShowing = false

    /**
     * Works as a one-shot guard rather than a debug switch: startNextPage sets it after routing,
     * and later calls to startNextPage or hide then do nothing.
     */
    @JvmField
    var DEBUG = false

    /**
     * Holds the last value passed to onWindowFocusChanged; hide() uses it to decide whether to
     * defer the ad.
     */
    @JvmField
    var windowFocused = false

    /**
     * Computed once in onCreate; true only on Android 11 through 12L for four specific
     * manufacturers. It makes hide() defer or delay the ad.
     */
    @JvmField
    var delayedStart = false

    /**
     * Set by hide() when the window has no focus on a delayedStart device; onWindowFocusChanged
     * then posts showAd once focus returns.
     */
    @JvmField
    var pendingStart = false

    override val lifecycleSubject: EventSubject<ActivityEvent> = EventSubject()

    init {
        StringDecoder.decode("", "")
    }

    /**
     * Runs only on the first call and only while the activity is not finishing. It refreshes and
     * starts the next route, then pops and finishes every activity tracked by ActivityStack until
     * the stack is empty. Setting DEBUG afterward turns late calls from the fallback timer,
     * onResume, show2 or hide into no-ops.
     */
    fun startNextPage() {
        if (!DEBUG && !isFinishing) {
            StartRouter.refreshStartRoute(this)
            StartRouter.startRoute(this, StringDecoder.decode("", ""))
            while (ActivityStack.getInstance().activities.size > 0) {
                ActivityStack.getInstance().activities.pop().finish()
            }
            DEBUG = true
        }
    }

    /**
     * Order matters here: the Decoder check comes first because the rest of startup depends on it.
     * Window features and flags are applied before setContentView, because requestWindowFeature
     * throws once content has been set.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val loaded: Boolean
        // When the native Decoder is not loaded, an analytics event is logged if enabled and a
        // non-cancelable dialog offers retry or exit. The method then returns without inflating
        // the layout, so binding and eventReceiver stay null.
        if (Decoder.isLoaded) {
            loaded = true
        } else {
            val context: Context? = applicationContext
            val appPackage = getPackageName()
            val eventName = StringDecoder.decode("", "")
            val keys = arrayOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            val values = arrayOf<Any?>("load zoe error", appPackage)
            if (context != null) {
                // A value of -1 means the logging switch has not been read yet. The value is
                // fetched once from stored config with a default of 1, enabled, and cached on
                // EventLogger for later calls.
                if (EventLogger.enabledState == -1) {
                    EventLogger.enabledState =
                        SupportHelper.getConfigInt(context, null, StringDecoder.decode("", ""), 1)
                }
                if (EventLogger.enabledState == 1) {
                    try {
                        val params = Bundle()
                        for (index in values.indices) {
                            val value = values[index]
                            // String values are cut to 100 characters, the Firebase limit for
                            // parameter values. For example, a 130-character package name is sent
                            // as its first 100 characters. Values that are neither String nor Long
                            // are dropped.
                            if (value is String) {
                                params.putString(
                                    EventLogger.normalizeKey(keys[index]),
                                    value.substring(0, Math.min(100, value.length))
                                )
                            } else if (value is Long) {
                                params.putLong(EventLogger.normalizeKey(keys[index]), value)
                            }
                        }
                        FirebaseAnalytics.getInstance(context)
                            .logEvent(EventLogger.normalizeKey(eventName), params)
                    } catch (th: Throwable) {
                        th.printStackTrace()
                    }
                }
            }
            AlertDialog.Builder(this)
                .setMessage(R.string.load_error_message)
                .setPositiveButton(R.string.load_error_retry, LoadErrorPositiveListener(this))
                .setNegativeButton(R.string.load_error_exit, LoadErrorNegativeListener())
                .setCancelable(false)
                .create()
                .show()
            loaded = false
        }
        if (!loaded) {
            AppLogger.logInfo(StringDecoder.decode("", ""))
            return
        }

        // Connectivity is read once here and cached on AdHelper for the ad code.
        AdHelper.hasInternet = AndroidUtils.hasInternet(this)

        StartRouter.refreshStartRoute(this)

        AppLogger.logInfo(StringDecoder.decode("", "") + Build.MANUFACTURER)

        // FLAG_SECURE blocks screenshots and the recents preview unless this boolean preference is
        // true. onEvent applies the same rule again when the preference changes later.
        if (!Prefs.getBoolean2(this, StringDecoder.decode("", ""), false)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        BackupManager.pending = false

        if (Prefs.getBoolean2(this, StringDecoder.decode("", ""), false)) {
            // The counter only advances while the guarding preference is true. With the default of
            // 1, the first increment stores 2.
            val counts = Prefs.getInt2(this, StringDecoder.decode("", ""), 1) + 1
            Prefs.putInt2(this, StringDecoder.decode("", ""), counts)
        }

        if (AppHelper.containsId(this)) {
            // The count starts from 0, so the first qualifying launch stores 1.
            val launchCount =
                Prefs.getInt2(this, StringDecoder.decode("", ""), 0) + 1
            AppLogger.logError(StringDecoder.decode("", "") + launchCount)
            Prefs.putInt2(this, StringDecoder.decode("", ""), launchCount)
        }

        if (AppHelper.containsId(this)) {
            AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""))
        } else {
            AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""))
        }

        // When the splash is not the task root, it was started on top of an existing task.
        // Lingering AdMob and Pangle ad activities on the stack are finished, and the intent is
        // passed to deep-link handling.
        if (!isTaskRoot) {
            val iterator = ActivityStack.getInstance().activities.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                if (activity is AdActivity || activity is TTBaseActivity) {
                    activity.finish()
                }
            }
            AppLogger.logError(StringDecoder.decode("", ""))
            DeepLinkManager.handleIncomingIntent(this, intent)
        }

        val serverUrl = StringDecoder.decode("", "")
        SdkLoader.load()
        val appContext = applicationContext
        DebugConfig.isDebugBuild = false
        try {
            if (!SupportHelper.getStoredSet(appContext).contains(StringDecoder.decode("", ""))) {
                ConnectivityUtils.init(appContext)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The server URL is stored only when non-empty, so an existing stored value is left alone
        // otherwise.
        if ("" != serverUrl) {
            SupportHelper.getStoredSet(appContext).edit().putString("server_url", serverUrl)
                .apply()
        }

        SupportHelper.getStoredSet(appContext).edit()
            .putInt("request_version", 2).apply()

        SupportHelper.getStoredSet(appContext).edit().putString("extends_request_data", null).apply()

        // A stored app version code forces an immediate status upload
        var uploading = false
        try {
            // A non-zero stored version code is reset to 0 and forces the upload below, so the
            // forced upload happens once per stored value.
            if (SupportHelper.getStoredSet(appContext).getInt("app_version_code", 0) != 0) {
                SupportHelper.getStoredSet(appContext).edit().putInt("app_version_code", 0).apply()
                uploading = true
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }

        try {
            val currentTime = System.currentTimeMillis()
            val lastPostTime = SupportHelper.getStoredSet(appContext)
                .getLong("last_post_time", 0L)
            // The interval is kept in days and converted to milliseconds; the default of 5 days
            // gives 432,000,000 ms.
            val interval = SupportHelper.getStoredSet(appContext)
                .getInt("update_interval", 5) * 86400000L
            // The download service starts when more than the interval has passed since
            // last_post_time, or when forced. Example: with last_post_time T and the default
            // interval, it starts once the current time exceeds T + 432,000,000. A stored time of
            // 0 always qualifies.
            if (currentTime - (interval + lastPostTime) > 0L || uploading) {
                val intent = Intent(appContext, DownloadService::class.java)
                appContext.startService(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val build_time = appContext.resources.getInteger(R.integer.build_time)
        // A build_time resource of 0 throws here and aborts onCreate, so every build must set that
        // integer.
        if (build_time == 0) throw IllegalArgumentException(StringDecoder.decode("", ""))

        run {
            val count = SupportHelper.getStoredSet(this)
                .getInt("update_later_count", 0)
            // For a deferral count from 1 to 5, count + 1 is passed to setDimensions; for example,
            // 3 passes 4. A count of 0 or 6 falls through to the stored update info, and a count
            // of 7 or more does nothing.
            if (count != 0 && count != 6) {
                if (count < 7) {
                    SupportHelper.setDimensions(this, count + 1)
                }
            } else {
                val updateinfoCode = SupportHelper.getStoredSet(this)
                    .getString("updateinfoCode", "")
                if (null != updateinfoCode && "" != updateinfoCode) {
                    try {
                        val updateInfo = JSONObject(updateinfoCode)
                        // Below Android 11, the package named in the update info is looked up,
                        // including uninstalled packages that kept their data. If it is found,
                        // return@run skips the update prompt. If it is missing, the miss is logged
                        // and the check continues. On Android 11 and later this lookup is skipped.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            val targetPackage =
                                updateInfo.getString(StringDecoder.decode("", ""))
                            var packageInfo: PackageInfo? = null
                            try {
                                packageInfo = getPackageManager()
                                    .getPackageInfo(
                                        targetPackage,
                                        PackageManager.MATCH_UNINSTALLED_PACKAGES
                                    )
                            } catch (ignored: Throwable) {
                            }
                            if (packageInfo == null) {
                                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + targetPackage)
                            } else {
                                return@run
                            }
                        }

                        val state = updateInfo.getInt(StringDecoder.decode("", ""))

                        // The update dialog appears only for states 1 or 3, and only when the
                        // offered version is newer than the stored update_version. Parse or field
                        // errors go to CrashReporter instead of failing startup.
                        if (state == 1 || state == 3) {
                            val newVersion =
                                updateInfo.getInt(StringDecoder.decode("", ""))
                            if (newVersion > SupportHelper.getStoredSet(this).getInt("update_version", 0)) {
                                val firstText = updateInfo.optString(StringDecoder.decode("", ""))
                                val secondText = updateInfo.optString(StringDecoder.decode("", ""))
                                UpdateDialog.show(
                                    this,
                                    firstText,
                                    updateInfo.optString(StringDecoder.decode("", "")),
                                    secondText,
                                    newVersion,
                                    false
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        CrashReporter.getInstance().recordException(e)
                    }
                }
            }
        }

        AdTestDeviceHelper.debugLogger.messageError = { _, e ->
            if (e != null) {
                StringDecoder.decode("", "")
                e.message
                AppLogger.initLogger()
            }
        }
        try {
            if (DebugConfig.isDebugBuild) {
                // Test-device registration runs only when DebugConfig.isDebugBuild is true;
                // MobileAds.initialize completes asynchronously, and any thrown exception is
                // caught so startup continues.
                AdTestDeviceHelper.setTestDeviceFromAndroidId(this)
            }
            MobileAds.initialize(this, InitCompleteListener {
                StringDecoder.decode("", "")
                AppLogger.initLogger()
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        StringDecoder.decode("", "")
        // Publishes this activity as the static NativeSplashApi.impl; onDestroy resets it to null.
        NativeSplashApi.impl = this
        val mContentView: View = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // Each required child is checked after inflation, and a missing one throws with its
        // resource name. iv_title and progress are only checked; they are not kept in the binding.
        val mFlAd = SupportUtils.findChildViewById(R.id.fl_splash, mContentView) as FrameLayout?
            ?: throw NullPointerException(
                StringDecoder.decode("", "") + mContentView.resources.getResourceName(R.id.fl_splash)
            )
        val mIvLoading = SupportUtils.findChildViewById(R.id.iv_loading, mContentView) as LottieAnimationView?
            ?: throw NullPointerException(
                StringDecoder.decode("", "") + mContentView.resources.getResourceName(R.id.iv_loading)
            )
        (SupportUtils.findChildViewById(R.id.iv_title, mContentView) as ImageView?)
            ?: throw NullPointerException(
                StringDecoder.decode("", "") + mContentView.resources.getResourceName(R.id.iv_title)
            )
        val mLlLogo = SupportUtils.findChildViewById(R.id.ll_logo, mContentView) as LinearLayoutCompat?
            ?: throw NullPointerException(
                StringDecoder.decode("", "") + mContentView.resources.getResourceName(R.id.ll_logo)
            )
        (SupportUtils.findChildViewById(R.id.progress, mContentView) as ProgressBar?)
            ?: throw NullPointerException(
                StringDecoder.decode("", "") + mContentView.resources.getResourceName(R.id.progress)
            )
        binding = SplashBinding((mContentView as ConstraintLayout), mFlAd, mIvLoading, mLlLogo)

        try {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } catch (th: Exception) {
            AppLogger.logException(th)
        }
        try {
            // On API 28 and later, the window extends into short-edge display cutouts and the
            // status bar is made translucent.
            if (Build.VERSION.SDK_INT >= 28) {
                val attrs = this.getWindow().attributes
                attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                this.getWindow().setAttributes(attrs)
            }
        } catch (th: Exception) {
            AppLogger.logException(th)
        }
        // Portrait is locked on every version except Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding?.rootView?.setForceDarkAllowed(false)
        }
        setContentView(binding?.rootView)

        val targetView = binding?.rootView
        // The system bars are hidden, and a swipe brings them back only temporarily.
        val mWindowInsetsControllerCompat: WindowInsetsControllerCompat? = if (targetView != null) {
            WindowInsetsControllerCompat(window, targetView)
        } else {
            null
        }
        mWindowInsetsControllerCompat?.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars())
        mWindowInsetsControllerCompat?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Alpha is set to 0 first so the logo starts hidden. The animator then runs from 0f to 1f
        // over 500 ms with an ease-in-out curve.
        binding?.llLogo?.alpha = 0f
        val animator = ObjectAnimator.ofFloat(binding?.llLogo, StringDecoder.decode("", ""), 0f, 1f)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 500L
        animator.start()

        val eventFilter = IntentFilter()
        eventFilter.addAction(StringDecoder.decode("", ""))
        // The receiver delivers matching broadcasts to onEvent until onDestroy unregisters it.
        val receiver = EventReceiver(this)
        eventReceiver = receiver
        EventBroadcaster.ingest(this).register(receiver, eventFilter)
        val bus = EventBus.getInstance()
        val adManager = ConsentConfig.listener
        val appContext2 = getApplicationContext()
        // The consent result reaches ConsentConfig.listener through the bus.
        // requestConsentInfoUpdate is asynchronous and reports to the success or failure listener.
        // If the call itself throws, onFinished is invoked directly so the flow continues without
        // a consent result.
        bus.listener = adManager
        try {
            CrashReporter.getInstance().log(StringDecoder.decode("", ""))
            val builder = ConsentRequestParameters.Builder()
            builder.setTagForUnderAgeOfConsent(false)
            val consentInformation = UserMessagingPlatform.getConsentInformation(appContext2)
            bus.consentInformation = consentInformation
            consentInformation.requestConsentInfoUpdate(
                this, builder.build(), ConsentSuccessListener(bus, appContext2),
                ConsentFailureListener(appContext2)
            )
        } catch (e: Throwable) {
            CrashReporter.getInstance().recordException(e)
            StringDecoder.decode("", "")
            e.message
            adManager.onFinished()
        }

        // Two product keys are registered before load and update, so both are known when billing
        // data is fetched.
        BillingHelper.register(this, StringDecoder.decode("", ""))

        BillingHelper.register(this, StringDecoder.decode("", ""))

        BillingHelper.load(this, null)
        BillingHelper.update(this)

        // The backup account check runs only when a Firebase user is signed in. On success a
        // backup starts. On error, resolution is attempted only when the message contains
        // EXCEPTION_MARKER, and other errors are ignored.
        if (FirebaseAuth.getInstance().currentUser != null) {
            BackupManager.getInstance().checkAccount(this,
                object : BackupManager.ErrorCallback {
                    override fun onDone() {
                        BackupManager.getInstance().startBackup(
                            this@SplashActivity, this@SplashActivity, null, null
                        )
                    }

                    override fun onError(e: Exception) {
                        if (!TextUtils.isEmpty(e.message)) {
                            val message = e.message
                            if (message != null && message.contains(EXCEPTION_MARKER)) {
                                BackupManager.getInstance()
                                    .resolveError(this@SplashActivity, "", SplashCallback(this@SplashActivity))
                            }
                        }
                    }
                })
        }

        // On these devices the next page is opened only after window focus returns
        val manu: String = Build.MANUFACTURER
        // API levels 30 to 32 inclusive, combined with a case-insensitive match against four
        // manufacturer names.
        delayedStart = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) && (StringDecoder.decode("", "").equals(
            manu,
            ignoreCase = true
        ) || StringDecoder.decode("", "").equals(
            manu,
            ignoreCase = true
        ) || StringDecoder.decode("", "").equals(
            manu,
            ignoreCase = true
        ) || StringDecoder.decode("", "").equals(manu, ignoreCase = true))

        AppHelper.onSplashCreated(this)

        val savedRecord = Prefs.getString2(MyApp.instance, StringDecoder.decode("", ""), null)
        var record: UpgradeRecord? = null
        // A saved upgrade record is parsed from JSON into a version code, a source and a skip
        // flag; malformed JSON leaves the record null.
        if (!TextUtils.isEmpty(savedRecord)) {
            try {
                val recordJson = JSONObject(savedRecord)
                record = UpgradeRecord(
                    recordJson.optInt(StringDecoder.decode("", "")),
                    recordJson.optString(StringDecoder.decode("", "")),
                    recordJson.optBoolean(StringDecoder.decode("", ""))
                )
            } catch (e: Exception) {
                e.printStackTrace()
                record = null
            }
        }
        if (record != null) {
            // The record is processed only when the installed version code is greater than the
            // recorded one. For example, recorded 40 with installed 41 is processed, while
            // installed 40 discards it.
            if (AndroidUtils.getVersionCode(MyApp.instance) <= record.versionCode) {
                record = null
            }
            if (record != null) {
                AppLogger.logError(StringDecoder.decode("", "") + record)
                AppLogger.logError(StringDecoder.decode("", ""))
                // App-open ads are turned off for this launch, the version is recorded, and an
                // event is logged before the upgrade handler runs.
                AppOpenAdManager.allowShow = false
                VersionRecorder.record(MyApp.instance, record.versionCode)
                val recordSource = record.source
                // Only a source equal to the setting-page constant maps to SETTING_PAGE; any other
                // value, or null, maps to MAIN_PAGE.
                val source = if (recordSource != null) {
                    if (recordSource == StringDecoder.decode("", "")) UpgradeCheckSource.SETTING_PAGE
                    else UpgradeCheckSource.MAIN_PAGE
                } else {
                    UpgradeCheckSource.MAIN_PAGE
                }
                val sourceName = when (source) {
                    UpgradeCheckSource.SETTING_PAGE -> StringDecoder.decode("", "")
                    else -> StringDecoder.decode("", "")
                }
                // With skipSource set, the event value is fixed. Otherwise the source name is
                // appended to it.
                val eventValue = if (record.skipSource) StringDecoder.decode("", "")
                else StringDecoder.decode("", "") + sourceName
                SupportUtils.logEvent(MyApp.instance, StringDecoder.decode("", ""), eventValue)
                AppHelper.handleUpgrade(MyApp.instance, null)
            }
        }

        OldUserActivity.isColdStart = true

        // When the AppHelper flag is set, AdManager is asked to show its ad if its own rules allow
        // it.
        if (AppHelper.isFlagSet(this)) {
            StringDecoder.decode("", "")
            AppLogger.initLogger()
            val adManager = AdManager.SingletonHolder.instance
            adManager.showAdIfAllowed(this)
        }

        val savedVersion = Prefs.getString2(this, StringDecoder.decode("", ""), null)

        var versionName = ""
        val pm = getPackageManager()
        try {
            val pi = pm.getPackageInfo(getPackageName(), 0)
            versionName = pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            versionName = ""
        }
        // A missing saved version, as on first run, also counts as a change. The change is logged
        // to AppLogger and CrashReporter, and the current name is stored.
        if (versionName != savedVersion) {
            val message = StringDecoder.decode("", "") +
                    (savedVersion ?: StringDecoder.decode("", "")) +
                    StringDecoder.decode("", "") +
                    versionName + "."
            AppLogger.logError(StringDecoder.decode("", "") + message)
            CrashReporter.getInstance().log(message)
            Prefs.putString2(this, StringDecoder.decode("", ""), versionName)
        }

        // When config is not ready, a fallback fires after 3000 ms and opens the next page unless
        // an ad is showing. MainScope is not tied to this activity, so startNextPage's isFinishing
        // and DEBUG checks are what make a late call harmless.
        if (!ConfigManager.getInstance(this).isReady(this)) {
            AppLogger.logError(StringDecoder.decode("", ""))
            MainScope().launch {
                delay(3000L)
                if (!adShowing) {
                    AppLogger.logError(StringDecoder.decode("", ""))
                    startNextPage()
                }
            }
        }
    }

    /**
     * Removes animation listeners, unregisters the receiver and clears NativeSplashApi.impl. Each
     * step tolerates the early-return case where nothing was set up.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.ivLoading?.removeAllAnimatorListeners()
        val receiver = eventReceiver
        if (receiver != null) {
            EventBroadcaster.ingest(this).unregister(receiver)
            eventReceiver = null
        }
        NativeSplashApi.impl = null
    }

    /**
     * Back is consumed so the splash cannot be dismissed; other keys go to the default handling.
     */
    override fun onKeyDown(i: Int, keyEvent: KeyEvent): Boolean {
        return if (KeyEvent.KEYCODE_BACK == i) {
            true
        } else super.onKeyDown(i, keyEvent)
    }

    /**
     * A new intent delivered to this running activity is handed to deep-link handling, as in the
     * non-root case in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLogger.logError(StringDecoder.decode("", ""))
        DeepLinkManager.handleIncomingIntent(this, intent)
    }

    override fun onEvent(intent: Intent, str: String?) {
        StringDecoder.decode("", "")
        // For the registered action, the preference is read again: false adds FLAG_SECURE and true
        // clears it, matching the initial rule in onCreate.
        if (StringDecoder.decode("", "") == str) {
            if (!Prefs.getBoolean2(this, StringDecoder.decode("", ""), false)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    /**
     * The Lottie animation is set and restarted on every resume. Once an ad has been requested,
     * returning here moves on to the next page; when the AppHelper flag is set, a 50 ms wait comes
     * first.
     */
    public override fun onResume() {
        super.onResume()
        binding?.ivLoading?.setAnimation(StringDecoder.decode("", ""))
        binding?.ivLoading?.playAnimation()
        if (adRequested) {
            if (AppHelper.isFlagSet(this)) {
                MainScope().launch {
                    delay(50L)
                    startNextPage()
                }
            } else {
                startNextPage()
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        binding?.ivLoading?.pauseAnimation()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        AppLogger.logInfo(StringDecoder.decode("", "") + hasFocus)
        super.onWindowFocusChanged(hasFocus)
        windowFocused = hasFocus
        // Acts only when focus returns while a deferred start is pending on a delayedStart device.
        // showAd is posted after 2500 ms for one manufacturer and 1000 ms for the others.
        if (hasFocus && pendingStart && delayedStart) {
            val delay = if (StringDecoder.decode("", "").equals(
                    Build.MANUFACTURER,
                    ignoreCase = true
                )
            ) 2500L else 1000L
            Handler().postDelayed({
                showAd()
            }, delay)
        }
    }

    /**
     * Open ads are allowed only when the AppHelper flag is clear and ads are not disabled for
     * connectivity reasons.
     */
    override fun allowsOpenAd(): Boolean {
        return !AppHelper.isFlagSet(this) && !ConnectivityUtils.isAdDisabled(this)
    }

    /**
     * The block waits until the activity is resumed. With the AppHelper flag set, it shows the
     * splash ad; otherwise, if ads are not disabled, it shows the app-open ad; failing both, it
     * just sends an event to Flutter. Both listeners set adShowing from onAdShow, clear it on
     * close, reset the flag for containsId users, and forward each event.
     */
    fun showAd() {
        lifecycle.coroutineScope.launchWhenResumed {
            StringDecoder.decode("", "")
            AppLogger.initLogger()
            // Cleared first so an earlier ad's state cannot hold back the 3-second fallback.
            adShowing = false
            if (AppHelper.isFlagSet(this@SplashActivity)) {
                SupportUtils.adPlacement = StringDecoder.decode("", "")
                val mgr = SplashAdManager.getInstance()
                mgr.show(this@SplashActivity, object : AdListener {
                    override fun onAdLimit() {
                        FlutterBootstrap.api?.sendEvent(StringDecoder.decode("", "")) {}
                    }

                    override fun onAdClicked() {
                    }

                    override fun onAdShow(isLoaded: Boolean) {
                        adShowing = isLoaded
                        FlutterBootstrap.api?.sendEventWithValue(StringDecoder.decode("", ""), isLoaded) {}
                    }

                    override fun onAdClosed() {
                        adShowing = false
                        if (AppHelper.containsId(this@SplashActivity)) {
                            AndroidUtils.setFlag(this@SplashActivity, false)
                        }
                        FlutterBootstrap.api?.sendEvent(StringDecoder.decode("", "")) {
                        }
                    }
                })
            } else if (!ConnectivityUtils.isAdDisabled(this@SplashActivity)) {
                SupportUtils.adPlacement = StringDecoder.decode("", "")
                AppOpenAdManager3.getInstance().show(
                    this@SplashActivity, object : AdListener {
                        override fun onAdLimit() {
                            FlutterBootstrap.api?.sendEvent(StringDecoder.decode("", "")) {}
                        }

                        override fun onAdClicked() {
                        }

                        override fun onAdShow(isLoaded: Boolean) {
                            adShowing = isLoaded
                            FlutterBootstrap.api?.sendEventWithValue(StringDecoder.decode("", ""), isLoaded) { }
                        }

                        override fun onAdClosed() {
                            adShowing = false
                            if (AppHelper.containsId(this@SplashActivity)) {
                                AndroidUtils.setFlag(this@SplashActivity, false)
                            }
                            FlutterBootstrap.api?.sendEvent(StringDecoder.decode("", "")) {
                            }
                        }
                    }
                )
            } else {
                FlutterBootstrap.api?.sendEvent(StringDecoder.decode("", "")) {}
            }
            // Set after show() is called, not when the ad closes, so the next onResume advances
            // even if the ad never loaded.
            adRequested = true
        }
    }

    /**
     * Skips the ad path and routes onward at once, subject to startNextPage's one-shot guard.
     */
    override fun show2() {
        StringDecoder.decode("", "")
        AppLogger.initLogger()
        startNextPage()
    }

    override fun getFragmentHost(): FragmentActivity {
        return this
    }

    fun isSettingEnabled(): Boolean {
        return Prefs.getBoolean2(this, StringDecoder.decode("", ""), false)
    }

    /**
     * Returns at once if routing already happened. On a delayedStart device without focus, it only
     * marks pendingStart for onWindowFocusChanged. With focus, such devices get showAd after 600
     * ms, and all other devices get it immediately.
     */
    override fun hide() {
        StringDecoder.decode("", "")
        AppLogger.initLogger()
        if (DEBUG) {
            StringDecoder.decode("", "")
            AppLogger.initLogger()
            return
        }
        if (!windowFocused && delayedStart) {
            // Finished later from onWindowFocusChanged
            pendingStart = true
            return
        }
        StringDecoder.decode("", "")
        AppLogger.initLogger()
        if (delayedStart) {
            Handler(Looper.getMainLooper()).postDelayed({
                showAd()
            }, 600L)
        } else {
            showAd()
        }
    }

    /**
     * Always reports false to the BaseView contract.
     */
    override fun isVisible(): Boolean { return  false }

    companion object {
        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }

        /**
         * Substring searched for in backup error messages to decide whether resolveError is
         * attempted.
         */
        @JvmField
        val EXCEPTION_MARKER: String = StringDecoder.decode("", "")
    }
}
