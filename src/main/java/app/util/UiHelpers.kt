package app.util

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Screen helpers that the shrinker pulled into one class: click listeners that ignore repeated taps,
 * and running a query off the main thread with its result delivered on the main thread.
 */
object UiHelpers {
    /** Runs [listener] on a click of [view], ignoring further clicks for [intervalMs] after it. */
    @JvmStatic
    fun setDebouncedClick(view: View, intervalMs: Long, listener: View.OnClickListener) {
        view.setOnClickListener(object : View.OnClickListener {
            private var lastClick = 0L

            override fun onClick(v: View) {
                val now = SystemClock.elapsedRealtime()
                if (lastClick == 0L || now - lastClick >= intervalMs) {
                    lastClick = now
                    listener.onClick(v)
                }
            }
        })
    }

    /** Like the above with the usual one-second pause; does nothing without a view. */
    @JvmStatic
    fun setDebouncedClick(view: View?, listener: View.OnClickListener) {
        if (view != null) setDebouncedClick(view, 1000L, listener)
    }

    /** The reader of account links of [type]. */
    @JvmStatic
    fun linkParser(type: authenticator.two.factor.authentication.otp.imports.parse.ParseFactory.ParserType) =
        authenticator.two.factor.authentication.otp.imports.parse.ParseFactory.create(type)

    /** [source] run on a background thread, delivered on the main thread. */
    @JvmStatic
    fun <T> inBackground(source: Observable<T>): Observable<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Like [inBackground], and stops delivering once [owner] is destroyed. */
    @JvmStatic
    fun <T> inBackgroundUntilDestroyed(source: Observable<T>, owner: LifecycleOwner): Observable<T> {
        val destroyed = Observable.create<Unit> { emitter ->
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) emitter.onNext(Unit)
            }
            owner.lifecycle.addObserver(observer)
            emitter.setCancellable {
                AndroidSchedulers.mainThread().scheduleDirect { owner.lifecycle.removeObserver(observer) }
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
        return inBackground(source).takeUntil(destroyed)
    }
}
