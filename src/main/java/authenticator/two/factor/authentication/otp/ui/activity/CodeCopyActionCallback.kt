/*
 * Handles the three choices of the duplicate-account dialog on the detail screen. onCancel and
 * onAdd follow one shape: log the matched entry's position, record an event and the ad source,
 * then either start the old-user screen at once when shouldShowPrompt is true, or show an ad whose
 * listener starts it afterwards. onCancel passes true and onAdd passes false. onReplace instead
 * maps the current entry through EntryMapper on Rx schedulers and hands the result to
 * ProStatusRestoreSubscriber.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import analytics.EventLogger
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ads.AdHelper
import dao.AccountDao as AccountDaoImpl
import database.DatabaseProvider as OtpDatabase
import strings.StringDecoder
import app.dialog.DuplicateDialog
import app.model.OtpAuthAccount
import app.rx.bind.RxUtils
import app.util.AppLogger
import app.util.ToastHelper

class CodeCopyActionCallback(val activity: CodeCopyDetailActivity) :
    DuplicateDialog.DuplicateListener {
    override fun onCancel() {
        val str = StringDecoder.decode("", "")
        val codeCopyDetailActivity = activity
        val otpAuthAccount = codeCopyDetailActivity.matchedEntry
        // When matchedEntry is null, string concatenation writes "null" in place of the position.
        AppLogger.logInfo(str + (otpAuthAccount?.position) + ' ')
        EventLogger.logDetailEvent(codeCopyDetailActivity, StringDecoder.decode("", ""), null)
        EventLogger.adSource = StringDecoder.decode(
            "",
            ""
        )
        // When shouldShowPrompt is true, no ad is shown and the old-user screen opens directly.
        if (codeCopyDetailActivity.shouldShowPrompt()) {
            CodeCopyDetailActivity.Companion.startOldUserActivity(codeCopyDetailActivity, true)
        } else {
            AdHelper.showAd(
                codeCopyDetailActivity, AdGrantedListener(
                    codeCopyDetailActivity
                )
            )
        }
    }

    override fun onReplace(otpAuthAccount: OtpAuthAccount) {
        val codecopyDetailActivity = activity
        // The entry is captured now, so the subscriber receives the entry as it was when replace
        // was chosen.
        val entry = codecopyDetailActivity.currentEntry
        val accountDao = OtpDatabase.getInstance(codecopyDetailActivity).accountDao()
        val accountDaoImpl = accountDao as AccountDaoImpl
        // just() emits the current entry once, ObservableMap runs it through EntryMapper with mode
        // 0, and applySchedulers sets the threads before subscribing.
        val source = io.reactivex.Observable.just(codecopyDetailActivity.currentEntry)
        val entryMapper = EntryMapper(accountDaoImpl, 0)
        RxUtils.applySchedulers(io.reactivex.internal.operators.observable.ObservableMap(source, entryMapper))
            .subscribe(ProStatusRestoreSubscriber(codecopyDetailActivity, entry))
        EventLogger.logDetailEvent(codecopyDetailActivity, StringDecoder.decode("", ""), null)
        // The success toast is shown right away and does not wait for the mapping above to finish.
        ToastHelper.showToast(
            codecopyDetailActivity,
            codecopyDetailActivity.getString(R.string.merge_success),
            StringDecoder.decode("", ""),
            true
        )
    }

    override fun onAdd(otpAuthAccount: OtpAuthAccount) {
        val str = StringDecoder.decode("", "")
        val codeCopyDetailActivity = activity
        val matchedEntry = codeCopyDetailActivity.matchedEntry
        AppLogger.logInfo(str + (matchedEntry?.position) + ' ')
        EventLogger.logDetailEvent(codeCopyDetailActivity, StringDecoder.decode("", ""), null)
        EventLogger.adSource = StringDecoder.decode(
            "",
            ""
        )
        // This mirrors onCancel, but passes false and uses AdDeniedListener.
        if (codeCopyDetailActivity.shouldShowPrompt()) {
            CodeCopyDetailActivity.Companion.startOldUserActivity(codeCopyDetailActivity, false)
        } else {
            AdHelper.showAd(
                codeCopyDetailActivity, AdDeniedListener(
                    codeCopyDetailActivity
                )
            )
        }
    }
}
