/*
 * Turns an EditText's text into a stream. getInitialValue supplies the current text, and each
 * observer then gets the new text on every change. subscribeActual builds one watcher per observer
 * that is also its disposable, and disposing it unregisters that watcher from the view.
 */
package app.rx

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import binding.Observable
import io.reactivex.rxjava3.android.MainThreadDisposable
import reactive.Observer

internal class TextViewTextObservable(view: EditText): Observable<CharSequence>() {
    private val view: TextView = view

    override fun getInitialValue(): CharSequence = view.text

    override fun subscribeActual(observer: Observer<in CharSequence>) {
        val watcher = TextWatcherDisposable(view, observer)
        // Handed to the observer before the watcher is registered, so the observer can dispose
        // before any change arrives.
        observer.onSubscribe(watcher)
        view.addTextChangedListener(watcher)
    }

    private class TextWatcherDisposable(
        private val view: TextView,
        private val observer: Observer<in CharSequence>
    ): MainThreadDisposable(), TextWatcher {
        override fun onDispose() = view.removeTextChangedListener(this)

        override fun afterTextChanged(editable: Editable)  {}

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            if (!isDisposed) {
                observer.onNext(charSequence)
            }
        }
    }
}
