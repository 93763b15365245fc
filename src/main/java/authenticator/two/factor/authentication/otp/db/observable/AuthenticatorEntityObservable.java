package authenticator.two.factor.authentication.otp.db.observable;

import entity.AuthEntry;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** What happened to the 2FA entries, for the screens that show them. */
public final class AuthenticatorEntityObservable {

    public enum OperationType {
        ADD, UPDATE, DELETE, RESTORE, IMPORT, CLEAR
    }

    /** One change: what was done, and to which entry. */
    public static final class Change {
        public final OperationType type;
        public final AuthEntry entry;

        public Change(OperationType type, AuthEntry entry) {
            this.type = type;
            this.entry = entry;
        }

        @Override
        public String toString() {
            return "Change{" + type + ", " + entry + "}";
        }
    }

    /** Every change, as {@link emitter.AuthenticatorEntityEmitter} reports it. */
    public static final Subject<Change> events = PublishSubject.<Change>create().toSerialized();

    private AuthenticatorEntityObservable() {
    }
}
