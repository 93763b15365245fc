/*
 * Hosts a PinLockController fragment in UNLOCK mode and turns its three callbacks into navigation.
 * Success launches MainActivity, while the biometric and question callbacks go to the extension
 * functions of the same names in this package. handleDatasetLevelAuthentication builds an autofill
 * dataset from a stored password and returns it as the activity result. The
 * handleAutofillPasswordSave extension calls onUnlockSucceeded, returnPasswordToAutofill and
 * openPasswordInfo, which is why they are not private; the last two finish this activity after
 * starting the next screen.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.autofill.utils.AutofillUtils
import authenticator.two.factor.authentication.otp.backup.BackupManager
import authenticator.two.factor.authentication.otp.backup.BackupState2
import authenticator.two.factor.authentication.otp.lock.PinCodeStep
import authenticator.two.factor.authentication.otp.ui.fragment.BackupFragment
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.ActivityUtils
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import authenticator.two.factor.authentication.otp.util.BackupPreferences as PreferenceStore
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import app.base.BaseActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ktx.immersionBar
import database.AppDatabase
import app.binding.ActivityPinUnlockBinding
import authenticator.two.factor.authentication.otp.util.ActivityNavigator as CategoryNameFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.PasswordEntry
import authenticator.two.factor.authentication.otp.lock.PinLockController
import statusbar.StatusBarCache

/**
 * Activity for PIN unlock.
 *
 * Responsibilities:
 * - Display the unlock UI
 * - Handle PIN/Biometric unlock
 * - Handle autofill authentication
 * - Navigate to password details (autofill)
 */
class PinUnlockActivity : BaseActivity<ActivityPinUnlockBinding>() {
    private var attemptCount = DEFAULT_INDEX

    /**
     * Created once per activity instance, so the handler set in initView and the fragment
     * committed into fl_container are the same object.
     */
    private val unlockFragment =
        PinLockController.newInstance(PinCodeStep.UNLOCK)


    override fun inflateBinding(inflater: LayoutInflater): ActivityPinUnlockBinding =
        ActivityPinUnlockBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Both branches configure the immersion bar against vStatusBar and differ in whether the
        // navigation bar is hidden, as chosen by ThemeUtils.useImmersiveBar.
        if (ThemeUtils.useImmersiveBar(this)) {
            immersionBar {
                a()
                l(true)
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                m(binding.vStatusBar)
                k.e = true
            }
        } else {
            immersionBar {
                a()
                l(true)
                hideBar(BarHide.FLAG_SHOW_BAR)
                m(binding.vStatusBar)
                h()
            }
        }

        val layoutParams = binding.clToolbar.layoutParams
        // The toolbar grows by the status bar height, and the same amount becomes its top padding
        // so its content sits below the status bar. For example, a 56 px action bar and a 24 px
        // status bar give an 80 px toolbar with 24 px of top padding.
        layoutParams.height =
            resources.getDimension(R.dimen.actionBarSize).toInt() + StatusBarCache.getStatusBarHeight(
                this
            )
        // Assigning the params back requests a new layout; changing the height field alone would
        // not apply it.
        binding.clToolbar.layoutParams = layoutParams

        binding.clToolbar.setPadding(
            resources.getDimension(R.dimen.material_margin_horizontal).toInt(),
            StatusBarCache.getStatusBarHeight(this),
            resources.getDimension(R.dimen.material_margin_horizontal).toInt(), 0
        )
        // This value is passed to AccountProvider.resetTaskAffinity whenever the window regains
        // focus.
        secureMode = true

        // Success goes straight to MainActivity. The other two callbacks are qualified with
        // this@PinUnlockActivity so they resolve to the extension functions rather than the
        // handler's own overriding methods, which would call themselves forever.
        val unlockHandler = object : PinLockController.PinUnlockHandler {
            override fun onUnlockSuccess() {
                launchMainActivity()
            }

            override fun onUseBiometric() {
                this@PinUnlockActivity.onUseBiometric()
            }

            override fun onQuestionSuccess() {
                this@PinUnlockActivity.onQuestionSuccess()
            }
        }
        // The handler is attached before the fragment is committed.
        unlockFragment.setUnlockHandler(unlockHandler)

