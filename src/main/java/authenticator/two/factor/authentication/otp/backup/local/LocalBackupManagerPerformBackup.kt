package authenticator.two.factor.authentication.otp.backup.local

import android.content.Context
import authenticator.two.factor.authentication.otp.util.BackupJson
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.FileUtil
import authenticator.two.factor.authentication.otp.util.LogUtil
import authenticator.two.factor.authentication.otp.util.PrefUtil
import app.util.CharCipher
import strings.StringDecoder as m_2
import database.AppDatabase
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipOutputStream

/**
 * Performs the actual backup (called from background thread).
 */
internal suspend fun performBackup(
    context: Context,
    source: String
): LocalBackupHelper.BackupResult {
    LogUtil.d(m_2.e("", ""))

    // Nothing to back up when there are neither accounts nor passwords
    val db = AppDatabase.getInstance(context)
    val accountCount = db.accountDao().getAccounts(false).size
    val passwordCount = db.passwordDao().getPasswords(false).size

    if (accountCount == 0 && passwordCount == 0) {
        LogUtil.d("" + accountCount + "" + m_2.e("", "") + passwordCount + ")")
        return LocalBackupHelper.BackupResult.Error(m_2.e("", ""))
    }

    PrefUtil.putString(context, m_2.e("", ""), m_2.e("", ""))

    if (source.isNotEmpty()) {
        PrefUtil.putString(context, m_2.e("", ""), source)
    }

    // null means no backup directory is available, in which case we refuse to back up.
    val internalDir = LocalBackupHelper.getBackupDir()
    if (internalDir == null) {
        LogUtil.e(m_2.e("", ""))
        return LocalBackupHelper.BackupResult.Error(
            m_2.e("", ""))
    }

    // Create temp working directory
    val tempDir = File(context.cacheDir, m_2.e("", ""))
    if (tempDir.exists()) tempDir.deleteRecursively()

    // Create the directory whose contents go into the ZIP
    val zipcopyDir = File(tempDir, m_2.e("", ""))
    zipcopyDir.mkdirs()

    // Build encrypted JSON payloads and write them into zipcopyDir
    val accounts = db.accountDao().getAccounts(true)
    val encAccounts = CharCipher.crypt(BackupJson.toAccountsJson(accounts), m_2.e("", "").toCharArray())
    FileUtil.writeText(encAccounts, File(zipcopyDir, m_2.e("", "")).absolutePath)

    val passwords = db.passwordDao().getPasswords(true)
    val encPasswords = CharCipher.crypt(BackupJson.toPasswordsJson(passwords), m_2.e("", "").toCharArray())
    FileUtil.writeText(encPasswords, File(zipcopyDir, m_2.e("", "")).absolutePath)

    val otps = db.otpDao().getOtps(true)
    val encOtps = CharCipher.crypt(BackupJson.toOtpsJson(otps), m_2.e("", "").toCharArray())
    FileUtil.writeText(encOtps, File(zipcopyDir, m_2.e("", "")).absolutePath)

    // Create the timestamped ZIP
    val timestamp = SimpleDateFormat(m_2.e("", ""), Locale.US).format(Date())
    val zipFileName = "" + timestamp + "" + m_2.e("", "")
    val zipFile = File(tempDir, zipFileName)

    val zipOut = ZipOutputStream(FileOutputStream(zipFile))
    DimensionUtil.zipDirectory(zipOut, zipcopyDir, "")
    zipOut.close()

    // Old backup files in the backup directory, deleted once the new one is in place
    val backupDir = internalDir
    val oldFiles = backupDir.listFiles()?.filter { file ->
        file.isFile && file.name.startsWith(m_2.e("", "")) &&
                file.name.endsWith(m_2.e("", ""), ignoreCase = true) && file.name != zipFileName
    }

    // Move the new zip into the backup directory
    val finalZipFile = File(backupDir, zipFileName)
    try {
        zipFile.copyTo(finalZipFile, true)
    } catch (e: Exception) {
        LogUtil.e(m_2.e("", "") + e.message)
        tempDir.deleteRecursively()
        return LocalBackupHelper.BackupResult.Error(m_2.e("", "") + e.message)
    }
    oldFiles?.forEach { oldFile ->
        oldFile.delete()
        LogUtil.d(m_2.e("", "") + oldFile.name)
    }

    // Cleanup temp
    tempDir.deleteRecursively()

    LogUtil.d(m_2.e("", "") + finalZipFile.absolutePath + "" + accounts.size + "" + "" + passwords.size + "" + m_2.e("", "") + otps.size)
    PrefUtil.putString(context, m_2.e("", ""), "")
    return LocalBackupHelper.BackupResult.Success(accounts.size, passwords.size, otps.size, finalZipFile.absolutePath)
}
