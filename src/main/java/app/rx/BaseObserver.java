package app.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.util.Log;

/** An observer that only needs the values: subscription and completion need nothing, errors are logged. */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("BaseObserver", "stream failed", e);
    }

    @Override
    public void onComplete() {
    }
}
