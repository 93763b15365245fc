/*
 * Guides the user through importing authenticator accounts from the source named in the launching
 * intent, and turns scanned entries into stored AuthEntry rows. initViews sets up the guide for
 * the chosen Platform. The scan, image and file buttons start other screens, and onResume picks up
 * any entries they left in ThemeUtils.parsedList. exchangeData converts those entries into
 * accountList on an IO coroutine and removes in-batch duplicates. onExistingAccountsLoaded drops
 * accounts already stored, inserts the rest, and otherwise goes to showDuplicateDialog and
 * finishImport. While loading, isProcessing blocks touches and Back, and startTimeMillis keeps the
 * spinner up for about a second.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope

import authenticator.two.factor.authentication.otp.ad.AppOpenAdManager
import authenticator.two.factor.authentication.otp.ui.activity.ImportPermissionDialogBuilder as ActionCallback
import authenticator.two.factor.authentication.otp.backup.BackupManager
import authenticator.two.factor.authentication.otp.backup.local.LocalBackupHelper
import authenticator.two.factor.authentication.otp.db.observable.AuthenticatorEntityObservable
import authenticator.two.factor.authentication.otp.imports.file.ReaderFactory.Platform
import authenticator.two.factor.authentication.otp.imports.parse.ParseErrorCode
import authenticator.two.factor.authentication.otp.ui.dialog.DialogHolder
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog.PermissionType
import authenticator.two.factor.authentication.otp.ui.fragment.CenteredImageSpan
import authenticator.two.factor.authentication.otp.ui.fragment.OldUserFragment
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.AppUtils
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import authenticator.two.factor.authentication.otp.util.DialogUtils
import authenticator.two.factor.authentication.otp.util.LinkSpan
import authenticator.two.factor.authentication.otp.util.PermissionUtils
import authenticator.two.factor.authentication.otp.util.BackupPreferences as PreferenceStore
import authenticator.two.factor.authentication.otp.util.SpannableTextUtils
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import authenticator.two.factor.authentication.otp.util.TypefaceSpanCompat

import app.base.BaseViewBindingActivity as BaseActivity
import authenticator.two.factor.authentication.otp.util.ActivityNavigator as ConfigEvents
import database.AppDatabase
import app.binding.ActivityImportGuideBinding
import statusbar.StatusBarCache as StatusBarUtils
import entity.AuthEntry
import emitter.AuthenticatorEntityEmitter as EntityChangeNotifier
import app.base.ActivityCallbacks
import model.ParsedEntry2 as ParsedEntry
import com.journeyapps.barcodescanner.ScanOptions as ScanIntentBuilder
import settings.ImportSettings
import task.DaoTask
import authenticator.two.factor.authentication.otp.ui.activity.ImportPermissionDismissListener as PermissionDismissListener
import authenticator.two.factor.authentication.otp.ui.dialog.DuplicateAccountsDialog

import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject
import authenticator.two.factor.authentication.otp.R

/**
 * Hosts the import guide screen; the lists below are written on IO coroutines and read back on the
 * main thread inside withContext(Dispatchers.Main).
 */
class ImportGuideActivity : BaseActivity<ActivityImportGuideBinding>(), ActivityCallbacks {
    /**
     * Reports to the base activity that this screen counts as a main screen.
     */
    override fun isMainScreen(): Boolean = true

    companion object {
        /**
         * Used as the zero index into accountList, the default stored count and the display order
         * given to saved entries.
         */
        const val DEFAULT_INT_VALUE = 0
    }

    /**
     * Parsed from an intent extra with Platform.valueOf, so a name that is not an enum constant
     * throws; it stays null when the extra is absent, and null falls into the else branch of
     * initViews.
     */
    var platform: Platform? = null
    /**
     * Filled only in the else branch of initViews from a second extra, and empty when that extra
     * is missing.
     */
    var importSourceName: String = ""

    /**
     * Read only by finishImport, where it gates the summary events and the local backup.
     */
    var hasPendingAccounts = false
    /**
     * When non-null, finishImport sends it with the import notification instead of the first entry
     * of accountList.
     */
    var pendingAccount: AuthEntry? = null
    /**
     * When set, finishImport raises OldUserFragment.resetPending once and then clears this flag.
     */
    var resetFlagPending = false
    var dataLoaded = false

