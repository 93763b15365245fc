package event;

import authenticator.two.factor.authentication.otp.db.observable.PasswordObservable;
import model.PasswordEntry;

/** A change of the password vault: what was done, and to which entry. */
public final class PasswordEvent {

    public final PasswordObservable.OperationType type;
    public final PasswordEntry entry;

    public PasswordEvent(PasswordObservable.OperationType type, PasswordEntry entry) {
        this.type = type;
        this.entry = entry;
    }

    @Override
    public String toString() {
        return "PasswordEvent{" + type + ", " + entry + "}";
    }
}
