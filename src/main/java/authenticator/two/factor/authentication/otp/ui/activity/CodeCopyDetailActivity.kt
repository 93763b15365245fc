/*
 * Shows one OTP account's current code with a 30-second countdown and lets the user copy the code
 * or rename the account. When launched with a type, it also runs an add flow that checks the local
 * database for a duplicate before inserting. start packs the account, type and flag into the
 * intent, and initViews reads them back, fills the views, wires the listeners, then shows a save
 * dialog or calls addNewData once ensureSignedIn allows it. onResume repeats that sign-in check
 * and retries either addNewData or the rename, chosen by isAutoLoad, and it also loads an ad when
 * none is ready. Back goes through onKeyDown and handleBackAction to goToMainScreen, which picks
 * OldUserActivity or NewUserActivity and finishes this screen.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ads.AdBannerHelper
import authenticator.two.factor.authentication.otp.ads.BannerAdManager as AdBannerManager
import authenticator.two.factor.authentication.otp.ads.AdHelper
import authenticator.two.factor.authentication.otp.ads.AdUnitConfig
import authenticator.two.factor.authentication.otp.ads.GuideDismissListener
import authenticator.two.factor.authentication.otp.ads.SharedAdConfig
import authenticator.two.factor.authentication.otp.view.RingProgressBar
import com.google.firebase.auth.FirebaseAuth
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.Observable
import java.util.Arrays
import java.util.HashSet
import java.util.Locale
import org.json.JSONObject
import ads.AdCallback
import listeners.AdListener
import app.ads.debug.AdTestDeviceHelper
import ads.ForwardingInterstitialLoadListener
import admob.AdmobId
import common.AppUtils as ActivityCallbacks
import app.base.BaseViewBindingActivity
import common.AppUtils
import app.binding.ProgressEditBinding
import database.DatabaseProvider as AppDatabase
import debug.DebugSettings
import app.dialog.ConfirmDiscardDialog
import app.dialog.DialogManager
import app.dialog.DuplicateDialog
import app.dialog.AutoTimeDialog as LoginGuideDialog
import dialog.LoginGuideListener
import app.dialog.SaveConfirmDialog
import app.model.OtpAuthAccount
import setup.ActivitySetup as SupportHelper
// This screen's merged click classes carry other names here: back = ClickDispatcher2 0, copy the code =
// ActionClickListener2 2, edit the name = ViewClickDispatcher 6.
import app.debug.settings.ViewClickDispatcher as ActionClickListener2
import authenticator.two.factor.authentication.otp.ui.activity.ActionClickListener2 as ClickDispatcher2
import authenticator.two.factor.authentication.otp.ui.activity.ClickDispatcher2 as CallbackDispatcher
import ads2.NativeBannerAdListener
import app.rx.BaseObserver as SimpleObserver
import app.rx.bind.RxUtils
import integrity.IntegrityCheck as SignatureChecker
import state.DialogHolder
import strings.StringDecoder
import tracking.Tracker
import app.util.AndroidUtils
import app.util.AppLogger
import app.util.ConfigManager
import app.util.DeepLinkManager
import app.util.LayoutWatcher
import app.util.Prefs
import app.util.PromptHelper
import app.util.SpanUtils

/**
 * The fields below are shared state that the dialog, click and Rx listener classes read and change
 * through the public members, so the field names and their visibility are part of how those
 * listeners reach this screen.
 */
class CodeCopyDetailActivity : BaseViewBindingActivity<ProgressEditBinding>() {

    /**
     * Static helpers that listener classes call with the activity passed in, so they can act on
     * its fields and binding without holding their own state.
     */
    companion object {
        init {
            // The decoded result is discarded, so only the call itself runs when the companion is
            // first loaded.
            StringDecoder.decode("", "")
        }

        /**
         * initViews reads the account parcelable under this key; KEY_TYPE and KEY_FLAG are read
         * the same way for the type string and the flag.
         */
        val KEY_ENTRY: String = StringDecoder.decode("", "")
        val KEY_TYPE: String = StringDecoder.decode("", "")
        val KEY_FLAG: String = StringDecoder.decode("", "")

        /**
         * A null type opens a plain detail view: initViews then skips the flag, keeps isAutoLoad
         * true and does not start the add flow.
         */
        fun start(context: Context, entry: OtpAuthAccount?, type: String?, extraFlag: Boolean) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            // TextUtils.equals accepts a null type and returns false for it, so the boolean pref
            // is reset only for this one matching type, before the screen opens.
            if (TextUtils.equals(type, StringDecoder.decode("", ""))) {
                Prefs.putBoolean(context, StringDecoder.decode("", ""), false)
            }
            val intent =
                Intent(context, CodeCopyDetailActivity::class.java).apply {
                    val bundle = Bundle()
                    bundle.putParcelable(StringDecoder.decode("", ""), entry)
                    bundle.putString(StringDecoder.decode("", ""), type)
                    bundle.putBoolean(StringDecoder.decode("", ""), extraFlag)
                    putExtras(bundle)
                }
            context.startActivity(intent)
        }

        @JvmStatic
        fun openMatchedEntry(activity: CodeCopyDetailActivity, logEvent: Boolean) {
            val matched = activity.matchedEntry
            if (matched != null) {
                val intent = Intent()
                intent.setClass(activity, OldUserActivity::class.java)
                val bundle = Bundle()
                val key = OldUserActivity.KEY_MATCHED_ENTRY
                bundle.putParcelable(key, matched)
                intent.putExtra(key, bundle)
                activity.startActivity(intent)
                if (logEvent) {
                    Tracker.logEvent(activity, StringDecoder.decode("", ""), null)
                }
                activity.finish()
            }
        }

