package app.callback;

/** Hears the outcome of a load: the result, then the end. */
public interface Callback<T> {
    void onResult(T result);

    void onComplete();
}
