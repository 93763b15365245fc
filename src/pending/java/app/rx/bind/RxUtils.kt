package app.rx.bind

import android.view.View
import io.reactivex.Observable as d_2
import binding.Navigator
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.internal.operators.observable.ObservableObserveOn
import io.reactivex.internal.operators.observable.ObservableSubscribeOn
import io.reactivex.internal.schedulers.ExecutorScheduler
import io.reactivex.rxjava3.internal.operators.observable.ObservableThrottleFirstTimed
import java.util.Objects
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import app.view.click.ViewClickObservable as a_2
import lifecycleviews.ActivityView
import lifecycleviews.BaseView
import lifecycleviews.FragmentView
import mainschedulers.MainThreadSchedulers
import observers.EventObserver
import rxschedulers.TimedSchedulers
import strings.StringDecoder
import subscriptions.SubscriptionHandle

object RxUtils {

    @JvmField
    var scheduler: ExecutorScheduler? = null

    @JvmStatic
    fun <T> applyBackgroundScheduling(observable: d_2<T>): ObservableObserveOn<T> {
        if (scheduler == null) {
            scheduler = ExecutorScheduler(Executors.newFixedThreadPool(20))
        }
        val backgroundScheduler = scheduler ?: throw NullPointerException("scheduler is null")
        val subscribed: d_2<T> = ObservableSubscribeOn(observable, backgroundScheduler)
        val mainThread = MainThreadSchedulers.mainThread ?: throw NullPointerException("scheduler == null")
        return ObservableObserveOn(subscribed, mainThread, false, io.reactivex.Flowable.bufferSize())
    }

    @JvmStatic
    fun <T> bindUntilDestroy(
        observable: d_2<T>,
        view: BaseView
    ): d_2<T> {
        if (scheduler == null) {
            scheduler = ExecutorScheduler(Executors.newFixedThreadPool(20))
        }
        val backgroundScheduler = scheduler ?: throw NullPointerException("scheduler is null")
        val subscribed: d_2<T> = ObservableSubscribeOn(observable, backgroundScheduler)
        val mainThread = MainThreadSchedulers.mainThread ?: throw NullPointerException("scheduler == null")
        val source = subscribed.observeOn(mainThread)

        return if (view is ActivityView) {
            Navigator.bindUntilEvent(view.lifecycleObservable(), ActivityEvent.DESTROY)
        } else if (view is FragmentView) {
            Navigator.bindUntilEvent(view.lifecycleObservable(), FragmentEvent.DESTROY_VIEW)
        } else {
            throw IllegalArgumentException(StringDecoder.decode("", ""))
        }.bind(source)
    }


    /**
     * Sets up an On-Click Listener that ignores further clicks for one second after a handled click.
     */
    @JvmStatic
    fun setDebouncedOnClickListener(onClickListener: View.OnClickListener, view: View) {
        val delay: Long = 1000
        throttleClicks(view, delay, onClickListener)
    }

    @JvmStatic
    fun throttleClicks(view: View, delay: Long, onClickListener: View.OnClickListener) {
        val clicks = a_2(view)
        val unit = TimeUnit.MILLISECONDS
        val throttleScheduler = TimedSchedulers.scheduler
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(throttleScheduler, "scheduler is null")
        ObservableThrottleFirstTimed(clicks, delay, unit, throttleScheduler)
            .c(object : EventObserver<Any> {
                override fun onSubscribe(d: SubscriptionHandle) {
                }

                override fun onNext(value: Any) {
                    onClickListener.onClick(view)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

}
