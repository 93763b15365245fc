package binding;

import java.util.concurrent.TimeUnit;

/**
 * An Observable of a view's value (RxJava 3) that also knows the value the view holds now
 * (RxBinding's initial-value observable, as the app's text observables extend it).
 */
public abstract class Observable<T> extends io.reactivex.rxjava3.core.Observable<T> {

    /** The value the view holds now. */
    protected abstract T getInitialValue();
<<<<<<< HEAD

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
||||||| 2c2cb3f
=======

    /**
     * The shrinker's name of the search boxes' debounce: the text once typing has paused for
     * {@link #SEARCH_DELAY} units of {@code unit} (the delay is not in the source; 300 ms is assumed).
     */
    public final io.reactivex.rxjava3.core.Observable<T> a(TimeUnit unit) {
        return debounce(SEARCH_DELAY, unit);
    }

    public static final long SEARCH_DELAY = 300L;
>>>>>>> k7
}
