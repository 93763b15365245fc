/*
 * Compares an incoming password event with the adapter's current copy of the same entry, then
 * refreshes the fragment and drops the event's pending key. An entry with the same title whose
 * hash changed starts a background mapping chain with an entry callback. Any other case removes
 * the entry from the adapter and reselects a position if one is still found.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import android.text.TextUtils

import app.util.AppLogger
import callbacks.PasswordEntryCallback
import event.PasswordEvent

internal suspend fun passwordJob(
    fragment: PasswordFragment,
    event: PasswordEvent,
    passwordKey: String
) {
    val latest = fragment.adapter?.data?.find { it.id == event.entry.id }
    // A missing adapter entry yields -1, which fails the >= 0 check below and so sends the event
    // to the removal branch.
    val latestHash = latest?.hash ?: -1
    val newHash = event.entry.hash
    if ((latest?.title ?: com.facebook.appevents.m_2.e("", "")) == (event.entry.title ?: com.facebook.appevents.m_2.e("", "")) &&
        latestHash != newHash && latestHash >= 0 && newHash >= 0
    ) {
        AppLogger.log(com.facebook.appevents.m_2.e("", ""))
        app.util.UiHelpers.inBackgroundUntilDestroyed(
            io.reactivex.internal.operators.observable.ObservableMap(
                io.reactivex.Observable.just(""),
                DuplicateMatcher(
                    PasswordSaveAction(
                        fragment,
                        if (TextUtils.isEmpty(event.entry.title)) com.facebook.appevents.m_2.e("", "") else event.entry.title,
                        1
                    ),
                    26
                ),
            ),
            fragment.mainActivity
        ).subscribe(PasswordEntryCallback(4, fragment, event))
    } else {
        fragment.adapter?.removeEntry(event.entry)
        PasswordFragment.findEntryPosition(event.entry, fragment)?.let { index ->
            PasswordFragment.selectPosition(
                fragment,
                index.toInt()
            )
        }
    }
    PasswordFragment.refreshState(fragment)
    // Both branches reach this line, so the key is released whichever branch ran.
    fragment.pendingKeys.remove(passwordKey)
}