        @JvmStatic
        fun reportAccountEvent(activity: CodeCopyDetailActivity, asUserProperty: Boolean, entry: OtpAuthAccount?) {
            var prefix = ""
            if (asUserProperty) {
                Tracker.setUserProperty(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val key = StringDecoder.decode("", "")
                val type = activity.type
                Tracker.setUserProperty(activity, key, type + "_" + ConfigManager.getInstance(activity).getAbTestGroup(activity))
                // The cast fails with a ClassCastException if getInstalledAppNames returns a set
                // other than a HashSet.
                val installed = AppUtils.getInstalledAppNames(activity) as HashSet<String>
                Tracker.setUserProperty(
                    activity,
                    StringDecoder.decode("", ""),
                    if (installed.isEmpty()) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                )
                // For the one decoded type the issuer is compared and for any other type the
                // account is; a null entry falls back to a decoded constant.
                val name: String? =
                    if (TextUtils.equals(activity.type, StringDecoder.decode("", ""))) {
                        if (entry != null) entry.issuer else StringDecoder.decode("", "")
                    } else if (entry != null) {
                        entry.account
                    } else {
                        StringDecoder.decode("", "")
                    }
                // When a match is found, the matched name is reported twice, once alone and once
                // after a decoded prefix; otherwise a single decoded value is written instead.
                if (containsName(installed, name)) {
                    Tracker.setUserProperty(activity, StringDecoder.decode("", ""), name)
                    Tracker.setUserProperty(activity, StringDecoder.decode("", ""), StringDecoder.decode("", "") + name)
                } else {
                    Tracker.setUserProperty(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            } else {
                val type = activity.type
                if (type != null) {
                    Tracker.logProperty(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    val key = StringDecoder.decode("", "")
                    Tracker.logProperty(activity, key, type + "_" + ConfigManager.getInstance(activity).getAbTestGroup(activity))
                    val installed = AppUtils.getInstalledAppNames(activity) as HashSet<String>
                    val stateKey = StringDecoder.decode("", "")
                    val value: String
                    if (installed.isEmpty()) {
                        value = ""
                    } else {
                        value = ""
                        prefix = ""
                    }
                    Tracker.logProperty(activity, stateKey, StringDecoder.decode(prefix, value))
                    val name: String? =
                        if (TextUtils.equals(type, StringDecoder.decode("", ""))) {
                            if (entry != null) entry.issuer else StringDecoder.decode("", "")
                        } else if (entry != null) {
                            entry.account
                        } else {
                            StringDecoder.decode("", "")
                        }
                    if (containsName(installed, name)) {
                        Tracker.logProperty(activity, StringDecoder.decode("", ""), name)
                        Tracker.logProperty(activity, StringDecoder.decode("", ""), StringDecoder.decode("", "") + name)
                    } else {
                        Tracker.logProperty(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                }
            }
        }

        @JvmStatic
        fun setAdVisible(activity: CodeCopyDetailActivity, visible: Boolean) {
            if (visible) {
                activity.binding.llAd.visibility = View.VISIBLE
                val style = StringDecoder.decode("", "")
                if (style == AdBannerHelper.bannerStyle) {
                    activity.binding.viewAdShadow.setBackgroundResource(R.drawable.shape_ad_top_shadow)
                } else {
                    activity.binding.viewAdShadow.setBackgroundColor(-1)
                }
            } else {
                activity.binding.llAd.visibility = View.GONE
            }
        }

        /** Opens the account list on the matched account (the duplicate dialog's listeners' name). */
        @JvmStatic
        fun startOldUserActivity(activity: CodeCopyDetailActivity, logEvent: Boolean) = openMatchedEntry(activity, logEvent)

        /** Opens this screen on [entry], with no add flow. */
        @JvmStatic
        fun startDetail(context: Context, entry: OtpAuthAccount?) = start(context, entry, null, false)

        /** 已安装应用名称与账号名称（小写）是否互相包含 */
        @JvmStatic
        fun containsName(names: HashSet<String>, name: String?): Boolean {
            for (item in names) {
                var reverseName = ""
                val lowerName = if (name != null) name.lowercase(Locale.getDefault()) else ""
                if (item.contains(lowerName)) {
                    return true
                }
                if (name != null) {
                    reverseName = name.lowercase(Locale.getDefault())
                }
                if (reverseName.contains(item)) {
                    return true
                }
            }
            return false
        }
    }

    /** The start of this screen under the name the picture picker uses. */
    object Starter {
        /**
         * Delegates unchanged to the companion start, so both entry points build the same intent.
         */
        @JvmStatic
        fun start(context: Context, entry: OtpAuthAccount?, type: String?, extraFlag: Boolean) =
            CodeCopyDetailActivity.start(context, entry, type, extraFlag)
    }

    /**
     * refreshTask is posted to this main-looper handler on every onResume.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Created in initViews after the views are filled and posted in onResume; it stays null until
     * initViews has run.
     */
    var refreshTask: CodeRefreshRunnable? = null

    /**
     * The account passed in the intent. The rename flow overwrites its extraJson before the
     * duplicate check, and both flows compare it against the database list and write it back.
     */
    var currentEntry: OtpAuthAccount? = null

    /**
     * Non-null only for the add flow; in that case initViews sets isAutoLoad to false and reads
     * extraFlag.
     */
    var type: String? = null
    var entryName: String? = null
    /**
     * The exact text placed in the name field at init; updateAuthenticatorEntityName returns early
     * while the field still equals it.
     */
    var originalName: String? = null
    /**
     * Read only when a type was passed. Null here makes initViews take its other event branch.
     */
    var extraFlag: Boolean? = null

    /**
     * Set from AppUtils.isExistingUser at the end of initViews; handleBackAction uses it to pick
     * the tracker scene.
     */
    var isSignedIn = false
    /**
     * One-shot flag: goToMainScreen sets OldUserActivity.openedFromRedirect when it is true, then
     * clears it.
     */
    var isRedirected = false
    var isOldUser = false
    /**
     * Set to true by ensureSignedIn while it blocks, so onResume knows to check again and retry
     * the pending add or rename.
     */
    var needsLogin = false
    /**
     * False only on the launch that first sets its pref, then true on every later launch. It
     * selects the event names and the text of the auto-time dialog.
     */
    var isPrefChecked = false
    /**
     * True for the detail view and false for the add flow. onResume uses it to choose between
     * updateAuthenticatorEntityName and addNewData after a retry succeeds.
     */
    var isAutoLoad = true
    /**
     * When false, back opens a discard dialog instead of leaving the screen.
     */
    var canExit = true

    /**
     * goToMainScreen forwards this account to OldUserActivity on the old-user path; when it is
     * null, it opens OldUserActivity without extras.
     */
    var entry: OtpAuthAccount? = null
    /**
     * The stored account that isSameAs matched in addNewData; openMatchedEntry reads it.
     */
    var matchedEntry: OtpAuthAccount? = null

    /** An account was added or renamed on the old users' flow (the save listener's name for [isOldUser]). */
    var isOldAdd: Boolean
        get() = isOldUser
        set(value) {
            isOldUser = value
        }

    /** The save dialog's "save": the same as [addNewData]. */
    fun showMatchingEntry() = addNewData()

    /** The discard dialog's "save": the same as [updateAuthenticatorEntityName]. */
    fun saveEditedName(flag: Boolean) = updateAuthenticatorEntityName(flag)

    /**
     * Runs in a fixed order: the signature check, then the immersive bars and toolbar sizing, then
     * the intent extras and views, then the listeners, then the add flow. Ads, first-run events,
     * sign-in state and the layout watcher follow. The listeners are created after refreshTask and
     * after the views are filled, so their first callbacks see the filled fields.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // 校验签名，不一致时终止
        try {
            // A fixed slice of the signing signature is compared with the expected bytes.
            // substring throws if the signature string is shorter than the slice's end, and that
            // exception reaches the catch below, which also calls fail.
            val signature = SignatureChecker.getSignature(this).substring(1395, 1426)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // On an even millisecond, only a random-length prefix is compared, with end drawn from
            // [0, size/2). Otherwise the whole arrays are compared with Arrays.equals.
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureChecker.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > end) {
                        // 134217728 equals 0x8000000, so the xor below is zero only when every
                        // compared byte matched. A mismatch leaves 16, which gives a non-zero xor
                        // and calls fail.
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }
        SupportHelper.init(this)
        // Makes the status bar transparent, hides the navigation bar and uses binding.statusBar as
        // the title bar, so that view takes the status bar's height.
        ImmersionBar.with(this).run {
            transparentStatusBar()
            hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            titleBar(binding.statusBar)
            fullScreen(true)
            keyboardEnable(true)
            init()
        }
        // The toolbar grows by the status bar height and gets the same top padding, so its 56dp
        // content sits below the bar. For example, if dp_56 gives 168 px and the status bar is 72
        // px, the height is 240 px with 72 px of top padding.
        val params =
            binding.toolbar.layoutParams.apply {
                height =
                    resources.getDimension(R.dimen.dp_56).toInt() + com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this@CodeCopyDetailActivity)
            }
        binding.toolbar.layoutParams = params
        binding.toolbar.setPadding(
            resources.getDimension(R.dimen.dp_18).toInt(),
            com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this@CodeCopyDetailActivity),
            resources.getDimension(R.dimen.dp_18).toInt(),
            0
        )

        // A type in the extras marks the add flow: only then is the flag read and isAutoLoad
        // turned off.
        if (intent != null) {
            type = intent.extras?.getString(KEY_TYPE)
            if (type != null) {
                extraFlag = intent.extras?.getBoolean(KEY_FLAG)
                isAutoLoad = false
            }
            AppLogger.log(StringDecoder.decode("", "") + type)
            currentEntry = intent.extras?.getParcelable(KEY_ENTRY)
            // entryName comes from the entry through DeepLinkManager.extractJsonValue only when no
            // type was passed, so the add flow always starts from the issuer or the account.
            if (TextUtils.isEmpty(type))
                entryName = currentEntry?.let { DeepLinkManager.extractJsonValue(it) }
            AppLogger.log(StringDecoder.decode("", "") + currentEntry)
            currentEntry?.let { entry ->
                AppLogger.log(StringDecoder.decode("", "") + entryName)
                binding.run {
                    // Picks the first non-empty value in this order: entryName, issuer, account;
                    // if all are empty, it shows "".
                    val displayName = when {
                        !TextUtils.isEmpty(entryName) -> entryName
                        !TextUtils.isEmpty(entry.issuer) -> entry.issuer
                        TextUtils.isEmpty(entry.account) -> ""
                        else -> entry.account
                    }
                    accountNameShow.setText(displayName)
                    // Read back from the view after setText, so the rename check compares against
                    // exactly what the EditText holds.
                    originalName = binding.accountNameShow.text.toString()
                    binding.faCodeShow.text = SpanUtils.generateCode(entry.secret)
                    // Seconds left in the current 30-second window, always from 1 to 30. Example:
                    // if the epoch seconds modulo 30 is 17, the label shows 13 and the ring
                    // progress is 17.
                    val time = (30 - ((System.currentTimeMillis() / 1000) % 30)).toInt()
                    codeTime.text = time.toString()
                    codeTimeProgress.setProgress(30 - time)
                }
            }
        }

        refreshTask = CodeRefreshRunnable(this)

        // Each dispatcher receives this activity and a number that selects its action. The name
        // field's focus, text and editor-action listeners also hold this activity.
        binding.run {
            RxUtils.onClick(CallbackDispatcher(this@CodeCopyDetailActivity, 0), ivBack)
            RxUtils.onClick(ClickDispatcher2(this@CodeCopyDetailActivity, 2), faCodeLayout)
            RxUtils.onClick(ActionClickListener2(this@CodeCopyDetailActivity, 6), accountNameEdit)
            accountNameShow.onFocusChangeListener = CodeCopyFocusListener(this@CodeCopyDetailActivity)
            accountNameShow.addTextChangedListener(InputTextWatcher(this@CodeCopyDetailActivity))
            accountNameShow.setOnEditorActionListener(CodeCopyEditorActionListener(this@CodeCopyDetailActivity))
        }
        // For the one decoded type, a save dialog is shown, and its save calls showMatchingEntry,
        // which runs addNewData. Any other type inserts at once only if ensureSignedIn returns
        // true; otherwise needsLogin stays set and onResume retries.
        if (type != null) {
            if (TextUtils.equals(type, StringDecoder.decode("", ""))) {
                currentEntry?.let {
                    // The dialog is skipped if the activity is already finishing or destroyed,
                    // because a dialog cannot attach to a dead window.
                    if (!isFinishing && !isDestroyed) {
                        SaveConfirmDialog(this, it, CodeCopyDetailListener(this)).show()
                    }
                }
            } else if (ensureSignedIn()) {
                addNewData()
            }
        }

        // LiveDataCallback shows the banner each time adState emits true.
        AdHelper.adState.observe(this, LiveDataCallback(this))

        // A banner or a fully loaded floating ad (the ad and its view both present) is shown at
        // once. Otherwise nothing is shown here, and onResume starts the load.
        if (AdBannerManager.getInstance().isAdReady() ||
            SharedAdConfig.getInstance().floatingAd.let { it != null && it.loadedAd != null && it.loadedView != null }
        ) {
            StringDecoder.decode("", "")
            AppLogger.trace()
            AdBannerHelper.showBanner(this, binding.adLayout, object : AdListener {
                override fun onAdFailed() {
                    setAdVisible(this@CodeCopyDetailActivity, false)
                }

                override fun onAdShown() {
                }

                override fun onAdLoaded(visible: Boolean) {
                    setAdVisible(this@CodeCopyDetailActivity, visible)
                }

                override fun onAdClosed() {}
            })
        }

        // The pref is written to true on the first launch, so isPrefChecked is false only once for
        // each install state.
        if (!Prefs.getBoolean(this, StringDecoder.decode("", ""), false)) {
            isPrefChecked = false
            Prefs.putBoolean(this, StringDecoder.decode("", ""), true)
        } else isPrefChecked = true

        // extraFlag is non-null only in the add flow. Each branch logs events built from decoded
        // parts, with a value made of the type, or a decoded prefix, joined to the user type from
        // ConfigManager.
        extraFlag?.let {
            if (!isPrefChecked) {
                val prefix = StringDecoder.decode("", "")
                val part = EventNameBuilder.build("", "", StringBuilder(), this, this, this, prefix, "", "")
                val eventName = EventNameBuilder.build("", "", StringBuilder(), this, this, this, part, "", "")
                Tracker.logEvent(this, eventName, type + StringDecoder.decode("", "") + ConfigManager.getInstance(this).getUserType(this))
                Tracker.logEvent(this, StringDecoder.decode("", ""), type + StringDecoder.decode("", "") + ConfigManager.getInstance(this).getUserType(this))
            } else {
                val prefix = StringDecoder.decode("", "")
                val part = EventNameBuilder.build("", "", StringBuilder(), this, this, this, prefix, "", "")
                val eventName = EventNameBuilder.build("", "", StringBuilder(), this, this, this, part, "", "")
                Tracker.logEvent(this, eventName, type + StringDecoder.decode("", "") + ConfigManager.getInstance(this).getUserType(this))
                Tracker.logEvent(this, StringDecoder.decode("", ""), type + StringDecoder.decode("", "") + ConfigManager.getInstance(this).getUserType(this))
            }
        } ?: run {
            if (!isPrefChecked) {
                val prefix = StringDecoder.decode("", "")
                val part = EventNameBuilder.build("", "", StringBuilder(), this, this, this, prefix, "", "")
                val part2 = EventNameBuilder.build("", "", StringBuilder(), this, this, this, part, "", "")
                val eventName = EventNameBuilder.build("", "", StringBuilder(), this, this, this, part2, "", "")
                Tracker.logEvent(this, eventName, StringDecoder.decode("", "") + ConfigManager.getInstance(this).getUserType(this))
            } else {
                val prefix = StringDecoder.decode("", "")
                val part = EventNameBuilder.build("", "", StringBuilder(), this, this, this, prefix, "", "")
                val part2 = EventNameBuilder.build("", "", StringBuilder(), this, this, this, part, "", "")
                val eventName = EventNameBuilder.build("", "", StringBuilder(), this, this, this, part2, "", "")
                Tracker.logEvent(this, eventName, StringDecoder.decode("", "") + ConfigManager.getInstance(this).getUserType(this))
            }
        }
        // Read after the events so it reflects the user state when the screen finished setting up.
        isSignedIn = AppUtils.isExistingUser(this)

        // Whenever the watcher reports hidden, the immersive-sticky flags are applied again so the
        // navigation bar stays hidden; onShown does nothing.
        LayoutWatcher.attach(this, object : LayoutWatcher.LayoutCallback {
            override fun onHidden() {
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }

            override fun onShown() {
            }
        })
    }

    /** 查询已有账号：存在相同账号时弹窗提示，否则新增 */
    fun addNewData() {
        // The list comes from getAccounts(false) inside an Rx map. The chain is bound to this
        // activity's lifecycle, so onNext does not run after the binding ends.
        val observable = Observable.just("").map { _ ->
            AppDatabase.getInstance(this).accountDao().getAccounts(false)
        }
        RxUtils.bindToLifecycle(observable, this).subscribe(object : SimpleObserver<List<OtpAuthAccount?>>() {
            override fun onNext(list: List<OtpAuthAccount?>) {
                // Null rows are logged and skipped. An empty list finds no match and goes straight
                // to the insert.
                for (item in list) {
                    if (item == null) {
                        AppLogger.log(StringDecoder.decode("", ""))
                        continue
                    }
                    // Only the first match counts: it is stored in matchedEntry and shown in
                    // DuplicateDialog, and the return means nothing is inserted.
                    if (item.isSameAs(currentEntry, true)) {
                        matchedEntry = item
                        val entry = currentEntry
                        // When the activity is finishing, the dialog is skipped, but the method
                        // still returns without inserting.
                        if (!isFinishing && !isDestroyed) {
                            DuplicateDialog(
                                this@CodeCopyDetailActivity,
                                entry,
                                DuplicateAccountListener(this@CodeCopyDetailActivity)
                            ).show()
                        }
                        return
                    }
                }
                val entry = currentEntry
                val dao = AppDatabase.getInstance(this@CodeCopyDetailActivity).accountDao()
                // InsertAccountFunction writes currentEntry through the DAO on applySchedulers,
                // and AccountInsertObserver receives the result together with the entry captured
                // at this point.
                RxUtils.applySchedulers(Observable.just(currentEntry).map(InsertAccountFunction(dao, 0)))
                    .subscribe(AccountInsertObserver(this@CodeCopyDetailActivity, entry))
            }
        })
    }

    /**
     * Always finishes this screen. Old users go to OldUserActivity: with entry as a nested bundle
     * when entry is set, and plainly otherwise, with openedFromRedirect set if isRedirected was
     * on. openedFromDetail is set on every old-user path. Other users go to OldUserActivity.start
     * if AppUtils.isExistingUser, or NewUserActivity.start otherwise.
     */
    fun goToMainScreen() {
        Tracker.logEvent(this, StringDecoder.decode("", ""), null)
        if (isOldUser) {
            val entry = this.entry
            if (entry != null) {
                val intent = Intent().apply {
                    setClass(this@CodeCopyDetailActivity, OldUserActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable(OldUserActivity.KEY_ADDED_ENTRY, entry)
                    putExtra(OldUserActivity.KEY_ADDED_ENTRY, bundle)
                }
                startActivity(intent)
            } else {
                if (isRedirected) {
                    val intent = Intent().apply {
                        setClass(this@CodeCopyDetailActivity, OldUserActivity::class.java)
                    }
                    startActivity(intent)
                    OldUserActivity.openedFromRedirect = true
                    isRedirected = false
                } else {
                    val intent = Intent().apply {
                        setClass(this@CodeCopyDetailActivity, OldUserActivity::class.java)
                    }
                    startActivity(intent)
                }
            }
            OldUserActivity.openedFromDetail = true
        } else {
            if (AppUtils.isExistingUser(this)) {
                OldUserActivity.start(this, false)
            } else {
                NewUserActivity.start(this)
            }
        }
        finish()
    }

    /**
     * The detail view (empty type) leaves at once. In the add flow, the tracker scene is set from
     * isSignedIn first. When shouldShowPrompt is true the screen leaves directly; otherwise an
     * interstitial is shown, and goToMainScreen runs only from its onFinished.
     */
    fun handleBackAction() {
        if (!TextUtils.isEmpty(type)) {
            if (isSignedIn) Tracker.currentScene = StringDecoder.decode("", "") else Tracker.currentScene = StringDecoder.decode("", "")
            val shouldPrompt = shouldShowPrompt()
            if (shouldPrompt) {
                goToMainScreen()
            } else {
                AdHelper.showInterstitial(this, object : AdCallback {
                    override fun onFinished() {
                        goToMainScreen()
                    }
                })
            }
        } else goToMainScreen()
    }

    /**
     * True only if a stored counter is at least 2, a stored flag is still false and
     * PromptHelper.canShowPrompt(this, 1) agrees. A counter of 0 or 1 always gives false.
     */
    fun shouldShowPrompt(): Boolean {
        val launchCount = Prefs.getInt(this, StringDecoder.decode("", ""), 0)
        return launchCount >= 2 &&
            !Prefs.getBoolean(this, StringDecoder.decode("", ""), false) &&
            PromptHelper.canShowPrompt(this, 1)
    }

    /**
     * Returns true only when DialogManager.isAutoTimeDisabled is false. When it is true,
     * needsLogin is set and a dialog is shown: the auto-time dialog if no Firebase user is signed
     * in, or the login guide dialog if one is. When it is false, needsLogin is cleared and any
     * such dialog is dismissed. onResume calls this again so a pending add or rename can continue.
     */
    fun ensureSignedIn(): Boolean {
        val need = DialogManager.isAutoTimeDisabled(this)
        if (need) {
            needsLogin = true
            if (FirebaseAuth.getInstance().currentUser == null) {
                AppLogger.log(StringDecoder.decode("", ""))
                DialogManager.showAutoTimeDialog(
                    this,
                    if (isPrefChecked) StringDecoder.decode("", "") else StringDecoder.decode("", ""),
                    AppUtils()
                )
            } else {
                AppLogger.log(StringDecoder.decode("", ""))
                val callback = ActivityCallbacks()
                StringDecoder.decode("", "")
                if (!isDestroyed && !isFinishing) {
                    val current = DialogHolder.loginDialog
                    // DialogHolder.loginDialog is shared, so a new guide dialog is shown, tracked
                    // and stored only when none is held or the held one is not showing, which
                    // prevents stacked copies.
                    if (current == null || !current.isShowing) {
                        val dialog = LoginGuideDialog(this, LoginGuideListener(this, callback))
                        DialogHolder.loginDialog = dialog
                        dialog.show()
                        Tracker.logShowEvent(this, StringDecoder.decode("", ""), null)
                    }
                }
            }
        } else {
            needsLogin = false
            val fbUser = FirebaseAuth.getInstance().currentUser
            if (fbUser == null) {
                DialogManager.dismissCurrent()
            } else {
                // The held dialog is dismissed and cleared only if it is showing; a held dialog
                // that is not showing stays referenced.
                val current = DialogHolder.loginDialog
                if (current != null && current.isShowing) {
                    DialogHolder.loginDialog?.dismiss()
                    DialogHolder.loginDialog = null
                }
            }
        }
        return !need
    }

    fun incrementCopyCount() {
        // A missing value reads as 0, so the first call stores 1.
        val copyCount = Prefs.getInt(this, StringDecoder.decode("", ""), 0) + 1
        Prefs.putInt(this, StringDecoder.decode("", ""), copyCount)
    }

    /** 名称有改动时写入账号并保存，若与其他账号重复则弹窗提示 */
    fun updateAuthenticatorEntityName(flag: Boolean) {
        // TextUtils.equals compares the characters of the String and the Editable, so an unchanged
        // name does no database work.
        if (TextUtils.equals(originalName, binding.accountNameShow.text)) return
        val nickname = binding.accountNameShow.text
        val extra = JSONObject().apply {
            put(StringDecoder.decode("", ""), nickname.toString())
        }
        // extraJson is replaced by an object holding only the nickname, so any other keys it had
        // are dropped. This happens before the duplicate check, so currentEntry is changed even if
        // a duplicate is then found.
        currentEntry?.extraJson = extra.toString()

        val observable = Observable.just("").map { _ ->
            AppDatabase.getInstance(this).accountDao().getAccounts(false)
        }
        RxUtils.bindToLifecycle(observable, this).subscribe(object : SimpleObserver<List<OtpAuthAccount?>>() {
            override fun onNext(list: List<OtpAuthAccount?>) {
                for (item in list) {
                    if (item == null) {
                        AppLogger.log(StringDecoder.decode("", ""))
                        continue
                    }
                    // Unlike addNewData, this passes false to isSameAs. A match shows
                    // DuplicateDialog with showWithDetails and returns without updating.
                    if (item.isSameAs(currentEntry, false)) {
                        val entry = currentEntry
                        if (!isFinishing && !isDestroyed) {
                            DuplicateDialog(
                                this@CodeCopyDetailActivity,
                                entry,
                                DuplicateNameListener(this@CodeCopyDetailActivity)
                            ).showWithDetails()
                        }
                        return
                    }
                }
                AppLogger.log(StringDecoder.decode("", "") + currentEntry)
                val entry = currentEntry
                // A null currentEntry skips the update silently. Otherwise UpdateAccountFunction
                // writes it through the DAO, and AccountUpdateObserver receives the new nickname
                // and flag.
                if (entry != null) {
                    val dao = AppDatabase.getInstance(this@CodeCopyDetailActivity).accountDao()
                    RxUtils.applySchedulers(Observable.just(entry).map(UpdateAccountFunction(dao, 0)))
                        .subscribe(AccountUpdateObserver(this@CodeCopyDetailActivity, nickname, flag))
                }
            }
        })
    }

    /**
     * The native or banner "shown" flag is chosen by native mode. When that flag is true, all
     * three shared ad views are destroyed and their fields set to null, whichever mode is active.
     */
    override fun onDestroy() {
        super.onDestroy()
        StringDecoder.decode("", "")
        ConfigManager.getInstance(this).isNativeMode(this).let { enabled ->
            val isAdShowing = if (enabled) SharedAdConfig.getInstance().isShown else AdBannerManager.getInstance().isShown
            if (isAdShowing) {
                StringDecoder.decode("", "")
                val manager = AdBannerManager.getInstance()
                manager.bannerAd?.let { adView ->
                    adView.destroy(this)
                    manager.bannerAd = null
                }
                val shared = SharedAdConfig.getInstance()
                shared.nativeBannerAd?.let { bannerView ->
                    bannerView.destroy(this)
                    shared.nativeBannerAd = null
                }
                shared.floatingAd?.let { adView ->
                    adView.destroy(this)
                    shared.floatingAd = null
                }
            }
        }
    }

    /**
     * Back is always consumed. When canExit is false, only the discard dialog opens and the screen
     * stays; its listener decides what happens next. Other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            var canDo = canExit
            if (!canDo) {
                val confirm = ConfirmDiscardDialog(this, LifecycleExitListener(this))
                confirm.show()
                canDo = false
            }
            if (canDo) {
                handleBackAction()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A new ad load starts only when neither a banner nor a fully loaded floating ad exists. Each
     * failed gate (ad eligibility, config, SDK init) just logs a trace. After the ad work,
     * refreshTask is posted and any blocked add or rename is retried.
     */
    override fun onResume() {
        super.onResume()
        if (!AdBannerManager.getInstance().isAdReady() &&
            SharedAdConfig.getInstance().floatingAd.let { it == null || it.loadedAd == null || it.loadedView == null }
        ) {
            StringDecoder.decode("", "")
            AppLogger.trace()
            StringDecoder.decode("", "")

            if (!AdHelper.canShowAd(this)) {
                StringDecoder.decode("", "")
                AppLogger.trace()
            } else if (!ConfigManager.getInstance(this).isAdAllowed(this)) {
                StringDecoder.decode("", "")
                AppLogger.trace()
            } else if (!AdHelper.isAdInitialized(this)) {
                StringDecoder.decode("", "")
                AppLogger.trace()
            } else if (ConfigManager.getInstance(this).isNativeMode(this)) {
                StringDecoder.decode("", "")
                AppLogger.trace()
                val manager = SharedAdConfig.getInstance()
                val config = manager.name
                StringDecoder.decode("", "")
                AppLogger.trace()
                if (!AdHelper.canShowAd(this)) {
                    StringDecoder.decode("", "")
                    AppLogger.trace()
                } else if (!ConfigManager.getInstance(this).isAdAllowed(this)) {
                    StringDecoder.decode("", "")
                    AppLogger.trace()
                } else {
                    val listener = DialogHolder()
                    StringDecoder.decode("", "")
                    AppLogger.trace()
                    // The new native ad is created only when the feature switch is off, no native
                    // banner is held and no loaded floating ad is waiting to be shown.
                    if (DeepLinkManager.isFeatureEnabled(this)) {
                        StringDecoder.decode("", "")
                        AppLogger.trace()
                    } else if (manager.nativeBannerAd != null) {
                        StringDecoder.decode("", "")
                        AppLogger.trace()
                    } else if (manager.floatingAd.let { it != null && it.loadedAd != null && it.loadedView != null } &&
                        !manager.isShown
                    ) {
                        StringDecoder.decode("", "")
                        AppLogger.trace()
                    } else {
                        // Debug mode uses an empty unit id. Otherwise the first value of the
                        // unlocked map is used, or AdmobId.uS_ID if the map is empty. With several
                        // entries, which value comes first depends on the map's iteration order.
                        val adUnitId = if (DebugSettings.isDebugMode(this)) {
                            ""
                        } else {
                            val unlocked = AppUtils.getAdUnitMap(this, AdmobId.getConfigKey(), AdmobId.serverKey)
                            if (unlocked.isNotEmpty()) {
                                unlocked.values.first() as String
                            } else {
                                AdmobId.uS_ID
                            }
                        }
                        StringDecoder.decode("", "")
                        if (TextUtils.isEmpty(adUnitId)) {
                            StringDecoder.decode("", "")
                        }
                        AppLogger.trace()

                        // The new config is stored on the shared manager before loading, so a
                        // later onResume sees nativeBannerAd set and skips creating another one.
                        val adView = AdUnitConfig(adUnitId)
                        manager.nativeBannerAd = adView
                        adView.layoutRes = R.layout.ad_native_banner_custom_large_button

                        // Style 0 is used for right-to-left layouts and style 1 otherwise.
                        if (AndroidUtils.isRtl(this)) {
                            manager.nativeBannerAd!!.style = 0
                        } else {
                            manager.nativeBannerAd!!.style = 1
                        }

                        adView.loadListener = ForwardingInterstitialLoadListener(manager, listener)
                        adView.listener = adView.callback

                        // A load starts only when the ad is not already loading or loaded. A
                        // cached ad is shown from the cache; otherwise an AdLoader is built and
                        // isLoading is set after load is called.
                        if (!adView.isLoading && !(adView.loadedAd != null && adView.loadedView != null)) {
                            val context = applicationContext
                            if (adView.isCached(context)) {
                                adView.showCached(context)
                            } else {
                                try {
                                    val builder = com.google.android.gms.ads.AdLoader.Builder(context, adView.getAdUnitId(context))
                                    val nativeCtx: Context = applicationContext
                                    builder.withAdListener(NativeBannerAdListener(adView, nativeCtx))
                                    adView.load(this, builder)
                                    AdTestDeviceHelper.log(context, adView.tag().plus(" load"))
                                    adView.isLoading = true
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    adView.isLoading = false
                                    adView.callback.onLoadFailed(adView.tag() + ":" + e.message)
                                    AdTestDeviceHelper.logError(context, e)
                                }
                            }
                        }
                        System.currentTimeMillis()
                    }
                }
            } else {
                StringDecoder.decode("", "")
                AppLogger.trace()
                val manager = AdBannerManager.getInstance()
                val config = manager.name
                StringDecoder.decode("", "")
                AppLogger.trace()
                if (!AdHelper.canShowAd(this)) {
                    StringDecoder.decode("", "")
                    AppLogger.trace()
                } else {
                    val configManager = ConfigManager.getInstance(this)
                    val allowShow = configManager.isAdAllowed(this)
                    if (!allowShow) {
                        StringDecoder.decode("", "")
                        AppLogger.trace()
                    } else {
                        // isRequested is set before load, so the manager is marked as requested
                        // even while the load is still running.
                        manager.isRequested = true
                        manager.load(this, GuideDismissListener(manager))
                    }
                }
            }
        }
        // Posted on every resume, so the code and countdown are refreshed when the screen comes
        // back.
        refreshTask?.let { mainHandler.post(it) }
        // Retried only if an earlier ensureSignedIn blocked and now passes: the add flow inserts,
        // and the detail view saves the rename without the flag.
        if (needsLogin && ensureSignedIn()) {
            if (!isAutoLoad) addNewData()
            else updateAuthenticatorEntityName(false)
        }
    }

    /**
     * Looks up each required child in turn. id always holds the id last looked up, so a missing
     * view breaks out of run and the thrown message names that view's resource. Some views are
     * only checked for presence and are not passed to the binding. When every view is found,
     * return leaves the method from inside run.
     */
    override fun createBinding(inflater: LayoutInflater): ProgressEditBinding {
        // Inflated with no parent, so the root's own layout params are not applied until the
        // activity sets it as its content.
        val rootView = inflater.inflate(R.layout.activity_code_copy_detail, null, false)
        var id = R.id.account_edit_remind
        // 任一必需子视图缺失时跳出并抛出异常
        run {
            val accountEditRemind = Tracker.findChildViewById(R.id.account_edit_remind, rootView) as TextView? ?: return@run
            id = R.id.account_name
            if ((Tracker.findChildViewById(R.id.account_name, rootView) as TextView?) == null) return@run
            id = R.id.account_name_copy
            if ((Tracker.findChildViewById(R.id.account_name_copy, rootView) as ImageView?) == null) return@run
            id = R.id.account_name_edit
            val accountNameEdit = Tracker.findChildViewById(R.id.account_name_edit, rootView) as ImageView? ?: return@run
            id = R.id.account_name_show
            val accountNameShow = Tracker.findChildViewById(R.id.account_name_show, rootView) as EditText? ?: return@run
            id = R.id.account_name_show_layout
            if ((Tracker.findChildViewById(R.id.account_name_show_layout, rootView) as LinearLayoutCompat?) == null) return@run
            id = R.id.ad_layout
            val adLayout = Tracker.findChildViewById(R.id.ad_layout, rootView) as LinearLayout? ?: return@run
            id = R.id.code_copy
            if ((Tracker.findChildViewById(R.id.code_copy, rootView) as TextView?) == null) return@run
            id = R.id.code_time
            val codeTime = Tracker.findChildViewById(R.id.code_time, rootView) as TextView? ?: return@run
            id = R.id.code_time_progress
            val codeTimeProgress = Tracker.findChildViewById(R.id.code_time_progress, rootView) as RingProgressBar? ?: return@run
            id = R.id.fa_code
            if ((Tracker.findChildViewById(R.id.fa_code, rootView) as TextView?) == null) return@run
            id = R.id.fa_code_layout
            val faCodeLayout = Tracker.findChildViewById(R.id.fa_code_layout, rootView) as FrameLayout? ?: return@run
            id = R.id.fa_code_show
            val faCodeShow = Tracker.findChildViewById(R.id.fa_code_show, rootView) as TextView? ?: return@run
            id = R.id.iv_back
            val ivBack = Tracker.findChildViewById(R.id.iv_back, rootView) as ImageView? ?: return@run
            id = R.id.ll_ad
            val llAd = Tracker.findChildViewById(R.id.ll_ad, rootView) as FrameLayout? ?: return@run
            id = R.id.nsv_content
            if ((Tracker.findChildViewById(R.id.nsv_content, rootView) as NestedScrollView?) == null) return@run
            id = R.id.ring_layout
            if ((Tracker.findChildViewById(R.id.ring_layout, rootView) as ConstraintLayout?) == null) return@run
            id = R.id.statusBar
            val statusBar = Tracker.findChildViewById<View>(R.id.statusBar, rootView) ?: return@run
            id = R.id.toolbar
            val toolbar = Tracker.findChildViewById(R.id.toolbar, rootView) as ConstraintLayout? ?: return@run
            id = R.id.view_ad_shadow
            val viewAdShadow = Tracker.findChildViewById<View>(R.id.view_ad_shadow, rootView) ?: return@run
            id = R.id.view_main
            val viewMain = Tracker.findChildViewById<View>(R.id.view_main, rootView) ?: return@run
            val result = ProgressEditBinding(
                rootView as RelativeLayout,
                accountEditRemind,
                accountNameEdit,
                accountNameShow,
                adLayout,
                codeTime,
                codeTimeProgress,
                faCodeLayout,
                faCodeShow,
                ivBack,
                llAd,
                statusBar,
                toolbar,
                viewAdShadow,
                viewMain
            )
            StringDecoder.decode("", "")
            return result
        }
        // Example: if code_time is missing, id is R.id.code_time at this point, so its full
        // resource name is appended to the message.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }
}
