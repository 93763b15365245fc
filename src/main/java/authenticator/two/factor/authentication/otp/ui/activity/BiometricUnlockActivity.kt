/*
 * Gates entry to the app behind a biometric prompt with a PIN fallback, then routes the user
 * according to the extras of the launching intent. initView builds the prompt once and shows it
 * after a short delay. A successful check, or a valid PIN in the embedded fragment, leads to one
 * of three routes: answering an autofill dataset request, saving a pending autofill password, or
 * recording the unlock and opening MainActivity. Prompt errors choose between the PIN screen,
 * relaunching this activity, finishing, or prompting again. The shared state is the failed-attempt
 * counter, the prompt objects that initBiometricPrompt must build before any show call, and the
 * flag that stops the PIN fragment from being added twice.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.util.LogText
import androidx.lifecycle.lifecycleScope
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.autofill.service.AutofillServiceHelper
import authenticator.two.factor.authentication.otp.autofill.utils.AutofillUtils
import authenticator.two.factor.authentication.otp.backup.BackupManager
import authenticator.two.factor.authentication.otp.backup.BackupState2
import authenticator.two.factor.authentication.otp.backup.local.LocalBackupHelper
import authenticator.two.factor.authentication.otp.lock.PinCodeStep
import authenticator.two.factor.authentication.otp.ui.fragment.FragmentStateHolder
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import authenticator.two.factor.authentication.otp.util.CommonUtils
import authenticator.two.factor.authentication.otp.util.EventLogger
import authenticator.two.factor.authentication.otp.util.BackupPreferences as PreferenceStore
import authenticator.two.factor.authentication.otp.util.UnlockPreferences
import app.base.BaseActivity
import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import database.AppDatabase
import app.binding.ActivityBiometricUnlockBinding
import authenticator.two.factor.authentication.otp.util.ActivityNavigator as CategoryNameFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.PasswordEntry
import authenticator.two.factor.authentication.otp.lock.PinLockController

/**
 * Unlock screen shown before the app content. Authenticates with the biometric prompt and
 * falls back to PIN entry; also finishes pending autofill save and dataset requests.
 */
class BiometricUnlockActivity : BaseActivity<ActivityBiometricUnlockBinding>() {

    /**
     * Built once in initBiometricPrompt and null until then. finish also uses it to cancel a
     * prompt that is still running.
     */
    private var biometricPrompt: BiometricPrompt? = null

    /** This screen is the lock itself (set when it opens). */
    var isLockScreen = false

    /** The app lock is not to show over this screen (set when it opens). */
    var skipAppLock = false
    /**
     * Set together with biometricPrompt. It allows weak biometrics and has a negative button,
     * which is what later reports ERROR_NEGATIVE_BUTTON.
     */
    private var promptInfo: BiometricPrompt.PromptInfo? = null
    /**
     * Counts rejected biometric matches since the last success. Success resets it to 0, and
     * onResume relaunches the screen once it reaches 2.
     */
    private var failedAttempts: Int = 0
    /**
     * Holds the embedded PIN fragment, which is created only on the autofill routes.
     */
    private var pinUnlockFragment: PinLockController? = null
    /**
     * Set only after the fragment is committed and never reset here, so later PIN fallbacks in an
     * autofill flow reuse the fragment already on screen instead of adding another.
     */
    private var pinUnlockShown: Boolean = false
    private var retryCount: Int = 0

