/*
 * Shows a password entry in one of two ways. If the main activity is alive and the entry's
 * password is already stored, it runs the fragment's loading flow with a result callback.
 * Otherwise it runs a single-item Observable through a mapping step built from the entry title and
 * subscribes a success callback.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import android.text.TextUtils

import authenticator.two.factor.authentication.otp.util.ActivityUtils
import authenticator.two.factor.authentication.otp.util.PasswordChecker
import callbacks.PasswordSuccessCallback
import event.PasswordEvent

internal suspend fun checkPasswordAndShow(fragment: PasswordFragment, event: PasswordEvent) {
    // The loading path needs both checks to pass. A dead activity or an unstored entry falls
    // through to the mapping chain, which is tied to the main activity's lifetime.
    if (ActivityUtils.isAlive(fragment.mainActivity) && PasswordChecker.isStored(
            event.entry
        )
    ) fragment.runWithLoading(false, PasswordResultCallback(fragment, 7)) else app.util.UiHelpers.inBackgroundUntilDestroyed(
        io.reactivex.internal.operators.observable.ObservableMap(
            io.reactivex.Observable.just(""),
            DuplicateMatcher(
                PasswordSaveAction(
                    fragment,
                    if (TextUtils.isEmpty(event.entry.title)) com.facebook.appevents.m_2.e("", "") else event.entry.title,
                    0
                ),
                25
            ),
        ),
        fragment.mainActivity
    ).subscribe(PasswordSuccessCallback(fragment, 4))
}
