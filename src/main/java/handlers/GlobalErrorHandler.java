package handlers;

import android.util.Log;

/**
 * The app-wide handler for errors that an Rx stream could not deliver (its subscriber was already
 * gone): they are logged instead of ending the app.
 */
public final class GlobalErrorHandler implements io.reactivex.functions.Consumer<Throwable>,
        io.reactivex.rxjava3.functions.Consumer<Throwable> {

    @Override
    public void accept(Throwable error) {
        Log.w("GlobalErrorHandler", "undeliverable error", error);
    }
}
