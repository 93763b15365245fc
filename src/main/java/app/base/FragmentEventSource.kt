package app.base

import com.trello.rxlifecycle2.android.FragmentEvent

/** A fragment that reports its lifecycle events (attach ... destroy view ... detach). */
interface FragmentEventSource {
    val lifecycleSubject: EventSubject<FragmentEvent>
}
