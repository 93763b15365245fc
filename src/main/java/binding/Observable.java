package binding;

/**
 * An Observable of a view's value (RxJava 3) that also knows the value the view holds now
 * (RxBinding's initial-value observable, as the app's text observables extend it).
 */
public abstract class Observable<T> extends io.reactivex.rxjava3.core.Observable<T> {

    /** The value the view holds now. */
    protected abstract T getInitialValue();
}
