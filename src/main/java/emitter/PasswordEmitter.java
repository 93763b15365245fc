/*
 * Publishes each password vault change as a PasswordEvent and, for every operation type except
 * VIEW, also passes the bare type on to the data-change bus.
 */
package emitter;

import authenticator.two.factor.authentication.otp.db.observable.PasswordObservable;
import event.PasswordEvent;
import events.DataChangeBus;
import model.PasswordEntry;

/** Reports changes of the password vault to {@link PasswordObservable#events}. */
public final class PasswordEmitter {

    private PasswordEmitter() {
    }

    public static void emit(PasswordObservable.OperationType type, PasswordEntry entry) {
        PasswordObservable.events.onNext(new PasswordEvent(type, entry));
        // VIEW reaches only the vault stream, so no data-change signal follows it.
        if (type != PasswordObservable.OperationType.VIEW) {
            DataChangeBus.events.onNext(type);
        }
    }

    public static void notifyChange(PasswordObservable.OperationType type, PasswordEntry entry) {
        // This gives the same result as emit, under a second name.
        emit(type, entry);
    }
}
