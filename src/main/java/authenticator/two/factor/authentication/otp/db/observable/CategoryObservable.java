package authenticator.two.factor.authentication.otp.db.observable;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Changes of the categories: each event is the list position of the category that changed. */
public final class CategoryObservable {

    public enum OperationType {
        ADD, UPDATE, DELETE, SORT, CLEAR
    }

    public static final Subject<Integer> events = PublishSubject.<Integer>create().toSerialized();

    private CategoryObservable() {
    }
}
