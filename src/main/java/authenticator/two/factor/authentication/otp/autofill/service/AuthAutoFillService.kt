package authenticator.two.factor.authentication.otp.autofill.service

import android.content.Intent
import android.os.CancellationSignal
import android.service.autofill.AutofillService
import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import android.service.autofill.SaveCallback
import android.service.autofill.SaveRequest
import android.view.autofill.AutofillId
import authenticator.two.factor.authentication.otp.autofill.utils.GuideClickListener
import authenticator.two.factor.authentication.otp.autofill.utils.PageInfo
import authenticator.two.factor.authentication.otp.autofill.utils.PageParser
import authenticator.two.factor.authentication.otp.ui.activity.PinUnlockActivity
import app.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import model.PasswordEntry
import replies.FillReplies
import strings.StringDecoder as m_2

/** What the web-page check found: whether the page can be filled, and its username and password fields. */
class WebFillResult(val canFill: Boolean, val usernameId: AutofillId?, val passwordId: AutofillId?)

/**
 * The app's autofill service: fill requests are answered by `handleFillRequest` (the vault's
 * passwords for the app or site, behind the unlock screen); a save request keeps the typed login
 * and opens the unlock screen, which then stores it in the vault.
 */
class AuthAutoFillService : AutofillService() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onFillRequest(request: FillRequest, cancellationSignal: CancellationSignal, callback: FillCallback) {
        val job = scope.launch {
            try {
                handleFillRequest(request, callback)
            } catch (e: Exception) {
                AppLogger.log(m_2.e("", "") + e.message)
                replyFailure(callback)
            }
        }
        cancellationSignal.setOnCancelListener { job.cancel() }
    }

    override fun onSaveRequest(request: SaveRequest, callback: SaveCallback) {
        val structure = request.fillContexts.lastOrNull()?.structure
        if (structure == null) {
            callback.onSuccess()
            return
        }
        val page = PageParser.parsePage(structure, isManual = false)
        val password = page.fields.firstOrNull { it.isPassword }?.value
        val username = page.fields.firstOrNull { it.isUsername }?.value
        if (password.isNullOrEmpty() && username.isNullOrEmpty()) {
            callback.onSuccess()
            return
        }
        val site = page.domain.ifEmpty { structure.activityComponent?.packageName ?: "" }
        AutofillServiceHelper.pendingPassword = PasswordEntry().apply {
            title = site
            this.username = username
            this.password = password
            url = page.domain
            domain = site
        }
        startActivity(Intent(this, PinUnlockActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(m_2.e("", ""), true)
        })
        callback.onSuccess()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /** Answers with the vault's logins for [packageName] / [url] on the fields the page check found. */
    fun callbackResponse(packageName: String, url: String, fillResponse: WebFillResult, callback: FillCallback) {
        val response = GuideClickListener.buildResponse(this, Pair(fillResponse.usernameId, fillResponse.passwordId), url, packageName)
        if (response != null) callback.onSuccess(response) else FillReplies.sendEmpty(callback)
    }

    fun replyFailure(callback: FillCallback) = FillReplies.sendEmpty(callback)

    /** The page's username and password fields (the username field is the one before the password field when none says so). */
    fun findAutofillIds(pageInfo: PageInfo): Pair<AutofillId?, AutofillId?> {
        val passwordIndex = pageInfo.fields.indexOfFirst { it.isPassword }
        val username = pageInfo.fields.firstOrNull { it.isUsername }
            ?: pageInfo.fields.getOrNull(passwordIndex - 1)?.takeIf { passwordIndex > 0 && !it.isPassword }
        return Pair(username?.autofillId, pageInfo.fields.getOrNull(passwordIndex)?.autofillId)
    }
}
