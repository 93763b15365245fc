package app.base

import com.trello.rxlifecycle2.android.ActivityEvent

/** An activity that reports its lifecycle events (create, start, resume, pause, stop, destroy). */
interface ActivityEventSource {
    val lifecycleSubject: EventSubject<ActivityEvent>
}
