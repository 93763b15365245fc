/*
 * Restores backup content by copying the ZIP behind a content URI into a fresh cache folder,
 * unzipping it, locating three payload files, decoding each with CharCipher.crypt and parsing the
 * text with BackupJson into account, password and OTP lists. The return type is Any, so callers
 * must tell a RestoreData from a RestoreError by its type. The cache folder is removed before
 * every return.
 */
package authenticator.two.factor.authentication.otp.backup.local

import android.content.Context
import android.net.Uri
import authenticator.two.factor.authentication.otp.util.BackupJson
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.FileUtil
import authenticator.two.factor.authentication.otp.util.LogUtil
import app.util.CharCipher
import strings.StringDecoder as m_2
import java.io.File

/**
 * Parses a backup ZIP at [uri].
 * Returns a [LocalBackupHelper.RestoreData] with the parsed lists or a
 * [LocalBackupHelper.RestoreError] on failure.
 */
internal suspend fun parseBackupFile(uri: Uri, context: Context): Any {
    LogUtil.d(m_2.e("", "") + uri)

    // Any earlier working folder is deleted and then recreated, so files left by a previous parse
    // cannot be picked up.
    val tempDir = File(context.cacheDir, m_2.e("", ""))
    if (tempDir.exists()) tempDir.deleteRecursively()
    tempDir.mkdirs()

    val tempZipFile = File(tempDir, m_2.e("", ""))
    val input = context.contentResolver.openInputStream(uri)
    // openInputStream may return null for a URI it cannot open; in that case the folder is removed
    // and an error is returned before anything is copied.
    if (input == null) {
        tempDir.deleteRecursively()
        return LocalBackupHelper.RestoreError(m_2.e("", ""))
    }
    input.use {
        tempZipFile.outputStream().use { output -> input.copyTo(output) }
    }

    val extractDir = File(tempDir, m_2.e("", ""))
    extractDir.mkdirs()

    try {
        DimensionUtil.unzip(tempZipFile.absolutePath, extractDir.absolutePath)
    } catch (e: Exception) {
        LogUtil.e(m_2.e("", "") + e.message)
        tempDir.deleteRecursively()
        return LocalBackupHelper.RestoreError(m_2.e("", ""))
    }

    val encAccountsFile = LocalBackupHelper.findFile(extractDir, m_2.e("", ""))
    val encPasswordsFile = LocalBackupHelper.findFile(extractDir, m_2.e("", ""))
    val encOtpsFile = LocalBackupHelper.findFile(extractDir, m_2.e("", ""))

    // An error is returned only if none of the three files exists; if some are found, each missing
    // one becomes an empty list.
    if (encAccountsFile == null && encPasswordsFile == null && encOtpsFile == null) {
        tempDir.deleteRecursively()
        return LocalBackupHelper.RestoreError(m_2.e("", ""))
    }

    val accountsJson = encAccountsFile?.let { file ->
        val encrypted = FileUtil.readText(file)
        // An empty file gives null, which the outer ?: turns into an empty list; a null or empty
        // decode result also becomes an empty list.
        if (encrypted.isEmpty()) null
        else CharCipher.crypt(encrypted, m_2.e("", "").toCharArray())?.takeIf { it.isNotEmpty() }?.let { BackupJson.parseAccounts(it) } ?: emptyList()
    } ?: emptyList()

    val passwordsJson = encPasswordsFile?.let { file ->
        val encrypted = FileUtil.readText(file)
        if (encrypted.isEmpty()) null
        else CharCipher.crypt(encrypted, m_2.e("", "").toCharArray())?.takeIf { it.isNotEmpty() }?.let { BackupJson.parsePasswords(it) } ?: emptyList()
    } ?: emptyList()

    val otpJson = encOtpsFile?.let { file ->
        val encrypted = FileUtil.readText(file)
        if (encrypted.isEmpty()) null
        else CharCipher.crypt(encrypted, m_2.e("", "").toCharArray())?.takeIf { it.isNotEmpty() }?.let { BackupJson.parseOtps(it) } ?: emptyList()
    } ?: emptyList()

    // The working folder can go now because all three lists are already held in memory.
    tempDir.deleteRecursively()

    // For example, if all three files are present but each decodes to empty text, this still
    // returns an error.
    if (accountsJson.isEmpty() && passwordsJson.isEmpty() && otpJson.isEmpty()) {
        return LocalBackupHelper.RestoreError(m_2.e("", ""))
    }

    LogUtil.d(
        m_2.e("", "") +
        accountsJson.size +
        m_2.e("", "") +
        passwordsJson.size +
        m_2.e("", "") +
        otpJson.size
    )

    return LocalBackupHelper.RestoreData(accountsJson, passwordsJson, otpJson)
}
