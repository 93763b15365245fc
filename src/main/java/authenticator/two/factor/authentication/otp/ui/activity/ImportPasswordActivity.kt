/*
 * Runs the screen that imports saved password entries from an outside source. It shows
 * step-by-step instructions for the chosen source, turns parsed account records into stored
 * password entries, and reports how the import went. initView picks the reader and parser type
 * from an intent extra and shows one of two guide layouts. collectImportEntries turns rawEntries
 * into passwordList, dropping repeats within the batch. mergeWithExisting moves entries already in
 * the database into duplicateList and saves the rest, and showDuplicateDialog then either offers
 * the duplicates or calls completeImport, which finishes the screen. While isImporting is true,
 * touches and back are ignored; failures go through onParseError.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ad.AppOpenAdManager
import authenticator.two.factor.authentication.otp.autofill.imports.file.AutoFillReaderFactory.AutoFillReadrType
import authenticator.two.factor.authentication.otp.imports.parse.ParseErrorCode as AutoFillParseErrorCode
import authenticator.two.factor.authentication.otp.autofill.imports.parse.AutoFillParseFactory.AutoFillParserType
import authenticator.two.factor.authentication.otp.db.observable.PasswordObservable.OperationType
import authenticator.two.factor.authentication.otp.ui.view.ImportLoadingView
import authenticator.two.factor.authentication.otp.view.RoundRectImageView
import authenticator.two.factor.authentication.otp.backup.local.LocalBackupHelper
import authenticator.two.factor.authentication.otp.backup.BackupManager
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.ActivityUtils
import authenticator.two.factor.authentication.otp.util.AccountProvider
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import authenticator.two.factor.authentication.otp.util.DialogUtils
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.BackupPreferences as PreferenceStore
import authenticator.two.factor.authentication.otp.util.SpannableTextUtils
import authenticator.two.factor.authentication.otp.util.SuccessPageChecker
import authenticator.two.factor.authentication.otp.util.UrlUtils
import authenticator.two.factor.authentication.otp.util.WebsiteUtils
import authenticator.two.factor.authentication.otp.ui.dialog.DialogHolder
import authenticator.two.factor.authentication.otp.ui.dialog.ImportFailedDialog
import authenticator.two.factor.authentication.otp.ui.fragment.CenteredImageSpan as IconSpan
import authenticator.two.factor.authentication.otp.ui.fragment.OldUserFragment
import app.base.BaseActivity
import app.base.ActivityCallbacks
import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import dao.PasswordDao
import app.binding.ActivityImportPasswordBinding
import database.AppDatabase
import model.PasswordEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import emitter.PasswordEmitter
import bean.AutoFillRecord as ParsedAccount
import repository.DaoCallable
import androidx.core.content.ContextCompat as ResourceCompat
import statusbar.StatusBarCache
import authenticator.two.factor.authentication.otp.util.ActivityNavigator as CategoryNameFormatter
import views.ViewBindings as ViewFinder
import authenticator.two.factor.authentication.otp.ui.activity.ImportPasswordCallbacks as ScrollChangeListener
import authenticator.two.factor.authentication.otp.ui.dialog.PasswordDuplicatesDialog as DuplicateDialog

/**
 * Hosts the import guide and the whole import pipeline; state lives in the mutable fields below,
 * which the companion helpers read and write through the activity instance they are given.
 */
