/*
 * Copies a value for the entry shown on a widget to the clipboard. The entry is found through a
 * key stored in BackupPreferences under a name built from the widget id, and a missing key ends
 * the call after logging. A WidgetCache record with a matching key is tried first, and its
 * decrypted value is copied if it is not blank. Otherwise the entry is looked up on the IO
 * dispatcher and its current code is copied if present.
 */
package authenticator.two.factor.authentication.otp.widget

import app.util.LogText

import authenticator.two.factor.authentication.otp.util.AccountProvider
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.BackupPreferences

import strings.StringDecoder as m_2


import widgetcache.WidgetCache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AuthWidgetHelper.copyCurrentCode() {
    val ctx = this@copyCurrentCode.context
    // Preferences hold one detail key per widget, so the preference name is the encoded prefix
    // followed by widgetId.
    val detailKey = BackupPreferences.getInstance().readString(ctx, m_2.e("", "") + widgetId, null)
    if (detailKey.isNullOrEmpty()) {
        AppLogger.log(m_2.e("", "") + widgetId + m_2.e("", ""))
        return
    }
    // Use the cached secret when it still belongs to the selected entry.
    val cached = WidgetCache.get(widgetId)
    // A cache record left by an earlier entry is ignored, because its key must equal the key just
    // read.
    if (cached != null && cached.key == detailKey) {
        val secret0 = WidgetCache.decrypt(cached.secret)
        if (!secret0.isNullOrBlank()) {
            AccountProvider.copyToClipboard(ctx, secret0)
            LogText.u(StringBuilder().append(m_2.e("", "")).append(widgetId).append(m_2.e("", "")).append(detailKey), "", "")
            return
        }
        // Reached when the decrypted value is null or blank; control then falls through to the
        // lookup below.
        LogText.u(StringBuilder().append(m_2.e("", "")).append(widgetId).append(m_2.e("", "")).append(detailKey), "", "")
    }
    withContext(Dispatchers.IO) {
        val entry = findEntry(detailKey)
        if (entry == null) {
            val builder = StringBuilder()
            builder.append(m_2.e("", ""))
            LogText.v(builder, widgetId, "bmsseT0=", "")
            AppLogger.log(builder.append(detailKey).append(m_2.e("", "")).toString())
            return@withContext
        }
        val code = entry.code
        // A null or blank code copies nothing, and both branches only log.
        if (!code.isNullOrBlank()) {
            AccountProvider.copyToClipboard(ctx, code)
            val builder = StringBuilder()
            builder.append(m_2.e("", ""))
            LogText.v(builder, widgetId, "bGsgeT0=", "")
            AppLogger.log(builder.append(detailKey).append(m_2.e("", "")).toString())
        } else {
            val builder = StringBuilder()
            builder.append(m_2.e("", ""))
            LogText.v(builder, widgetId, "bGsgeT0=", "")
            AppLogger.log(builder.append(detailKey).append(m_2.e("", "")).toString())
        }
    }
}
