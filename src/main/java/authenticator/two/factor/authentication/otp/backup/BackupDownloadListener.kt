package authenticator.two.factor.authentication.otp.backup

import android.content.Context
import android.util.Log
import authenticator.two.factor.authentication.otp.util.BackupDataStatus
import authenticator.two.factor.authentication.otp.util.BackupJson
import authenticator.two.factor.authentication.otp.util.BackupManager

/**
 * Reads a downloaded cloud copy into the sync's [BackupDataStatus]: [kind] 0 the 2FA entries,
 * 1 the categories, 2 the vault's passwords. A copy that cannot be read counts as a failed
 * download (so the sync does not overwrite it).
 */
class BackupDownloadListener(
    private val context: Context,
    private val status: BackupDataStatus,
    private val kind: Int,
) : BackupManager.DownloadListener {

    override fun onDownloaded(status: BackupDataStatus, found: Boolean, json: String?) {
        if (!found || json.isNullOrEmpty()) {
            return
        }
        try {
            when (kind) {
                0 -> status.cloudEntries.apply { clear(); addAll(BackupJson.parseAccounts(json)) }
                1 -> status.cloudCategories.apply { clear(); addAll(BackupJson.parseCategories(json)) }
                else -> status.cloudPasswords.apply { clear(); addAll(BackupJson.parsePasswords(json)) }
            }
        } catch (e: org.json.JSONException) {
            Log.w("CloudBackup", "cloud copy unreadable in " + context.packageName, e)
            status.downloaded = false
            status.error = e
        }
    }
}
