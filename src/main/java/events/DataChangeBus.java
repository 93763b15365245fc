package events;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Fires whenever stored data (codes, passwords, categories) changed, so that a backup can follow. */
public final class DataChangeBus {

    public static final Subject<Object> events = PublishSubject.create().toSerialized();

    private DataChangeBus() {
    }
}