    /**
     * Supplies the view binding that BaseActivity uses as this screen's content.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityBiometricUnlockBinding {
        return ActivityBiometricUnlockBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Makes the status and navigation bars transparent and dark-fonted, and passes
        // statusBarView as the title bar so ImmersionBar offsets it below the status bar.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(true)
        immersionBar.hideBar(BarHide.FLAG_SHOW_BAR)
        immersionBar.titleBar(binding.statusBarView)
        immersionBar.transparentNavigationBar()
        immersionBar.init()
        isLockScreen = true
        skipAppLock = true
        EventLogger.logEvent(this, m_2.e("", ""), m_2.e("", ""))
        EventLogger.logEvent(this, m_2.e("", ""), m_2.e("", ""))
        // The prompt must exist before the delayed show below, because showBiometricPrompt quietly
        // does nothing while promptInfo is null.
        initBiometricPrompt()
        // Short delay so the window is attached before the prompt is shown
        MainScope().launch {
            delay(100)
            showBiometricPrompt()
        }
    }

    private fun initBiometricPrompt() {
        // The main executor runs every callback on the UI thread, so the callbacks can start
        // activities and touch views directly.
        val executor = ContextCompat.getMainExecutor(this)
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Maps each error to a route. The negative button opens the PIN. ERROR_CANCELED
                // relaunches a fresh copy after 500 ms. A user cancel closes the screen after 200
                // ms. A timeout prompts again after 200 ms. Any other code, such as a lockout,
                // also falls back to the PIN.
                when (errorCode) {
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON -> showPinUnlock()
                    // The delays run in lifecycleScope, so if the activity is destroyed first the
                    // coroutine is cancelled and the delayed action never runs.
                    BiometricPrompt.ERROR_CANCELED -> lifecycleScope.launch {
                        delay(500)
                        lifecycleScope.a {
                            relaunchSelf()
                        }
                    }
                    BiometricPrompt.ERROR_USER_CANCELED -> lifecycleScope.launch {
                        delay(200)
                        finish()
                    }
                    BiometricPrompt.ERROR_TIMEOUT -> lifecycleScope.launch {
                        delay(200)
                        showBiometricPrompt()
                    }
                    else -> showPinUnlock()
                }
            }

            // When both extras are present, the dataset request wins over the autofill-save flag.
            // Only a plain unlock counts the unlock and opens MainActivity.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                failedAttempts = 0
                val isAutofillFlow = intent.getBooleanExtra(m_2.e("", ""), false)
                // On API levels below 26 the dataset extra is ignored, because AutofillId and
                // datasets only exist from API 26 onward.
                val hasDatasetRequest = Build.VERSION.SDK_INT >= 26 && intent.hasExtra(m_2.e("", ""))
                if (hasDatasetRequest) {
                    safeHandleDatasetAuthentication()
                } else if (isAutofillFlow) {
                    handleAutofillPasswordSave()
                } else {
                    // The unlock is recorded before MainActivity starts, and this screen finishes
                    // last.
                    onUnlockSucceeded()
                    launchMainActivity()
                    finish()
                }
            }

            // Called for each rejected match while the prompt stays open. The count is acted on
            // only in onResume.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                failedAttempts++
            }
        }
        biometricPrompt = BiometricPrompt(this, executor, callback)
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_title))
            .setNegativeButtonText(getString(R.string.biometric_negative_text))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            .build()
    }

    /**
     * Does nothing if initBiometricPrompt has not run yet, since both prompt fields are still null
     * then.
     */
    private fun showBiometricPrompt() {
        lifecycleScope.a {
            val info = promptInfo
            if (info != null) {
                biometricPrompt?.authenticate(info)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: two rejected matches, then the app goes to the background and comes back. The
        // screen is replaced by a new instance, whose counter starts again at 0.
        if (failedAttempts >= 2) {
            AppLogger.logError(m_2.e("", ""))
            relaunchSelf()
        }
    }

    override fun finish() {
        // Every exit route in this class ends in finish, so any prompt still showing is cancelled
        // before the activity closes.
        biometricPrompt?.cancelAuthentication()
        super.finish()
    }

    private fun relaunchSelf() {
        // Only the one boolean extra is copied, and only when it is true. The autofill extras are
        // not carried into the new instance.
        val newIntent = Intent(this, BiometricUnlockActivity::class.java)
        if (intent?.extras?.getBoolean(m_2.e("", "")) == true) {
            newIntent.putExtra(m_2.e("", ""), true)
        }
        startActivity(newIntent)
        finish()
        // Disabling the transition makes swapping in the new instance look like a single screen.
        overridePendingTransition(0, 0)
    }

    private fun safeHandleDatasetAuthentication() {
        try {
            handleDatasetLevelAuthentication()
        } catch (e: Exception) {
            LogText.r("", "", StringBuilder(), e)
            // 0 is Activity.RESULT_CANCELED, so the caller receives a cancellation if building the
            // dataset throws.
            setResult(0)
            finish()
        }
    }

    private fun launchMainActivity() {
        // Stores values in two static holders before MainActivity is started.
        FragmentStateHolder.pendingTag = m_2.e("", "")
        BackupState2.pendingValue = m_2.e("", "")
        val mainIntent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and delivers this
        // intent to it, instead of creating a second copy.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        mainIntent.putExtra(m_2.e("", ""), true)
        startActivity(mainIntent)
        // postValue hands true to the LiveData's observers later, on the main thread.
        BackupManager.onAutofillSavedNavigateToMain.postValue(true)
    }

    private fun handleAutofillPasswordSave() {
        try {
            val pendingPassword = AutofillServiceHelper.pendingPassword
            // Without a pending entry there is nothing to save, so the screen just closes.
            if (pendingPassword == null) {
                AppLogger.logError(m_2.e("", ""))
                finish()
            } else {
                AppLogger.log(m_2.e("", "") + pendingPassword.title)
                // Every exit from this coroutine, including the early returns, runs
                // AutofillServiceHelper.cleanup in the finally block.
                lifecycleScope.launch {
                    try {
                        // Entry without a username but with a password: open it for editing
                        if (pendingPassword.username.isNullOrEmpty() && !pendingPassword.password.isNullOrEmpty()) {
                            AppLogger.log(m_2.e("", ""))
                            // True only when the two preferences are not both set and the global
                            // setting reads 0 (a missing setting also counts as 0). Example: first
                            // preference true, second false, setting 0 gives true, so the editor
                            // opens with isDataset true.
                            val globalFlagUnset = !(PreferenceStore.getInstance()
                                .getBoolean(this@BiometricUnlockActivity, m_2.e("", ""), false)
                                    && PreferenceStore.getInstance()
                                .getBoolean(this@BiometricUnlockActivity, m_2.e("", ""), false))
                                    && Settings.Global.getInt(contentResolver, m_2.e("", ""), 0) == 0
                            if (globalFlagUnset) {
                                AppLogger.log(m_2.e("", ""))
                                // The arguments are isDataset and fromAutofill. This branch always
                                // passes fromAutofill as true.
                                openPasswordInfo(pendingPassword, true, true)
                            } else {
                                openPasswordInfo(pendingPassword, false, true)
                            }
                            return@launch
                        }
                        // The same condition is recomputed for entries that do have a username.
                        // Here a true result opens the editor without the fromAutofill flag.
                        val globalFlagUnset = !(PreferenceStore.getInstance()
                            .getBoolean(this@BiometricUnlockActivity, m_2.e("", ""), false)
                                && PreferenceStore.getInstance()
                            .getBoolean(this@BiometricUnlockActivity, m_2.e("", ""), false))
                                && Settings.Global.getInt(contentResolver, m_2.e("", ""), 0) == 0
                        if (globalFlagUnset) {
                            AppLogger.log(m_2.e("", ""))
                            openPasswordInfo(pendingPassword, true, false)
                            return@launch
                        }
                        // Reads every stored entry on the IO dispatcher so the database is not
                        // touched on the main thread.
                        val allPasswords = withContext(Dispatchers.IO) {
                            AppDatabase.getInstance(this@BiometricUnlockActivity).passwordDao().getAllPasswords(false)
                        }
                        // Look for an existing entry with the same domain and username
                        var found = false
                        var existingId = 0
                        var existingKey: String? = null
                        // An entry matches when its own domain and username are both non-empty and
                        // equal the pending values, with null treated as empty; the first match
                        // wins. Example: stored a.com/bob matches pending a.com/bob, while a
                        // stored entry with an empty username never matches.
                        for (entry in allPasswords) {
                            if ((entry.domain ?: "").isNotEmpty() && (entry.username ?: "").isNotEmpty()
                                && (entry.domain ?: "") == (pendingPassword.domain ?: "")
                                && (entry.username ?: "") == (pendingPassword.username ?: "")
                            ) {
                                existingId = entry.id
                                existingKey = entry.entryKey
                                AppLogger.log(m_2.e("", ""))
                                found = true
                                break
                            }
                        }
                        if (found) {
                            // Copying the id and key makes the editor work on the existing row
                            // rather than a new one.
                            pendingPassword.id = existingId
                            pendingPassword.entryKey = existingKey
                        }
                        if (found) {
                            AppLogger.log(m_2.e("", ""))
                            openPasswordInfo(pendingPassword, false, false)
                            return@launch
                        }
                        // The insert reports success as a Boolean. A false result falls through to
                        // the editor below.
                        val success = withContext(Dispatchers.IO) {
                            AppDatabase.getInstance(this@BiometricUnlockActivity).passwordDao()
                                .insertPassword(pendingPassword)
                        }
                        if (success) {
                            AppLogger.log(m_2.e("", "") + pendingPassword.title)
                            // A local backup is requested only after a successful insert.
                            LocalBackupHelper.requestBackup(m_2.e("", ""))
                            onUnlockSucceeded()
                            returnToMainWithPassword(pendingPassword)
                        } else {
                            AppLogger.logError(m_2.e("", ""))
                            openPasswordInfo(pendingPassword, false, false)
                        }
                    } catch (e: Exception) {
                        AppLogger.logError(m_2.e("", "") + e.message)
                        // Any exception falls back to opening the editor with the pending entry,
                        // so the captured credentials still reach the user.
                        openPasswordInfo(pendingPassword, false, false)
                    } finally {
                        AutofillServiceHelper.cleanup()
                    }
                }
            }
        } catch (e: Exception) {
            LogText.r("", "", StringBuilder(), e)
            AutofillServiceHelper.cleanup()
            finish()
        }
    }

    /**
     * Hands the saved entry to MainActivity, using the same reuse-existing-instance flags as
     * launchMainActivity, and then closes this screen.
     */
    private fun returnToMainWithPassword(password: PasswordEntry) {
        try {
            val authIntent = Intent(this, MainActivity::class.java)
            authIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            authIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            authIntent.putExtra(m_2.e("", ""), true)
            authIntent.putExtra(m_2.e("", ""), password)
            startActivity(authIntent)
            finish()
            AppLogger.log(m_2.e("", ""))
        } catch (e: Exception) {
            AppLogger.logError(m_2.e("", "") + e.message)
            finish()
        }
    }

    /**
     * Records one successful unlock. Example: a stored count of 4 becomes 5, and 5 is written to
     * both UnlockPreferences and EventLogger.
     */
    private fun onUnlockSucceeded() {
        CommonUtils.unlocked = true
        val count = UnlockPreferences.getUnlockCount(this) + 1
        UnlockPreferences.setUnlockCount(this, count)
        EventLogger.setUnlockCount(this, count)
        CategoryNameFormatter.record(this, m_2.e("", ""))
        // The first-unlock mark is written only once, and the pending flag is cleared only if it
        // is set.
        if (!UnlockPreferences.isFirstUnlockDone(this)) {
            UnlockPreferences.markFirstUnlockDone(this)
        }
        if (UnlockPreferences.hasPendingFlag(this)) {
            AppLogger.log(m_2.e("", ""))
            UnlockPreferences.clearPendingFlag(this)
        }
        // When backups are enabled, a separate counter is incremented the same way and
        // MainActivity.restartRequested is cleared.
        if (BackupPreferences.getInstance(this).isEnabled(this)) {
            val backupCount = PreferenceStore.getInstance().getInt(this, 0, m_2.e("", "")) + 1
            PreferenceStore.getInstance().putInt(this, backupCount, m_2.e("", ""))
            MainActivity.restartRequested = false
        }
    }

    /**
     * Shows the PIN screen: a separate PinUnlockActivity for a normal unlock, or the embedded
     * PIN fragment when an autofill request is in progress.
     */
    private fun showPinUnlock() {
        // Uses the same route test as the success callback, so the PIN path ends where the
        // biometric path would have.
        val isAutofillFlow = intent.getBooleanExtra(m_2.e("", ""), false)
        val hasDatasetRequest = Build.VERSION.SDK_INT >= 26 && intent.hasExtra(m_2.e("", ""))
        if (!isAutofillFlow && !hasDatasetRequest) {
            // A normal unlock hands off to PinUnlockActivity, forwarding the same boolean extra
            // that relaunchSelf keeps, and then this screen finishes.
            val pinIntent = Intent(this, PinUnlockActivity::class.java)
            if (intent?.extras?.getBoolean(m_2.e("", "")) == true) {
                pinIntent.putExtra(m_2.e("", ""), true)
            }
            startActivity(pinIntent)
            finish()
        } else {
            AppLogger.log(m_2.e("", ""))
            if (!pinUnlockShown) {
                try {
                    // Hides the loading layout, puts the PIN fragment in the container, and then
                    // shows the PIN layout.
                    binding.mainLoadLayout.visibility = View.GONE
                    val fragment = PinLockController.newInstance(PinCodeStep.UNLOCK)
                    pinUnlockFragment = fragment
                    fragment.setListener(object : PinLockController.Listener {
                        override fun onValidPin(unlockSource: Int) {
                            // hasDatasetRequest is captured when the fragment is created, so a
                            // valid PIN follows the same route that was chosen at that moment.
                            if (hasDatasetRequest) {
                                safeHandleDatasetAuthentication()
                            } else {
                                handleAutofillPasswordSave()
                            }
                        }

                        override fun onUseBiometric() {
                            // Waits 300 ms, then shows the prompt again over the PIN layout, which
                            // stays in place underneath.
                            lifecycleScope.launch {
                                delay(300)
                                EventLogger.logEvent(this@BiometricUnlockActivity, m_2.e("", ""), m_2.e("", ""))
                                EventLogger.logEvent(this@BiometricUnlockActivity, m_2.e("", ""), m_2.e("", ""))
                                EventLogger.logEvent(this@BiometricUnlockActivity, m_2.e("", ""), m_2.e("", ""))
                                EventLogger.logEvent(this@BiometricUnlockActivity, m_2.e("", ""), m_2.e("", ""))
                                showBiometricPrompt()
                            }
                        }
                    })
                    pinUnlockFragment?.let { pinFragment ->
                        supportFragmentManager.beginTransaction().apply {
                            replace(R.id.fragment_container_view, pinFragment)
                            // commitAllowingStateLoss keeps the commit from throwing if it runs
                            // after the activity state has already been saved.
                            commitAllowingStateLoss()
                        }
                    }
                    binding.mainPinSearcLayout.visibility = View.VISIBLE
                    pinUnlockShown = true
                    AppLogger.log(m_2.e("", ""))
                } catch (e: Exception) {
                    // A failure is only logged. pinUnlockShown stays false, so a later fallback
                    // tries again.
                    LogText.r("", "", StringBuilder(), e)
                }
            }
        }
    }

    /** Answers an autofill dataset request with the stored entry whose id came in the intent. */
    private fun handleDatasetLevelAuthentication() {
        try {
            val passwordId = intent.getStringExtra(m_2.e("", "")) ?: return
            // Either field id may be missing. A null id just leaves that field unfilled.
            val usernameFieldId = intent.getParcelableExtra<AutofillId>(m_2.e("", ""))
            val passwordFieldId = intent.getParcelableExtra<AutofillId>(m_2.e("", ""))
            AppLogger.log(m_2.e("", "") + passwordId)
            lifecycleScope.launch {
                try {
                    val allPasswords = withContext(Dispatchers.IO) {
                        AppDatabase.getInstance(this@BiometricUnlockActivity).passwordDao().getAllPasswords(false)
                    }
                    // Matches on the string form of the numeric id. Example: id 12 matches the
                    // extra "12".
                    val entry = allPasswords?.firstOrNull { it.id.toString() == passwordId }
                    if (entry == null) {
                        AppLogger.logError(m_2.e("", "") + passwordId)
                        // An unknown id returns RESULT_CANCELED, so nothing gets filled.
                        setResult(0)
                        finish()
                        return@launch
                    }
                    AppLogger.log(m_2.e("", "") + entry.title + m_2.e("", "") + entry.username)
                    // prepare is called before the builder is created, following the order
                    // AutofillUtils is used in here.
                    AutofillUtils.prepare()
                    val builder = AutofillUtils.newDatasetBuilder()
                    // Only non-empty values are set. Example: an entry whose username is "" fills
                    // only the password field.
                    if (usernameFieldId != null) {
                        val username = entry.username
                        if (username != null && username.length > 0) {
                            AutofillUtils.setValue(builder, usernameFieldId, AutofillValue.forText(username))
                            AppLogger.log(m_2.e("", "") + username)
                        }
                    }
                    if (passwordFieldId != null) {
                        val password = entry.password
                        if (password != null && password.length > 0) {
                            AutofillUtils.setValue(builder, passwordFieldId, AutofillValue.forText(password))
                            AppLogger.log(m_2.e("", ""))
                        }
                    }
                    val dataset = builder.build()
                    val resultIntent = Intent()
                    resultIntent.putExtra(m_2.e("", ""), dataset)
                    // -1 is Activity.RESULT_OK, and the built dataset goes back to the caller in
                    // the result intent.
                    setResult(-1, resultIntent)
                    AppLogger.log(m_2.e("", ""))
                    finish()
                } catch (e: Exception) {
                    LogText.r("", "", StringBuilder(), e)
                    setResult(0)
                    finish()
                }
            }
        } catch (e: Exception) {
            LogText.r("", "", StringBuilder(), e)
            setResult(0)
            finish()
        }
    }

    private fun openPasswordInfo(entry: PasswordEntry, isDataset: Boolean, fromAutofill: Boolean) {
        // Always puts the entry and one true flag. fromAutofill adds a second flag, and isDataset
        // picks one of two further flags, each set to true.
        try {
            val userpass_mainAct = Intent(this, PasswordInfoActivity::class.java)
            userpass_mainAct.putExtra(m_2.e("", ""), entry)
            userpass_mainAct.putExtra(m_2.e("", ""), true)
            if (fromAutofill) {
                userpass_mainAct.putExtra(m_2.e("", ""), true)
            }
            if (isDataset) {
                userpass_mainAct.putExtra(m_2.e("", ""), true)
            } else {
                userpass_mainAct.putExtra(m_2.e("", ""), true)
            }
            startActivity(userpass_mainAct)
            // Finishes right after starting the editor, so back navigation does not return to the
            // lock screen.
            finish()
            AppLogger.log(m_2.e("", ""))
        } catch (e: Exception) {
            AppLogger.logError(m_2.e("", "") + e.message)
            finish()
        }
    }

    companion object {
        private val TAG = m_2.e("", "")
    }
}
