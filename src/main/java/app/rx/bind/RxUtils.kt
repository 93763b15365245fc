/*
 * Wraps RxJava observables so that upstream work runs on a shared pool of 20 threads and results
 * are delivered on the Android main thread. One variant also ends the stream when a bound Activity
 * or Fragment reaches its destroy event. Both scheduling paths read and lazily fill the same
 * scheduler field, so whichever runs first creates the pool and every later call reuses it. The
 * click helpers turn a View's clicks into a stream that lets the first click through, drops
 * further clicks inside a time window, and calls the listener for each click that passes. The
 * remaining methods only forward to these.
 */
package app.rx.bind

import android.view.View
import io.reactivex.Observable
import com.trello.rxlifecycle2.RxLifecycle as Navigator
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.internal.operators.observable.ObservableObserveOn
import io.reactivex.internal.operators.observable.ObservableSubscribeOn
import io.reactivex.internal.schedulers.ExecutorScheduler
import io.reactivex.rxjava3.internal.operators.observable.ObservableThrottleFirstTimed
import java.util.Objects
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding4.view.clicks
import app.base.ActivityEventSource as ActivityView
import app.base.BaseView
import app.base.FragmentEventSource as FragmentView
import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import io.reactivex.rxjava3.core.Observer as EventObserver
import io.reactivex.rxjava3.schedulers.Schedulers as TimedSchedulers
import strings.StringDecoder
import io.reactivex.rxjava3.disposables.Disposable as SubscriptionHandle

object RxUtils {

    /**
     * Null until the first call to applyBackgroundScheduling or bindUntilDestroy. A caller may
     * assign its own scheduler beforehand, and that scheduler is then used instead.
     */
    @JvmField
    var scheduler: ExecutorScheduler? = null

    @JvmStatic
    fun <T> applyBackgroundScheduling(observable: Observable<T>): Observable<T> {
        if (scheduler == null) {
            // Creates a fixed pool of 20 threads, and all later subscriptions share it.
            scheduler = ExecutorScheduler(Executors.newFixedThreadPool(20), false)
        }
        // The field is re-read through the elvis operator because a mutable var property cannot be
        // smart-cast after the null check.
        val backgroundScheduler = scheduler ?: throw NullPointerException("scheduler is null")
        // subscribeOn moves the subscription, and with it the upstream work, onto the pool.
        // observeOn then hands each emission to the main thread.
        val subscribed: Observable<T> = ObservableSubscribeOn(observable, backgroundScheduler)
        val mainThread = MainThreadSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
        return subscribed.observeOn(mainThread)
    }

    @JvmStatic
    fun <T> bindUntilDestroy(
        observable: Observable<T>,
        view: BaseView
    ): Observable<T> {
        if (scheduler == null) {
            scheduler = ExecutorScheduler(Executors.newFixedThreadPool(20), false)
        }
        val backgroundScheduler = scheduler ?: throw NullPointerException("scheduler is null")
        val subscribed: Observable<T> = ObservableSubscribeOn(observable, backgroundScheduler)
        val mainThread = MainThreadSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
        val source = subscribed.observeOn(mainThread)

        // Activity-bound streams complete on DESTROY, while fragment-bound streams complete on
        // DESTROY_VIEW, so they stop when the fragment's view goes away. Any other BaseView throws
        // IllegalArgumentException before anything is subscribed.
        return (if (view is ActivityView) {
            Navigator.bindUntilEvent<T, ActivityEvent>(view.lifecycleSubject, ActivityEvent.DESTROY)
        } else if (view is FragmentView) {
            Navigator.bindUntilEvent<T, FragmentEvent>(view.lifecycleSubject, FragmentEvent.DESTROY_VIEW)
        } else {
            throw IllegalArgumentException(StringDecoder.decode("", ""))
        }).let { source.compose<T>(it) }
    }


    /**
     * Sets up an On-Click Listener that ignores further clicks for one second after a handled click.
     */
    @JvmStatic
    fun setDebouncedOnClickListener(onClickListener: View.OnClickListener, view: View) {
        // The delay is in milliseconds, as set by the unit in throttleClicks.
        val delay: Long = 1000
        throttleClicks(view, delay, onClickListener)
    }

    @JvmStatic
    fun throttleClicks(view: View, delay: Long, onClickListener: View.OnClickListener) {
        val clicks = view.clicks()
        val unit = TimeUnit.MILLISECONDS
        val throttleScheduler = TimedSchedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(throttleScheduler, "scheduler is null")
        // This is throttle-first with a window that opens at each passed click. For example, with
        // a delay of 1000, clicks at 0, 400 and 1200 ms give calls at 0 and 1200, and the click at
        // 400 is dropped.
        ObservableThrottleFirstTimed<Unit>(clicks, delay, unit, throttleScheduler, null)
            .subscribe(object : EventObserver<Any> {
                override fun onSubscribe(d: SubscriptionHandle) {
                }

                override fun onNext(value: Any) {
                    // The listener always receives the view that the clicks came from, whatever
                    // value was emitted.
                    onClickListener.onClick(view)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /** The same as [applyBackgroundScheduling]. */
    @JvmStatic
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> = applyBackgroundScheduling(observable)

    /** The same as [bindUntilDestroy]. */
    @JvmStatic
    fun <T> bindToLifecycle(observable: Observable<T>, view: BaseView): Observable<T> = bindUntilDestroy(observable, view)

    /** The same as [bindUntilDestroy]. */
    @JvmStatic
    fun <T> bindToActivity(observable: Observable<T>, view: BaseView): Observable<T> = bindUntilDestroy(observable, view)

    /** The same as [bindUntilDestroy]. */
    @JvmStatic
    fun <T> bindToView(observable: Observable<T>, view: BaseView): Observable<T> = bindUntilDestroy(observable, view)

    /** The same as [setDebouncedOnClickListener]. */
    @JvmStatic
    fun throttleClick(onClickListener: View.OnClickListener, view: View) = setDebouncedOnClickListener(onClickListener, view)

    /** The same as [setDebouncedOnClickListener]. */
    @JvmStatic
    fun onClick(onClickListener: View.OnClickListener, view: View) = setDebouncedOnClickListener(onClickListener, view)

    /** The same as [bindUntilDestroy]. */
    @JvmStatic
    fun <T> bindLifecycle(observable: Observable<T>, view: BaseView): Observable<T> = bindUntilDestroy(observable, view)

    /** The same as [setDebouncedOnClickListener]. */
    @JvmStatic
    fun click(onClickListener: View.OnClickListener, view: View) = setDebouncedOnClickListener(onClickListener, view)
}
