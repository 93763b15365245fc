/*
 * Turns clicks on one View into a stream of Signal events. Subscribing on the main thread installs
 * a listener that emits on each click until disposed; subscribing from any other thread yields an
 * empty disposable followed by an error.
 */
package app.view.click

import android.os.Looper
import android.view.View
import io.reactivex.rxjava3.android.MainThreadDisposable as DisposableBase

class ViewClickObservable(private val view: View) : reactive.EventSource<signal.Signal>() {
    override fun subscribeActual(observer: reactive.EventObserver<in signal.Signal>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = ClickListener(view, observer)
        observer.onSubscribe(listener)
        // setOnClickListener replaces any earlier listener, so only the newest subscriber on a
        // view receives clicks.
        view.setOnClickListener(listener)
    }

    private fun checkMainThread(observer: reactive.EventObserver<in signal.Signal>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(io.reactivex.rxjava3.disposables.Disposable.fromAction(functions.Actions.EMPTY))
            observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
            return false
        }
        return true
    }

    private class ClickListener(private val view: View, private val observer: reactive.EventObserver<in signal.Signal>) : DisposableBase(), View.OnClickListener {
        /**
         * Disposal removes the view's click listener; MainThreadDisposable runs this on the main
         * thread.
         */
        override fun onDispose() = view.setOnClickListener(null)

        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(signal.Signal)
            }
        }
    }
}
