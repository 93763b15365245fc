/*
 * Routes a password captured by autofill once the user has unlocked. Whether the entry has a
 * username, what shouldSkipPrompt returns, and whether a stored entry already has the same domain
 * and username decide the outcome. The entry either opens in the detail screen of
 * PinUnlockActivity or is inserted and handed back through returnPasswordToAutofill. Database
 * reads and the insert run on the IO dispatcher inside the activity's lifecycleScope, while
 * navigation stays on the main thread.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import authenticator.two.factor.authentication.otp.autofill.service.AutofillServiceHelper
import authenticator.two.factor.authentication.otp.backup.local.LocalBackupHelper
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.PasswordEntry

/**
 * Returns false when both stored flags are set, otherwise whether the global setting is off.
 */
private fun shouldSkipPrompt(context: Context): Boolean {
    val primaryEnabled = BackupPreferences.getInstance().getBoolean(
        context,
        "",
        false
    )
    if (primaryEnabled && BackupPreferences.getInstance().getBoolean(
            context,
            "",
            false
        )
    ) {
        return false
    }
    return Settings.Global.getInt(
        context.contentResolver,
        "",
        0
    ) == 0
}

/**
 * Each branch ends the coroutine with return@launch right after its navigation call, so later
 * checks never run once a screen has been chosen.
 */
internal fun PinUnlockActivity.handleAutofillPasswordSave(pendingPassword: PasswordEntry) {
    lifecycleScope.launch {
        try {
            // Username missing but password present
            if (pendingPassword.username.isNullOrEmpty() && !pendingPassword.password.isNullOrEmpty()) {
                AppLogger.info(
                    ""
                )

                // Without a username the entry always opens in create mode; shouldSkipPrompt only
                // decides whether it is marked as generated.
                if (shouldSkipPrompt(this@handleAutofillPasswordSave)) {
                    AppLogger.info(
                        ""
                    )
                    openPasswordInfo(pendingPassword, isGeneratedPassword = true, isCreateMode = true)
                } else {
                    openPasswordInfo(pendingPassword, isGeneratedPassword = false, isCreateMode = true)
                }
                return@launch
            }

            // A username is present here; when shouldSkipPrompt is true the entry opens in edit
            // mode marked as generated, skipping both the duplicate check and the insert.
            if (shouldSkipPrompt(this@handleAutofillPasswordSave)) {
                AppLogger.info(
                    ""
                )
                openPasswordInfo(pendingPassword, true, false)
                return@launch
            }

            // Check for duplicates
            val existingPasswords = withContext(Dispatchers.IO) {
                AppDatabase.getInstance(this@handleAutofillPasswordSave).passwordDao().getAll(false)
            }

            // Only stored entries whose domain and username are both non-empty and equal to the
            // pending ones match. For example, a stored entry with domain d and user u matches a
            // pending entry with d and u but not one with d and v. A pending entry with a null
            // domain never matches, because stored null domains are excluded.
            val duplicate = existingPasswords.firstOrNull { existing ->
                !existing.domain.isNullOrEmpty() &&
                        !existing.username.isNullOrEmpty() &&
                        existing.domain == pendingPassword.domain &&
                        existing.username == pendingPassword.username
            }

            if (duplicate != null) {
                AppLogger.info(
                    ""
                )

                // Merge IDs and tags
                pendingPassword.id = duplicate.id
                // The pending entry takes the stored row's id and tag, then goes to the detail
                // screen in edit mode without being inserted.
                pendingPassword.tag = duplicate.tag

                AppLogger.info(
                    ""
                )

                // Navigate to details (don't save)
                openPasswordInfo(pendingPassword, isGeneratedPassword = false, isCreateMode = false)
                return@launch
            }

            // Save password
            val success = withContext(Dispatchers.IO) {
                AppDatabase.getInstance(this@handleAutofillPasswordSave).passwordDao().insert(pendingPassword)
            }

            // insert reports a Boolean. On success the unlock bookkeeping runs and the password is
            // sent back to MainActivity; on failure the entry opens in the detail screen instead.
            if (success) {
                AppLogger.info("" + pendingPassword.title)
                LocalBackupHelper.clearBackup(
                    "")
                onUnlockSucceeded()
                returnPasswordToAutofill(pendingPassword)
            } else {
                AppLogger.error(
                    ""
                )
                openPasswordInfo(pendingPassword, isGeneratedPassword = false, isCreateMode = false)
            }

        } catch (e: Exception) {
            // Any exception from the database, the bookkeeping or navigation falls back to the
            // detail screen in edit mode.
            AppLogger.error("" + e.message)
            openPasswordInfo(pendingPassword, isGeneratedPassword = false, isCreateMode = false)
        } finally {
            // Runs after every path, including the early return@launch exits and the catch branch.
            AutofillServiceHelper.cleanup()
        }
    }
}
