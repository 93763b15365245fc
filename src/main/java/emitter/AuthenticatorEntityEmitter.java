/*
 * Fans one 2FA entry change out to three Rx buses in a fixed order: the entity stream gets the
 * operation with its entry, then the count and data-change buses get the operation alone.
 */
package emitter;

import authenticator.two.factor.authentication.otp.db.observable.AuthenticatorEntityObservable;
import entity.AuthEntry;
import events.CodeCountBus;
import events.DataChangeBus;

/** Reports changes of the 2FA entries to {@link AuthenticatorEntityObservable#events}. */
public final class AuthenticatorEntityEmitter {

    private AuthenticatorEntityEmitter() {
    }

    public static void emit(AuthenticatorEntityObservable.OperationType type, AuthEntry entry) {
        AuthenticatorEntityObservable.events.onNext(new AuthenticatorEntityObservable.Change(type, entry));
        // Every operation type reaches the count bus, and none is filtered out.
        CodeCountBus.subject.onNext(type);
        DataChangeBus.events.onNext(type);
    }

    public static void notifyChange(AuthenticatorEntityObservable.OperationType type, AuthEntry entry) {
        emit(type, entry);
    }
}
