package functions

import android.util.Log
import io.reactivex.functions.Consumer

/** Shared RxJava 2 callbacks. */
object ObserverFunctions {
    /** An error at the end of a stream nobody else handles: logged, the screen goes on. */
    @JvmField
    val ON_ERROR: Consumer<Throwable> = Consumer { Log.e("ObserverFunctions", "stream failed", it) }
}
