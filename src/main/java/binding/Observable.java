package binding;

import java.util.concurrent.TimeUnit;

/**
 * An Observable of a view's value (RxJava 3) that also knows the value the view holds now
 * (RxBinding's initial-value observable, as the app's text observables extend it).
 */
public abstract class Observable<T> extends io.reactivex.rxjava3.core.Observable<T> {

    /** The value the view holds now. */
    protected abstract T getInitialValue();

    /**
     * The shrinker's name of the search boxes' debounce: the text once typing has paused for
     * {@link #SEARCH_DELAY} units of {@code unit} (the delay is not in the source; 300 ms is assumed).
     */
    public final io.reactivex.rxjava3.core.Observable<T> a(TimeUnit unit) {
        return debounce(SEARCH_DELAY, unit);
    }

    public static final long SEARCH_DELAY = 300L;
}