class ImportPasswordActivity : BaseActivity<ActivityImportPasswordBinding>(), ActivityCallbacks {
    companion object {
        /**
         * Default returned by the counter read in resetAppState when nothing has been stored yet,
         * so the first increment stores 1.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun addEntry(importPasswordActivity: ImportPasswordActivity, passwordEntry: PasswordEntry) {
            val passwordDao = AppDatabase.getInstance(importPasswordActivity).passwordDao() as PasswordDao
            val source = io.reactivex.Observable.just(passwordEntry)
            val callable = DaoCallable(passwordDao, 4)
            app.util.UiHelpers.inBackground(io.reactivex.internal.operators.observable.ObservableMap(source, callable))
                .subscribe(AddEntryObserver(4, passwordEntry, importPasswordActivity))
        }

        @JvmStatic
        fun resetAppState(importPasswordActivity: ImportPasswordActivity) {
            if (PreferenceStore.getInstance(importPasswordActivity).isEnabled(importPasswordActivity)) {
                val nextBackupTime = BackupPreferences.getInstance().getInt(importPasswordActivity, DEFAULT_VALUE, m_2.e("", "")) + 1
                BackupPreferences.getInstance().putInt(importPasswordActivity, nextBackupTime, m_2.e("", ""))
                MainActivity.shouldRefresh = false
            }
            OldUserFragment.pendingRefresh = false
            CategoryNameFormatter.report(importPasswordActivity, m_2.e("", ""))
            ActivityNavigator.syncState(importPasswordActivity, ActivityUtils.getUserState(importPasswordActivity))
        }

        @JvmStatic
        fun completeImport(importPasswordActivity: ImportPasswordActivity) {
            // Cleared first so touches and back navigation work again even though the activity is
            // about to finish.
            importPasswordActivity.isImporting = false

            val hasBackup = importPasswordActivity.hasBackupData
            val backData = importPasswordActivity.passwordList
            // Per-source and per-entry analytics are sent only when hasBackupData is set; the
            // notification, backup and first-import steps below run either way.
            if (hasBackup) {
                LocalBackupHelper.notifyChanged(m_2.e("", ""))
                // Chooses the event label for the current reader type; as a when expression it
                // must cover every AutoFillReadrType constant.
                val autoFillSource = when (importPasswordActivity.readerType) {
                    AutoFillReadrType.GOOGLE -> m_2.e("", "")
                    AutoFillReadrType.MICROSOFT_AUTHENTICATOR -> m_2.e("", "")
                }
                ActivityNavigator.logEvent(importPasswordActivity, m_2.e("", ""), autoFillSource)

                if (backData.isNotEmpty()) {
                    // For each imported entry, derives a host-like key. A full URL yields its
                    // domain; a valid path yields the text before the first slash, so
                    // "example.com/login" gives "example.com"; anything else yields an empty
                    // string.
                    for (entry in backData) {
                        val isUrl = DimensionUtil.isUrl(entry.url)
                        var beautifyIcon = ""
                        try {
                            val url = entry.url ?: ""
                            val icon = if (url.isNotEmpty()) {
                                if (DimensionUtil.isUrl(url)) {
                                    UrlUtils.getDomain(url)
                                } else if (WebsiteUtils.isValidPath(url)) {
                                    url.substringBefore('/')
                                } else {
                                    ""
                                }
                            } else {
                                ""
                            }
                            // If the lookup returned null, the non-null assertion throws into the
                            // catch below, so beautifyIcon stays empty and the fallback event is
                            // used.
                            beautifyIcon = icon!!
                        } catch (e: Exception) {
                            app.util.LogText.r("", "", StringBuilder(), e)
                        }

                        // A non-empty key is logged under one of two events depending on whether
                        // the raw URL was a full URL; an empty key falls back to logging the
                        // domain of the raw URL.
                        if (beautifyIcon.isNotEmpty()) {
                            if (isUrl) {
                                ActivityNavigator.logEvent(importPasswordActivity, m_2.e("", ""), beautifyIcon)
                            } else {
                                ActivityNavigator.logEvent(importPasswordActivity, m_2.e("", ""), beautifyIcon)
                            }
                        } else {
                            ActivityNavigator.logEvent(
                                importPasswordActivity,
                                m_2.e("", ""),
                                UrlUtils.getDomain(entry.url)
                            )
                        }
                    }
                }
            }

            // Observers are notified of an IMPORT with the first imported entry, or with a blank
            // PasswordEntry when the list is empty, so the change is still signalled when nothing
            // was saved.
            val isNotEmpty = backData.isNotEmpty()
            PasswordEmitter.notifyChange(
                OperationType.IMPORT,
                if (isNotEmpty) backData[0] else PasswordEntry()
            )

            // A cloud backup is started only when an account is present and backup is enabled for
            // it.
            if (AccountProvider.getAccount() != null && AccountProvider.isBackupEnabled(importPasswordActivity)) {
                BackupManager.triggerTag = app.util.LogText.g("", "", BackupManager, "<set-?>")
                BackupManager.backup(importPasswordActivity, null)
            }

            // Runs only on the first import, and setFirstImportDone keeps it from running again.
            // The success page opens only if the checker allows it and it has not been shown, and
            // its flag is stored before the activity starts.
            if (ActivityUtils.isFirstImport(importPasswordActivity)) {
                AppLogger.log(m_2.e("", ""))
                ActivityUtils.setFirstImportDone(importPasswordActivity)
                if (SuccessPageChecker.canShow(importPasswordActivity) && !SuccessPageChecker.hasShown(importPasswordActivity)) {
                    BackupPreferences.getInstance().putBoolean(importPasswordActivity, m_2.e("", ""), true)
                    importPasswordActivity.startActivity(Intent(importPasswordActivity, PasswordAddSuccessActivity::class.java))
                }
            }
            // The screen always closes here, whether or not anything was logged, backed up or
            // shown.
            importPasswordActivity.finish()
        }

        /**
         * Runs once when the class is initialised, calling the string decoder before any companion
         * helper is used.
         */
        init {
            m_2.e("", "")
        }
    }

