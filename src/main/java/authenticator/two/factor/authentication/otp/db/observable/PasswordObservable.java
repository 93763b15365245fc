package authenticator.two.factor.authentication.otp.db.observable;

import event.PasswordEvent;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** What happened to the password vault, for the screens that show it. */
public final class PasswordObservable {

    public enum OperationType {
        ADD, UPDATE, DELETE, RESTORE, VIEW, IMPORT, CLEAR
    }

    /** Every change, as {@link emitter.PasswordEmitter} reports it. */
    public static final Subject<PasswordEvent> events = PublishSubject.<PasswordEvent>create().toSerialized();

    private PasswordObservable() {
    }
}