    // 操作中
    var isProcessing = false
    /**
     * Set when loading starts in onResume; showDuplicateDialog and onParseError subtract it from
     * the current time to keep the spinner visible for at least one second.
     */
    var startTimeMillis: Long = 0
    /**
     * Built lazily on the first showPermissionDialog call and reused for later permission types.
     */
    var permissionDialog: PermissionRequireDialog? = null

    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * activity reaches STARTED; results go to CallbackAdapter with code 8.
     */
    val resultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), CallbackAdapter(this, 8))

    // 待导入的原始二维码条目
    val rawImportItems = ArrayList<ParsedEntry>()

    // 待导入的认证条目集合（保存在内存中）
    val accountList = ArrayList<AuthEntry>()

    // 待导入的重复的认证条目
    val duplicateAccounts = ArrayList<AuthEntry>()

    /**
     * Inflates the view binding the base class uses for the content view.
     */
    override fun createBinding(inflater: LayoutInflater): ActivityImportGuideBinding {
        return ActivityImportGuideBinding.inflate(inflater)
    }

    /**
     * Builds the whole guide once. It sets up immersive bars, wires the four buttons, picks the
     * Google or generic layout, fills platform texts, adjusts margins for screen height, and
     * builds the clickable link tip.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // In immersive mode the title bar grows by the status bar height and gets that height as
        // top padding. For example, a 56 px top bar and a 24 px status bar give an 80 px bar with
        // 24 px of top padding, so the title is not drawn under the status bar.
        if (ThemeUtils.isImmersiveEnabled(this)) {
            val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            immersionBar.titleBar(binding.statusBarView)
            immersionBar.fullScreen(true)
            immersionBar.init()
            val linearParams = binding.clTitleBar.layoutParams
            val statusBarHeight = (resources.getDimension(R.dimen.top_bar_height)).toInt() + StatusBarUtils.getStatusBarHeight(this)
            linearParams.height = statusBarHeight
            binding.clTitleBar.layoutParams = linearParams
            binding.clTitleBar.setPadding(
                (resources.getDimension(R.dimen.common_padding_16)).toInt(),
                StatusBarUtils.getStatusBarHeight(this),
                (resources.getDimension(R.dimen.common_padding_16)).toInt(),
                0
            )
        }

        // All four listeners share ClickAction and are told apart only by the integer code passed
        // in.
        binding.ivBack.setOnClickListener(ClickAction(this, 0))
        binding.tvScanCode.setOnClickListener(ClickAction(this, 1))
        binding.tvPickImage.setOnClickListener(ClickAction(this, 2))
        binding.tvChooseFile.setOnClickListener(ClickAction(this, 3))

        val args = intent
        // The extra may be missing; then platform stays null and the custom-source branch below is
        // used.
        if (args != null && args.extras != null) {
            val sourceName = args.extras!!.getString(m_2.e("", ""))
            if (sourceName != null) {
                platform = Platform.valueOf(sourceName)
            }
        }
        AppLogger.info(m_2.e("", "") + platform)
        // Only the Google Authenticator source shows the scan and image buttons; every other
        // source gets the file chooser and the generic guide.
        if (Platform.GOOGLE_AUTHENTICATOR === platform) {
            // GA导入
            binding.llGoogleGuide.visibility = View.VISIBLE
            binding.tvScanCode.visibility = View.VISIBLE
            binding.tvPickImage.visibility = View.VISIBLE
            binding.llOtherGuide.visibility = View.GONE
            binding.tvChooseFile.visibility = View.GONE
            binding.tvGoogleStep1.text = SpannableTextUtils.highlightText(this, getString(R.string.import_google_step_1), R.color.import_guide_highlight, true, true)
            val tip1Format = getString(R.string.import_google_step_2_format)
            val tip1Array = arrayOf(getString(R.string.import_google_menu_transfer), getString(R.string.import_google_menu_export))
            // The two menu labels fill the format placeholders in order, and highlightText then
            // styles the resulting step text.
            val tip1String = String.format(tip1Format, *tip1Array)
            binding.tvGoogleStep2.text = SpannableTextUtils.highlightText(this, tip1String, R.color.import_guide_highlight, true, true)
        } else {
            // 其它导入
            binding.llGoogleGuide.visibility = View.GONE
            binding.tvScanCode.visibility = View.GONE
            binding.tvPickImage.visibility = View.GONE
            binding.llOtherGuide.visibility = View.VISIBLE
            binding.tvChooseFile.visibility = View.VISIBLE
        }
        // The five named branches differ only in logo and name resources; each fills the same
        // three views the same way.
        when (platform) {
            Platform.GOOGLE_AUTHENTICATOR -> {
                binding.ivPlatformLogo.setImageResource(R.drawable.ic_logo_platform_google_authenticator)
                binding.tvPlatformName.text = getString(R.string.platform_google_authenticator)
                binding.tvImportTip.text = String.format(getString(R.string.import_tip_format), getString(R.string.platform_google_authenticator))
                binding.tvStepTip.text = SpannableTextUtils.highlightText(this,
                    String.format(getString(R.string.import_step_tip_format), getString(R.string.platform_google_authenticator), getString(R.string.import_choose_file)), R.color.import_guide_highlight, true, true)
            }

            Platform.GOOGLE_AUTHENTICATOR_ALT -> {
                binding.ivPlatformLogo.setImageResource(R.mipmap.ic_logo_platform_google_authenticator_alt)
                binding.tvPlatformName.text = getString(R.string.platform_google_authenticator_alt)
                binding.tvImportTip.text = String.format(getString(R.string.import_tip_format), getString(R.string.platform_google_authenticator_alt))
                binding.tvStepTip.text = SpannableTextUtils.highlightText(this,
                    String.format(getString(R.string.import_step_tip_format), getString(R.string.platform_google_authenticator_alt), getString(R.string.import_choose_file)), R.color.import_guide_highlight, true, true)
            }

            Platform.OTHERS -> {
                binding.ivPlatformLogo.setImageResource(R.mipmap.ic_logo_platform_others)
                binding.tvPlatformName.text = getString(R.string.platform_others)
                binding.tvImportTip.text = String.format(getString(R.string.import_tip_format), getString(R.string.platform_others))
                binding.tvStepTip.text = SpannableTextUtils.highlightText(this,
                    String.format(getString(R.string.import_step_tip_format), getString(R.string.platform_others), getString(R.string.import_choose_file)), R.color.import_guide_highlight, true, true)
            }

            Platform.AEGIS -> {
                binding.ivPlatformLogo.setImageResource(R.mipmap.ic_logo_platform_aegis)
                binding.tvPlatformName.text = getString(R.string.platform_aegis)
                binding.tvImportTip.text = String.format(getString(R.string.import_tip_format), getString(R.string.platform_aegis))
                binding.tvStepTip.text = SpannableTextUtils.highlightText(this,
                    String.format(getString(R.string.import_step_tip_format), getString(R.string.platform_aegis), getString(R.string.import_choose_file)), R.color.import_guide_highlight, true, true)
            }

            Platform.FREE_OTP -> {
                binding.ivPlatformLogo.setImageResource(R.mipmap.ic_logo_platform_free_otp)
                binding.tvPlatformName.text = getString(R.string.platform_free_otp)
                binding.tvImportTip.text = String.format(getString(R.string.import_tip_format), getString(R.string.platform_free_otp))
                binding.tvStepTip.text = SpannableTextUtils.highlightText(this,
                    String.format(getString(R.string.import_step_tip_format), getString(R.string.platform_free_otp), getString(R.string.import_choose_file)), R.color.import_guide_highlight, true, true)
            }

            Platform.BIT_WARDEN -> {
                binding.ivPlatformLogo.setImageResource(R.mipmap.ic_logo_platform_bitwarden)
                binding.tvPlatformName.text = getString(R.string.platform_bitwarden)
                binding.tvImportTip.text = String.format(getString(R.string.import_tip_format), getString(R.string.platform_bitwarden))
                binding.tvStepTip.text = SpannableTextUtils.highlightText(this,
                    String.format(getString(R.string.import_step_tip_format), getString(R.string.platform_bitwarden), getString(R.string.import_choose_file)), R.color.import_guide_highlight, true, true)
            }

            else -> {
                // A null or unlisted platform takes its label from another extra, empty if absent,
                // and stores it globally so finishImport can report it as the source name.
                importSourceName = args?.extras?.getString(m_2.e("", "")) ?: ""
                ImportSettings.otherSourceLabel = importSourceName
                binding.ivPlatformLogo.setImageResource(R.drawable.ic_logo_platform_custom)
                binding.tvPlatformName.text = importSourceName;
                binding.tvImportTip.text = String.format(getString(R.string.import_tip_format), importSourceName)
                binding.tvStepTip.text = SpannableTextUtils.highlightText(this,
                    String.format(getString(R.string.import_step_tip_format), importSourceName, getString(R.string.import_choose_file)), R.color.import_guide_highlight, true, true)
            }
        }
        // Tall screens use the dedicated import guide margins; other screens fall back to the 40
        // margin and the top bar height.
        val layoutParams = binding.llGuideSteps.layoutParams as ConstraintLayout.LayoutParams
        val layoutParams2 = binding.tvImportTip.layoutParams as ConstraintLayout.LayoutParams
        if (AccountProvider.isTallScreen(this)) {
            layoutParams.topMargin = (resources.getDimension(R.dimen.import_guide_logo_margin_top)).toInt()
            layoutParams2.topMargin = (resources.getDimension(R.dimen.import_guide_name_margin_top)).toInt()
        } else {
            layoutParams.topMargin = (resources.getDimension(R.dimen.common_margin_40)).toInt()
            layoutParams2.topMargin = (resources.getDimension(R.dimen.top_bar_height)).toInt()
        }
        // Reassigning the params is what makes the views lay out again with the new margins.
        binding.llGuideSteps.layoutParams = layoutParams
        binding.tvImportTip.layoutParams = layoutParams2
        // The two leading spaces are placeholders: the icon span replaces index 0 and the leading
        // margin span sits on index 1.
        val allText = "  " + getString(R.string.import_link_tip)
        val clickListener = LinkClickAction(this, 1)
        var spannableString = SpannableString(allText)
        try {
            // Both indices are measured in the text before the markers are stripped, and endIndex
            // is moved back by 3. For example, markers at 10 and 20 style characters 10 to 16 of
            // the stripped string.
            val startIndex = allText.indexOf(m_2.e("", ""))
            val endIndex = allText.indexOf(m_2.e("", "")) - 3
            // If either marker is missing, the tip is shown as plain text with only the icon.
            if (startIndex >= 0 && endIndex >= 0) {
                // Both markers are removed before the spans are attached, so the styled range
                // refers to the cleaned text.
                spannableString = SpannableString(allText.replace(m_2.e("", ""), "").replace(m_2.e("", ""), ""))
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.import_guide_highlight)),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    UnderlineSpan(), startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The custom font is optional; when it cannot be loaded, the link keeps only its
                // color and underline.
                val typeface: Typeface? = ResourcesCompat.getFont(this, R.font.import_guide_link_font)
                if (typeface != null) {
                    spannableString.setSpan(
                        TypefaceSpanCompat(typeface), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The link is clickable through LinkClickAction code 1, which only works because
                // LinkMovementMethod is set on the TextView below.
                spannableString.setSpan(
                    LinkSpan(clickListener, this), startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                spannableString = SpannableString(allText)
            }
        } catch (e: Exception) {
            // If setSpan throws, for example when an index falls past the stripped length,
            // spannableString keeps the stripped text with whatever spans were already set.
            app.util.LogText.r("", "", app.util.LogText.k(e), e)
        }
        val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_import_link_tip)
        if (drawable != null) {
            // An ImageSpan needs bounds to measure itself; the drawable's intrinsic size is used.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            spannableString.setSpan(
                CenteredImageSpan(drawable, 1), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The leading margin indents the paragraph holding the second placeholder, so wrapped
            // lines line up after the icon.
            spannableString.setSpan(
                LeadingMarginSpan.Standard((resources.getDimension(R.dimen.import_guide_leading_margin)).toInt()), 1, 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvLinkTip.text = spannableString
        // Without LinkMovementMethod the ClickableSpan would not get taps; a highlight color of 0
        // hides the press highlight.
        binding.tvLinkTip.movementMethod = LinkMovementMethod.getInstance()
        binding.tvLinkTip.highlightColor = 0
    }

    /**
     * Consumes entries left in ThemeUtils.parsedList. Clearing the list and nulling it means a
     * later resume does not import the same batch twice.
     */
    override fun onResume() {
        super.onResume()
        // 统一处理解析到的二维码参数
        val parsedList = ThemeUtils.parsedList; if (parsedList != null && parsedList.isNotEmpty()) {
            // 记录开始时间
            startTimeMillis = System.currentTimeMillis()
            // Shows the spinner and sets isProcessing, which blocks touches and Back until an
            // error or finishImport clears it.
            binding.importLoading.visibility = View.VISIBLE
            isProcessing = true
            // A copy is passed, and exchangeData copies its contents into rawImportItems before
            // returning, so clearing the shared list next does not lose them.
            exchangeData(ArrayList(parsedList))
            parsedList.clear()
            ThemeUtils.parsedList = null
        }
    }

    /**
     * 将扫描的二维码参数整合成认证条目格式
     */
    fun exchangeData(dataList: List<ParsedEntry>) {
        // Replaced on the calling thread before the coroutine starts, so the loop below always
        // sees this batch.
        rawImportItems.clear()
        rawImportItems.addAll(dataList)
        lifecycleScope.launch(Dispatchers.IO) {
            // Cleared on every call, so accountList holds only the current batch.
            accountList.clear()
            for (parsedEntry in rawImportItems) {
                val authEntry = AuthEntry()
                // TextUtils.isEmpty is true for null and for "", so missing names and issuers
                // become "".
                if (!TextUtils.isEmpty(parsedEntry.accountName)) {
                    authEntry.accountName = parsedEntry.accountName
                } else {
                    authEntry.accountName = ""
                }
                if (!TextUtils.isEmpty(parsedEntry.issuer)) {
                    authEntry.issuer = parsedEntry.issuer
                    // A matching issuer also writes a fixed note into the parsed entry, which the
                    // note step below then stores in extra.
                    if (TextUtils.equals(authEntry.issuer, m_2.e("", ""))) {
                        parsedEntry.note = m_2.e("", "")
                    }
                } else {
                    authEntry.issuer = ""
                }
                // An entry with neither name nor issuer gets the current time, formatted with
                // Locale.US, as both fields so it still has a visible label.
                if (TextUtils.isEmpty(authEntry.accountName) && TextUtils.isEmpty(authEntry.issuer)) {
                    val createDate = Date()
                    val convertTime = SimpleDateFormat(m_2.e("", ""), Locale.US).format(createDate)
                    authEntry.accountName = convertTime
                    authEntry.issuer = convertTime
                }
                // A non-empty note is stored as a one-key JSON object string in extra; entries
                // without a note leave extra untouched.
                if (!TextUtils.isEmpty(parsedEntry.note)) {
                    val jsonObject = JSONObject()
                    jsonObject.put(m_2.e("", ""), java.lang.String.valueOf(parsedEntry.note))
                    authEntry.extra = jsonObject.toString()
                }
                authEntry.groupId = parsedEntry.groupId
                authEntry.secret = parsedEntry.secret
                // Without otpInfo, algorithm, digits and period keep the AuthEntry defaults.
                parsedEntry.otpInfo?.let { authEntry.algorithm = it.algorithm; authEntry.digits = it.digits; authEntry.period = it.period }
                AppLogger.debug(m_2.e("", "") + authEntry)
                // Duplicates within the batch are found with AuthEntry equality in a linear scan,
                // and the first copy wins. For example, entries A, B, A' with A equal to A' leave
                // accountList as A, B.
                var duplicate = false
                for (existingEntry in accountList) {
                    if (authEntry == existingEntry) {
                        duplicate = true
                        AppLogger.debug(m_2.e("", "") + existingEntry)
                        break
                    }
                }
                if (!duplicate) {
                    accountList.add(authEntry)
                }
            }
            AppLogger.debug(m_2.e("", "") + accountList.size)
            withContext(Dispatchers.Main) {
                // A batch that yields no entries ends as a NO_VALID_ACCOUNT_DATA error, which also
                // hides the spinner.
                if (accountList.isEmpty()) {
                    AppLogger.debug(m_2.e("", ""))
                    onParseError(ParseErrorCode.NO_VALID_ACCOUNT_DATA)
                } else {
                    // A single-item Observable is mapped through CallbackAdapter code 7 wrapping
                    // SyncDataListener code 2. UiHelpers runs it off the main thread until this
                    // activity is destroyed, and the result goes to SaveCallback code 1 with
                    // accountList.
                    val source = io.reactivex.Observable.just("")
                    val mapper = CallbackAdapter(SyncDataListener(this@ImportGuideActivity, 2), 7)
                    val mapped = io.reactivex.internal.operators.observable.ObservableMap(source, mapper)
                    app.util.UiHelpers.inBackgroundUntilDestroyed(mapped, this@ImportGuideActivity)
                        .subscribe(SaveCallback(
                            this@ImportGuideActivity,
                            accountList,
                            1
                        ))
                }
            }
        }
    }

    /**
     * 剔除数据库中已存在的认证条目后继续导入
     */
    fun onExistingAccountsLoaded(existingAccounts: List<AuthEntry>, list: List<AuthEntry>) {
        // Runs the comparison on IO. duplicateAccounts is rebuilt only when existingAccounts has
        // entries.
        lifecycleScope.launch(Dispatchers.IO) {
            if (existingAccounts.isNotEmpty()) {
                duplicateAccounts.clear()
                // Each candidate in list is matched by equality against stored accounts, and the
                // stored copy is recorded, so the dialog shows the existing rows.
                for (account in list) {
                    for (existing in existingAccounts) {
                        if (account == existing) {
                            duplicateAccounts.add(existing)
                            break
                        }
                    }
                }
                // removeAll uses equality, so every accountList entry equal to a recorded
                // duplicate is dropped. For example, accountList A, B, C with stored B' equal to B
                // becomes A, C and duplicateAccounts becomes B'.
                accountList.removeAll(duplicateAccounts)
            }
            withContext(Dispatchers.Main) {
                // Remaining entries are inserted through DaoTask code 2 and reported to
                // SaveCallback code 0. If nothing is left, the duplicate dialog is shown directly.
                if (accountList.isNotEmpty()) {
                    val dao = AppDatabase.getInstance(this@ImportGuideActivity).accountDao()
                    val source = io.reactivex.Observable.just(accountList)
                    app.util.UiHelpers.inBackground(io.reactivex.internal.operators.observable.ObservableMap(source, DaoTask(dao, 2)))
                        .subscribe(SaveCallback(this@ImportGuideActivity, accountList, 0))
                } else {
                    showDuplicateDialog()
                }
            }
        }
    }

    /**
     * 加载动画至少展示一秒后，提示重复条目或直接完成导入
     */
    fun showDuplicateDialog() {
        // Runs on the main thread inside lifecycleScope, so destroying the activity cancels it
        // during the delay.
        lifecycleScope.launch {
            try {
                // Pads the loading time up to one second. If 350 ms have passed it waits 650 ms;
                // elapsed times of 0 or 1000 ms and over skip the wait.
                val delta = System.currentTimeMillis() - startTimeMillis
                if (delta >= 1L && delta < 1000L) {
                    delay(1000 - delta)
                }
                // Checked after the delay so a cancelled coroutine does not touch views.
                if (isActive) {
                    binding.importLoading.visibility = View.GONE
                    AppLogger.debug(m_2.e("", "") + duplicateAccounts.size)
                    // With duplicates the user sees them in DuplicateAccountsDialog, whose action
                    // is ActionRunnable code 3; otherwise the import ends immediately.
                    if (duplicateAccounts.isNotEmpty()) {
                        DuplicateAccountsDialog(
                            this@ImportGuideActivity,
                            this@ImportGuideActivity,
                            duplicateAccounts,
                            ActionRunnable(this@ImportGuideActivity, 3)
                        ).showDialog()
                    } else {
                        finishImport()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Records Google Authenticator as the source in ImportSettings before scanning, because
     * finishImport reads the platform and label from there.
     */
    fun openScanner() {
        ImportSettings.platform = Platform.GOOGLE_AUTHENTICATOR
        ImportSettings.googleSourceLabel = m_2.e("", "")
        val builder = ScanIntentBuilder()
        builder.setCaptureActivity(ScanActivityImport::class.java)
        builder.setPrompt(m_2.e("", ""))
        builder.setOrientationLocked(false)
        builder.setBeepEnabled(false)
        // ScanOptions builds an intent for the custom capture activity, with orientation unlocked
        // and the beep off. It is started with startActivity, so no scan result comes back to this
        // activity through a result callback.
        this@ImportGuideActivity.startActivity(builder.createScanIntent(this@ImportGuideActivity))
    }

    /**
     * Blocks the app-open ad while a skip is pending or an ad is already showing;
     * onRequestPermissionsResult sets the skip flag.
     */
    override fun allowsOpenAd(): Boolean {
        return !AppOpenAdManager.skipOnResume && !AppOpenAdManager.isShowingAd;
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Window state is reapplied each time focus returns, for example after a dialog closes.
        if (hasFocus) {
            AccountProvider.applyWindowState(this, windowConfig)
        }
    }

    /**
     * Sets the same ImportSettings values as openScanner, then opens the image picker with a
     * boolean extra set to true.
     */
    fun openPictureSelector() {
        ImportSettings.platform = Platform.GOOGLE_AUTHENTICATOR
        ImportSettings.googleSourceLabel = m_2.e("", "")
        val intent = Intent(this@ImportGuideActivity, PictureSelectorActivity::class.java)
        intent.putExtra(m_2.e("", ""), true)
        startActivity(intent)
    }

    /**
     * Logs two events, split by new or existing install, then hides the spinner and shows the
     * error message.
     */
    fun onParseError(errorCode: ParseErrorCode) {
        if (AppUtils.isNewInstall(this)) {
            ActivityNavigator.logNewUserEvent(
                this,
                m_2.e("", ""),
                m_2.e("", "")
            )
            ActivityNavigator.logNewUserEvent(
                this,
                m_2.e("", ""),
                m_2.e("", "")
            )
        } else {
            ActivityNavigator.logUserEvent(
                this,
                m_2.e("", ""),
                m_2.e("", "")
            )
            ActivityNavigator.logUserEvent(
                this,
                m_2.e("", ""),
                m_2.e("", "")
            )
        }
        // Uses the same one-second minimum as showDuplicateDialog. Handler() binds to the calling
        // thread's looper, which is the main thread when exchangeData calls this.
        val delta = System.currentTimeMillis() - startTimeMillis
        if (delta >= 1L && delta < 1000L) {
            Handler().postDelayed(Runnable {
                binding.importLoading.visibility = View.GONE
                isProcessing = false
                showErrorToast(errorCode)
            }, 1000 - delta)
        } else {
            binding.importLoading.visibility = View.GONE
            isProcessing = false
            showErrorToast(errorCode)
        }
    }

    fun showErrorToast(errorCode: ParseErrorCode) {
        // Only UNSUPPORTED_FILE_TYPE has its own message; every other code shows the generic
        // failure text.
        val errorMessage = if (errorCode === ParseErrorCode.UNSUPPORTED_FILE_TYPE) {
            getString(R.string.import_unsupported_file_type)
        } else {
            getString(R.string.import_failed)
        }
        DialogUtils.showMessage(this, errorMessage, m_2.e("", ""), true)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Returning true consumes every touch while an import runs, so no view receives it.
        return if (isProcessing) {
            true
        } else {
            super.dispatchTouchEvent(event)
        }
    }

    override fun onBackPressed() {
        // Back is ignored during an import, so the activity cannot close halfway through.
        if (isProcessing) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is held in a static field; dismissing it here stops its window from outliving
        // this activity, and nulling the field drops the reference.
        if (DialogHolder.dialog != null && DialogHolder.dialog!!.isShowing) {
            DialogHolder.dialog?.dismiss()
            DialogHolder.dialog = null
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Set first so that returning from the system permission prompt does not trigger the
        // app-open ad.
        AppOpenAdManager.skipOnResume = true
        when (requestCode) {
            // Request 107 passes its result to PermissionUtils.handleResult with ActionRunnable
            // code 1.
            107 ->
                PermissionUtils.handleResult(this, m_2.e("", ""), grantResults, ActionRunnable(this, 1))

            109 -> {
                // For request 109 the picker opens as soon as the permission is held; otherwise
                // the storage permission result goes to handleResult with ActionRunnable code 2.
                if (PermissionUtils.hasPermission(this, false)) {
                    ActivityNavigator.logPermissionEvent(
                        this,
                        m_2.e("", ""),
                        m_2.e("", "")
                    )
                    openPictureSelector()
                } else {
                    val permission = PermissionUtils.getStoragePermission(this)
                    PermissionUtils.handleResult(this, permission, grantResults, ActionRunnable(this, 2))
                }
            }
        }
    }

    fun checkPermission(): Boolean {
        // Returns false after showing the shared permission dialog, so callers continue only when
        // this returns true.
        if (DialogHolder.needsPermissionDialog(this)) {
            AppLogger.debug(m_2.e("", ""))
            DialogHolder.showPermissionDialog(this, m_2.e("", ""), null)
            return false
        }
        return true
    }

    fun showPermissionDialog(permission: PermissionType) {
        // The dialog is built once with ActionRunnable code 4 as its callback; later calls only
        // change its type.
        if (permissionDialog == null) {
            permissionDialog = ActionCallback(this as Activity)
                .apply { callback = ActionRunnable(this@ImportGuideActivity, 4) }
                .build()
        }
        permissionDialog?.setPermissionType(permission)
        permissionDialog?.show()
        // The dismiss listener is replaced on every call so it always carries the permission type
        // just shown.
        permissionDialog?.setOnDismissListener(PermissionDismissListener(this, permission))
    }

    /**
     * In the shown code this only reads the stored count text and logs three events, two of which
     * carry that text, split by new or existing install; it does not request a permission.
     */
    fun requestStoragePermissions() {
        PreferenceStore.getInstance(this)
        val countText = PreferenceStore.getCountText(this)
        if (AppUtils.isNewInstall(this)) {
            ActivityNavigator.logNewUserEvent(
                this,
                m_2.e("", ""),
                m_2.e("", "")
            )
            ActivityNavigator.logNewUserEvent(
                this,
                m_2.e("", ""),
                app.util.LogText.h("", "", StringBuilder(), countText)
            )
            ActivityNavigator.logNewUserEvent(
                this,
                m_2.e("", ""),
                app.util.LogText.h("", "", StringBuilder(), countText)
            )
        } else {
            ActivityNavigator.logUserEvent(
                this,
                m_2.e("", ""),
                m_2.e("", "")
            )
            ActivityNavigator.logUserEvent(
                this,
                m_2.e("", ""),
                app.util.LogText.h("", "", StringBuilder(), countText)
            )
            ActivityNavigator.logUserEvent(
                this,
                m_2.e("", ""),
                app.util.LogText.h("", "", StringBuilder(), countText)
            )
        }
    }

    /**
     * Ends an import: it clears isProcessing, optionally logs and backs up, notifies observers,
     * updates OldUserFragment flags, starts a sync when allowed, and returns to MainActivity.
     */
    fun finishImport() {
        AppLogger.debug(m_2.e("", ""))
        isProcessing = false
        if (hasPendingAccounts) {
            // Counted after duplicates were removed, so only newly added accounts are reported.
            val accountCount = accountList.size
            ActivityNavigator.logEvent(
                this,
                m_2.e("", ""),
                m_2.e("", "")
            )
            val currentPlatform = ImportSettings.platform
            // Google and Others report the labels saved in ImportSettings, other platforms their
            // display name, and a null platform a fixed string.
            val platformName: String? = if (currentPlatform != null) {
                when (currentPlatform) {
                    Platform.GOOGLE_AUTHENTICATOR -> ImportSettings.googleSourceLabel
                    Platform.OTHERS -> ImportSettings.otherSourceLabel
                    else -> ActivityNavigator.getPlatformName(this, currentPlatform)
                }
            } else m_2.e("", "")

            val sourceName = ActivityNavigator.getPlatformName(this, ImportSettings.lastPlatform)
            val builder = StringBuilder()
            builder.append(accountCount)
            app.util.LogText.s("", "", builder, platformName)
            ActivityNavigator.logEvent(
                this,
                m_2.e("", ""),
                app.util.LogText.h("", "", builder, sourceName)
            )
            LocalBackupHelper.backup(m_2.e("", ""))
        }
        // Never null: pendingAccount, else the first imported entry, else a blank AuthEntry.
        val result: AuthEntry = pendingAccount ?: if (accountList.size > DEFAULT_INT_VALUE) accountList[DEFAULT_INT_VALUE] else AuthEntry()
        EntityChangeNotifier.notifyChange(AuthenticatorEntityObservable.OperationType.IMPORT, result)
        if (resetFlagPending) {
            OldUserFragment.resetPending = true
            resetFlagPending = false
        }
        OldUserFragment.accountsImported = true
        // Cloud sync starts only when an account is signed in and sync is enabled.
        if (AccountProvider.currentAccount() != null && AccountProvider.isSyncEnabled(this)) {
            BackupManager.syncReason = app.util.LogText.g("", "", BackupManager, "<set-?>")
            BackupManager.startSync(this, null)
        }
        // Returns to MainActivity and removes this screen from the back stack.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Before the insert, a non-null entry gets its flag cleared, order 0 and an empty note; null
     * is passed on unchanged to DaoTask code 3, and SaveResultCallback receives func.
     */
    fun saveAccount(authEntry: AuthEntry?,  func: Function0<*>) {
        if (authEntry != null) {
            ThemeUtils.setFlag(authEntry, false)
            ThemeUtils.setOrder(authEntry, DEFAULT_INT_VALUE)
            ThemeUtils.setNote(authEntry, "");
        }
        val dao = AppDatabase.getInstance(this).accountDao()
        val source = io.reactivex.Observable.just(authEntry)
        app.util.UiHelpers.inBackground(io.reactivex.internal.operators.observable.ObservableMap(source, DaoTask(dao, 3)))
            .subscribe(SaveResultCallback(3, authEntry,  func))
    }

    fun onImportSuccess() {
        // Increments a stored counter that starts at 0, so the first success stores 1 and a stored
        // 4 becomes 5.
        val currentCount = BackupPreferences.getInstance().getInt(this, DEFAULT_INT_VALUE, m_2.e("", "")) + 1
        BackupPreferences.getInstance().putInt(this, currentCount, m_2.e("", ""))
        // Tells MainActivity to reload its list, records an event, then reapplies the app language
        // code to this context.
        MainActivity.shouldRefresh = true
        ConfigEvents.record(this, m_2.e("", ""))
        val targetLanguageCode = AppUtils.getLanguageCode(this)
        ActivityNavigator.applyLanguage(this, targetLanguageCode)
    }
}
