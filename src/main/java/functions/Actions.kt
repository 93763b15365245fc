package functions

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.functions.Functions

/** RxJava 3's shared actions under the name the shrunk RxBinding copies use. */
object Actions {
    @JvmField
    val EMPTY: Action = Functions.EMPTY_ACTION
}
