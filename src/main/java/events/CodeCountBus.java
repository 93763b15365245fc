package events;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Fires when 2FA entries were added, removed or moved, so per-category counts can be redone. */
public final class CodeCountBus {

    public static final Subject<Object> subject = PublishSubject.create().toSerialized();

    private CodeCountBus() {
    }
}