        // allowStateLoss lets the commit proceed even after state has been saved, at the cost that
        // the transaction may not survive a state restore.
        supportFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.fl_container, unlockFragment)
        }

        ActivityNavigator.applyTransition(
            this,
            "",
            ""
        )

        ActivityNavigator.applyTransition(
            this,
            "",
            ""
        )
    }

    /**
     * Build an autofill dataset for the password whose id was passed in the intent
     * and return it as the activity result.
     */
    fun handleDatasetLevelAuthentication() {
        try {
            // Without the password id extra the method returns at once, setting no result and
            // leaving the activity open.
            val passwordId = intent.getStringExtra("") ?: return
            val usernameFieldId = intent.getParcelableExtra<AutofillId>("")
            val passwordFieldId = intent.getParcelableExtra<AutofillId>("")
            intent.getStringExtra("")
            intent.getStringExtra("")
            AppLogger.info("" + passwordId)

            // Every outcome inside the coroutine, whether found, not found or an exception, sets a
            // result and finishes.
            lifecycleScope.launch {
                try {
                    val allPasswords = withContext(Dispatchers.IO) {
                        AppDatabase.getInstance(this@PinUnlockActivity).passwordDao().getAll(false)
                    }

                    // Ids are compared as strings because the extra is a String; for example, an
                    // extra of "42" matches an entry whose id is 42. A null list is treated the
                    // same as no match.
                    val entry = allPasswords?.firstOrNull { it.id.toString() == passwordId }
                    if (entry == null) {
                        AppLogger.error("" + passwordId)
                        setResult(RESULT_CANCELED)
                        finish()
                        return@launch
                    }

                    AppLogger.info("" + entry.title + "" + entry.username)
                    AutofillUtils.prepare()
                    val builder = AutofillUtils.newDatasetBuilder()

                    // Each field is filled only when its AutofillId extra was present and the
                    // stored value is non-empty.
                    if (usernameFieldId != null) {
                        val username = entry.username
                        if (!username.isNullOrEmpty()) {
                            AutofillUtils.setFieldValue(builder, usernameFieldId, AutofillValue.forText(username))
                            AppLogger.info("" + username)
                        }
                    }

                    if (passwordFieldId != null) {
                        val password = entry.password
                        if (!password.isNullOrEmpty()) {
                            AutofillUtils.setFieldValue(builder, passwordFieldId, AutofillValue.forText(password))
                            AppLogger.info("")
                        }
                    }

                    val dataset = builder.build()
                    val resultIntent = Intent()
                    resultIntent.putExtra("", dataset)
                    // The built dataset goes back to the caller as the result extra with
                    // RESULT_OK.
                    setResult(RESULT_OK, resultIntent)
                    AppLogger.info("")
                    finish()
                } catch (e: Exception) {
                    AppLogger.error("" + e.message)
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        } catch (e: Exception) {
            // Covers only failures while reading the extras or launching the coroutine; launch
            // returns before the lookup runs, so errors inside it reach the inner handler instead.
            AppLogger.error("" + e.message)
            setResult(RESULT_CANCELED)
            finish()
        }
    }


    /**
     * Handle back key behavior.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed. When the boolean extra is true the activity finishes; otherwise
        // moveTaskToBack(true) sends the whole task to the background with this screen still on
        // top.
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            val isFromAutofill =
                intent?.extras?.getBoolean("") == true
            if (isFromAutofill) {
                finish()
                return true
            }
            moveTaskToBack(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus gain, not just the first, passing the secureMode value set in
        // initView.
        if (hasFocus) {
            AccountProvider.resetTaskAffinity(this, secureMode)
        }
    }

    /**
     * Launch MainActivity after successful unlock.
     */
    private fun launchMainActivity() {
        // Both static backup key holders are cleared before MainActivity starts.
        BackupFragment.pendingBackupKey = ""
        BackupState2.backupKey = ""

        // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity, delivering the
        // intent to its onNewIntent and removing activities above it, instead of creating a new
        // instance.
        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            putExtra("", true)
        }

        startActivity(intent)
        // postValue queues delivery on the main thread, so observers of unlockEvent receive true
        // after this method returns.
        BackupManager.unlockEvent.postValue(true)
    }

    /**
     * Post-unlock bookkeeping.
     */
    internal fun onUnlockSucceeded() {
        // Increment launch count
        val launchCount = ActivityUtils.getLaunchCount(this) + 1
        // The incremented count is written to both stores; for example, a stored count of 3
        // becomes 4 in each.
        ActivityUtils.setLaunchCount(this, launchCount)
        ActivityNavigator.saveLaunchCount(this, launchCount)

        CategoryNameFormatter.applyName(this, "")

        if (!ActivityUtils.hasSeenIntro(this)) {
            ActivityUtils.markIntroSeen(this)
        }

        if (ActivityUtils.shouldResetSession(this)) {
            AppLogger.info("")
            ActivityUtils.resetSession(this)

        }

        // Only with auto backup enabled does the stored counter advance by one, for example 5 to
        // 6, and restartRequested get cleared; otherwise both are left unchanged.
        val isAutoBackupOn = PreferenceStore.getPreferences(this).isEnabled(this)
        if (isAutoBackupOn) {
            val newCount = BackupPreferences.getInstance().getInt(
                this,
                0,
                ""
            ) + 1
            BackupPreferences.getInstance().putInt(
                this,
                newCount,
                ""
            )

            // Clear the restart flag
            MainActivity.restartRequested = false
        }
    }

    /**
     * Return to MainActivity with the saved password.
     */
    internal fun returnPasswordToAutofill(pendingPassword: PasswordEntry) {
        try {
            // The entry travels as an intent extra with CLEAR_TOP and SINGLE_TOP, so an existing
            // MainActivity receives it; this activity finishes either way, including when
            // startActivity throws.
            val intent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

                putExtra("", true)
                putExtra("", pendingPassword)
            }

            startActivity(intent)
            finish()

            AppLogger.info(
                ""
            )
        } catch (e: Exception) {
            AppLogger.error("" + e.message)
            finish()
        }
    }

    /**
     * Transition to password detail screen.
     */
    fun openPasswordInfo(entry: PasswordEntry, isGeneratedPassword: Boolean, isCreateMode: Boolean) {
        try {
            // Every call adds the entry and one fixed boolean extra. Create mode adds another, and
            // exactly one of the two remaining flags is set, chosen by isGeneratedPassword.
            val intent = Intent(this, PasswordInfoActivity::class.java).apply {
                putExtra("", entry)
                putExtra("", true)
                if (isCreateMode) {
                    putExtra("", true)
                }
                if (isGeneratedPassword) {
                    putExtra("", true)
                } else {
                    putExtra("", true)
                }
            }

            startActivity(intent)
            // finish follows startActivity so the detail screen replaces this one, and a failed
            // start still finishes through the catch.
            finish()

            AppLogger.info("")
        } catch (e: Exception) {
            AppLogger.error("" + e.message)
            finish()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