    /**
     * Set during an import; while true, dispatchTouchEvent swallows every touch and onBackPressed
     * does nothing.
     */
    var isImporting = false
    /**
     * Start of the current loading phase, compared against the clock in onParseError and
     * showDuplicateDialog to keep the loader visible for at least one second; at its default of 0
     * the elapsed time is far above one second, so no delay is added.
     */
    var starTime: Long = 0

    /**
     * Both types default to GOOGLE and change only when the intent extra matches the second
     * source; they decide the guide layout and the logged source label.
     */
    var readerType = AutoFillReadrType.GOOGLE
    var parserType = AutoFillParserType.GOOGLE

    /**
     * Gates the analytics block in completeImport.
     */
    var hasBackupData = false

    /**
     * The batch being imported, after repeats within the batch have been removed;
     * mergeWithExisting later removes entries that are already stored.
     */
    val passwordList: ArrayList<PasswordEntry> = ArrayList()

    /**
     * Entries from this batch that matched stored rows, carrying the stored id, times and sort
     * index; shown in the duplicate dialog.
     */
    val duplicateList: ArrayList<PasswordEntry> = ArrayList()
    /**
     * Parsed account records that feed collectImportEntries; null fields are turned into empty
     * strings there.
     */
    val rawEntries: ArrayList<ParsedAccount> = ArrayList()

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires; results go to ScrollChangeListener
     * with code 9.
     */
    val importLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), ScrollChangeListener(this, 9))

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityImportPasswordBinding {
        // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
        // built.
        val inflate = layoutInflater.inflate(R.layout.activity_import_password, null, false)
        // id of the view being looked up, reported when it is missing
        var id = R.id.importBack
        // Each required view is looked up in turn, and id is updated first so that a missing view
        // leaves this block with that id still set. Several views are only checked for presence
        // and are not passed to the binding.
        run missing@{
            val importBack = ViewFinder.findView(id, inflate) as NestedScrollView? ?: return@missing
            id = R.id.importBackground
            val importBackground = ViewFinder.findView(id, inflate) as ImageView? ?: return@missing
            id = R.id.import_image_qr_code
            ViewFinder.findView(id, inflate) as RoundRectImageView? ?: return@missing
            id = R.id.import_image_screen
            ViewFinder.findView(id, inflate) as RoundRectImageView? ?: return@missing
            id = R.id.import_icon_google_1
            ViewFinder.findView(id, inflate) as ImageView? ?: return@missing
            id = R.id.import_icon_google_2
            ViewFinder.findView(id, inflate) as ImageView? ?: return@missing
            id = R.id.import_icon_google_3
            ViewFinder.findView(id, inflate) as ImageView? ?: return@missing
            id = R.id.import_icon_screen_1
            ViewFinder.findView(id, inflate) as ImageView? ?: return@missing
            id = R.id.import_icon_screen_2
            ViewFinder.findView(id, inflate) as ImageView? ?: return@missing
            id = R.id.import_icon_screen_3
            ViewFinder.findView(id, inflate) as ImageView? ?: return@missing
            id = R.id.import_icon_screen_4
            ViewFinder.findView(id, inflate) as ImageView? ?: return@missing
            id = R.id.importLoading
            val importLoading = ViewFinder.findView(id, inflate) as ImportLoadingView? ?: return@missing
            id = R.id.importScroll
            val importScroll = ViewFinder.findView(id, inflate) as NestedScrollView? ?: return@missing
            id = R.id.importStatusBar
            val importStatusBar = ViewFinder.findView(id, inflate) as View? ?: return@missing
            id = R.id.importTop
            val importTop = ViewFinder.findView(id, inflate) as ConstraintLayout? ?: return@missing
            id = R.id.txtGoogleImport
            val txtGoogleImport = ViewFinder.findView(id, inflate) as TextView? ?: return@missing
            id = R.id.txtGoogleImport1
            val txtGoogleImport1 = ViewFinder.findView(id, inflate) as TextView? ?: return@missing
            id = R.id.txtGoogleImport2
            val txtGoogleImport2 = ViewFinder.findView(id, inflate) as TextView? ?: return@missing
            id = R.id.txt_google_import_tip
            ViewFinder.findView(id, inflate) as TextView? ?: return@missing
            id = R.id.txtGoogleImport3
            val txtGoogleImport3 = ViewFinder.findView(id, inflate) as TextView? ?: return@missing
            id = R.id.txtQrCode
            val txtQrCode = ViewFinder.findView(id, inflate) as TextView? ?: return@missing
            id = R.id.txtScreen
            val txtScreen = ViewFinder.findView(id, inflate) as TextView? ?: return@missing
            id = R.id.txtScreen1
            val txtScreen1 = ViewFinder.findView(id, inflate) as TextView? ?: return@missing
            id = R.id.txtScreen2
            val txtScreen2 = ViewFinder.findView(id, inflate) as TextView? ?: return@missing
            id = R.id.txt_screen_tip
            ViewFinder.findView(id, inflate) as TextView? ?: return@missing
            // A non-local return from the inline run block, reached only when every lookup
            // succeeded.
            return ActivityImportPasswordBinding(
                inflate as ConstraintLayout,
                importBack,
                importBackground,
                importLoading,
                importScroll,
                importStatusBar,
                importTop,
                txtGoogleImport,
                txtGoogleImport1,
                txtGoogleImport2,
                txtGoogleImport3,
                txtQrCode,
                txtScreen,
                txtScreen1,
                txtScreen2
            )
        }
        // Reached only through return@missing; the exception message ends with the resource name
        // of the first view that was not found.
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException(m_2.e("", "") + resourceName)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Makes the status bar transparent, hides the navigation bar and goes full screen, with
        // importStatusBar used as the title bar spacer.
        val immersionBar: ImmersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        immersionBar.titleBar(binding.importStatusBar)
        immersionBar.fullScreen(true)
        immersionBar.init()

        // cached status bar height, or the system value while none is cached
        val immersionBarLayoutParams = binding.importTop.layoutParams
        // The top area's height is the top-bar dimension plus the status-bar height. The cached
        // height is used when it is positive and the system value otherwise; for example, a 168 px
        // bar with no cache and a 72 px system bar gives 240 px.
        val topBarHeight = resources.getDimension(R.dimen.top_bar_height).toInt()
        val cachedHeight = StatusBarCache.statusBarHeight
        immersionBarLayoutParams.height = topBarHeight +
            (if (cachedHeight <= 0) com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this) else cachedHeight)
        binding.importTop.layoutParams = immersionBarLayoutParams
        val importTop = binding.importTop
        val horizontalPadding = resources.getDimension(R.dimen.common_padding_16).toInt()
        val cachedTop = StatusBarCache.statusBarHeight
        // Top padding equals the same status-bar height so the top bar's content sits below the
        // status bar, with 16dp-based horizontal padding and no bottom padding.
        importTop.setPadding(
            horizontalPadding,
            if (cachedTop <= 0) com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this) else cachedTop,
            resources.getDimension(R.dimen.common_padding_16).toInt(),
            0
        )

        // Both views share ImportClickListener, which receives codes 0 and 1 to tell the two
        // clicks apart.
        binding.txtGoogleImport3.setOnClickListener(ImportClickListener(this, 0))

        binding.importBackground.setOnClickListener(ImportClickListener(this, 1))

        // The extra picks the source: one value keeps GOOGLE, another switches both types to
        // MICROSOFT_AUTHENTICATOR, and a missing or unmatched value leaves the GOOGLE defaults in
        // place.
        val kefush = intent?.extras?.getString(m_2.e("", ""))
        Logger.logValue("", "", StringBuilder(), kefush)
        if (kefush != null) {
            if (!kefush.isNullOrEmpty()) {
                if (kefush == m_2.e("", "")) {
                    readerType = AutoFillReadrType.GOOGLE
                    parserType = AutoFillParserType.GOOGLE
                    AppLogger.track(m_2.e("", ""))
                } else {
                    if (kefush == m_2.e("", "")) {
                        readerType = AutoFillReadrType.MICROSOFT_AUTHENTICATOR
                        parserType = AutoFillParserType.MICROSOFT_AUTHENTICATOR
                        AppLogger.track(m_2.e("", ""))
                    }
                }
            }
        }

        // For GOOGLE the importBack page is shown with the four QR-code and screenshot steps;
        // otherwise the importScroll page is shown with three steps. Only the visible page gets
        // its texts set.
        if (readerType == AutoFillReadrType.GOOGLE) {
            binding.importBack.visibility = View.VISIBLE
            binding.importScroll.visibility = View.GONE

            setSpan(binding.txtQrCode, R.string.import_qr_step_text, R.drawable.ic_import_step_1)
            setSpan(binding.txtScreen, R.string.import_screen_step_text_1, R.drawable.ic_import_step_2)
            setSpan(binding.txtScreen1, R.string.import_screen_step_text_2, R.drawable.ic_import_step_3)
            setSpan(binding.txtScreen2, R.string.import_step_text_done, R.drawable.ic_import_step_4)
        } else {
            binding.importBack.visibility = View.GONE
            binding.importScroll.visibility = View.VISIBLE

            setSpan(binding.txtGoogleImport, R.string.import_google_step_text_1, R.drawable.ic_import_step_1)
            setSpan(binding.txtGoogleImport1, R.string.import_google_step_text_2, R.drawable.ic_import_step_2)
            setSpan(binding.txtGoogleImport2, R.string.import_step_text_done, R.drawable.ic_import_step_3)
        }

        // Saves the import source at most once, when the preference store is enabled and the flag
        // has not been set yet; the flag is set before the source is saved.
        if (PreferenceStore.getInstance(this).isEnabled(this) && !ActivityUtils.hasImportFlag(this)) {
            ActivityUtils.setImportFlag(this)
            ActivityUtils.saveImportSource(this, m_2.e("", ""))
        }

        val source = when (readerType) {
            AutoFillReadrType.GOOGLE -> m_2.e("", "")
            AutoFillReadrType.MICROSOFT_AUTHENTICATOR -> m_2.e("", "")
        }
        ActivityNavigator.logEvent(this, m_2.e("", ""), source)
    }

    /**
     * Builds a highlighted guide line. Two spaces are prefixed to the text, and the first of them
     * is replaced on screen by the step icon at its intrinsic size. If the drawable cannot be
     * loaded, the text is shown without an icon but keeps the leading spaces.
     */
    private fun setSpan(textView: TextView, originalText: Int, iconResId: Int) {
        val spannableStringBuilder = SpannableTextUtils.colorText(
            this, "  " + getString(originalText),
            R.color.import_guide_highlight,
            true,
            true
        )
        val drawable = ResourceCompat.getDrawable(this, iconResId)
        drawable?.let {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            spannableStringBuilder.setSpan(IconSpan(drawable, 1), 0, 1, 33)
        }
        textView.text = spannableStringBuilder
    }

    // Builds entries from the parsed accounts, skipping repeats within the file
    suspend fun collectImportEntries() {
        // Cleared first so a second run builds a fresh batch instead of appending to the previous
        // one.
        passwordList.clear()
        accounts@ for (account in rawEntries) {
            val entry = PasswordEntry()
            var url = account.url ?: ""
            // URLs that start with a certain prefix are cut down. The part after the first
            // occurrence of a marker is kept, then only the text before the first '/'. If the
            // marker is missing or is the last character, the whole URL is used as the tail before
            // cutting at '/'.
            if (url.startsWith(m_2.e("", ""), false)) {
                val index = url.indexOf(m_2.e("", ""), 0, false)
                val tail = if (index != -1 && index < url.length - 1) url.substring(index + 1) else url
                val cleaned = tail.substringBefore('/')
                val builder = StringBuilder()
                app.util.LogText.s("", "", builder, url)
                app.util.LogText.s("", "ZupdenXS", builder, tail)
                Logger.logBuilder("", "", builder, cleaned)
                url = cleaned
            }
            entry.url = url
            val name = account.name
            // A record with no name gets one looked up from its URL in the preference store. An
            // empty result, or one equal to a particular value, is replaced with a fixed label.
            if (!name.isNullOrEmpty()) {
                entry.name = account.name
            } else {
                var title = PreferenceStore.getInstance(this).getNameFromUrl(entry.url)!!
                if (title.isEmpty()) {
                    title = m_2.e("", "")
                } else if (TextUtils.equals(title, m_2.e("", ""))) {
                    title = m_2.e("", "")
                }
                entry.name = title
            }
            // Missing username and password become empty strings, so the equality check below
            // compares strings rather than nulls.
            entry.username = account.username ?: ""
            entry.password = account.password ?: ""
            // Linear scan using PasswordEntry equality; the first occurrence is kept and later
            // equal entries are skipped through the labelled continue.
            for (existing in passwordList) {
                if (entry == existing) {
                    AppLogger.log(m_2.e("", "") + existing)
                    continue@accounts
                }
            }
            passwordList.add(entry)
        }
        AppLogger.log(m_2.e("", "") + passwordList.size)
        // The result is handled on the main thread. An empty batch is reported as
        // NO_VALID_ACCOUNT_DATA. Otherwise ImportTask (code 3, wrapped with code 10) runs in the
        // background, tied to this activity's lifetime, and ImportListObserver gets the list with
        // code 1.
        withContext(Dispatchers.Main) {
            if (passwordList.isEmpty()) {
                AppLogger.log(m_2.e("", ""))
                onParseError(AutoFillParseErrorCode.NO_VALID_ACCOUNT_DATA)
            } else {
                val source = io.reactivex.Observable.just("")
                val task = ScrollChangeListener(ImportTask(this@ImportPasswordActivity, 3), 10)
                val observable = io.reactivex.internal.operators.observable.ObservableMap(source, task)
                app.util.UiHelpers.inBackgroundUntilDestroyed(observable, this@ImportPasswordActivity)
                    .subscribe(ImportListObserver(this@ImportPasswordActivity, passwordList, 1))
            }
        }
    }

    // Moves entries that are already stored into the duplicate list, then saves the rest
    suspend fun mergeWithExisting(existing: List<PasswordEntry>, list: List<PasswordEntry>) {
        // duplicateList is rebuilt only when stored entries exist; with none, it keeps whatever it
        // already held.
        if (existing.isNotEmpty()) {
            duplicateList.clear()
            for (entry in list) {
                for (stored in existing) {
                    // The first matching stored row wins. Its id, times and sort index are copied
                    // onto the new entry so the duplicate refers to the existing row; the inner
                    // loop then stops.
                    if (entry == stored) {
                        entry.id = stored.id
                        entry.updateTime = stored.updateTime
                        entry.createTime = stored.createTime
                        entry.sortIndex = stored.sortIndex
                        duplicateList.add(entry)
                        break
                    }
                }
            }
            // Removal uses equality, so every entry in passwordList equal to a duplicate is
            // dropped, even though the duplicates came from the list parameter.
            passwordList.removeAll(duplicateList)
        }
        // Any remaining new entries are saved through DaoCallable with mode 3, with
        // ImportListObserver given code 0. If nothing is left, the flow goes straight to
        // showDuplicateDialog.
        withContext(Dispatchers.Main) {
            if (passwordList.isNotEmpty()) {
                val passwordDao = AppDatabase.getInstance(this@ImportPasswordActivity).passwordDao() as PasswordDao
                val source = io.reactivex.Observable.just(passwordList)
                val callable = DaoCallable(passwordDao, 3)
                app.util.UiHelpers.inBackground(io.reactivex.internal.operators.observable.ObservableMap(source, callable))
                    .subscribe(ImportListObserver(this@ImportPasswordActivity, passwordList, 0))
            } else {
                showDuplicateDialog()
            }
        }
    }

    fun showDuplicateDialog() {
        // Runs in lifecycleScope, so the coroutine is cancelled when the activity is destroyed,
        // and isActive is checked again after the delay.
        lifecycleScope.launch {
            try {
                // keep the loading view up for at least one second
                val elapsed = System.currentTimeMillis() - starTime
                // Pads the loading phase to one second. If starTime was 400 ms ago, the delay is
                // 600 ms; an elapsed time of 0 or of 1000 ms or more adds no delay.
                if (1L <= elapsed && elapsed < 1000L) {
                    delay(1000 - elapsed)
                }
                if (isActive) {
                    binding.importLoading.visibility = View.GONE
                    AppLogger.log(m_2.e("", "") + duplicateList.size)
                    // With duplicates, the user decides through the dialog and
                    // ImportActionListener; with none, the import completes and the screen
                    // finishes.
                    if (duplicateList.isNotEmpty()) {
                        DuplicateDialog(
                            this@ImportPasswordActivity,
                            this@ImportPasswordActivity,
                            duplicateList,
                            ImportActionListener(this@ImportPasswordActivity)
                        ).show()
                    } else {
                        completeImport(this@ImportPasswordActivity)
                    }
                }
            } catch (e: Exception) {
                // Any failure while hiding the loader or showing the dialog is only printed; the
                // loader may then stay visible.
                e.printStackTrace()
            }
        }
    }

    fun showImportDialog() {
        ActivityUtils.TAG
        // The stored flag makes this dialog appear at most once across runs; it is set before the
        // dialog is shown.
        val isImported = BackupPreferences.getInstance().getBoolean(this, m_2.e("", ""), false)

        if (isImported) return

        // Showing a dialog on a finishing or destroyed activity would fail, so both states skip it
        // without setting the flag.
        if (this.isFinishing) return
        if (this.isDestroyed) return

        BackupPreferences.getInstance().putBoolean(this, m_2.e("", ""), true)

        ImportFailedDialog(this, ImportActionListener(this)).show()
    }

    fun onParseError(errorCode: AutoFillParseErrorCode) {
        // Logs the failure with the current source label, then hides the loader using the same
        // one-second minimum as showDuplicateDialog. Both branches clear isImporting, show the
        // error tip and then offer the import-failed dialog.
        val endTime = System.currentTimeMillis()
        val loadingDurationInMillis = endTime - starTime
        var source = when (readerType) {
            AutoFillReadrType.GOOGLE -> m_2.e("", "")
            AutoFillReadrType.MICROSOFT_AUTHENTICATOR -> m_2.e("", "")
        }
        ActivityNavigator.logEvent(this, m_2.e("", ""), source)

        // keep the loading view up for at least one second
        if (1L <= loadingDurationInMillis && loadingDurationInMillis < 1000L) {
            val minimumLoadingTimeInMillis = 1000 - loadingDurationInMillis
            // The no-argument Handler uses the calling thread's looper. The call from
            // collectImportEntries runs on Dispatchers.Main, so the delayed work runs on the UI
            // thread.
            Handler().postDelayed(Runnable {
                binding.importLoading.visibility = View.GONE
                isImporting = false
                showErrorToast(errorCode)
                showImportDialog()
            }, minimumLoadingTimeInMillis)
        } else {
            binding.importLoading.visibility = View.GONE
            isImporting = false
            showErrorToast(errorCode)
            showImportDialog()
        }
    }

    fun showErrorToast(errorCode: AutoFillParseErrorCode) {
        // Only UNSUPPORTED_FILE_TYPE gets its own message; every other code shows the generic
        // import-failed text.
        var errorMessage = when (errorCode) {
            AutoFillParseErrorCode.UNSUPPORTED_FILE_TYPE -> getString(R.string.import_unsupported_file_type)
            else -> getString(R.string.import_failed)
        }
        DialogUtils.showTip(this, errorMessage, m_2.e("", ""), true)
    }

    override fun isMainScreen(): Boolean {
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true marks the event as handled, so no view receives touches while an import
        // is running.
        if (isImporting) {
            return true
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun allowsOpenAd(): Boolean {
        // An app-open ad may be shown here only when no such ad is currently showing or loading.
        return !AppOpenAdManager.isShowingAd && !AppOpenAdManager.isLoadingAd
    }

    override fun onBackPressed() {
        // Back is ignored during an import. Otherwise the user returns to the guide screen: the
        // first transition call turns off the start animation, and the second sets this finish's
        // animation using fixed resource ids.
        if (!isImporting) {
            startActivity(Intent(this, ImportPasswordGuideActivity::class.java))
            overridePendingTransition(0, 0)
            finish()
            overridePendingTransition(2130772024, 2130772027)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A dialog still showing from the shared holder is dismissed and the reference cleared, so
        // it neither outlives this activity's window nor stays referenced after destruction.
        if (DialogHolder.dialog?.isShowing == true) {
            DialogHolder.dialog?.dismiss()
            DialogHolder.dialog = null
        }
    }
}
