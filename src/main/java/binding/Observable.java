package binding;

import java.util.concurrent.TimeUnit;

/**
 * An Observable of a view's value (RxJava 3) that also knows the value the view holds now
 * (RxBinding's initial-value observable, as the app's text observables extend it).
 */
public abstract class Observable<T> extends io.reactivex.rxjava3.core.Observable<T> {

    /** The value the view holds now. */
    protected abstract T getInitialValue();

    /** How long a search field waits after the last change before its text is used. */
    public static final long DEBOUNCE_TIME = 300L;

    /** The values, each sent once the view has been quiet for {@link #DEBOUNCE_TIME} (in [unit]). */
    public final io.reactivex.rxjava3.core.Observable<T> a(java.util.concurrent.TimeUnit unit) {
        return debounce(DEBOUNCE_TIME, unit);
    }

    /** The same as {@link #a}, under the other name the screens use. */
    public final io.reactivex.rxjava3.core.Observable<T> d(java.util.concurrent.TimeUnit unit) {
        return a(unit);
    }
}
