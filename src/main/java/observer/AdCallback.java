package observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An RxJava observer that only needs its values: subclasses override onNext; an error is printed
 * and ends the stream, as does completion.
 */
public abstract class AdCallback implements Observer<Object> {
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
