/*
 * Publishes the given entry through PasswordEmitter as a VIEW operation, after a 500 ms
 * suspension.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.db.observable.PasswordObservable
import model.PasswordEntry
import emitter.PasswordEmitter
import kotlinx.coroutines.delay

suspend fun initViewPasswordViewed(passwordData: PasswordEntry) {
    // The delay does not block the thread.
    delay(500)
    PasswordEmitter.emit(PasswordObservable.OperationType.VIEW, passwordData)
}
